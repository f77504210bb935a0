/*
 * Drives the push flow in Robolectric. Building the splash activity and idling the main looper
 * lets the start-up registration run. The test then reads the push library's stored state from the
 * "mipush" preferences and scans ShadowLog for the receiver's messages. A second test hands a
 * MiPushMessage straight to PushWebViewActivity, then checks its title view and the WebView
 * shadow's last loaded URL.
 */
package com.drarivo.wallpaper.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.ui.activity.PushWebViewActivity;
import com.drarivo.wallpaper.ui.activity.SplashScreenActivity;
import com.garvinex.device.DeviceUtils2;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Set;

/**
 * The app registers for push when it starts, the splash sets its topics and aliases,
 * PushMsgReceiver logs what arrives, and a pushed page opens in PushWebViewActivity.
 */
public class PushJobsTest extends AppTestBase {

    /**
     * JUnit 4 builds a new instance for each test method, so each test reads the application
     * Robolectric prepared for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startRegistersTopicsAndAliasesAndTheReceiverLogsThem() {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Runs the work posted to the main looper during setup; the preference and log checks
        // below depend on it having finished.
        shadowOf(Looper.getMainLooper()).idle();

        // Mode 0 is Context.MODE_PRIVATE, and the file name and keys must match what the start-up
        // registration writes.
        SharedPreferences push = app.getSharedPreferences("mipush", 0);
        assertNotNull(push.getString("reg_id", null));
        Set<String> topics = push.getStringSet("topics", null);
        assertTrue(topics.contains("All_V2") && topics.contains("Daily"));
        // The alias checked is the channel name DeviceUtils2 reports for this application.
        assertTrue(push.getStringSet("aliases", null).contains(DeviceUtils2.getChannelName(app)));
        assertTrue(logged(app.getString(R.string.register_success)));
        // The success message is the formatted resource with the topic as its argument, and only
        // the "All_V2" message is checked.
        assertTrue(logged(app.getString(R.string.subscribe_topic_success, "All_V2")));

        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"title\":\"今日推荐\"}");
        // The message travels under the "key_message" extra, and the receiver is expected to log
        // its raw content.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("key_message", message));
        shadowOf(Looper.getMainLooper()).idle();
        // Needs an exact match of the whole JSON text, so a reformatted or truncated log line
        // fails.
        assertTrue(logged("{\"title\":\"今日推荐\"}"));
    }

    @Test
    public void pushedPageOpensInPushWebView() {
        MiPushMessage message = new MiPushMessage();
        message.setContent("{\"url\":\"http://articles.example/daily.html\",\"title\":\"今日推荐\"}");
        // The activity reads the same "key_message" extra the receiver broadcast uses.
        Intent open = new Intent(app, PushWebViewActivity.class).putExtra("key_message", message);

        PushWebViewActivity activity = Robolectric.buildActivity(PushWebViewActivity.class, open).setup().get();

        assertEquals("今日推荐", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        String loaded = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
        // A versionCode query is appended to the pushed URL, so only the prefix is checked; the
        // loaded URL is the failure message.
        assertTrue(loaded, loaded.startsWith("http://articles.example/daily.html?versionCode="));
    }

    /**
     * True only when some log entry's message equals text exactly; tag and priority are ignored,
     * and a partial match does not count.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> text.equals(l.msg));
    }
}
