/*
 * Runs after ShareAnimatorListener starts the return-to-single transition; when sharing without
 * text, it slides the description back in and fades the panel button up.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.storage.AppSettings;

class ShareShownCallback implements CompletionCallback {

    final ShareAnimatorListener parent;

    ShareShownCallback(ShareAnimatorListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        if (!AppSettings.getInstance(parent.host.getApplicationContext()).isShareOrDownloadWithTxt()) {
            parent.host.showDateWithDesc(true, null);
        }
    }
}
