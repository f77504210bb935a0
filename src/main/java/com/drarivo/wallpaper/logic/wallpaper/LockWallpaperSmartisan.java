/*
 * Sets the lock screen image on devices whose Build.HOST matches the checked string, ignoring
 * case. It copies the picture into the app's files directory as lockwallpaper and stores that
 * file's file: URI in Settings.System under lockscreen_background. setLockWallpaper and
 * setWallpaper follow the same steps and share the one destination file, so each call replaces the
 * previous copy. Create returns null when the host does not match or the check throws.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LockWallpaperSmartisan extends LockWallpaper {
    /**
     * System settings key whose value is the file: URI string of the copied image.
     */
    public static final String LOCKSCREEN_BACKGROUND = "lockscreen_background";

    public LockWallpaperSmartisan(Context context) {
        super(context);
    }

    public static LockWallpaperSmartisan Create(Context context) {
        try {
            if (isSmartisanOS()) {
                return new LockWallpaperSmartisan(context);
            }
        } catch (Error error) {

        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isSmartisanOS() {
        return "smartisan".equalsIgnoreCase(Build.HOST);
    }

    public boolean isEnable() {
        return false;
    }

    @Override
    public boolean setLockWallpaper(Activity activity, String path, boolean noCrop, Handler handler) {
        // Result comes from putString once the copy succeeds; a failed copy returns false
        // without writing the setting.
        boolean ret = false;
        try {
            // Currently, copying file to internal storage
            final File file = new File(path);
            File lockFile = new File(mContext.getFilesDir(), "lockwallpaper");
            if (!copyFile(file, lockFile)) {
                return false;
            }
            // Grants read access to every user, not only the owner.
            lockFile.setReadable(true, false);
            // Writing Settings.System needs permission to change system settings. Without it, a
            // SecurityException is caught below and ret stays false.
            ret = Settings.System.putString(mContext.getContentResolver(),
                    LOCKSCREEN_BACKGROUND, Uri.fromFile(lockFile).toString());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error er) {
            er.printStackTrace();
        }
        return ret;
    }

    /**
     * Same steps as setLockWallpaper: returns putString's result, or false when the copy fails or
     * any Exception or Error is thrown.
     */
    @Override
    protected boolean setWallpaper(String path, boolean noCrop) {
        // Currently, copying file to internal storage
        try {
            File lockFile = new File(mContext.getFilesDir(), "lockwallpaper");
            if (!copyFile(new File(path), lockFile)) {
                return false;
            }
            lockFile.setReadable(true, false);

            return Settings.System.putString(mContext.getContentResolver(),
                    LOCKSCREEN_BACKGROUND, Uri.fromFile(lockFile).toString());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error er) {
            er.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes an existing destination first, then copies in 1024-byte chunks. It returns true only
     * once all bytes are written and flushed, and false on any Throwable. Both streams are closed,
     * with close errors ignored.
     */
    private boolean copyFile(File sourceFile, File destFile) {
        boolean ret = false;
        InputStream in = null;
        OutputStream out = null;
        try {
            if (destFile.exists()) {
                destFile.delete();
            }
            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(destFile);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
            ret = true;
        } catch (Throwable e) {
            e.printStackTrace();
            ret = false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore exception
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore exception
                }
            }
        }
        return ret;
    }
}
