/*
 * Called from the positive button's handler, and only when a listener was set.
 */
package com.drarivo.wallpaper.ui.widget;

/**
 * Hears the confirm button of the AutoUpdateDialog.
 */
public interface AutoUpdateDialogListener {
    void onConfirm();
}
