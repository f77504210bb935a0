/*
 * A single shared download helper that saves APKs under a caller-chosen directory of external
 * storage, with URL-derived unique names and a no-op update hook.
 */
package com.drarivo.download.path;

import android.content.Context;

import com.garvinex.util.crypto.Md5Utils;
import com.garvinex.util.storage.StorageUtils;

import java.io.File;

public class ShareManager extends DownloadHelper {

    private static ShareManager instance = null;
    private String downloadPath = "/Download/";

    private ShareManager(Context context, String downloadPath) {
        super(context);
        this.downloadPath = downloadPath;
    }

    /**
     * The context is used only when the instance is first created. Every call replaces the shared
     * download path and creates that directory under the external storage root if it is missing,
     * ignoring the result of mkdirs.
     */
    public static ShareManager getInstance(Context context, String path) {
        if (instance == null) {
            synchronized (ShareManager.class) {
                instance = new ShareManager(context, path);
            }
        }
        instance.downloadPath = path;
        String str = StorageUtils.getExternalStorageRoot() + File.separator + path;
        File file = new File(str);
        if (!file.exists()) file.mkdirs();
        return instance;
    }

    @Override
    public String getDownloadPath() {
        return downloadPath;
    }

    @Override
    public String buildFileName(String url) {
        String md5 = Md5Utils.md5(url);
        // Two downloads of the same URL share the MD5 prefix but get different millisecond
        // suffixes, so their names differ unless both start in the same millisecond.
        return md5 + "_" + System.currentTimeMillis() + ".apk";
    }

    @Override
    public void onDownloadUpdate(String url, String description) {

    }

}
