/*
 * Builds an intent that launches OneKeyChangeWallpaperActivity and broadcasts the launcher's
 * install-shortcut action with that intent, the label string and the app icon.
 */
package com.drarivo.wallpaper.logic.download;

import android.content.Context;
import android.content.Intent;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.ui.activity.OneKeyChangeWallpaperActivity;

/**
 * Puts the one-key change shortcut on the launcher's home screen.
 */
public class ShortcutHelper {

    /**
     * The launcher's broadcast action, written as a literal string.
     */
    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    /**
     * Asks the launcher to add a shortcut that opens OneKeyChangeWallpaperActivity; the launcher
     * skips it when one with the same name is already there.
     */
    public static void createShortcut(Context context) {
        Intent target = new Intent(context, OneKeyChangeWallpaperActivity.class);
        // ACTION_MAIN makes the shortcut start the activity the way a launcher entry does.
        target.setAction(Intent.ACTION_MAIN);

        Intent shortcut = new Intent(ACTION_INSTALL_SHORTCUT);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.one_key_change_wallpaper));
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, R.drawable.ic_launcher));
        // Sent as a broadcast, so nothing reports back whether a launcher accepted it.
        context.sendBroadcast(shortcut);
    }
}
