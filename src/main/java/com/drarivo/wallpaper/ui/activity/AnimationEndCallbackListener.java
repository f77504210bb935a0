package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

/**
 * Hides editBox when the animation ends. The optional callback runs after that, and null is
 * allowed.
 */
class AnimationEndCallbackListener extends AnimatorAdapter {

    final ContributeWallpaperActivity activity;
    final CompletionCallback callback;

    AnimationEndCallbackListener(ContributeWallpaperActivity activity,
            CompletionCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.goneView(activity.editBox);

        if (callback != null)
            callback.onComplete();
    }

}
