/*
 * Requests the current image detail; it is handed to the login box when a like is made without a
 * bound account.
 */
package com.drarivo.wallpaper.ui.activity;

class DeferredActionCallback implements ActionCallback {

    final ShareEventHandler parent;

    DeferredActionCallback(ShareEventHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onAction() {
        parent.activity.requestImageDetail();
    }

}
