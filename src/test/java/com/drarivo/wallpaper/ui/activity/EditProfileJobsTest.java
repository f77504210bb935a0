/*
 * Logs in through the main screen's server settings button, builds EditinfoActivity from the
 * intent that login starts, and checks its name field against the server. serverName reads
 * data.user.userName for the id UserInfoStore holds after the login, so the check before the save
 * and the check after it refer to the same user.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Editing the profile name: after a QQ login, the screen shows the name the server holds and
 * saves the new one there.
 */
public class EditProfileJobsTest extends AppTestBase {

    @Test
    public void loadsTheServerNameThenSavesTheNewOne() throws Exception {
        MainActivity main = TestSupport.startMainScreen();
        main.findViewById(R.id.server_setting_btn).performClick();
        TestSupport.waitUntil("the login box", () -> main.findViewById(R.id.share_qq_btn) != null
                && main.findViewById(R.id.share_qq_btn).isShown());
        // Waits for the login box to show, then pauses before the QQ tap.
        TestSupport.pause();
        main.findViewById(R.id.share_qq_btn).performClick();
        // A one-element array lets the lambda keep the intent it took. Each poll takes the next
        // started activity, and intents for other screens are dropped until EditinfoActivity's
        // arrives.
        Intent[] started = new Intent[1];
        TestSupport.waitUntil("the edit screen after the login", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(EditinfoActivity.class.getName()));
        UserInfoStore users = UserInfoStore.getInstance(RuntimeEnvironment.getApplication());
        String serverName = serverName(users.getUserId());

        EditinfoActivity activity = Robolectric.buildActivity(EditinfoActivity.class, started[0]).setup().get();
        EditText name = activity.findViewById(R.id.ch_text);
        // The name field is filled from the server asynchronously, so the test waits until it
        // matches.
        TestSupport.waitUntil("the server's name", () -> serverName.equals(name.getText().toString()));

        // The suffix keeps names apart across runs; for example, "晚风123".
        String newName = "晚风" + System.nanoTime() % 1000;
        name.setText(newName);
        TestSupport.tap(activity.findViewById(R.id.edit_ok_text));
        // The screen finishing marks the save as done, after which the server must hold the new
        // name.
        TestSupport.waitUntil("the save", activity::isFinishing);
        assertEquals(newName, serverName(users.getUserId()));
    }

    /** The name the server holds for the user. */
    private static String serverName(long userId) throws Exception {
        try (InputStream in = new URL("http://wallpaper.example/api/user/" + userId + "/info/").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONObject("data").getJSONObject("user").getString("userName");
        }
    }
}
