/*
 * Handles the global-config request started by GridEveryDayFragment.loadData. The raw JSON is
 * parsed into a promote config by PromoteParser. The success and failure callbacks do nothing with
 * the parsed object.
 */
package com.drarivo.wallpaper.ui.grid;

import org.apache.http.Header;

import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;

class EveryDayResponseHandler extends JsonResponseHandler {
    final GridEveryDayFragment fragment;

    EveryDayResponseHandler(GridEveryDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString, Object object) {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String responseString, Object object) {

    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        // This runs for both success and failure bodies, because isFailure is not checked.
        return PromoteParser.parsePromoteConfig(this.fragment.getAppContext(), rawJsonData);
    }

}
