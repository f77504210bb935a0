/*
 * Action callback that, when fired, hands control back to the parent listener's logged-in
 * server-setting path.
 */
package com.drarivo.wallpaper.ui.activity;

class EditinfoCallback implements ActionCallback {
    final WallpaperActionListener parent;

    EditinfoCallback(WallpaperActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        parent.onServerSettingLoggedIn();
    }
}
