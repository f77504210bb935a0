/*
 * Callback interface that reports a release and scroll progress as an integer visible height.
 */
package com.drarivo.wallpaper.ui.view;

public interface PageCallbacks {
    public void onReleased();
    public void onScrolled(int visibleHeight);
}
