/*
 * Drives the main screen's description editor against the test server and the kept rows of
 * ImageDescDao. openEditor taps the overlay and waits for modifyDescView to show. Each test then
 * either picks a server description from the list or types one, presses the view with id 3, and
 * waits until three places agree: the overlay text, the row found with findImageDesc(imageId, 0),
 * and the server's list read by serverDescs.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;
import com.drarivo.wallpaper.logic.model.ImageDescModel;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * The description editor opened by a tap on the main screen's description: the descriptions
 * others wrote, choosing one, writing one after the login.
 */
public class DescriptionJobsTest extends AppTestBase {

    /** A description another user wrote replaces the overlay, is kept, and is counted as viewed. */
    @Test
    public void chooseAnotherUsersDescription() throws Exception {
        MainActivity main = TestSupport.startMainScreen();
        // The image now on screen; its id keys both the server's list and the kept row.
        long imageId = ((ImageModel) main.wallpaperView.executeMethod("getCurrModel")).getId();
        JSONObject theirs = serverDescs(imageId).getJSONObject(0);
        long descId = theirs.getLong("id");
        // The view count is read before the editor opens, so the later check can expect exactly
        // one more.
        int views = theirs.getInt("view_times");
        ListView list = openEditor(main);
        TestSupport.waitUntil("the descriptions", () -> list.getAdapter().getCount() > 2);
        // The list holds items of other types as well, so only ImageDescDetailModel items are
        // matched against the server's id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof ImageDescDetailModel && ((ImageDescDetailModel) item).getDescId() == descId) {
                // Clicks the matching row by position, passing no view and using the position as
                // the row id.
                list.performItemClick(null, i, i);
            }
        }
        main.modifyDescView.findViewById(3).performClick();

        TextView overlay = (TextView) main.wallpaperView.findViewById(R.id.desc_text);
        String text = theirs.getString("description");
        // The kept row and the overlay are updated asynchronously, so the test waits for the row
        // before reading the overlay.
        TestSupport.waitUntil("the chosen description to be kept", () -> {
            ImageDescModel kept = ImageDescDao.findImageDesc(imageId, 0);
            return kept != null && text.equals(kept.getNativeDesc());
        });
        assertEquals(text, overlay.getText().toString());

        // Opening the editor again is what makes the server count a view; for example, 5 becomes
        // 6, and the wait allows for the request to land.
        openEditor(main);
        TestSupport.waitUntil("the server to count the view",
                () -> serverDesc(imageId, descId).optInt("view_times") == views + 1);
    }

    /**
     * A written description needs the login; the login box closes, the server stores the
     * description and it replaces the overlay.
     */
    @Test
    public void writeADescriptionAfterTheLogin() throws Exception {
        MainActivity main = TestSupport.startMainScreen();
        long imageId = ((ImageModel) main.wallpaperView.executeMethod("getCurrModel")).getId();
        openEditor(main);
        String text = "风把晚霞吹成了诗 " + System.nanoTime();
        // Takes the first EditText in the editor; the nanoTime suffix keeps the text unique across
        // runs.
        TestSupport.findView(main.modifyDescView, EditText.class, v -> true).setText(text);
        // The confirm tap comes while logged out, so it brings up the login box first, and the
        // description is stored only after the QQ button completes the login.
        main.modifyDescView.findViewById(3).performClick();
        TestSupport.waitUntil("the login box", () -> main.loginView != null && main.loginView.isLoginVisible());
        TestSupport.tap(main.loginView.findViewById(R.id.share_qq_btn));
        TestSupport.waitUntil("the login box to close", () -> !main.loginView.isLoginVisible());

        // serverDescs lists newest first, so the new description is expected at index 0.
        TestSupport.waitUntil("the server to store the description",
                () -> text.equals(serverDescs(imageId).optJSONObject(0).optString("description")));
        TextView overlay = (TextView) main.wallpaperView.findViewById(R.id.desc_text);
        TestSupport.waitUntil("the overlay", () -> text.equals(overlay.getText().toString()));
        TestSupport.waitUntil("the description to be kept", () -> {
            ImageDescModel kept = ImageDescDao.findImageDesc(imageId, 0);
            return kept != null && text.equals(kept.getNativeDesc());
        });
        // The kept row's user name is the desc_no_login_user string, even though the login came
        // before the store.
        assertEquals(main.getString(R.string.desc_no_login_user), ImageDescDao.findImageDesc(imageId, 0).getNativeUserName());
    }

    /**
     * Taps the overlay's description as a user does and gives the editor's list of descriptions.
     */
    static ListView openEditor(MainActivity main) {
        // Taps through TestSupport.tap rather than performClick, so the overlay is touched as a
        // user would touch it.
        TestSupport.tap(main.wallpaperView.findViewById(R.id.desc_text));
        TestSupport.waitUntil("the description editor", () -> main.modifyDescView != null && main.modifyDescView.isModifyDescShown());
        return TestSupport.findView(main.modifyDescView, ListView.class, v -> true);
    }

    /** The image's descriptions as the server lists them, newest first. */
    private static JSONArray serverDescs(long imageId) {
        // Reads the image's descriptions with a page size of 100 and returns data.descs; any
        // failure becomes an AssertionError.
        try (InputStream in = new URL("http://lab.wallpaper.example/wallpaper/" + imageId + "/desc/list/?page_size=100").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getJSONArray("descs");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JSONObject serverDesc(long imageId, long descId) {
        JSONArray descs = serverDescs(imageId);
        for (int i = 0; i < descs.length(); i++) {
            // Matches by the server's id; it throws if that id is absent from the first 100
            // entries.
            if (descs.optJSONObject(i).optLong("id") == descId) {
                return descs.optJSONObject(i);
            }
        }
        throw new AssertionError("no description " + descId);
    }
}
