/*
 * Drives the contribute flow in Robolectric against a live test server. A photo picked from the
 * gallery opens the contribute screen. That screen uploads and publishes the photo with a
 * description and tags, asks once for the profile, then opens sharing. The static helpers build
 * each state in order, and ContributeRulesTest reuses open, contribute and settle. Each result is
 * checked on the screen and also in the server's JSON, read over HTTP with get and hotList.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.model.TagModel;
import com.drarivo.wallpaper.logic.model.UserInfoModel;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Contributing a wallpaper: pick a photo, describe and tag it, upload and publish
 * it, fill in the profile, share it.
 */
public class ContributeJobsTest extends AppTestBase {

    @Test
    public void startAContributionFromTheSettingsPanel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String path = writePhoto(context, 2400, 2400);
        Robolectric.setupContentProvider(Gallery.class, "media").path = path;
        MainActivity main = TestSupport.startMainScreen();
        // The button is pressed while logged in; ContributeRulesTest covers the logged-out case.
        logIn(context, 2);

        main.findViewById(R.id.contribute_btn).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The trailing 7 is arbitrary, because Gallery.query ignores the URI and always answers
        // with its one row.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        Intent contribute = shadowOf(main).getNextStartedActivity();
        assertEquals(ContributeWallpaperActivity.class.getName(), contribute.getComponent().getClassName());
        // The screen receives the file path from the row's "_data" column, not the content URI
        // that was picked.
        assertEquals(path, contribute.getStringExtra("uri"));
    }

    @Test
    public void theGridButtonAndCategoryCardOpenTheGallery() throws Exception {
        MainActivity main = TestSupport.startMainScreen();
        logIn(RuntimeEnvironment.getApplication(), 2);

        main.findViewById(R.id.grid_contribute_btn).performClick();
        // The grid button starts the pick for a result, and the test checks its request code.
        assertEquals(10000, shadowOf(main).getNextStartedActivityForResult().requestCode);
        TestSupport.waitUntil("the category card", () -> main.findViewById(R.id.grid_category_contribute_box) != null);
        // Puts more than 900 ms between the first click and the second, as the wait's label "a new
        // click" asks, so the two taps are apart in time.
        long later = System.currentTimeMillis() + 900;
        TestSupport.waitUntil("a new click", () -> System.currentTimeMillis() > later);
        main.findViewById(R.id.grid_category_contribute_box).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void composeUploadAndPublish() throws Exception {
        // The nanoTime suffix makes the text findable among earlier runs' entries in the shared
        // hot list; for example, a nanoTime ending in 12345 gives "雨后的街角 12345".
        String description = "雨后的街角 " + System.nanoTime() % 100000;
        ContributeWallpaperActivity activity = contribute(1, description);

        // A queued message with what 0 on messageHandler is the sign every test here uses that the
        // publish has finished.
        TestSupport.waitUntil("the publish", () -> activity.messageHandler.hasMessages(0));
        assertTrue(hotList().contains(description));
        assertTrue(activity.uploadProgressView.isProgressShown());
        // Walks the server's images for the entry with this description, joins base_url and
        // image_url, and downloads the picture. A width of 2400 shows it was stored at full size.
        // The loop returns on the first match, so fail is reached only when no entry matches.
        JSONObject data = new JSONObject(hotList()).getJSONObject("data");
        JSONArray images = data.getJSONArray("images");
        for (int i = 0; i < images.length(); i++) {
            if (description.equals(images.getJSONObject(i).getString("description"))) {
                URL picture = new URL(data.getString("base_url") + images.getJSONObject(i).getString("image_url"));
                assertEquals(2400, ImageIO.read(picture).getWidth());
                return;
            }
        }
        fail("no picture described " + description);
    }

    @Test
    public void fillInTheProfileAfterTheFirstContribution() throws Exception {
        // An empty description is enough to publish; only a tag is required.
        ContributeWallpaperActivity activity = contribute(2, "");
        TestSupport.waitUntil("the publish", () -> activity.messageHandler.hasMessages(0));
        // Lets the profile prompt's fade-in finish, so its alpha has reached exactly 1.
        settle();
        assertEquals(1f, activity.editInfoContainer.getAlpha(), 0f);

        String nick = "小鹿" + System.nanoTime() % 1000;
        ((EditText) activity.findViewById(R.id.chinese_text)).setText(nick);
        activity.findViewById(R.id.sure_text).performClick();

        TestSupport.waitUntil("the share screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContributeShareActivity.class.getName(), share.getComponent().getClassName());
        // User 2 is the id contribute logged in with, so the server's info for that id must now
        // hold the typed nickname.
        assertTrue(get("http://wallpaper.example/api/user/2/info/").contains(nick));
    }

    @Test
    public void addTheServersAndOwnTags() throws Exception {
        ContributeWallpaperActivity activity = open(3, 2400);
        StringBuilder shown = new StringBuilder();
        for (TagModel tag : activity.tagListView.getTags()) {
            shown.append(tag.getTitle()).append(',');
        }
        // The server's tags appear in this order; the trailing comma comes from the loop appending
        // one after every title.
        assertEquals("风景,城市,动物,植物,星空,", shown.toString());

        String own = "晨跑" + System.nanoTime() % 10000;
        // Each step of adding an own tag is followed by settle, so the box and its animation are
        // in place before the next view is touched.
        activity.findViewById(R.id.add_tag_text).performClick();
        settle();
        ((EditText) activity.findViewById(R.id.edit_text_tag)).setText(own);
        activity.findViewById(R.id.add_tag_flipImg).performClick();
        settle();
        // The new tag lands first and is already selected, so submitting passes the
        // at-least-one-tag rule without another tap.
        assertTrue(activity.tagListView.getChildAt(0).isSelected());
        activity.submitBtn.performClick();

        TestSupport.waitUntil("the publish", () -> activity.messageHandler.hasMessages(0));
        assertTrue(hotList().contains(own));
    }

    @Test
    public void shareTheContributedImageWithDateAndDescription() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        // Registers a package under that name with the shadow package manager, so a lookup of it
        // finds it installed.
        shadowOf(context.getPackageManager()).installPackage(wechat);
        String path = writePhoto(context, 2400, 2400);
        ContributeShareActivity activity = Robolectric.buildActivity(ContributeShareActivity.class,
                new Intent(context, ContributeShareActivity.class).putExtra("imageUrl", path)
                        .putExtra("imageDesc", "海风吹过的下午")).setup().get();
        settle();

        // SENT_REQUESTS is a static list, so the count before the tap is taken; the request this
        // tap sends is then at index sent.
        int sent = WXAPIFactory.SENT_REQUESTS.size();
        GridView targets = (GridView) activity.findViewById(R.id.share_preview_grid);
        targets.getChildAt(0).findViewById(R.id.share_icon).performClick();
        TestSupport.waitUntil("the WeChat request", () -> WXAPIFactory.SENT_REQUESTS.size() > sent);

        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(sent);
        assertEquals("海风吹过的下午", req.message.description);
        String image = ((WXImageObject) req.message.mediaObject).imagePath;
        assertEquals(WallpaperPathManager.getMixSharePathByFlags(context, path, "海风吹过的下午", true, true), image);
        assertTrue(new File(image).length() > 0);
    }

    /** Opens the contribute screen on a fresh photo of size x size, its tags loaded. */
    static ContributeWallpaperActivity open(long uid, int size) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Login and Wi-Fi are set before the activity is built, so the screen is created already
        // logged in and on Wi-Fi.
        logIn(context, uid);
        onWifi(context);
        String path = writePhoto(context, size, size);
        ContributeWallpaperActivity activity = Robolectric.buildActivity(ContributeWallpaperActivity.class,
                new Intent(context, ContributeWallpaperActivity.class).putExtra("uri", path)).setup().get();
        // Tags come from the server asynchronously; settle then lets the remaining delayed steps
        // and animations run.
        TestSupport.waitUntil("the server's tags", () -> activity.tagListView.getChildCount() > 0);
        settle();
        return activity;
    }

    /** Describes the picture, picks the first tag and submits. */
    static ContributeWallpaperActivity contribute(long uid, String description) throws Exception {
        ContributeWallpaperActivity activity = open(uid, 2400);
        activity.descriptionInput.setText(description);
        // Tapping the first tag selects it, which meets the at-least-one-tag rule.
        activity.tagListView.getChildAt(0).performClick();
        activity.submitBtn.performClick();
        return activity;
    }

    /** Lets the screen's delayed steps and animations run. */
    static void settle() {
        // Advances the paused main looper by two seconds and runs everything due in that time;
        // steps delayed longer than that stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void logIn(Context context, long uid) {
        // Only the id, login type and name are set; the name is "user" plus the id, for example
        // "user2".
        UserInfoModel user = new UserInfoModel();
        user.setUserId(uid);
        user.setLoginType("QQ");
        user.setUserName("user" + uid);
        // A QQ login counts as bound to its account.
        UserInfoStore.getInstance(context).saveUserInfo(user);
    }

    static void onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks a connected Wi-Fi network as active; ContributeRulesTest swaps it for a mobile one
        // after open.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A real JPEG of the given size in the app's storage, as a gallery pick gives it. */
    static String writePhoto(Context context, int width, int height) throws Exception {
        // The image is filled with one solid colour, so only its size matters to the screens.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(90, 140, 200));
        g.fillRect(0, 0, width, height);
        g.dispose();
        // The nanoTime in the name makes every call write a new file instead of overwriting an
        // earlier photo.
        File file = new File(context.getFilesDir(), "photo_" + System.nanoTime() + ".jpg");
        ImageIO.write(image, "jpg", file);
        return file.getAbsolutePath();
    }

    /** The device's media store: one image row whose "_data" is the photo's path. */
    public static class Gallery extends ContentProvider {
        String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and URI are all ignored, so every query gets exactly one
            // "_data" column and one row.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * Writes are not supported: insert gives null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The hot contributions list as the server gives it. */
    static String hotList() {
        // Reads only the first 100 entries, so an entry beyond them would not be found.
        return get("http://lab.wallpaper.example/photo/userpicture/list/?page=1&page_size=100");
    }

    static String get(String url) {
        // Reads the whole body as UTF-8. Any failure is rethrown as an AssertionError, so the test
        // fails with its cause and callers need no throws clause.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
