/*
 * Checks that an image error saved on the device is uploaded when the splash screen next starts,
 * and deleted once the upload is done. The test saves one log, starts the splash screen, waits for
 * the local log table to empty, and then looks for its own mark in the server's log listing.
 */
package com.drarivo.wallpaper.ui.activity;

import static com.drarivo.wallpaper.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.logic.storage.LogDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * An image error stored on the device is uploaded to the app's log server when the app next
 * starts, and deleted once the server has it.
 */
public class LogUploadJobTest extends AppTestBase {

    @Test
    public void storedImageErrorIsUploadedAtTheNextStartAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A random url makes the mark unique to this run, so an older upload on the server cannot
        // satisfy the final check.
        String mark = "http://lab.wallpaper.example/media/wp/" + UUID.randomUUID() + ".jpg";
        LogDao.saveLog(app, "NETWORK_DENIED:java.io.IOException", "雨后的叶子", mark, 1);
        assertEquals(1, LogDao.getAllLogs().size());

        // Only starting the splash screen can trigger the upload; the test makes no other call
        // that sends logs.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();

        // An empty table shows the upload finished, so the server listing read next already holds
        // the entry.
        waitUntil("the stored error deleted", () -> LogDao.getAllLogs().isEmpty());
        assertTrue(get("http://wallpaper.example/api/log/upload/").contains(mark));
    }

    /**
     * Reads the whole response body as UTF-8 text and closes the stream, even if reading fails.
     */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
