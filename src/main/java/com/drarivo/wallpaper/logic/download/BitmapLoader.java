/*
 * Supplies blurred versions of stored wallpaper images. A request goes ahead only if the source
 * file exists. A blurred copy already in the blur directory is decoded and handed to the callback
 * at once. Otherwise a HandleImageRunnable on a one-thread pool blurs the image, saves it and
 * posts the result through the shared handler.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class BitmapLoader {
    private static BitmapLoader instance = null;
    private final int poolSize = 1;
    /**
     * One worker runs blur jobs one after another in submit order. Two requests for the same
     * uncached file both get queued, and both run a blur.
     */
    private ThreadPoolExecutor executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(poolSize);
    private Context context;
    private com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator hasher;
    /**
     * new Handler() binds to the Looper of the thread that first builds the loader, so posted
     * results run on that thread.
     */
    private Handler handler = new Handler();
    private String cacheDir;

    private BitmapLoader(Context context) {
        this.context = context;
        this.hasher = new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator();
    }

    /**
     * The first caller's context is kept for every later call, while each call refreshes cacheDir
     * from WallpaperPathManager.
     */
    public static BitmapLoader getInstance(Context context) {
        if (null == instance) {
            instance = new BitmapLoader(context);
        }
        instance.initCacheDir();
        return instance;
    }

    private void initCacheDir() {
        this.cacheDir = WallpaperPathManager.getBlurImagesDir(context);
    }

    public void loadBitmap(String url, BitmapCallback callback) {
        try {
            // The name derived from the URL locates both the original in the images directory and
            // its blurred copy in the blur directory.
            String fileName = hasher.generate(url);
            String bitmapPath = WallpaperPathManager.getImagesDir(this.context) + File.separator + fileName;
            File file = new File(bitmapPath);
            // A missing original ends the request without a callback, and any Throwable also
            // returns through the catch without one.
            if (file.exists()) {
                File cacheFile = new File(cacheDir + File.separator + fileName);
                if (cacheFile.exists()) {
                    // A cache hit calls the callback on the calling thread, not through the
                    // handler.
                    Bitmap cacheBitmap = BitmapFactory.decodeFile(cacheDir + File.separator + fileName);
                    if (callback != null) {
                        callback.onBitmapLoaded(cacheBitmap);
                    }
                } else {
                    // The argument 4 is the decode sample size, so the blur works on a bitmap a
                    // quarter as wide and a quarter as high.
                    Runnable task = new HandleImageRunnable(this.context, cacheDir, fileName, bitmapPath, 4, callback, handler);
                    executor.submit(task);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Works like loadBitmap, but the caller supplies the source path and the name of the blurred
     * copy directly.
     */
    public void loadBitmapFromFile(String src,String fileName, BitmapCallback callback) {
        try {
            File file = new File(src);
            if (file.exists()) {
                File cacheFile = new File(cacheDir + File.separator + fileName);
                if (cacheFile.exists()) {
                    Bitmap cacheBitmap = BitmapFactory.decodeFile(cacheDir + File.separator + fileName);
                    if (callback != null) {
                        callback.onBitmapLoaded(cacheBitmap);
                    }
                } else {
                    Runnable task = new HandleImageRunnable(this.context, cacheDir, fileName, src, 4, callback, handler);
                    executor.submit(task);
                }
            }
        } catch (Throwable e) {
        }
    }
}
