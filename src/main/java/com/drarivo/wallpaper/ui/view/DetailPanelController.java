/*
 * Contract for a controller that sets tab state for a pager index and category, and keeps
 * ImageItemHolder listeners and CompletionCallback instances that callers add and remove.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.ui.events.font.ImageItemHolder;

public interface DetailPanelController {

    public void setTabState(int pagerIndex, boolean enable, int categoryId, boolean fontDetail);
    public void addItemListener(ImageItemHolder holder);
    public void addCallback(CompletionCallback callback);
    public void removeItemListener(ImageItemHolder holder);
    public void removeCallback(CompletionCallback callback);

}
