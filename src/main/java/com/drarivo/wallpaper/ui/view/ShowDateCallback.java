/*
 * Callback used after a pull-down reset; unless share-with-text is enabled it slides the
 * description back in and fades in the mask and type button.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.storage.AppSettings;

class ShowDateCallback implements CompletionCallback {
    final ShareAnimatorListener2 parent;
    ShowDateCallback(ShareAnimatorListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        if (!AppSettings.getInstance(parent.host.getApplicationContext()).isShareOrDownloadWithTxt()) {
            parent.host.showDateWithDesc(true, null);
        }
    }
}
