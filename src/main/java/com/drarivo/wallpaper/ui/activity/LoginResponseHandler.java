/*
 * Handles the server's reply to the third-party sign-up sent by ShareActivity.loginWithPlatform.
 * parseResponse turns the body into a user model for the given channel. onSuccess stores that
 * model, runs the callback and registers a push alias. A failure, or a reply that does not parse
 * to a user, leads to a failure toast instead. The showProgress flag decides whether the loading
 * dialog, the toasts and the callback are used at all, so a silent login (showProgress false)
 * shows nothing. The activity's progress dialog is dismissed on both outcomes.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.garvinex.device.DeviceUtils2;
import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.parser.UserParser;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;

import org.apache.http.Header;

class LoginResponseHandler extends JsonResponseHandler {
	final ShareActivity activity;
	final boolean showProgress;
	final ActionCallback callback;
	final ShareChannel channel;

	LoginResponseHandler(ShareActivity activity, boolean showProgress, ActionCallback callback, ShareChannel channel) {
		this.activity = activity;
		this.showProgress = showProgress;
		this.callback = callback;
		this.channel = channel;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, String content, Object user) {
		activity.dismissProgress();
		// Once the request is cancelled, nothing happens beyond dismissing the dialog.
		if (!isCancelled()) {
			throwable.printStackTrace();
			if (showProgress) {
				ToastHelper.showToastResId(activity.getApplicationContext(), R.string.login_fail);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (showProgress && activity.progressDialog != null) {
			activity.progressDialog.showLoading(activity.getString(R.string.login_ing), this);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content, Object parsedObj) {
		activity.dismissProgress();
		if (!isCancelled()) {
			// A null result or any object other than a user model is treated as a failed login.
			if (parsedObj != null && parsedObj instanceof UserInfoModel) {
				UserInfoModel user = (UserInfoModel) parsedObj;
				UserInfoStore.getInstance(activity.getApplicationContext()).saveUserInfo(user);
				if (showProgress) {
					if (callback != null) {
						callback.onAction();
					}
				}
				// The alias is the device kind plus the user id: user 42 becomes android_42 on a
				// phone and androidpad_42 on a tablet.
				String prefix = DeviceUtils2.isPad(activity.getApplicationContext()) ? "androidpad" : "android";
				com.xiaomi.mipush.sdk.MiPushClient.setAlias(activity.getApplicationContext(), prefix + "_" + user.getUserId(), null);
			} else {
				if (showProgress) {
					ToastHelper.showToastResId(activity.getApplicationContext(), R.string.login_fail);
				}
			}
		}
	}

	@Override
	protected Object parseResponse(String content, boolean asyncResp) {
		Logger.error("", "result=" + content);
		return UserParser.parseLoginUser(channel.name(), content);
	}

}
