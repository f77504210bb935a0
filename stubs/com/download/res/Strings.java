// Stands in for a resource-id holder: the download toasts' string ids, pointing at R.
package com.download.res;

import com.brixd.wallpager.R;

/**
 * String ids of the toasts shown by the download tasks.
 */
public final class Strings {
    public static final int drarivo_sdk_downloaded_begin = R.string.drarivo_sdk_downloaded_begin;
    public static final int drarivo_sdk_downloaded_already = R.string.drarivo_sdk_downloaded_already;
    public static final int drarivo_sdk_download_ing = R.string.drarivo_sdk_download_ing;
}
