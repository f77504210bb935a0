/*
 * Two-method callback reporting when a load starts and when it finishes.
 */
package com.drarivo.wallpaper.ui.view;

public interface LoadStateCallback {
    void onLoadStarted();
    void onLoadFinished();
}
