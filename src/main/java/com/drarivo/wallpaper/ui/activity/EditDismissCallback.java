/*
 * Action callback that, when fired, asks the owning main activity to open the gallery image
 * picker.
 */
package com.drarivo.wallpaper.ui.activity;

class EditDismissCallback implements ActionCallback {
    final WallpaperActionListener parent;

    EditDismissCallback(WallpaperActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        parent.activity.pickImageFromGallery();
    }
}
