/*
 * Single-method callback interface; implementers get onDismiss with no arguments and return
 * nothing.
 */
package com.drarivo.wallpaper.ui.view;

public interface DismissCallback {
    void onDismiss();
}
