/*
 * Meizu lock-screen wallpaper through a hidden WallpaperManager method found by reflection. Create
 * builds an instance only on a Meizu device, and the constructor throws when the method is
 * missing. Create turns that into null, so the reflective factory then tries the next vendor
 * class.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;

public class LockWallpaperMeizu extends LockWallpaper {
	private WallpaperManager manager = null;
	private Method method = null;

	protected LockWallpaperMeizu(Context context) throws NoSuchMethodException {
		super(context);
		manager = WallpaperManager.getInstance(context);
		// Looked up once here and reused by each setLockWallpaper call.
		method = WallpaperManager.class.getMethod("setStreamToLockWallpaper", InputStream.class);
	}

	public static LockWallpaperMeizu Create(Context context) {
		try {
			if (isMeizu()) {
				return new LockWallpaperMeizu(context);
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Streams the file at path into the hidden method; a missing file or a failing call is printed
	 * and falls back to the base class, which returns false. cut and handler are not used on this
	 * route.
	 */
	public boolean setLockWallpaper(Activity activity, String path, boolean cut, Handler handler) {
		try {
			FileInputStream stream = new FileInputStream(path);
			method.invoke(manager, stream);
			stream.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.setLockWallpaper(activity, path, cut, handler);
	}

	public static boolean isFlymeV2() {
	    // Matches either version-2 marker anywhere in the build display string.
	    return Build.DISPLAY.contains("Flyme 2") || Build.DISPLAY.contains("Flyme OS 2");
	}

	public static boolean isMeizu() {
		try {
			// Any of brand, manufacturer or model naming Meizu is enough; the model check ignores
			// case and accepts a substring.
			if ("Meizu".equalsIgnoreCase(Build.BRAND) || "Meizu".equalsIgnoreCase(Build.MANUFACTURER) || (Build.MODEL != null && Build.MODEL.toLowerCase().contains("meizu"))) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

}
