/*
 * Handles the upload-token request. Its start calls the onUploadStart hook and a parsed token goes
 * to uploadImage. A failed request or a null token shows a contribute-failure toast and hides
 * progress.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.image.ToastHelper;

import org.apache.http.Header;
import org.json.JSONObject;

class UploadTokenHandler extends JsonResponseHandler {
    final BaseContributeActivity activity;

    UploadTokenHandler(BaseContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String result, Object response) {
        ToastHelper.showToastResId(activity.getApplicationContext(), R.string.fail_contribute);
        activity.hideProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.onUploadStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result, Object response) {

        if (response == null) {
            ToastHelper.showToastResId(activity.getApplicationContext(), R.string.fail_contribute);
            activity.hideProgress();
        } else {
            // The cast holds because parseResponse returns either a String or null.
            String token = (String) response;
            activity.uploadImage(token);
        }
    }

    @Override
    protected Object parseResponse(String result, boolean isFinished) {
        Logger.error(result);

        String token = null;
        try {
            JSONObject object = new JSONObject(result);
            // A missing "data" object makes the next line throw, which is caught, so the token
            // stays null. A missing "t" key gives optString's empty string instead.
            JSONObject data = object.optJSONObject("data");

            token = data.optString("t");

        } catch (Exception e) {
        }

        return token;
    }

}
