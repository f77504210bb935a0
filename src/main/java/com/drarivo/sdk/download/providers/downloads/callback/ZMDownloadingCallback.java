/*
 * One-method callback for a request whose download is already in progress.
 */
package com.drarivo.sdk.download.providers.downloads.callback;

/**
 * Told when a requested file is being downloaded already.
 */
public interface ZMDownloadingCallback {

    void onDownloadingCallback();
}
