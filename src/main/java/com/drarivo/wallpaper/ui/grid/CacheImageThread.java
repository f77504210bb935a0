/*
 * Background thread started by cacheImageAsync. It looks up imageUrl in ImageLoader's disk cache
 * and passes an existing file to FileDownloader.cacheFile, which keeps that file work off the main
 * thread.
 */
package com.drarivo.wallpaper.ui.grid;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.wallpaper.logic.file.FileDownloader;
import com.garvinex.util.storage.StorageUtils;

import java.io.File;

class CacheImageThread extends Thread {

    final SingleFragment fragment;

    CacheImageThread(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        File imageFile = ImageLoader.getInstance().getDiskCache().get(fragment.imageUrl);
        // A missing cache entry, or a path that is not a file, means the thread ends without doing
        // anything.
        if (imageFile != null && StorageUtils.isFile(imageFile.getAbsolutePath())) {
            FileDownloader downloader = new FileDownloader(fragment.getAppContext());
            downloader.cacheFile(fragment.imageUrl, imageFile);
        }
    }
}
