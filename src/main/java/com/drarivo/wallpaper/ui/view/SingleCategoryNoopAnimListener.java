/*
 * Category-controller animator listener with an empty end handler, used where a listener is
 * required but no action should follow.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;

class SingleCategoryNoopAnimListener extends
                com.drarivo.wallpaper.ui.anim.SimpleAnimatorListener
{
    final CategorySingleController controller;

    SingleCategoryNoopAnimListener(
                    final CategorySingleController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator anim)
    {
    }
}
