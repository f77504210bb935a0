/*
 * Receives the edit form's outcome: skipped, or confirmed with its two texts.
 */
package com.drarivo.wallpaper.ui.view;

public abstract interface EditInfoListener {
    public abstract void onIgnore();

    public abstract void onConfirm(String chineseText, String englishText);
}
