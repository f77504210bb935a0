/*
 * Forwards a login-box click to the callback's onLoginPanelClick, only when it is not a rapid
 * repeat, the box is visible and a callback is set.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class LoginBoxClickListener implements View.OnClickListener {

    final LoginView owner;

    LoginBoxClickListener(LoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!RapidClickGuard.isRapidClick() && owner.isLoginVisible() && null != owner.loginListener) {
            owner.loginListener.onLoginPanelClick();
        }
    }
}
