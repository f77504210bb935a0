/*
 * One-shot layout callback. It unregisters itself before capping the tag container, because the
 * layout request in adjustTagListHeight would otherwise fire it again.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.ViewTreeObserver;

class TagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final BaseContributeActivity activity;

    TagLayoutListener(BaseContributeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onGlobalLayout() {
        activity.tagContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.adjustTagListHeight();
    }
}
