/*
 * Sets the lock screen image by sending the picture to a gallery lock screen activity, named by
 * package and class, in an ACTION_ATTACH_DATA intent. Create returns an instance only when
 * Build.BRAND matches the checked string and isIntentAvailable finds that activity; otherwise it
 * returns null, so callers must check for null. setLockWallpaper posts the intent to the caller's
 * Handler. It falls back to the parent LockWallpaper when cropping is skipped, no activity is
 * given, or posting throws.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.brixd.wallpager.R;

import java.io.File;
import java.util.List;

public class LockWallpaperSamsung extends LockWallpaper {

    public LockWallpaperSamsung(Context context) {
        super(context);
    }

    /**
     * Any exception raised by the check is swallowed and yields null, the same as a device that
     * does not match.
     */
    public static LockWallpaperSamsung Create(Context context) {
        try {
            if (isSamsung(context)) {
                return new LockWallpaperSamsung(context);
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Probes with the same intent that setLockWallpaper sends, pointing at test.jpg under external
     * storage. The file need not exist, because only intent resolution is checked.
     * MATCH_DEFAULT_ONLY counts only activities that accept the default category.
     */
    public static boolean isIntentAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setClassName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.LockScreen");
        final File testFile = new File(Environment.getExternalStorageDirectory(), "test.jpg");
        intent.setDataAndType(Uri.fromFile(testFile), "image/jpeg");
        intent.putExtra("mimeType", "image/jpeg");
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * @return true if the device is a Samsung one whose gallery can set the lock screen image.
     */
    public static boolean isSamsung(Context context) {
        try {
            return "samsung".equalsIgnoreCase(Build.BRAND)
                    && isIntentAvailable(context);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Returns false whatever noCrop is.
     */
    public boolean isRequestCrop(boolean noCrop) {
        return false;
    }

    public boolean isRequestMainThread(boolean mainThread) {
        return mainThread;
    }

    @Override
    public boolean setLockWallpaper(final Activity activity, final String path, boolean noCrop, Handler handler) {
        boolean ret = false;
        try {
            // Only the crop path uses the gallery; with noCrop set or a null activity, the parent
            // handles the request. A null handler throws here and lands in the fallback below.
            if (!noCrop && activity != null) {
                // Let the Samsung gallery set the lock screen image on the main thread
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            File file = new File(path);
                            Uri contentUri = Uri.fromFile(file);
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setClassName("com.sec.android.gallery3d", "com.sec.android.gallery3d.app.LockScreen");
                            intent.setDataAndType(contentUri, "image/jpeg");
                            intent.putExtra("mimeType", "image/jpeg");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.please_choose)));
                        } catch (Exception ex) {
                        }
                    }
                });
                // True only means the Runnable was queued. Errors inside run() are swallowed, so
                // the gallery may never open even though true is returned.
                ret = true;
            } else {
                ret = super.setLockWallpaper(activity, path, noCrop, handler);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception before the post completes falls back to the parent, whose result is
            // returned.
            ret = super.setLockWallpaper(activity, path, noCrop, handler);
        }

        return ret;
    }
}
