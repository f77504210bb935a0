/*
 * Listener on the singleToShareViews animation set: isAnimating is true from its start to its end,
 * which lets later transitions cancel it. At the end, if the image click listener reports a
 * pull-down in progress, it closes and restores that listener and returns to the normal layout
 * through shareToSingleViews, with ShowDateCallback bringing the description back. Otherwise it
 * keeps the current fragment's mask gone unless share-with-text is enabled, then runs the callback
 * given by singleToShareViews.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener;

class ShareAnimatorListener2 extends SimpleAnimatorListener {

    final SinglePhotoViewController host;
    final CompletionCallback callback;

    ShareAnimatorListener2(SinglePhotoViewController host, CompletionCallback callback) {
        super();
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.isAnimating = true;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        host.isAnimating = false;
        if (host.imageClickListener != null) {
            if (host.imageClickListener.isPullingDown()) {
                host.imageClickListener.onClose();
                host.imageClickListener.onRestore();
                host.shareToSingleViews(new ShowDateCallback(this));
            } else {
                if (!AppSettings.getInstance(host.getApplicationContext()).isShareOrDownloadWithTxt()) {
                    com.drarivo.wallpaper.ui.grid.SingleFragment detail = host.getCurrImageFragment();
                    if (null!=detail){
                        View mask = detail.getMaskImage();
                        if (null!=mask){
                            mask.setVisibility(View.GONE);
                        }
                    }
                }

                // The callback runs only on this path and the no-listener path, never after a
                // pull-down reset.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        } else{
            if (!AppSettings.getInstance(host.getApplicationContext()).isShareOrDownloadWithTxt()) {
                com.drarivo.wallpaper.ui.grid.SingleFragment detail = host.getCurrImageFragment();
                if (null!=detail){
                    View mask = detail.getMaskImage();
                    if (null!=mask){
                        mask.setVisibility(View.GONE);
                    }
                }
            }
            if (callback != null) {
                callback.onComplete();
            }
        }
    }
}
