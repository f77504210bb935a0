/*
 * Checks the crop and thumbnail sizes that WallpaperDownloadHelper writes into an image URL. The
 * cases cover each display-method setting, a vendor flag, a device brand and a large screen. Each
 * test builds the same image model in setUp, then changes AppSettings or device traits step by
 * step. Only the crop part extracted from each built URL is compared.
 */
package com.drarivo.wallpaper.logic.download;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drarivo.wallpaper.AppTestBase;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.storage.AppSettings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The crop the set, save and share downloads ask the image server for, on the default 320x470
 * screen with a 1080x1920 wallpaper: scrolling double width (2w x h) or one screen (w x h).
 */
public class CropUrlRulesTest extends AppTestBase {

    /**
     * Double width on a 320x470 screen is 640x470, and the crop keeps that shape on the 1080-wide
     * image: 1080 x 470 / 640 ≈ 793.
     */
    private static final String DOUBLE = "crop/1080x793/thumbnail/640x470";
    /**
     * One screen keeps the full 1920 height and narrows the width to the screen's shape: 1920 x
     * 320 / 470 ≈ 1307.
     */
    private static final String ONE_SCREEN = "crop/1307x1920/thumbnail/320x470";

    private Context context;
    private ImageModel image;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        image = new ImageModel();
        image.setImgUrl("http://lab.wallpaper.example/media/wp/101.jpg");
        image.setWidth(1080);
        image.setHeight(1920);
    }

    /**
     * The default method scrolls; one screen crops to the screen unless the Samsung/Huawei flag
     * was stored with it, which keeps the double width.
     */
    @Test
    public void cropFollowsTheDisplayMethod() {
        // By default, both builders ask for the double-width crop.
        assertEquals(DOUBLE, crop(WallpaperDownloadHelper.buildImageUrl(context, image)));
        assertEquals(DOUBLE, crop(WallpaperDownloadHelper.buildAltImageUrl(context, image)));

        // The setting persists for the rest of the test, so the flag set below is added on top of
        // the alternate method.
        AppSettings.getInstance(context).setWallpaperDisplayMethodAlt();
        assertEquals(ONE_SCREEN, crop(WallpaperDownloadHelper.buildImageUrl(context, image)));
        assertEquals(ONE_SCREEN, crop(WallpaperDownloadHelper.buildAltImageUrl(context, image)));

        AppSettings.getInstance(context).setSamungHuaweiSetting(true);
        // With the flag stored alongside the alternate method, both builders return to the double
        // crop.
        assertEquals(DOUBLE, crop(WallpaperDownloadHelper.buildImageUrl(context, image)));
        assertEquals(DOUBLE, crop(WallpaperDownloadHelper.buildAltImageUrl(context, image)));
    }

    /**
     * A Meizu phone sets one screen even by default (the saved image stays double width); a screen
     * larger than 1920x1080 asks for 70% of the double width whatever the method.
     */
    @Test
    public void cropFollowsTheDevice() {
        ShadowBuild.setBrand("Meizu");
        // With this brand, buildImageUrl keeps the double crop while buildAltImageUrl switches to
        // one screen.
        assertEquals(DOUBLE, crop(WallpaperDownloadHelper.buildImageUrl(context, image)));
        assertEquals(ONE_SCREEN, crop(WallpaperDownloadHelper.buildAltImageUrl(context, image)));

        // A 1440x2560 screen at mdpi. Seventy percent of the double width gives 2880 x 0.7 = 2016
        // and 2560 x 0.7 = 1792, and the crop keeps that shape: 1080 x 1792 / 2016 = 960.
        RuntimeEnvironment.setQualifiers("w1440dp-h2560dp-mdpi");
        AppSettings.getInstance(context).setWallpaperDisplayMethodAlt();
        assertEquals("crop/1080x960/thumbnail/2016x1792", crop(WallpaperDownloadHelper.buildImageUrl(context, image)));
        assertEquals("crop/1080x960/thumbnail/2016x1792", crop(WallpaperDownloadHelper.buildAltImageUrl(context, image)));
    }

    private static String crop(String url) {
        // Extracts the first crop segment; a URL without one is returned whole, so the failing
        // assertion shows it.
        Matcher m = Pattern.compile("crop/\\d+x\\d+/thumbnail/\\d+x\\d+").matcher(url);
        return m.find() ? m.group() : url;
    }
}
