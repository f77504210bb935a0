/*
 * Mirrors edge callbacks from a ShadowListener source onto the About screen's two phone shadows.
 * When isDisplay is true the matching shadow becomes VISIBLE; when false it becomes GONE, so it
 * takes no layout space. The left and right edges are handled separately.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.drarivo.wallpaper.ui.customview.ShadowListener;

class AboutVisibilityListener implements ShadowListener {

    final AboutActivity activity;

    AboutVisibilityListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftEdgeChanged(boolean isDisplay) {
        if (isDisplay) {
            activity.phoneShadowLeft.setVisibility(View.VISIBLE);
        } else {
            activity.phoneShadowLeft.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightEdgeChanged(boolean isDisplay) {
        if (isDisplay) {
            activity.phoneShadowRight.setVisibility(View.VISIBLE);
        } else {
            activity.phoneShadowRight.setVisibility(View.GONE);
        }
    }
}
