/*
 * True when any of five vendor checks matches; for MIUI it uses isMyMiUI, which does not bind the
 * theme service.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.content.Context;

public class LockWallpaperHelper {

	public static boolean isLockScreenAvailable(Context context) {
	    return LockWallpaperMiui.isMyMiUI(context) || LockWallpaperMeizu.isMeizu() || LockWallpaperSamsung.isSamsung(context) || LockWallpaperShendu.isShendu() || LockWallpaperSmartisan.isSmartisanOS();
	}

}
