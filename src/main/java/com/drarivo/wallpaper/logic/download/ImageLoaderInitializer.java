package com.drarivo.wallpaper.logic.download;

import android.content.Context;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.garvinex.util.log.Logger;

import java.io.File;

/**
 * Sets up the global image loader, with its disk cache in the wallpaper images directory.
 */
public class ImageLoaderInitializer {

    public static void initImageLoader(Context ctx) {
        d_2 ooptions = new f_2()
                .b(true)
                .c(true)
                .a();

        File cacheDir = new File(WallpaperPathManager.getImagesDir(ctx));
        Logger.error("cacheDir=" + cacheDir.getAbsolutePath());

        com.b.a.b.h config = new com.b.a.b.j(ctx)
                .a(3)
                .b(4)
                .a(ooptions)
                .a()
                .a(new com.b.a.a.a.a.c(cacheDir))
                .a(com.b.a.b.a.h.LIFO)
                .a(new com.b.a.a.a.b.b())
                .a(3)
                .b();

        // This must run before the loader is used anywhere; it installs the process-wide
        // configuration.
        g_2.a().a(config);
    }
}
