/*
 * Applies a view's selected state only when its animation ends, so ViewPagerTabIndicator marks a
 * tab selected or unselected after its scale change finishes rather than when it starts.
 */
package com.drarivo.wallpaper.ui.view.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SelectAnimatorListener extends AnimatorListenerAdapter {

    final View view;
    final boolean selected;
    final ViewPagerTabIndicator indicator;

    SelectAnimatorListener(ViewPagerTabIndicator indicator, View view, boolean selected) {
        this.indicator=indicator;
        this.view = view;
        this.selected = selected;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setSelected(selected);
    }
}
