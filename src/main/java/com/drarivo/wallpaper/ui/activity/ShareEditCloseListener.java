/*
 * Click listener that closes the share-edit activity by calling finish when its view is clicked.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

class ShareEditCloseListener implements android.view.View.OnClickListener {
    final ShareEditActivity activity;

    ShareEditCloseListener(ShareEditActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
