package com.drarivo.wallpaper.ui.customview;

public interface UpdateConfirmCallback {
    void onConfirm(boolean autoUpdate, boolean justWifi);
}
