/*
 * Runs when the old description's slide-out animation ends, so the text is swapped out of sight.
 * It then resets the slide offset, closes the editor and asks the listener for images with the new
 * text.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.view.View;

import com.drarivo.wallpaper.ui.animation.AnimatorAdapter;

/**
 * Ends a successful description edit once the old text has slid out: the new text takes its
 * place, the editor closes and the single view shows the new description.
 */
class FinishEditAnimatorListener extends AnimatorAdapter {

    final ImageDescViewController owner;
    final String desc;

    FinishEditAnimatorListener(ImageDescViewController owner, String desc) {
        this.owner = owner;
        this.desc = desc;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.descText.setText(desc);
        // The slide-out left descText shifted sideways, so it is set back before it shows the new
        // text.
        owner.descText.setTranslationX(0);
        owner.hideKeyboard();
        owner.setVisibility(View.GONE);
        if (owner.modifyDescListener != null) {
            // The true flag marks a finished edit; the cancel path in ModifyDescView passes false
            // and no text.
            owner.modifyDescListener.requestImages(desc, true, null);
        }
    }
}
