/*
 * Adds nothing to HotListListener and gives the type of ImagePreviewActivity's second listener.
 */
package com.drarivo.wallpaper.ui.activity;

public interface LoadCallback2 extends HotListListener {
}
