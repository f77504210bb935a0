/*
 * Handles the response to a SplashScreenActivity config request. parseResponse hands the body to
 * PromoteParser.parsePromoteConfig with the application context. The success and failure callbacks
 * are empty, so that parse call is the only work this handler does.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.parser.PromoteParser;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;

class ConfigResponseHandler extends JsonResponseHandler {
    final SplashScreenActivity activity;

    ConfigResponseHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(int i, org.apache.http.Header[] headers, Throwable throwable, String s, Object o) {

    }

    @Override
    public void onSuccess(int i, org.apache.http.Header[] headers, String content, Object o) {
    }

    @Override
    protected Object parseResponse(String content, boolean isFailure) {
        return PromoteParser.parsePromoteConfig(activity.getApplicationContext(), content);
    }
}
