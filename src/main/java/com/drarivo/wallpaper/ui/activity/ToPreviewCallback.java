/*
 * Switches the wallpaper view from single to preview once the share views have finished hiding.
 */
package com.drarivo.wallpaper.ui.activity;

class ToPreviewCallback implements com.drarivo.wallpaper.ui.view.CompletionCallback {

    final ShareEventHandler parent;

    ToPreviewCallback(ShareEventHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        parent.activity.wallpaperView.singleToPreview(null);
    }

}
