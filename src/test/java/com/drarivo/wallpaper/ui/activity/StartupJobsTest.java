package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.drarivo.wallpaper.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, from the launcher against the stand-in server: the splash hands on to the main
 * screen, whose feeds load from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    /** A3: the daily, hot contribution and photography feeds fill the single views. */
    @Test
    public void mainScreenLoadsItsFeeds() {
        MainActivity main = TestSupport.startMainScreen();
        TestSupport.waitUntil("the hot contribution and photography feeds",
                () -> !main.wallpaperView.getHotContributeList().isEmpty()
                        && !main.wallpaperView.getPhotographyList().isEmpty());
        assertFalse(main.wallpaperView.getEveryDayList().isEmpty());
        assertEquals(0, main.wallpaperView.getCurrImageType());
    }
}
