/*
 * Configures the shared ImageLoader instance, so it must run before ImageLoader.getInstance() is
 * used to load images.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvinex.util.log.Logger;

import java.io.File;

public class ImageLoaderInitializer {

    public static void initImageLoader(Context ctx) {
        DisplayImageOptions ooptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // getImagesDir creates the images folder, or its backup substitute, as a side effect, and
        // the unlimited disk cache is placed there.
        File cacheDir = new File(WallpaperPathManager.getImagesDir(ctx));
        Logger.error("cacheDir=" + cacheDir.getAbsolutePath());

        // Uses three worker threads and serves the newest request first (LIFO). Only one in-memory
        // size is kept per image URI, and disk files are named from the URL's hash code.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(ctx)
                .threadPoolSize(3)
                .threadPriority(4)
                .defaultDisplayImageOptions(ooptions)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir))
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator())
                .threadPoolSize(3)
                .build();

        ImageLoader.getInstance().init(config);
    }
}
