/*
 * Adds nothing to LoadCallback3 and gives the type of GridActivity's second listener.
 */
package com.drarivo.wallpaper.ui.activity;

public interface ImageLoadListener extends LoadCallback3 {
}
