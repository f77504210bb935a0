/*
 * Callback contract for scroll offset and open-state changes of a sliding menu.
 */
package com.drarivo.wallpaper.ui.view;

public interface ScrollListener {

    void onScrolled(int scrollX, float percent);

    void onOpenChanged(boolean isOpen);
}
