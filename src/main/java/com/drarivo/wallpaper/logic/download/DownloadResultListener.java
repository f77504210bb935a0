/*
 * Callback that receives a single boolean outcome through onResult.
 */
package com.drarivo.wallpaper.logic.download;

public interface DownloadResultListener {
    void onResult(boolean result);
}
