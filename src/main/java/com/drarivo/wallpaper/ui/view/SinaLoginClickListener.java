/*
 * Handles the Sina login button. With the agreement unchecked, it shows a toast and stops.
 * Otherwise, if the click is not a rapid repeat and the login box is visible, it logs an analytics
 * event and calls onSinaLogin on the callback when one is set.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class SinaLoginClickListener implements View.OnClickListener {

    final LoginView owner;

    SinaLoginClickListener(LoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (!owner.agreementCheck.isSelected()) {
            ToastHelper.showToastResId(owner
                            .getApplicationContext(),
                    R.string.user_agreement3);
            return;
        } else if (!RapidClickGuard.isRapidClick() && owner.isLoginVisible()) {
            MobclickAgent.onEvent(owner.getApplicationContext(),
                    "login_by_sina");
            if (null != owner.loginListener) owner.loginListener.onSinaLogin();
        }
    }
}
