/*
 * Sets the lock-screen wallpaper through vendor-specific subclasses chosen at runtime. Create
 * walks Cls in order, calls each class's static Create(Context) by reflection and keeps the first
 * non-null result. When none matches, it returns a base instance whose methods report failure, so
 * callers always get an object.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.garvinex.util.log.Logger;

import java.lang.reflect.Method;

public class LockWallpaper {
	
	/**
	 * Order is priority: the first class whose Create returns non-null wins, and later classes are
	 * not tried.
	 */
	private final static Class<?>[] Cls = new Class<?>[] {
		LockWallpaperMeizu.class,
		LockWallpaperMiui.class,
		LockWallpaperSamsung.class,
		LockWallpaperShendu.class,
		LockWallpaperSmartisan.class
	};
	protected Context mContext = null;

	public LockWallpaper(Context context) {
		mContext = context;
	}

	public static LockWallpaper Create(Context context) {
		final int r = Cls.length;
		for (int i = 0; i < r; i++) {
			final Class<?> cls = Cls[i];
			try {
				final Method method =
						cls.getMethod("Create", Context.class);
				LockWallpaper rt = (LockWallpaper) method.invoke(null, context);
				if (rt != null) {
					Logger.error("", "alarm Create=" + rt.toString());
					return rt;
				}
			} 
			catch (Throwable e) {
				// Any failure, such as a class without a public static Create(Context) or a
				// factory that throws, is printed and the loop moves on to the next class.
				e.printStackTrace();
			}
		}
		return new LockWallpaper(context);
	}

	public boolean setLockWallpaper(Activity activity, String path, boolean cut, Handler handler) {
		// Fallback reporting failure; subclasses call it when their own route did not work.
		return false;
	}
	
	protected boolean setWallpaper(String fullPath, boolean customCut) {
		return false;
	}
	
}
