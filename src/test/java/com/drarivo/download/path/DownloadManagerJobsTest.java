/*
 * Drives ShareManager downloads of apk URLs against a local HTTP server. It checks the outcome in
 * two ways: the installer intent the app starts, and the rows ZMDownloadManager reports for the
 * URL. Each request goes through getInstance, which the base class resets before every test. The
 * first request for a URL adds a row, and later requests for that URL must reuse that row instead
 * of adding another.
 */
package com.drarivo.download.path;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's download manager fetches an apk from the stand-in server into the apks folder,
 * keeps its row, and hands the finished file to the installer; a later request for the same URL
 * installs, resumes or restarts the existing download.
 */
public class DownloadManagerJobsTest extends AppTestBase {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Downloads are written under external storage, so storage must be mounted before any
        // request; this also points the font SDK's static folders at this test's storage.
        TestSupport.mountStorage();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void downloadsAnApkAndInstallsIt() throws Exception {
        String url = "http://apps.example/apk/notes.apk";
        ShareManager.getInstance(app, WallpaperPathManager.apksDir).download("", url, "便签", true, null);

        // Blocks, running the main looper, until the download has finished and the app has started
        // the installer.
        Intent install = nextInstall();
        File apk = new File(install.getData().getPath());
        assertTrue(apk.getParent().endsWith("zuimei/wallpaper/apks"));
        // The file on disk must match, byte for byte, what the server sends for the same URL
        // outside the app.
        assertArrayEquals(TestSupport.fetch(url), Files.readAllBytes(apk.toPath()));
        long[] row = row(url);
        // 8 is the status the row holds once the file has been handed to the installer, and its
        // byte count must equal the file's length.
        assertEquals(8, row[1]);
        assertEquals(apk.length(), row[2]);

        // asked again, the finished file is installed from its row
        ShareManager.getInstance(app, WallpaperPathManager.apksDir).download("", url, "便签", true, null);
        // The repeat request starts the installer on the same path, and the unchanged id shows
        // that no second row was created.
        assertEquals(apk.getPath(), nextInstall().getData().getPath());
        assertEquals(row[0], row(url)[0]);
    }

    @Test
    public void aWaitingDownloadIsResumedAndAFailedOneRestartedOnTheirRows() throws Exception {
        String url = "http://apps.example/apk/weather.apk";
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the request cannot run, and its row waits with status 4; the
        // original NetworkInfo is kept so it can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShareManager.getInstance(app, WallpaperPathManager.apksDir).download("", url, "天气", true, null);
        TestSupport.waitUntil("the waiting row", () -> row(url)[1] == 4);
        // Keeps the waiting row's id so the test can show the resumed download uses it.
        long id = row(url)[0];

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Requested again with the network restored, the waiting row resumes and finishes with the
        // full file.
        ShareManager.getInstance(app, WallpaperPathManager.apksDir).download("", url, "天气", true, null);
        assertArrayEquals(TestSupport.fetch(url), Files.readAllBytes(new File(nextInstall().getData().getPath()).toPath()));
        assertEquals(id, row(url)[0]);

        // a file the server lacks fails; asked again, it starts over on the same row
        String missing = "http://apps.example/apk/missing.apk";
        // The server has no such file, so this download ends with status 16.
        ShareManager.getInstance(app, WallpaperPathManager.apksDir).download("", missing, "无", true, null);
        TestSupport.waitUntil("the failed row", () -> row(missing)[1] == 16);
        long[] failed = row(missing);
        // A short sleep makes the restart's last-modified time strictly greater than the
        // failure's; the next wait uses that to tell the second failure from the first.
        Thread.sleep(5);
        ShareManager.getInstance(app, WallpaperPathManager.apksDir).download("", missing, "无", true, null);
        TestSupport.waitUntil("the restart", () -> row(missing)[3] > failed[3] && row(missing)[1] == 16);
        // The same id and a count of 1 mean the restart reused the failed row instead of adding
        // one.
        assertEquals(failed[0], row(missing)[0]);
        assertEquals(1, row(missing)[4]);
    }

    /** The next installer intent the app starts. */
    private Intent nextInstall() {
        // Confirms the intent is the installer's view action on an apk, then returns it so the
        // caller can read the file path from its data.
        Intent intent = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        return intent;
    }

    /** The last row of the URL: id, status, bytes so far, last change, and the URL's row count. */
    private long[] row(String url) {
        // A fresh manager over the app's content resolver returns every row; matching by
        // download_url happens in the loop below.
        Cursor cursor = new ZMDownloadManager(app, app.getContentResolver(), app.getPackageName())
                .query(new ZMDownloadManager.Query());
        try {
            // The -1 defaults mark "no match" and the count starts at 0. Each match replaces the
            // array but carries the count forward, so two rows for the URL give the second row's
            // values with a count of 2.
            long[] found = {-1, -1, -1, -1, 0};
            while (cursor.moveToNext()) {
                if (url.equals(cursor.getString(cursor.getColumnIndex("download_url")))) {
                    found = new long[] {cursor.getLong(cursor.getColumnIndex("_id")),
                            cursor.getLong(cursor.getColumnIndex("status")),
                            cursor.getLong(cursor.getColumnIndex("bytes_so_far")),
                            cursor.getLong(cursor.getColumnIndex("last_modified_timestamp")), found[4] + 1};
                }
            }
            return found;
        } finally {
            // Closed in finally so a failed read still releases the cursor.
            cursor.close();
        }
    }
}
