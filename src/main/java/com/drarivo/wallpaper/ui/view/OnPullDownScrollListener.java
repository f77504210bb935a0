/*
 * Callback for the pull-down panel's open fraction, sent on every move of the panel.
 */
package com.drarivo.wallpaper.ui.view;

/**
 * Receives how far the pull-down panel is open, from 0 (closed) to 1 (fully open).
 */
public interface OnPullDownScrollListener {
    void onScrollProgress(float progress);
}
