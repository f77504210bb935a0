/*
 * Checks a like ("nice") of the daily wallpaper from the share panel and from its grid item, where
 * each like first asks for a login. The tap helper spaces taps past the app's rapid-click window,
 * using the shared lastTap time, and logIn resets that time once the box closes. Each test reads
 * the like count from the server feed before and after, and checks that the app records the like
 * locally.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.storage.NiceDao;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

import fr.castorflex.android.flipimageview.library.FlipImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Nice (like) the daily wallpaper from the share panel or from its grid item, logging in first.
 */
public class NiceJobsTest extends AppTestBase {

    /** The NICE target of the share panel: the server counts it and the app records it. */
    @Test
    public void niceFromTheSharePanel() {
        MainActivity main = TestSupport.startMainScreen();
        // The current model and fragment are reached by calling methods by name on the wallpaper
        // view.
        long imageId = ((ImageModel) main.wallpaperView.executeMethod("getCurrModel")).getId();
        int before = serverUpTimes(imageId);
        SingleFragment fragment = (SingleFragment) main.wallpaperView.executeMethod("getCurrImageFragment");
        // Tapping the current image opens the share panel.
        tap(fragment::getView);
        TestSupport.waitUntil("the share panel", () -> main.shareView != null && main.shareView.isShareShown());
        GridView targets = main.shareView.findViewById(R.id.share_preview_grid);
        // The nice target is the third cell, so at least three cells must be built before it is
        // tapped.
        TestSupport.waitUntil("the share targets", () -> targets.getChildCount() > 2);
        tap(() -> targets.getChildAt(2).findViewById(R.id.share_icon));
        // Tapping nice while logged out opens the login box. The like is sent only after login.
        logIn(main);

        TestSupport.waitUntil("the nice to be recorded", () -> NiceDao.isNice(main, imageId));
        assertEquals(before + 1, serverUpTimes(imageId));
    }

    /** A grid item's nice: counted and recorded once; a second nice only says it is done already. */
    @Test
    public void niceAGridItemTwice() {
        MainActivity main = TestSupport.startMainScreen();
        ImageModel model = (ImageModel) main.wallpaperView.executeMethod("getCurrModel");
        int before = serverUpTimes(model.getId());
        String desc = ((TextView) main.wallpaperView.findViewById(R.id.desc_text)).getText().toString();
        // The first flip image found on the wallpaper view switches to the grid.
        tap(() -> TestSupport.findView(main.wallpaperView, FlipImageView.class, v -> true));
        TestSupport.waitUntil("the grid", () -> main.gridView.getVisibility() == View.VISIBLE);
        // The grid row is matched by the description shown on the main screen, so its count box
        // belongs to the same wallpaper.
        View niceBox = TestSupport.findView(main.gridView, ViewGroup.class, row -> row.findViewById(R.id.num_box) != null
                && row.findViewById(R.id.desc_text) != null
                && desc.equals(((TextView) row.findViewById(R.id.desc_text)).getText().toString())).findViewById(R.id.num_box);
        tap(() -> niceBox);
        logIn(main);
        TestSupport.waitUntil("the nice to be recorded", () -> NiceDao.isNice(main, model.getId()));
        assertEquals(before + 1, serverUpTimes(model.getId()));

        // A second nice on a liked item must only show the done-already toast, and the server
        // count must stay at before + 1.
        tap(() -> niceBox);
        TestSupport.waitUntil("the already-niced toast", () -> ShadowToast.getLatestToast() != null
                && main.getString(R.string.nice_click_already).equals(((TextView) ShadowToast.getLatestToast()
                        .getView().findViewById(R.id.toast_text)).getText().toString()));
        assertEquals(before + 1, serverUpTimes(model.getId()));
    }

    /**
     * Static, so the spacing holds across both tests in one run. It starts at 0, which lets the
     * first tap go at once.
     */
    private static long lastTap;

    /**
     * Taps the view shown once the app's rapid-click window (800 ms) since the last tap has
     * passed, as a user's would.
     */
    private static void tap(Supplier<View> view) {
        // Waits until more than 800 ms have passed since the last tap. For example, a tap at t =
        // 1000 lets the next go only after t = 1800.
        TestSupport.waitUntil("the next tap", () -> System.currentTimeMillis() - lastTap > 800);
        lastTap = System.currentTimeMillis();
        view.get().performClick();
    }

    /** Logs in through the login box's QQ button; the next tap comes after the box has closed. */
    private static void logIn(MainActivity main) {
        TestSupport.waitUntil("the login box", () -> main.loginView != null && main.loginView.isLoginVisible());
        tap(() -> main.loginView.findViewById(R.id.share_qq_btn));
        TestSupport.waitUntil("the login box to close", () -> !main.loginView.isLoginVisible());
        // Restarting the window when the box closes keeps the next tap at least 800 ms after the
        // close, not after the QQ tap.
        lastTap = System.currentTimeMillis();
    }

    /** The wallpaper's like count on the server, from the daily feed. */
    private static int serverUpTimes(long imageId) {
        // Only the first 100 wallpapers of the daily feed are searched. An id outside them ends in
        // the "no wallpaper" error.
        try (InputStream in = new URL("http://lab.wallpaper.example/wallpaper/category/1/?time=0&page_size=100").openStream()) {
            JSONArray images = new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data").getJSONArray("images");
            for (int i = 0; i < images.length(); i++) {
                if (images.getJSONObject(i).getLong("id") == imageId) {
                    return images.getJSONObject(i).getInt("up_times");
                }
            }
        } catch (Exception e) {
            // A network or JSON failure fails the test with its cause attached.
            throw new AssertionError(e);
        }
        throw new AssertionError("no wallpaper " + imageId);
    }
}
