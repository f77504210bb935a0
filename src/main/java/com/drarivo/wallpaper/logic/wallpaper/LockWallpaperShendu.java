/*
 * Detects a custom ROM through the hidden android.os.SystemProperties class. On a match, it copies
 * the chosen picture into the app's private files directory as lockwallpaper, readable by all
 * users. Create returns null unless isShendu passes, swallowing any Error or Exception the check
 * raises. setLockWallpaper reports success only when the copy completes; copyFile deletes any old
 * copy first and closes both streams whatever happens.
 */
package com.drarivo.wallpaper.logic.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class LockWallpaperShendu extends LockWallpaper {
    public LockWallpaperShendu(Context context) {
        super(context);
    }

    public static LockWallpaperShendu Create(Context context) {
        try {
            if (isShendu()) {
                return new LockWallpaperShendu(context);
            }
        } catch (Error er) {

        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reads the version system property through reflection, with "error" as the default. It needs
     * both the marker text (matched case-insensitively) and a fourth dash-separated field greater
     * than 121126. With the marker present, a value whose fourth field is 121200 passes, while
     * 121126 fails because the test is strict. A non-numeric field throws NumberFormatException,
     * which is caught and gives false.
     */
    public static boolean isShendu() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            if (systemProperties != null) {
                Method getMethod = systemProperties.getMethod("get", String.class, String.class);
                if (getMethod != null) {
                    String shenduVerison = (String) getMethod.invoke(null, "ro.shendu.version", "error");
                    if (shenduVerison != null) {
                        String shendu = shenduVerison.toLowerCase();
                        if (shendu.indexOf("shendu") >= 0) {
                            String[] buildNo = shenduVerison.split("-");
                            // Splitting uses the original string, not the lowercased one; the
                            // length check guards buildNo[3] against fewer than four fields.
                            if (buildNo.length >= 4 && Integer.parseInt(buildNo[3]) > 121126) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Error er) {

        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public boolean setLockWallpaper(Activity activity, String path, boolean noCrop, Handler handler) {
        // A failed copy returns false, as does an exception thrown here.
        boolean ret = true;
        try {
            // Currently, copying file to internal storage
            File lockFile = new File(mContext.getFilesDir(), "lockwallpaper");
            if (!copyFile(new File(path), lockFile)) {
                return false;
            }
            // setReadable(true, false) grants read access to every user, not only the owner; its
            // boolean result is not checked.
            lockFile.setReadable(true, false);
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } catch (Error er) {
            er.printStackTrace();
            ret = false;
        }
        return ret;
    }

    /**
     * Returns true only after every byte is written and flushed. Any Throwable gives false and may
     * leave a partial destination file. The loop ends when read returns -1 at end of stream.
     */
    private boolean copyFile(File sourceFile, File destFile) {
        boolean ret = false;
        InputStream in = null;
        OutputStream out = null;
        try {
            if (destFile.exists()) {
                // Deleting first means the copy always starts from an empty destination file
                // rather than overwriting in place.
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
