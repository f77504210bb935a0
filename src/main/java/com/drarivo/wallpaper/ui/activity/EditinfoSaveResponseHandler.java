/*
 * Handles the request that saves the edited name. onStart shows a submitting LoadingDialog through
 * showMessage, passing this handler. UserParser.hasUser reduces the response to a value that is
 * checked as a Boolean. A true result shows a success toast and finishes the activity; any other
 * result shows a failure toast. Both callbacks first call cancelDialog.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.parser.UserParser;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.ui.widget.LoadingDialog;

import org.apache.http.Header;

class EditinfoSaveResponseHandler extends JsonResponseHandler {

    final EditinfoActivity activity;

    EditinfoSaveResponseHandler(EditinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object parseResponse(String result, boolean isFailure) {
        Logger.error("result=" + result);
        Object success = UserParser.hasUser(result);
        return success;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, String errorResponse, Object parseResponse) {
        activity.cancelDialog();

        // A cancelled request ends without a toast, and only other failures are reported.
        if (!isCancelled()) {
            ToastHelper.showToastResId(activity.getApplicationContext(),
                    R.string.modify_name_get_fail);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        activity.loadingDialog = new LoadingDialog(activity, R.style.dialog_style,
                false);
        activity.loadingDialog.showMessage(activity.getString(R.string.submitting),
                this);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String rawJsonResponse, Object response) {
        activity.cancelDialog();

        if (!isCancelled()) {
            // Null, a non-Boolean or false all lead to the failure toast, and the activity stays
            // open.
            if (response != null && (response instanceof Boolean)
                    && ((Boolean) response)) {
                ToastHelper.showToastResId(activity.getApplicationContext(),
                        R.string.modify_name_edit_succ);

                activity.finish();
            } else {
                ToastHelper.showToastResId(activity.getApplicationContext(),
                        R.string.modify_name_get_fail);
            }
        }

    }

}
