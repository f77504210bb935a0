/*
 * Interface a caller implements to be told that a requested download is already complete.
 */
package com.drarivo.sdk.download.providers.downloads.callback;

/**
 * Told when a requested file has already been downloaded.
 */
public interface ZMDownloadFileExistCallback {

    /**
     * True to get onDownloadedCallback instead of the install of the file.
     */
    boolean isNeedDownloadedCallback();

    void onDownloadedCallback();

    void onDownloadedWarnStr();
}
