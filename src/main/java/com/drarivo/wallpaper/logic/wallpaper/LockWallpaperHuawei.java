/*
 * Detects Huawei devices that can take an image through the system "attach data" intent. The brand
 * must be huawei and such an intent must resolve; any exception counts as not Huawei.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.garvinex.util.intent.IntentUtils;

import java.io.File;

public class LockWallpaperHuawei extends LockWallpaper {
	public LockWallpaperHuawei(Context context) {
		super(context);
	}
	
	public static boolean isHuawei(Context context) {
		try {
			if("huawei".equalsIgnoreCase(Build.BRAND)) {
				if(isIntentAvailable(context)) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	private static boolean isIntentAvailable(Context context) {
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
    	// The file is only used to build a URI for intent matching and is not opened, so it need
    	// not exist.
    	intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.jpg")), "image/jpeg");
    	intent.putExtra("mimeType", "image/jpeg");
    	return IntentUtils.isIntentResolvable(context, intent);
	}
	
}
