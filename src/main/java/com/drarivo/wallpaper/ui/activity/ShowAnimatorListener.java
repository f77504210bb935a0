/*
 * Completes the login-box show animation: the faded-out views become GONE, the interceptor view is
 * shown, and the animating flag is cleared.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class ShowAnimatorListener extends AnimatorAdapter {

    final ImageBrowseActivity activity;
    final View[] views;

    ShowAnimatorListener(ImageBrowseActivity activity, View[] views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int length = views.length;
        for (int i = 0; i < length; i++) {
            if (views[i] != null) {
                // GONE removes the views from layout; hideLoginBox makes them visible again for
                // the fade back in.
                activity.goneView(views[i]);
            }
        }
        activity.showView(activity.interceptorView);
        activity.setAnimating(false);
    }
}
