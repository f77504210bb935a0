/*
 * Routes login panel events. Tapping the panel hides the login box, and each third-party login
 * passes a completion callback that hides the box and then runs the caller's ActionCallback.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.LoginClickCallback;

class LoginClickListener implements LoginClickCallback {

    final ImageBrowseActivity activity;
    final ActionCallback callback;

    @Override
    public void onLoginPanelClick() {
        activity.hideLoginBox();
    }

    @Override
    public void onQqLogin() {

        // QQ login uses SignupDoneCallback and Sina login uses LoginDoneCallback; both do the same
        // two steps.
        activity.qqLoginThen(new SignupDoneCallback(this));
    }

    @Override
    public void onSinaLogin() {
        activity.loginWeiboThen(new LoginDoneCallback(this));
    }

    LoginClickListener(ImageBrowseActivity activity, ActionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
