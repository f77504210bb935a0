/*
 * Connects the preview panel's callbacks to the activity. Page count and scrolling are delegated
 * to the current SingleFragment, looked up on wallpaperView by method name. The two buttons call
 * setWallpaper or setWallpaperWithDownload, and hiding the preview removes the interceptor view
 * and restores the date and description.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.grid.SingleFragment;
import com.drarivo.wallpaper.ui.view.PreviewClickCallback;

class PreviewListener implements PreviewClickCallback {

    final ImageBrowseActivity activity;

    @Override
    public int getPageCount() {
        try {
            SingleFragment fragment = (SingleFragment) (activity.wallpaperView
                    .executeMethod("getCurrImageFragment"));
            if (fragment != null) {
                // The int returned by buildScaledUrl is used as the page count.
                return fragment.buildScaledUrl();
            }
        } catch (Throwable error) {
        }
        // A failed lookup or a missing fragment yields 2 pages.
        return 2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        try {
            SingleFragment fragment = (SingleFragment) activity.wallpaperView
                    .executeMethod("getCurrImageFragment");
            if (fragment != null) {
                // Scroll events are dropped silently when no fragment can be found.
                fragment.scrollByOffset(position, positionOffset);
            }
        } catch (Throwable error) {
        }
    }

    @Override
    public void onSetWallpaperClicked() {
        activity.setWallpaper();
    }

    @Override
    public void onDownloadClicked() {
        activity.setWallpaperWithDownload();
    }

    @Override
    public void onPreviewHidden() {
        activity.goneView(activity.interceptorView);
        activity.wallpaperView.showDateWithDesc(true, null);
    }

    PreviewListener(ImageBrowseActivity activity) {
        this.activity = activity;
    }
}
