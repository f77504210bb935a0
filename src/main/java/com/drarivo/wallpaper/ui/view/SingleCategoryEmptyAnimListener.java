/*
 * Animator listener for the category controller whose end handler does nothing. It only keeps a
 * reference to the controller.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

class SingleCategoryEmptyAnimListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final CategorySingleController controller;

    SingleCategoryEmptyAnimListener(
                    final CategorySingleController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
    }
}
