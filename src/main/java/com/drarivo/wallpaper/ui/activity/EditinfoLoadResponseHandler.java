/*
 * Handles the request that loads the user's profile for the edit-info screen. onStart shows a
 * loading dialog, stored in the activity, whose Back key finishes the screen.
 * UserParser.parseUserProfile parses the response. On success the Chinese and English name fields
 * are filled; on failure or an unusable result, a toast is shown and the activity finishes. Both
 * outcomes call cancelDialog first.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.parser.UserParser;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;

import org.apache.http.Header;

class EditinfoLoadResponseHandler extends JsonResponseHandler {

    final EditinfoActivity activity;

    EditinfoLoadResponseHandler(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object parseResponse(String result, boolean isFailure) {
        Logger.error("result=" + result);
        Object userModel = UserParser.parseUserProfile(result);
        return userModel;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, String errorResponse, Object parseResponse) {
        activity.cancelDialog();

        // If the activity is already finishing, the toast and the extra finish are skipped.
        if (!activity.isFinishing()) {
            ToastHelper.showToastResId(activity.getApplicationContext(),
                    R.string.modify_name_get_fail);

            activity.finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog is stored on the activity so that cancelDialog can close it from either
        // callback.
        activity.loadingDialog = new LoadingDialog(activity, R.style.dialog_style,
                false);
        activity.loadingDialog.setOnKeyListener(new DialogKeyListener(this));
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String rawJsonResponse, Object response) {
        activity.cancelDialog();
        if (activity.isFinishing())
            return;

        // Anything other than a UserInfoModel, null included, counts as a failed load and closes
        // the screen.
        if (response != null && (response instanceof UserInfoModel)) {
            UserInfoModel infoModel = (UserInfoModel) response;
            activity.chNameText.setText(infoModel.getUserName());
            activity.enNameText.setText(infoModel.getEnname());
        } else {
            ToastHelper.showToastResId(activity.getApplicationContext(),
                    R.string.modify_name_get_fail);

            activity.finish();
        }

    }

}
