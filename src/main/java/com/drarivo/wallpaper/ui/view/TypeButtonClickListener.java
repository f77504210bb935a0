/*
 * Handles a tap on a single-image controller's type button. It records an analytics event for the
 * current image type and tells the owner and its interceptor. It then fades the button out and
 * hides date and description, passing a BlurUpdateListener as the completion callback.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.ObjectAnimator;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class TypeButtonClickListener implements View.OnClickListener {

    final BaseSingleViewController owner;
    TypeButtonClickListener(BaseSingleViewController owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // Ignored when the owner has no image list yet or RapidClickGuard reports a rapid click,
        // so repeated taps start only one fade.
        if (owner.getImageList() == null || RapidClickGuard.isRapidClick()) {
            return;
        }
        // Each type from 0 to 3 logs its own event key; any other type logs nothing but the click
        // still goes ahead.
        if (owner.currImageType == 0) {
            String key = "image_list_shown_by_everyday";
            MobclickAgent.onEvent(owner.getApplicationContext(), key);
        } else if (owner.currImageType == 1) {
            String key = "image_list_shown_by_hotcontribute";
            MobclickAgent.onEvent(owner.getApplicationContext(), key);
        } else if (owner.currImageType == 2) {
            String key = "image_list_shown_by_photography";
            MobclickAgent.onEvent(owner.getApplicationContext(), key);
        } else if (owner.currImageType == 3) {
            String key = "image_list_shown_by_category";
            MobclickAgent.onEvent(owner.getApplicationContext(), key);
        }
        owner.onTypeBtnClickEvent();
        if(owner.interceptorListener != null) {
            owner.interceptorListener.onDismiss();
        }
        // Alpha goes from 1 to 0 over 300 milliseconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(owner.typeButton, "alpha", new float[]{1.0F, 0.0F});
        animator.setDuration(300L);
        animator.start();
        // Starts hiding at the same time as the fade, without waiting for the animator to finish.
        owner.hideDateWithDesc(false, new BlurUpdateListener(this));
    }
}
