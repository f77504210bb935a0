/*
 * Handles the response to publishing the image's description and tags, the final step of a
 * contribution.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.image.ToastHelper;

import org.apache.http.Header;
import org.json.JSONObject;

class SubmitInfoHandler extends JsonResponseHandler {
    final BaseContributeActivity activity;

    SubmitInfoHandler(BaseContributeActivity activity) {
        this.activity = activity;

    }

    /**
     * Returns true only when the JSON "result" is 1. optInt reads a missing field as 0, and
     * malformed JSON is caught, so both give false; the value is never null.
     */
    protected Boolean parseSubmitResult(String result, boolean isFinished) {
        Logger.error(result);

        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("result") == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }

        return false;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String result, Object response) {
        ToastHelper.showToastResId(activity.getApplicationContext(), R.string.fail_contribute);
        activity.hideProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result, Object response) {


        // The cast relies on parseResponse returning a Boolean. On success the bar is filled to
        // 100 with -1 byte counts and the next screen is scheduled; otherwise the handler shows a
        // toast and hides progress, as onFailure does.
        if (((Boolean) response)) {
            activity.updateUploadProgress(100f, -1, -1);
            activity.scheduleHide();
        } else {
            ToastHelper.showToastResId(activity.getApplicationContext(), R.string.fail_contribute);
            activity.hideProgress();
        }
    }

    @Override
    protected Object parseResponse(String result, boolean isFinished) {
        return parseSubmitResult(result, isFinished);
    }

}
