/*
 * Gives the category button a press effect. On touch down, backgroundBox and tabButtonBox scale
 * from 1.0 to 1.15 over 180 ms, and on up or cancel they scale back. The pressed, animating and
 * releasePending flags on GridCategoryView, set by the two animator listeners, keep the animations
 * from overlapping. A release that arrives during the press-down animation is held until that
 * animation ends.
 */
package com.drarivo.wallpaper.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements android.view.View.OnTouchListener {
    final GridCategoryView gridCategoryView;

    GridTouchListener(GridCategoryView gridCategoryView) {
        this.gridCategoryView = gridCategoryView;
    }

    private void scaleUp() {
        AnimatorSet set = new AnimatorSet();
        // One pair of holders is shared by both targets, so the two views scale in step.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", new float[] {
                1.0F, 1.15F
        });
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", new float[] {
                1.0F, 1.15F
        });
        set.playTogether(new Animator[] {
                ObjectAnimator.ofPropertyValuesHolder(gridCategoryView.backgroundBox, new PropertyValuesHolder[] {
                        scaleXHolder, scaleYHolder
                }), ObjectAnimator.ofPropertyValuesHolder(gridCategoryView.tabButtonBox, new PropertyValuesHolder[] {
                        scaleXHolder, scaleYHolder
                })
        });
        set.setDuration(180L);
        set.addListener(new PressDownAnimatorListener(this));
        // While another scale animation runs, this one is never started, so its listener never
        // fires and the flags keep their current values.
        if (!gridCategoryView.animating)
            set.start();
    }

    /**
     * Package-private so PressDownAnimatorListener can run a held release once press-down
     * finishes.
     */
    final void scaleDown() {
        AnimatorSet set = new AnimatorSet();
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", new float[] {
                1.15F, 1.0F
        });
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", new float[] {
                1.15F, 1.0F
        });
        set.playTogether(new Animator[] {
                ObjectAnimator.ofPropertyValuesHolder(gridCategoryView.backgroundBox, new PropertyValuesHolder[] {
                        scaleXHolder, scaleYHolder
                }), ObjectAnimator.ofPropertyValuesHolder(gridCategoryView.tabButtonBox, new PropertyValuesHolder[] {
                        scaleXHolder, scaleYHolder
                })
        });
        set.setDuration(180L);
        set.addListener(new ReleaseAnimatorListener(this));
        if (!gridCategoryView.animating)
            set.start();
    }

    public boolean onTouch(View view, MotionEvent event) {
        // Action codes follow MotionEvent: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is
        // ACTION_CANCEL; moves are ignored.
        if (event.getAction() == 0)
            scaleUp();
        else
        if (event.getAction() == 3 || event.getAction() == 1)
            if (gridCategoryView.pressed) {
                gridCategoryView.releasePending = true;
            } else {
                gridCategoryView.releasePending = false;
                scaleDown();
            }
        // Returning false leaves the event unconsumed, so the click listener on categoryBox still
        // receives the tap.
        return false;
    }
}
