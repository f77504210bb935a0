/*
 * Builds the on-disk paths the wallpaper code uses: folders under the storage root (the external
 * storage root for getZuimeiWallpaperDir) and file names made from MD5 hashes of the image URL and
 * description. Each folder getter creates its folder through ensureDirWithBackup, so every call
 * has that side effect and may return a backup location. Names for mixed, shared and saved images
 * get a suffix whose digit records the text options in effect, taken from AppSettings or from
 * explicit flags.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;

import com.garvinex.util.crypto.Md5Utils;
import com.garvinex.util.log.Logger;
import com.garvinex.util.storage.StorageUtils;
import com.drarivo.wallpaper.logic.image.FileUtil2;
import com.drarivo.wallpaper.logic.storage.AppSettings;

import java.io.File;

public class WallpaperPathManager {
    /**
     * Each constant starts and ends with a separator, so it can sit between a root and a file name
     * with no extra joining.
     */
    private static final String imagesDir = File.separator + "zuimei/wallpaper" + File.separator + "images" + File.separator;
    private static final String blurImagesDir = File.separator + "zuimei/wallpaper" + File.separator + "blur_images" + File.separator;
    public static final String apksDir = File.separator + "zuimei/wallpaper" + File.separator + "apks" + File.separator;
    private static final String wallpaperDir = File.separator + "zuimei/wallpaper" + File.separator + "wallpaper" + File.separator;
    private static final String oneKeyChangeDir = File.separator + "zuimei/wallpaper" + File.separator + "oneKeyChangeWallpaper" + File.separator;
    private static final String zuimeiWallpaperDir = File.separator + "zuimei-wallpaper" + File.separator;
    private static final String tempDir = File.separator + "zuimei/wallpaper" + File.separator + "temp" + File.separator;
    private static final String mixDir = File.separator + "zuimei/wallpaper" + File.separator + "temp/mix/";
    public static final String downloadDir = File.separator + "zuimei/wallpaper" + File.separator + "temp/download/";

    /**
     * image cache path
     *
     * @param context context
     * @return image cache path
     */
    public static String getImagesDir(Context context) {
        String path = StorageUtils.getStorageRoot(context) + imagesDir;
        return ensureDirWithBackup(path);
    }

    public static String getDownloadPath(Context context, String urlString) {
        Logger.error("download imageUrl=" + urlString);
        // The same URL always gives the same file name: the fixed prefix plus the URL's MD5, with
        // no extension.
        return getDownloadDir(context) + "zuimei_wallpaper_" + Md5Utils.md5(urlString);
    }

    public static String getMixSharePathByType(Context context, String urlString, String desc, int type) {
        String suffix = buildWallpaperSuffix(context, urlString, desc, type);
        // Uses the same suffix rules as getMixDownloadPath, so for equal inputs the two paths
        // differ only in their prefix.
        String path = getMixDir(context) + "zuimei_mix_share" + suffix;
        return path;
    }

    public static String getMixSharePathByFlags(Context context, String urlString, String desc, boolean share_date, boolean share_desc) {
        final String path = getMixDir(context) + "zuimei_mix_share" + buildMixSuffix(context, urlString, desc, share_date, share_desc);
        return path;
    }

    /**
     * Creates the directory if it is missing; when that fails, the backup
     * directory is created and returned instead.
     */
    private static String ensureDirWithBackup(String path) {
        // When creating the folder fails, the first "zuimei/wallpaper" segment is replaced with
        // its backup form, and that path is returned even if the second makeDirs also fails.
        if (!StorageUtils.isDirectory(path)) {
            if (!StorageUtils.makeDirs(path)) {
                path = path.replace("zuimei/wallpaper", "zuimei-backup/wallpaper");
                StorageUtils.makeDirs(path);
            }
        }
        return path;
    }

    public static String getBlurImagesDir(Context context) {
        String path = StorageUtils.getStorageRoot(context) + blurImagesDir;
        return ensureDirWithBackup(path);
    }

    /**
     * 根据URL获取磁盘缓存路径
     *
     * @param urlString URL
     * @return 路径
     */
    public static String getMixDownloadPath(Context context, String urlString, String desc, int type) {
        String suffix = buildWallpaperSuffix(context, urlString, desc, type);
        String path = getMixDir(context) + "zuimei_mix_download" + suffix;
        return path;
    }

    private static String buildMixSuffix(Context context, String urlString, String desc, boolean share_date, boolean share_desc) {
        // The final digit means 0 for date and description, 1 for date only (with no description
        // hash), 2 for description only and 3 for neither; for example, date on and description
        // off gives "_<md5(url)>_1.jpg".
        String result = "_" + Md5Utils.md5(urlString);
        if (share_date && share_desc) {
            result += "_" + Md5Utils.md5(desc) + "_0";
        } else if (share_date && !share_desc) {
            result += "_" + 1;
        } else if (!share_date && share_desc) {
            result += "_" + Md5Utils.md5(desc) + "_2";
        } else {
            result += "_" + Md5Utils.md5(desc) + "_3";
        }
        result += ".jpg";
        return result;
    }

    public static String getWallpaperDir(Context context) {
        String path = StorageUtils.getStorageRoot(context) + wallpaperDir;
        return ensureDirWithBackup(path);
    }

    /**
     * 根据URL获取磁盘缓存路径
     *
     * @param urlString URL
     * @return 路径
     */
    public static String getWallpaperPath(Context context, String urlString, String desc, int type) {
        String suffix = buildWallpaperSuffix(context, urlString, desc, type);
        String path = getZuimeiWallpaperDir(context) + "zuimei_wallpaper" + suffix;
        return path;
    }

    public static String getZuimeiWallpaperDir(Context context) {
        // This path lacks the segment that ensureDirWithBackup replaces, so a failed create
        // returns the same path again.
        String path = StorageUtils.getExternalStorageRoot() + zuimeiWallpaperDir;
        return ensureDirWithBackup(path);
    }

    private static String buildWallpaperSuffix(Context context, String urlString, String desc, int type) {
        String result = "_" + Md5Utils.md5(urlString);
        // Types 1, 2 and 3 ignore the date and description settings and choose _4 (with text) or
        // _5 (without) from isShareOrDownloadWithTxt; every other type maps the two settings to
        // 0–3, as buildMixSuffix does with its flags.
        if (type == 1 || type == 2 || type == 3) {
            if (AppSettings.getInstance(context).isShareOrDownloadWithTxt()) {
                result += "_" + Md5Utils.md5(desc) + "_4";
            } else {
                result += "_" + Md5Utils.md5(desc) + "_5";
            }
        } else {
            if (AppSettings.getInstance(context).isShareOrDownloadWithDate() && AppSettings.getInstance(context).isShareOrDownloadWithDesc()) {
                result += "_" + Md5Utils.md5(desc) + "_0";
            } else if (AppSettings.getInstance(context).isShareOrDownloadWithDate() && !AppSettings.getInstance(context).isShareOrDownloadWithDesc()) {
                result += "_" + 1;
            } else if (!AppSettings.getInstance(context).isShareOrDownloadWithDate() && AppSettings.getInstance(context).isShareOrDownloadWithDesc()) {
                result += "_" + Md5Utils.md5(desc) + "_2";
            } else {
                result += "_" + Md5Utils.md5(desc) + "_3";
            }
        }
        result += ".jpg";
        Logger.error("download imageUrl=" + urlString + ",desc=" + desc);


        return result;
    }

    /**
     * 获取临时文件夹路径
     *
     * @param context 上下文对象
     * @return 路径
     */
    public static String getTempDir(Context context) {
        String path = StorageUtils.getStorageRoot(context) + tempDir;
        return ensureDirWithBackup(path);
    }

    public static String getMixDir(Context context) {
        String path = StorageUtils.getStorageRoot(context) + mixDir;
        return ensureDirWithBackup(path);
    }

    public static String getDownloadDir(Context context) {
        String path = StorageUtils.getStorageRoot(context) + downloadDir;
        return ensureDirWithBackup(path);
    }

    public static String getOneKeyChangeDir(Context context) {
        String path = StorageUtils.getStorageRoot(context) + oneKeyChangeDir;
        return ensureDirWithBackup(path);
    }

    public static void cleanMixDir(Context context) {
        // getMixDir recreates the folder if it is missing before its contents are deleted, and any
        // failure is swallowed.
        try {
            FileUtil2.deleteFilesInFolder(context, getMixDir(context));
        } catch (Throwable ex) {
        }
    }
}
