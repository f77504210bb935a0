/*
 * Dialog button handler that cancels its own dialog and does nothing else.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
