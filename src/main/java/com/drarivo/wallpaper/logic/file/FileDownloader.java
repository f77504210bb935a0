/*
 * Keeps image copies in the images folder, each named by the MD5 of its URL. cacheFile copies a
 * downloaded file in, download copies it back out, and downloadFile fetches the URL directly over
 * HTTP. verifyContentLength checks a file against an expected size. The three file methods all
 * create the target's parent folders before writing and report failure as false.
 */
package com.drarivo.wallpaper.logic.file;

import android.content.Context;

import com.drarivo.wallpaper.logic.download.WallpaperPathManager;
import com.drarivo.wallpaper.logic.image.FileUtil2;
import com.garvinex.util.crypto.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Image files by URL: a copy of each image kept in the images folder (named by the MD5 of its
 * URL), and a plain HTTP download used when the regular one fails.
 */
public class FileDownloader {

    private final Context context;

    public FileDownloader(Context context) {
        this.context = context;
    }

    private File getCacheFile(String url) {
        // The same URL always maps to the same name, so download finds the copy that cacheFile
        // made.
        return new File(WallpaperPathManager.getImagesDir(context), Md5Utils.md5(url));
    }

    /**
     * Keeps a copy of the file as the image of url; false when it cannot be copied.
     */
    public boolean cacheFile(String url, File file) {
        File cached = getCacheFile(url);
        cached.getParentFile().mkdirs();
        return FileUtil2.copyFile(file.getPath(), cached.getPath());
    }

    /**
     * Fills the file from the kept copy of url's image; false when there is none.
     */
    public boolean download(String url, File file) {
        File cached = getCacheFile(url);
        // An empty copy counts as missing, so a zero-byte file is never copied out.
        if (!cached.isFile() || cached.length() == 0) {
            return false;
        }
        file.getParentFile().mkdirs();
        return FileUtil2.copyFile(cached.getPath(), file.getPath());
    }

    /**
     * Fetches url into the file; true when the whole body (as long as its Content-Length, where
     * given) was written.
     */
    public boolean downloadFile(String url, File file) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            // Any 2xx code passes: 200 / 100 = 2, while 304 / 100 = 3 and 404 / 100 = 4 return
            // false.
            if (conn.getResponseCode() / 100 != 2) {
                return false;
            }
            // -1 when the server sends no Content-Length.
            int length = conn.getContentLength();
            file.getParentFile().mkdirs();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                // Both streams are closed in finally, so the size check below sees the complete
                // file.
                in.close();
                out.close();
            }
            // For example, a Content-Length of 50000 with 49000 bytes written returns false and
            // leaves the partial file. With no length, any completed read counts as success.
            return length < 0 || file.length() == length;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Whether the file holds exactly contentLength bytes; an unknown length (0) never verifies.
     */
    public boolean verifyContentLength(int contentLength, File file) {
        return contentLength > 0 && file.isFile() && file.length() == contentLength;
    }
}
