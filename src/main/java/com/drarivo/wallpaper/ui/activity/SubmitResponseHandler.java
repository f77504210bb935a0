/*
 * Handles the profile update from submitEditInfo. The progress dialog opens when the request
 * starts and closes on either outcome. A response that UserParser.hasUser accepts opens the share
 * screen; anything else shows a connection-failure toast. A cancelled request closes the dialog
 * without a toast.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.parser.UserParser;
import com.drarivo.wallpaper.logic.image.ToastHelper;

import org.apache.http.Header;

class SubmitResponseHandler extends JsonResponseHandler {
    final BaseContributeActivity activity;

    SubmitResponseHandler(BaseContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String result, Object response) {
        activity.dismissProgress();

        if (!isCancelled()) {
            ToastHelper.showToastResId(activity.getApplicationContext(), R.string.contribute_connection_fail);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // progressDialog must already exist, or this throws. The dialog receives this handler.
        activity.progressDialog.show(activity.getString(R.string.submitting), this);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String result, Object response) {
        activity.dismissProgress();

        if (isCancelled()) {
            return;
        }
        // Only a non-null Boolean true counts as success; any other type from hasUser is treated
        // as failure.
        if (response == null || (!(response instanceof Boolean))
                || (!((Boolean) response))) {
            ToastHelper.showToastResId(activity.getApplicationContext(), R.string.contribute_connection_fail);

        } else {
            activity.openShareActivity();
        }
    }

    @Override
    protected Object parseResponse(String result, boolean isFinished) {
        Logger.error("result=" + result);
        return UserParser.hasUser(result);
    }

}
