/*
 * Maps three known package names to fixed APK download URLs by exact, case-sensitive match; any
 * other name returns null.
 */
package com.drarivo.wallpaper.logic.download;

public class ApkUrlResolver {
    public static String getApkUrl(String packageName){
        if (packageName.equals("com.brixd.niceapp")){
            return "http://apps.example/apk/niceapp";
        } else if (packageName.equals("com.drarivo.suite.nicecountdown")){
            return "http://apps.example/apk/nicecountdown";
        } else if (packageName.equals("com.drarivo.suite.magiclocker")){
            return "http://files.example/android/NiceMagicLocker.apk";
        }
        return null;
    }
}
