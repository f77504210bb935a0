/*
 * Handles the reply to one description submission for a controller and the text that was sent.
 * BooleanResultParser turns the raw JSON of success and failure replies alike into a result flag.
 * The load dialog opens at start and closes on every outcome. Only a TRUE flag passes the sent
 * text to modifyDescSucc; a false or unparsed result and any request failure show the same toast.
 */
package com.drarivo.wallpaper.ui.view;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.parser.BooleanResultParser;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;

import org.apache.http.Header;

/**
 * Reply to a submitted description: a "result" of 1 finishes the edit with the new text, anything
 * else shows a failure toast and leaves the editor open.
 */
class ContributeResponseHandler extends JsonResponseHandler {

    final ImageDescViewController controller;
    final String desc;

    ContributeResponseHandler(ImageDescViewController controller, String desc) {
        this.controller = controller;
        this.desc = desc;
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) {
        return BooleanResultParser.parseResultFlag(rawJsonData);
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.showLoadDialog(controller.getResources().getString(R.string.submitting));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        controller.hideLoadDialog();
        // Boolean.TRUE.equals is false for null and for any non-Boolean, so a reply the parser
        // cannot read counts as a failure.
        if (Boolean.TRUE.equals(response)) {
            controller.modifyDescSucc(desc);
        } else {
            ToastHelper.showToastResId(controller.getApplicationContext(), R.string.contribute_connection_fail);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        controller.hideLoadDialog();
        ToastHelper.showToastResId(controller.getApplicationContext(), R.string.contribute_connection_fail);
    }
}
