/*
 * Worker step between ImageLoader's result and the display. For an image already cached locally,
 * it posts the bitmap straight to setLoadedBitmap. Otherwise the disk-cache file must exist, be a
 * file and be copied by FileDownloader.cacheFile before the bitmap is posted. Any failure on the
 * way deletes the disk-cache file and posts DecodeErrorRunnable, and all resulting view changes
 * run through the fragment's handler.
 */
package com.drarivo.wallpaper.ui.grid;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.wallpaper.logic.file.FileDownloader;
import com.garvinex.util.storage.StorageUtils;

import java.io.File;

class DecodeThread extends Thread {

    final ImageLoadListener listener;
    final Bitmap bitmap;

    DecodeThread(ImageLoadListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            // isLocalCached is computed in loadImage before the load starts.
            if (listener.fragment.isLocalCached) {
                listener.fragment.handler.post(new SetCachedBitmapRunnable(this));
            } else {
                File imageFile = ImageLoader.getInstance().getDiskCache().get(listener.fragment.imageUrl);
                if (imageFile == null) {
                    // Throwing an Exception sends a missing cache file to the shared failure
                    // handling in the catch block.
                    throw new Exception();
                }
                FileDownloader downloader = new FileDownloader(listener.fragment.getAppContext());
                if (StorageUtils.isFile(imageFile.getAbsolutePath()) && downloader.cacheFile(listener.fragment.imageUrl, imageFile)) {
                    listener.fragment.handler.post(new SetDecodedBitmapRunnable(this));
                } else {
                    throw new Exception();
                }
            }
        } catch (Throwable e) {
            // Deletes the broken disk-cache file so the next load cannot read the same file again.
            File imageFile = ImageLoader.getInstance().getDiskCache().get(listener.fragment.imageUrl);
            if (imageFile != null && StorageUtils.isFile(imageFile.getAbsolutePath())) {
                imageFile.delete();
            }
            listener.fragment.handler.post(new DecodeErrorRunnable(this, e));
        }
    }
}
