/*
 * Opens the Us screen from the main screen's about button and checks each row by the intent it
 * starts, then empties the app's cache directories through the confirm dialog. Every row that
 * opens a page starts WebViewActivity with a URL extra. The first of them, the FAQ row, is then
 * built to confirm that the page loads its URL and shows its title.
 */
package com.drarivo.wallpaper.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.download.WallpaperPathManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The "Us" screen: its rows and clearing the cache.
 */
public class UsJobsTest extends AppTestBase {

    @Test
    public void rowsOpenTheirPagesTheMailAndAbout() throws Exception {
        MainActivity main = TestSupport.startMainScreen();
        main.findViewById(R.id.about_btn).performClick();
        // Builds UsActivity from the intent the about button started.
        UsActivity activity = Robolectric.buildActivity(UsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestSupport.pause();
        // Each entry holds the view id's name, the URL the row must pass, and a title, or null
        // where no title is checked.
        String[][] pages = {
                {"us_question_box", "http://wallpaper.example/wallpaper/android_qa.html?utm_source=androidwallpaper&utm_medium=about&utm_campaign=referral", "常见问题"},
                {"us_agreement_box", "http://home.example/article/69/", null},
                {"us_disclaimer_box", "http://site.example/article/72/", null},
                {"us_join_box", "http://site.example/about.html?utm_source=androidwallpaper&utm_medium=about&utm_campaign=referral", null},
        };
        Intent faq = null;
        for (String[] page : pages) {
            // The id is looked up by name at run time, so the table can hold it as a string.
            int id = activity.getResources().getIdentifier(page[0], "id", activity.getPackageName());
            activity.findViewById(id).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(page[1], started.getStringExtra("URL"));
            // Keeps only the first started intent, the FAQ's, for the web view check below.
            faq = faq == null ? started : faq;
            TestSupport.pause();
        }
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, faq).setup().get();
        WebView webView = web.findViewById(R.id.web_view);
        // startsWith lets the page add to the URL; the loaded URL doubles as the failure message.
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith(pages[0][1]));
        assertEquals("常见问题", ((TextView) web.findViewById(R.id.title_text)).getText().toString());

        activity.findViewById(R.id.us_cooperation_box).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // The cooperation row composes a mail to the contact address with ACTION_SENDTO.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@studio.example", mail.getDataString());
        TestSupport.pause();

        activity.findViewById(R.id.us_about_box).performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Running AboutActivity through setup shows it starts from that intent without throwing.
        Robolectric.buildActivity(AboutActivity.class, about).setup();
    }

    @Test
    public void clearCacheShowsSizeAsksThenEmptiesTheFolders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // These are the five directories the clear must empty.
        String[] dirs = {WallpaperPathManager.getImagesDir(context), WallpaperPathManager.getTempDir(context),
                WallpaperPathManager.getMixDir(context), WallpaperPathManager.getDownloadDir(context),
                WallpaperPathManager.getWallpaperDir(context)};
        for (String dir : dirs) {
            // One MiB in each directory makes 5 MiB in all, which the label shows as 5.0M; the
            // pattern also allows a second decimal.
            Files.write(new File(dir, "cached.jpg").toPath(), new byte[1024 * 1024]);
        }
        UsActivity activity = Robolectric.buildActivity(UsActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.us_cache_desc);
        TestSupport.waitUntil("the cache size", () -> size.getText().toString().matches("5\\.0\\d?M"));

        activity.findViewById(R.id.us_cache_box).performClick();
        // Clearing asks first, and the positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.clear_cache_warn_str), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The label drops to 0M once the clear finishes in the background.
        TestSupport.waitUntil("0M", () -> "0M".equals(size.getText().toString()));
        for (String dir : dirs) {
            // Only files are counted, so a subdirectory left behind does not fail the check.
            assertEquals(dir, 0, new File(dir).listFiles(File::isFile).length);
        }
    }
}
