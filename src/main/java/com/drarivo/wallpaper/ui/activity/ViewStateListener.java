/*
 * Image-click listener that maps content events onto the main activity. Scroll start and touch
 * down hide the action bar, and restore shows it. Expand and collapse go to the activity, while
 * close and the pulling-down query go to the pull-down view.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.view.ImageClickListener;

class ViewStateListener implements ImageClickListener {
    final MainActivity activity;

    ViewStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
        activity.hideView(activity.actionBarView);
    }

    @Override
    public void onExpanded() {
        activity.onContentExpanded();
    }

    @Override
    public void onCollapsed() {
        activity.onContentCollapsed();
    }

    @Override
    public void onTouchDown() {
        activity.hideView(activity.actionBarView);
    }

    @Override
    public boolean isPullingDown() {
        return activity.pullDownView.isPullDownIng();
    }

    @Override
    public void onRestore() {
        activity.showView(activity.actionBarView);
    }

    @Override
    public void onClose() {
        activity.pullDownView.onClose();
    }
}
