/*
 * Static helpers the download manager calls once a file is finished: an existence check, a
 * zip-based package test and the installer intent.
 */
package com.drarivo.sdk.download.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.zip.ZipFile;

/**
 * File and package helpers of the download manager.
 */
public class AppIOUtil {

    public static boolean isFileExist(String path) {
        // Gives false for a null or empty path and for a path that names a directory.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /**
     * Whether the file is an Android package: a zip holding an AndroidManifest.xml.
     */
    public static boolean isApkFile(String path) {
        if (!isFileExist(path)) {
            return false;
        }
        try {
            // Any failure to open the file as a zip, such as a truncated download, makes the catch
            // return false.
            ZipFile zip = new ZipFile(path);
            try {
                return zip.getEntry("AndroidManifest.xml") != null;
            } finally {
                zip.close();
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the system installer for the package file.
     */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The data and the type are set in one call because setting the data alone would clear the
        // type.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // Needed because the context may not be an activity, for example the application context
        // used on the download thread.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
