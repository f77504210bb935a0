/*
 * Callback from the wallpaper preview: start screen, swipe progress, the two button taps and the
 * end of the hide fade.
 */
package com.drarivo.wallpaper.ui.view;

/**
 * Receives what happens in the wallpaper preview.
 */
public interface PreviewClickCallback {
    /** The home screen to start on, one per scroll stop of the wallpaper (0 to 4). */
    int getPageCount();

    /** The home screens are being swiped; the wallpaper follows. */
    void onPageScrolled(int position, float positionOffset);

    void onSetWallpaperClicked();

    void onDownloadClicked();

    /**
     * Called once the hide fade has finished and the preview is gone.
     */
    void onPreviewHidden();
}
