/*
 * Runs after qqLoginThen completes: it hides the login box, then runs the caller's pending action
 * if one was given.
 */
package com.drarivo.wallpaper.ui.activity;

class SignupDoneCallback implements ActionCallback {

    final LoginClickListener parent;

    @Override
    public void onAction() {
        parent.activity.hideLoginBox();
        if (parent.callback != null) {
            parent.callback.onAction();
        }
    }

    SignupDoneCallback(LoginClickListener loginclicklistener) {
        parent = loginclicklistener;
    }
}
