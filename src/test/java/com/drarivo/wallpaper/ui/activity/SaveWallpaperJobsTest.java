/*
 * Checks saving the current wallpaper to the "zuimei-wallpaper" gallery folder, from the share
 * panel or from the preview. With date and description on, the saved file must differ clearly in
 * pixels from the served image. With them off, it must match byte for byte. The failure cases are
 * removed storage, and an offline save whose cached image was deleted. Each saved file must also
 * be announced with a media scanner broadcast. Native graphics are needed so the drawn text really
 * changes pixels.
 */
package com.drarivo.wallpaper.ui.activity;

import static com.drarivo.wallpaper.ui.activity.SetWallpaperJobsTest.openPreview;
import static com.drarivo.wallpaper.ui.activity.SetWallpaperJobsTest.tapAfterGuard;
import static com.drarivo.wallpaper.ui.activity.SetWallpaperJobsTest.tapText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.TestSupport;
import com.drarivo.wallpaper.logic.download.WallpaperDownloadHelper;
import com.drarivo.wallpaper.logic.storage.AppSettings;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Saving the wallpaper to the gallery from the main screen against the stand-in server. Native
 * graphics draw the date and description on, as a device does.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveWallpaperJobsTest extends AppTestBase {

    /**
     * Saving needs mounted external storage and a wifi connection, so both are set before every
     * test.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.mountStorage();
        ContributeJobsTest.onWifi(RuntimeEnvironment.getApplication());
    }

    /**
     * With date and description on (the default), the share panel's download saves the
     * image with them drawn on to the gallery folder and tells the media scanner; a second tap
     * finds it there.
     */
    @Test
    public void downloadSavesTheDatedImageToTheGallery() throws Exception {
        MainActivity main = TestSupport.startMainScreen();
        openSharePanel(main);
        // tapAfterGuard waits out the click guard before tapping the panel's download target.
        tapAfterGuard(SetWallpaperJobsTest.find(main.shareView, R.string.share_to_download));
        TestSupport.waitUntil("the saved toast", () -> TestSupport.latestToast() != null);

        // One file is expected in the gallery after a single save.
        File saved = onlyFile(gallery());
        assertEquals(main.getString(R.string.download_wallpaper_succ, gallery().getPath()), TestSupport.latestToast());
        assertEquals(Uri.fromFile(saved), lastBroadcast(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).getData());
        // The served image at the model's url is the plain reference the saved file is compared
        // against.
        byte[] plain = served(WallpaperDownloadHelper.buildImageUrl(main, main.getCurrModel()));
        // More than 200 pixels must differ clearly, which shows the date and description were
        // drawn onto the image.
        assertTrue(changedPixels(BitmapFactory.decodeByteArray(plain, 0, plain.length), BitmapFactory.decodeFile(saved.getPath())) > 200);

        // The same image is already in the gallery, so the second tap reports it exists and does
        // not save a copy.
        tapAfterGuard(SetWallpaperJobsTest.find(main.shareView, R.string.share_to_download));
        assertEquals(main.getString(R.string.download_wallpaper_exist), TestSupport.latestToast());
    }

    /** With date and description off: the preview's download saves the downloaded image as it is. */
    @Test
    public void previewDownloadSavesThePlainImageWhenTextIsOff() throws Exception {
        MainActivity main = TestSupport.startMainScreen();
        // With both drawing settings off, the save keeps the downloaded bytes as they are.
        AppSettings.getInstance(main).setShareOrDownloadWithDate(false);
        AppSettings.getInstance(main).setShareOrDownloadWithDesc(false);
        openPreview(main);
        tapText(main.previewView, R.string.share_to_download);
        TestSupport.waitUntil("the saved toast", () -> TestSupport.latestToast() != null);

        File saved = onlyFile(gallery());
        assertArrayEquals(served(WallpaperDownloadHelper.buildImageUrl(main, main.getCurrModel())), Files.readAllBytes(saved.toPath()));
        assertEquals(Uri.fromFile(saved), lastBroadcast(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).getData());
    }

    /**
     * The download's failures: without storage the download says there is no SD card; offline with the
     * shown image gone from the cache it says saving failed, and nothing is saved.
     */
    @Test
    public void noStorageOrNoImageShowsTheFailure() {
        MainActivity main = TestSupport.startMainScreen();
        openSharePanel(main);
        // Removing external storage makes the download report that there is no SD card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        tapAfterGuard(SetWallpaperJobsTest.find(main.shareView, R.string.share_to_download));
        assertEquals(main.getString(R.string.download_wallpaper_no_sd_card), TestSupport.latestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SetWallpaperJobsTest.goOffline();
        AppSettings.getInstance(main).setShareOrDownloadWithDate(false);
        AppSettings.getInstance(main).setShareOrDownloadWithDesc(false);
        // Once offline and with the cached file deleted, the save has no source for the image.
        assertTrue(main.getCurrImageFragment().getImageFile().delete());
        tapAfterGuard(SetWallpaperJobsTest.find(main.shareView, R.string.share_to_download));
        TestSupport.waitUntil("the failure toast", () -> main.getString(R.string.download_wallpaper_fail).equals(TestSupport.latestToast()));
        // After the failure, not even the gallery folder is created.
        assertFalse(gallery().exists());
    }

    static void openSharePanel(MainActivity main) {
        // Tapping the current image opens the share panel, whose targets the tests then tap.
        tapAfterGuard(main.getCurrImageFragment().getView());
        TestSupport.waitUntil("the share panel", () -> main.shareView != null && main.shareView.isShareShown());
    }

    /** The image the stand-in server serves at the url. */
    static byte[] served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    static File gallery() {
        // The gallery folder sits at the root of external storage under this name.
        return new File(Environment.getExternalStorageDirectory(), "zuimei-wallpaper");
    }

    static File onlyFile(File dir) {
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    /** How many pixels differ clearly between two images of one size. */
    static int changedPixels(Bitmap a, Bitmap b) {
        // The images must be of equal size, or the pixel loop would compare different positions.
        assertEquals(a.getWidth(), b.getWidth());
        assertEquals(a.getHeight(), b.getHeight());
        int changed = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                        + Math.abs(Color.blue(p) - Color.blue(q)) > 60) {
                    changed++;
                }
            }
        }
        return changed;
    }

    static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Searches newest first, so the latest broadcast with the action is returned. If no
        // broadcast has the action, the result is null.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }
}
