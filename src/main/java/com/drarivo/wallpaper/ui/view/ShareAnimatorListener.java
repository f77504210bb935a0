/*
 * Listens to the controller's shrink-to-share animator set and keeps the host's animating flag
 * true while it runs. If the set ends during a pull-down, it closes and restores through the
 * listener and plays the return-to-single transition. Otherwise it hides the mask image when share
 * text is off and passes completion on to the wrapped callback.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

class ShareAnimatorListener extends SimpleAnimatorListener {

    final SingleImageController host;
    final CompletionCallback callback;

    ShareAnimatorListener(SingleImageController host, CompletionCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.animating = false;
        // Android also calls onAnimationEnd after cancel(), so this also runs when the controller
        // cancels the set to start a new one.
        if (host.imageClickListener != null && host.imageClickListener.isPullingDown()) {
            host.imageClickListener.onClose();
            host.imageClickListener.onRestore();
            // ShareShownCallback then brings the description back in once the reverse transition
            // has started.
            host.shareToSingleViews(new ShareShownCallback(this));
        } else {

            if (!AppSettings.getInstance(host.getApplicationContext()).isShareOrDownloadWithTxt()) {
                SingleFragment fragment = host.getCurrImageFragment();
                if (fragment != null && fragment.getMaskImage() != null) {
                    fragment.getMaskImage().setVisibility(View.GONE);
                }
            }

            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.animating = true;
    }
}
