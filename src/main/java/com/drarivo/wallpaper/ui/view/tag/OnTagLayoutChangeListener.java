/*
 * Callbacks from TagListView: setTags calls onTagsChanged, and a delete click calls both methods
 * in order.
 */
package com.drarivo.wallpaper.ui.view.tag;

import com.drarivo.wallpaper.logic.model.TagModel;

public interface OnTagLayoutChangeListener {
    /**
     * 标签有删除或增加
     */
    void onTagsChanged();

    /**
     * 标签被移除
     */
    void onTagRemoved(TagModel tag);
}
