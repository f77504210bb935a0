/*
 * Lock-screen wallpaper for Geak devices through a system content provider. Create accepts the
 * device only when the model name starts with "Geak" and the provider resolves under the expected
 * class name. LockscreenManager writes through that provider's URI in one of three ways: setting a
 * path, streaming a bitmap, or copying an input stream. A successful write is followed by a
 * broadcast that tells the lock screen to reload; the stream and bitmap routes also send a forced
 * update first.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LockWallpaperGeak extends LockWallpaper {
	public LockWallpaperGeak(Context context) {
		super(context);
	}

	@SuppressLint("DefaultLocale")
	public static LockWallpaperGeak Create(Context context) {
		// Any Error or Exception during detection is swallowed and turns into null, so the
		// reflective factory treats this device as unsupported.
		try {
			if (isGeak()) {
				if (isSupportLockscreenWallpaper(context)) {
					return new LockWallpaperGeak(context);
				}
			}
		} catch (Error e) {
		} catch (Exception e) {
		}
		return null;
	}
	
	public boolean setLockWallpaper(Activity activity, String path, boolean cut, Handler handler) {
		// Only the path-based update is used here; when it fails, the base class returns false.
		return LockscreenManager.updateLockScreen(mContext, path) || super.setLockWallpaper(activity, path, cut, handler);
	}
	
	public static boolean isGeak() {
		return Build.MODEL != null && Build.MODEL.startsWith("Geak");
	}
	
	public static boolean isSupportLockscreenWallpaper(Context context) {
		boolean isSupport = false;
		PackageManager pm = context.getPackageManager();
		if (pm != null) {
			// Resolving by authority alone is not enough; the provider's class name must also
			// match exactly.
			ProviderInfo pi = pm.resolveContentProvider("com.snda.wallpaperprovider", 0);
			
			if (pi != null && "com.snda.wallpaperprovider.WallaperProvider".equals(pi.name)) {
				isSupport = true;
			}
		}
		
		return isSupport;
	}

	/**
	 * Static helpers around one provider URI; every method needs a Context for its ContentResolver
	 * and for broadcasting.
	 */
	public static class LockscreenManager {
	    
		private static final Uri URI_LOCK_SCREEN_WALLPAPER = Uri.parse("content://com.snda.wallpaperprovider/lock_screen_wall_paper");
		private static final void copyStream(InputStream input, OutputStream output) throws IOException {
			// Copies in 32 KB chunks until read returns 0 or -1; neither stream is closed here.
			byte[] buf = new byte[32768];
			int len;
			while ((len = input.read(buf)) > 0) {
				output.write(buf , 0 , len);
			}
		}
		
		/**
		 * Deletes the provider's lock-screen image and broadcasts only if at least one row went
		 * away; it returns false in both cases, and provider exceptions other than the two caught
		 * propagate.
		 */
		public static boolean clearLockScreen(Context context){
			ContentResolver contentResolver = context.getContentResolver();
		    Uri uri = URI_LOCK_SCREEN_WALLPAPER;
		    try {
		    	int r = contentResolver.delete(uri, null, null);
				if(r > 0){
					sendUpdateMessage(context);
				}
			} catch (SQLException e) {
			} catch (IllegalArgumentException e) {
			}
			return false;
		}
		
		/**
		 * Sends an update with force=true so the provider reloads data just written through its
		 * stream; succeeds only when at least one row was reported changed.
		 */
		private static boolean forceupdateLockScreen(Context context){
			boolean isSucess = false;
		    ContentResolver contentResolver = context.getContentResolver();
		    Uri uri = URI_LOCK_SCREEN_WALLPAPER;
		    ContentValues values = new ContentValues();
		    values.put("force", Boolean.valueOf(true));
		    try {
		    	int r = contentResolver.update(uri, values, null, null);
				if(r > 0){
					isSucess = true;
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			return isSucess;
		}
		
		private static void sendUpdateMessage(Context context) {
			// wallpaper_index -1 is the same extra the path-based update sends.
			Intent intent = new Intent("unc.intent.action.LOCKSCREEN_WALLPAPER_CHANGED");
			intent.putExtra("wallpaper_index", -1);
			context.sendBroadcast(intent);
		}
		
		/**
		 * Flow: open the provider stream, write the bitmap as PNG, force the update, then
		 * broadcast only when both the compress and the forced update succeeded.
		 */
		public static boolean updateLockScreen(Context context, Bitmap bitmap) {
			boolean isSucess = false;
			ContentResolver contentResolver = context.getContentResolver();
			OutputStream outputStream = null;
			try{
				outputStream = contentResolver.openOutputStream(URI_LOCK_SCREEN_WALLPAPER);
				// The quality argument 90 has no effect for PNG, which is lossless.
				boolean succes = bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
				boolean isforceupdateSucess = forceupdateLockScreen(context);
				if(succes && isforceupdateSucess){
					isSucess = true;
					sendUpdateMessage(context);
				}else{
					isSucess = false;
				}
			}catch (FileNotFoundException e) {
				isSucess = false;
			}finally{
				try {
					if(outputStream != null)
					   outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return isSucess;
		}
		
		/**
		 * Same flow as the bitmap version, but the bytes are copied unchanged, so the data must
		 * already be in a format the provider accepts. The caller keeps ownership of inputStream,
		 * which is never closed here.
		 */
		public static boolean updateLockScreen(Context context, InputStream inputStream) {
			boolean isSucess = false;
			ContentResolver contentResolver = context.getContentResolver();
			OutputStream outputStream = null;
			try{
				outputStream = contentResolver.openOutputStream(URI_LOCK_SCREEN_WALLPAPER);
				copyStream(inputStream, outputStream);
				boolean isforceupdateSucess = forceupdateLockScreen(context);
				if(isforceupdateSucess){
					isSucess = true;
					sendUpdateMessage(context);
				}else{
					isSucess = false;
				}
			}catch (FileNotFoundException e) {
				isSucess = false;
			} catch (IOException e) {
				isSucess = false;
			}finally{
				try {
					if(outputStream != null)
					   outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return isSucess;
		}
		
		/**
		 * Hands the provider only a file path, so the file must stay readable at that location.
		 * True only when the update reports at least one row; provider errors of the two caught
		 * kinds give false.
		 */
		public static boolean updateLockScreen(Context context, String filePath) {
			ContentResolver contentResolver = context.getContentResolver();
		    Uri uri = URI_LOCK_SCREEN_WALLPAPER;
		    ContentValues values = new ContentValues();
		    values.put("path", filePath);
		    try {
		    	int r = contentResolver.update(uri, values, null, null);
				if(r > 0){
					Intent intent = new Intent("unc.intent.action.LOCKSCREEN_WALLPAPER_CHANGED");
					intent.putExtra("wallpaper_index", -1);
					context.sendBroadcast(intent);
					return true;
				}
			} catch (SQLException e) {
			} catch (IllegalArgumentException e) {
			}
			return false;
		}
		
	}
	
}
