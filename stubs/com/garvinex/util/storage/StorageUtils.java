// Stand-in for the maker's storage utility (com.garvinex.util.storage, not served by any
// registry): storage roots, file checks and bitmap saving on the device's file system.
package com.garvinex.util.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class StorageUtils {

    /**
     * The external storage directory, without a trailing separator.
     */
    public static String getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * The app's storage root: external storage when mounted, otherwise the app's files directory.
     */
    public static String getStorageRoot(Context context) {
        if (isExternalStorageMounted()) {
            return getExternalStorageRoot();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean isDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }

    /**
     * Creates the directory and its parents; true when it exists afterwards.
     */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        return dir.mkdirs() || dir.isDirectory();
    }

    /**
     * Compresses the bitmap into dir/fileName, creating dir if needed; false on any I/O failure.
     */
    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, String fileName, String dir, int quality) {
        makeDirs(dir);
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
