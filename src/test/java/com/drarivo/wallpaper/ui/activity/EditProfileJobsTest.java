package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Editing the profile name (F10): after a QQ login, the screen shows the name the server holds and
 * saves the new one there.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void loadsTheServerNameThenSavesTheNewOne() throws Exception {
        WebViewActivity host = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        String openId = "EDIT" + System.nanoTime();
        host.loginWithPlatform(false, ShareChannel.QQ, openId, "token", "7776000", null);
        UserInfoStore users = UserInfoStore.getInstance(RuntimeEnvironment.getApplication());
        TestSupport.waitUntil("the login", () -> users.getUserId() > 0);

        EditinfoActivity activity = Robolectric.buildActivity(EditinfoActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.ch_text);
        String serverName = "QQ用户" + openId.substring(openId.length() - 4);
        TestSupport.waitUntil("the server's name", () -> serverName.equals(name.getText().toString()));

        name.setText("晚风");
        activity.findViewById(R.id.edit_ok_text).performClick();
        TestSupport.waitUntil("the save", activity::isFinishing);
        assertTrue(userInfo(users.getUserId()).contains("\"userName\":\"晚风\""));
    }

    private static String userInfo(long userId) throws Exception {
        try (InputStream in = new URL("http://wallpaper.example/api/user/" + userId + "/info/").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
