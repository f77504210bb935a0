/*
 * Finishes the share panel's hide animation. Taps on the panel are blocked while the boxes slide
 * out; at the end the panel is hidden, onHideShare is reported and a follow-up is chosen.
 * Depending on the image type and which text toggles are selected, the completion callback either
 * runs at once, or a date/description display call is posted 150 ms later on the controller's
 * handler, and then the callback is not run.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

class HideShareViewsAnimListener extends AnimatorAdapter {
    final ShareViewController2 controller;
    /**
     * Carries hideShareViews' withOperation flag; delayed follow-ups are posted only when it is
     * true.
     */
    final boolean animateIn;
    final CompletionCallback callback;

    HideShareViewsAnimListener(ShareViewController2 controller, boolean animateIn, CompletionCallback callback) {
        this.controller = controller;
        this.animateIn = animateIn;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.sharePreviewBox.setClickable(true);
        controller.sharePreviewBox.setVisibility(View.GONE);

        if (controller.onShareClickListener != null) {
            controller.onShareClickListener.onHideShare();
        }

        // Types 1 to 3 use the combined toggle: if it is selected, or animateIn is false, the
        // callback runs; otherwise showDateAndDesc follows after 150 ms.
        if (controller.currImageType == 2 || controller.currImageType == 1 || controller.currImageType == 3) {
            if (controller.shareWithAllBtn.isSelected() || !animateIn) {
                if (callback != null) {
                    callback.onComplete();
                }
                return;
            } else {
                controller.handler.postDelayed(
                        new DelayedCallbackD(this),
                        150);
                return;
            }
        } else if (controller.currImageType == 0 &&
                !controller.shareWithDateBtn.isSelected() &&
                !controller.shareWithDescBtn.isSelected() && animateIn) {
            // Type 0 with animateIn: neither toggle selected posts showDateAndDesc, only the
            // description selected posts showOnlyDate, and only the date selected posts
            // showOnlyDesc. For example, date on and description off fails the first two tests and
            // posts DelayedCallbackF.
            controller.handler.postDelayed(new DelayedCallbackD(this), 150);
            return;
        } else if (controller.currImageType == 0 &&
                !controller.shareWithDateBtn.isSelected() &&
                animateIn) {
            controller.handler.postDelayed(new DelayedCallbackE(this), 150);
            return;
        } else if (controller.currImageType == 0 && !controller.shareWithDescBtn.isSelected() && animateIn) {
            controller.handler.postDelayed(new DelayedCallbackF(this), 150);
            return;
        }

        // Reached for type 0 with both toggles selected or with animateIn false, and for any type
        // outside 0 to 3.
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The panel is made non-clickable while it slides out, so its own click listener is not
        // triggered mid-animation.
        controller.sharePreviewBox.setClickable(false);
    }
}
