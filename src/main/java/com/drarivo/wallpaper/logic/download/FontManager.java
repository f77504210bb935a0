/*
 * Loads two typefaces from the app's assets on the first request and keeps them in static fields
 * for later calls.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Lazily loaded Typefaces from /assets, cached in static fields.
 */
public class FontManager {

    private static Typeface thinExtendedTypeface = null;
    private static Typeface ultraLightTypeface = null;
    private static Typeface defaultTypeface = null;

    public static Typeface getThinExtendedTypeface(Context context) {
        try {
            // If loading throws, the error is swallowed, the field stays null and null is
            // returned, so the next call tries to load the asset again.
            if (null == thinExtendedTypeface) {
                thinExtendedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTPro-ThEx.otf");
            }
        } catch (Throwable e) {
        }
        return thinExtendedTypeface;
    }

    public static Typeface getUltraLightTypeface(Context context) {
        try {
            if (null == ultraLightTypeface) {
                ultraLightTypeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/Helvetica_LT_23_Ultra_Light_Extended.ttf");
            }
        } catch (Throwable e) {
        }
        return ultraLightTypeface;
    }
}
