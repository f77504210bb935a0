/*
 * Tests the font SDK's download path against the test server, with storage mounted before each
 * test. Two tests start a FontCenter download, poll the application's recorded broadcasts until
 * the success or failure action appears, then check the notification posted under the font's id.
 * The first test gets its font from the server's category list, while the second builds one by
 * hand. The third test counts how often a DownloadManager callback runs around its removal.
 */
package com.torberio.fontsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.download.DownloadManager;
import com.torberio.fontsdk.net.IHttpCallBack;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * A font package from the server's hot list downloads through FontCenter, is unpacked, and is
 * told by a status-bar notification and a broadcast.
 */
public class FontDownloadJobsTest extends AppTestBase {

    @Before
    public void freshProcess() throws Exception {
        // The success test later checks that the font's unpacked files at its local paths have
        // bytes, so storage must be mounted first.
        TestSupport.mountStorage();
    }

    @Test
    public void aListedFontDownloadsWithItsNotificationAndBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        // Holds either the font list or the error code, so the wait below ends on either. An error
        // then shows up as a ClassCastException at the cast rather than as a timeout.
        final AtomicReference<Object> answer = new AtomicReference<Object>();
        FontCenter.getInstance().getCateFontListFromServer(new IHttpCallBack() {
            @Override
            public void onSuccess(Object obj) {
                answer.set(obj);
            }

            @Override
            public void onErr(String errcode) {
                answer.set(errcode);
            }
        }, "39");
        TestSupport.waitUntil("the font list", () -> answer.get() != null);
        @SuppressWarnings("unchecked")
        Font font = ((List<Font>) answer.get()).get(0);

        FontCenter.getInstance().downloadFont(font, app);
        TestSupport.waitUntil("the success broadcast", () -> broadcast(app, Constant.FONT_DOWNLOAD_SUCCESS_ACTION));

        assertTrue(new File(font.getZhLocalPath()).length() > 0);
        assertTrue(new File(font.getEnLocalPath()).length() > 0);
        // The download posts its notification under the font's id, so that id is the lookup key.
        Notification done = notification(app, font.getFontId());
        assertEquals(app.getString(R.string.client_download_success), done.tickerText.toString());
        // Expects this font to be first in the downloaded list, which holds only if nothing else
        // was downloaded earlier in the test.
        assertEquals(font.getFontKey(), FontCenter.getInstance().getDownloadedFonts().get(0).getFontKey());
    }

    /** A package the server lacks fails: the failure notification and broadcast. */
    @Test
    public void aMissingPackageFailsWithItsNotificationAndBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        Font font = new Font();
        // The same id, 3999, is used below to find the failure notification.
        font.setFontId(3999);
        font.setFontKey("none");
        font.setFontName("无此字体");
        font.setDownloadUr("http://files.fontvendor.example/fonts/none.apk");

        FontCenter.getInstance().downloadFont(font, app);
        TestSupport.waitUntil("the failure broadcast", () -> broadcast(app, Constant.FONT_DOWNLOAD_FAILED_ACTION));

        Notification failed = notification(app, 3999);
        assertEquals(app.getString(R.string.client_download_interupter), failed.tickerText.toString());
    }

    /** A callback taken off the download manager hears no more changes. */
    @Test
    public void aRemovedCallbackHearsNoMoreChanges() {
        DownloadManager manager = DownloadManager.getInstance(RuntimeEnvironment.getApplication());
        int[] heard = new int[1];
        // Counts each notification. The first notifition call reaches the callback, and the one
        // after removecallback must not, which leaves the count at 1.
        DownloadManager.IManagerCallback callback = () -> heard[0]++;
        manager.setCalback(callback);
        manager.notifition();
        manager.removecallback(callback);
        manager.notifition();
        assertEquals(1, heard[0]);
    }

    private static boolean broadcast(Context context, String action) {
        // Scans every broadcast the application has sent so far, so a matching action found at any
        // point ends the wait.
        for (Intent intent : shadowOf((Application) context).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static Notification notification(Context context, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads what was posted under the id through Robolectric's shadow of the notification
        // manager.
        return shadowOf(manager).getNotification(id);
    }
}
