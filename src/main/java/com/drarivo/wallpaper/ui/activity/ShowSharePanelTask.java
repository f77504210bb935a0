/*
 * Posted by showShareViews with a 100 ms delay. It reports share progress 0 with no scroll
 * direction, then shows the share panel's views.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.grid.ScrollDirection;

class ShowSharePanelTask  implements Runnable {

    final  WallpaperShareActivity activity;

    ShowSharePanelTask(WallpaperShareActivity activity){
        this.activity =activity;
    }
    @Override
    public void run() {
        activity.onShareAnimationProgress(0, ScrollDirection.NONE);
        activity.shareView.showShareViews(null,null);
    }
}
