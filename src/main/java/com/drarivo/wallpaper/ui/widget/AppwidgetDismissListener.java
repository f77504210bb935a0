/*
 * Callback run after a tap on the help text closes AppwidgetDateDescDialog.
 */
package com.drarivo.wallpaper.ui.widget;

public interface AppwidgetDismissListener {

    void onDismiss();
}
