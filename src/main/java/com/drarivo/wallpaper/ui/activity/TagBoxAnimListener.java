/*
 * Runs the callback that was given to hideTagBox once the hide animation ends. The check-panel
 * path passes null, so for that path the end of the animation does nothing.
 */
package com.drarivo.wallpaper.ui.activity;

import android.animation.Animator;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

class TagBoxAnimListener extends AnimatorAdapter
{
    final ContributeImageActivity activity;
    final CompletionCallback callback;

    TagBoxAnimListener(ContributeImageActivity activity, CompletionCallback callback)
    {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (callback != null)
        {
            callback.onComplete();
        }
    }
}
