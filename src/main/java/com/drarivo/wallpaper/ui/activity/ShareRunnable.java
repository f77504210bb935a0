/*
 * Builds a fresh ShareDialog for a share that a page requested and shows it with the page's
 * content. The dialog is stored in the activity's shareDialog field so that ShareResultRunnable2
 * can cancel it later.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.widget.ShareDialog;

class ShareRunnable implements Runnable {
    final WebShareBridge bridge;
    final String content;

    ShareRunnable(WebShareBridge bridge, String content) {
        this.bridge = bridge;
        this.content = content;
    }
    @Override
    public void run() {
        this.bridge.activity.shareDialog = new ShareDialog(this.bridge.activity);
        this.bridge.activity.shareDialog.setShareListener(new ShareResultListener(this));
        this.bridge.activity.shareDialog.show(this.content);
    }
}
