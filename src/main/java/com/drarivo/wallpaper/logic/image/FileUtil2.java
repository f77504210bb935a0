/*
 * Saves downloaded wallpapers to external storage and handles related file chores: measuring a
 * folder, deleting its files, copying and appending. saveWallpaper resolves the destination
 * through WallpaperPathManager and skips files that already exist. It then copies through
 * copyFile, asks the media scanner to index the new file, and reports one SaveStatus to the
 * callback on the calling thread. isWallpaperSaved checks the same path.
 */
package com.drarivo.wallpaper.logic.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drarivo.wallpaper.logic.download.WallpaperPathManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil2 {

    /**
     * Sums the lengths of the direct children only, without recursing. A null, missing, plain-file
     * or unlistable argument gives 0.
     */
    public static double getFolderSize(File paramFile) {
        double d = 0.0D;
        try {
            if (paramFile == null)
                throw new Exception();
            if ((paramFile.exists()) && (!paramFile.isFile())) {
                File[] arrayOfFile = paramFile.listFiles();
                if (arrayOfFile == null)
                    throw new Exception();
                for (File localFile : arrayOfFile)
                    d += localFile.length();
            }
        } catch (Throwable localThrowable) {
        }
        return d;
    }

    public static void deleteFilesInFolder(Context paramContext, String paramString) {
        try {
            File localFile1 = new File(paramString);
            String[] arrayOfString = localFile1.list();
            if (arrayOfString != null)
                for (String str : arrayOfString) {
                    String filePath = localFile1.getPath() + File.separator + str;
                    File localFile2 = new File(filePath);
                    // Only entries that StorageUtils.isFile accepts are deleted, so subfolders
                    // stay. Every throwable is swallowed.
                    if (com.garvinex.util.storage.StorageUtils.isFile(filePath))
                        localFile2.delete();
                }
        } catch (Throwable localThrowable) {
        }
    }

    public static void saveWallpaper(Context paramContext, String paramString1, String paramString2, String paramString3, int paramInt, SaveCallback paramSaveCallback) {
        if (com.garvinex.util.storage.StorageUtils.isExternalStorageMounted()) {
            String str = WallpaperPathManager.getWallpaperPath(paramContext, paramString1, paramString2, paramInt);
            File localFile = new File(str);
            com.garvinex.util.log.Logger.info("destFile path=" + str);
            // An existing file is reported with its absolute path and is never overwritten.
            if (localFile.exists()) {
                if (paramSaveCallback != null)
                    paramSaveCallback.onResult(SaveStatus.EXIST, localFile.getAbsolutePath());
            } else if (copyFile(paramString3, localFile.getAbsolutePath())) {
                // The scan broadcast lets the media store index the newly copied file.
                Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                localIntent.setData(Uri.fromFile(new File(localFile.getAbsolutePath())));
                paramContext.sendBroadcast(localIntent);
                // On success the callback receives the wallpaper folder under the storage root
                // rather than the file path.
                if (paramSaveCallback != null)
                    paramSaveCallback.onResult(SaveStatus.SUCC, com.garvinex.util.storage.StorageUtils.getExternalStorageRoot() + File.separator + "zuimei-wallpaper");
            } else if (paramSaveCallback != null) {
                // A failed copy, like unmounted storage below, reports a null path.
                paramSaveCallback.onResult(SaveStatus.FAIL, null);
            }
        } else if (paramSaveCallback != null) {
            paramSaveCallback.onResult(SaveStatus.NO_SD_CARD, null);
        }
    }

    /**
     * True only when external storage is mounted and a file exists at the path saveWallpaper would
     * use.
     */
    public static boolean isWallpaperSaved(Context paramContext, String paramString1, String paramString2, int paramInt) {
        if (com.garvinex.util.storage.StorageUtils.isExternalStorageMounted()) {
            String str = WallpaperPathManager.getWallpaperPath(paramContext, paramString1, paramString2, paramInt);
            File localFile = new File(str);
            if (localFile.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies in 1 KB chunks, creating or truncating the destination. Returns false if anything
     * throws and true otherwise. Errors on close are ignored.
     */
    public static boolean copyFile(String paramString1, String paramString2) {
        InputStream localInputStream = null;
        OutputStream localOutputStream = null;

        boolean bool = false;
        try {
            localInputStream = new FileInputStream(paramString1);
            localOutputStream = new FileOutputStream(paramString2);
            byte[] arrayOfByte = new byte[1024];
            while (true) {
                int i = localInputStream.read(arrayOfByte);
                if (i <= 0)
                    break;
                localOutputStream.write(arrayOfByte, 0, i);
            }

            localOutputStream.flush();
        } catch (Throwable localThrowable) {
            localThrowable.printStackTrace();

            return bool;
        } finally {

            // The catch has already fixed its return value, so this assignment affects only the
            // normal path.
            bool = true;
            if (localInputStream != null)
                try {
                    localInputStream.close();
                } catch (IOException localIOException3) {
                }
            if (localOutputStream != null)
                try {
                    localOutputStream.close();
                } catch (IOException localIOException4) {
                }
        }
        return bool;
    }

    /**
     * Appends the text using the platform default charset and returns false on any exception.
     */
    public static boolean appendToFile(String paramString1, String paramString2) {
        FileWriter localFileWriter = null;
        BufferedWriter localBufferedWriter = null;
        boolean bool = true;
        try {
            File localFile = new File(paramString1);
            // mkdir creates only the immediate parent. A deeper missing path makes FileWriter
            // throw, so the method returns false.
            if (!localFile.getParentFile().exists()) {
                localFile.getParentFile().mkdir();
                try {
                    localFile.createNewFile();
                } catch (IOException localIOException2) {
                }
            }
            localFileWriter = new FileWriter(localFile, true);
            localBufferedWriter = new BufferedWriter(localFileWriter);
            localBufferedWriter.write(paramString2);
            localBufferedWriter.close();
            localFileWriter.close();
        } catch (Exception localException) {
            bool = false;
        }


        return bool;
    }
}
