/*
 * Completes the login-box hide animation. It removes the faded login content and the login box,
 * sets the interceptor view according to layoutMode, and clears the animating flag.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;
import android.widget.RelativeLayout;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class HideAnimatorListener extends AnimatorAdapter {

    final ImageBrowseActivity activity;
    final RelativeLayout layout;

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.goneView(layout);
        activity.goneView(activity.loginBox);
        // layout modes 1 and 6 keep the control bar hidden
        if (activity.layoutMode == 1
                || activity.layoutMode == 6) {
            activity.goneView(activity.interceptorView);

        } else {
            activity.showView(activity.interceptorView);
        }

        // Clearing the flag last lets showLoginBox and hideLoginBox start a new animation, which
        // they skip while it is set.
        activity.setAnimating(false);
    }

    HideAnimatorListener(ImageBrowseActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
}
