/*
 * Checks that starting the process leaves the application's services ready: the singleton is the
 * running application, the image loader is initialised, a push id is stored, the font centre holds
 * the application, the default crash handler is a CrashHandler, and the log database accepts a
 * write.
 */
package com.drarivo.wallpaper.ui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.logic.model.LogDBModel;
import com.drarivo.wallpaper.logic.storage.LogDao;
import com.drarivo.wallpaper.ui.crash.CrashHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torberio.fontsdk.FontCenter;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The process start, WallpaperApplication.onCreate as the manifest names it.
 */
public class ProcessStartJobTest extends AppTestBase {

    /** The database, the image loader, push, the font SDK and the crash handler are set up. */
    @Test
    public void processStartInitialisesTheAppsServices() {
        WallpaperApplication app = (WallpaperApplication) RuntimeEnvironment.getApplication();
        assertSame(app, WallpaperApplication.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
        // A stored reg_id in the mipush preferences shows that push registration saved its id
        // during start.
        assertNotNull(app.getSharedPreferences("mipush", Context.MODE_PRIVATE).getString("reg_id", null));
        assertSame(app, FontCenter.getInstance().getApplication());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

        // The count is taken first since earlier start work may already have written logs; only
        // the difference is checked.
        int before = LogDao.getAllLogs().size();
        LogDao.saveLog(app, "http://lab.wallpaper.example/media/wp/101.jpg", "101", "{}", 1);
        List<LogDBModel> logs = LogDao.getAllLogs();
        assertEquals(before + 1, logs.size());
    }
}
