/*
 * Keeps the contribute activity in step with its tag layout: a layout change adjusts the tag list
 * height, and a removed tag is dropped from tagModels.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.model.TagModel;
import com.drarivo.wallpaper.ui.view.tag.OnTagLayoutChangeListener;

class ContributeWallpaperTagListener implements OnTagLayoutChangeListener {

    final ContributeWallpaperActivity activity;

    ContributeWallpaperTagListener(ContributeWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagsChanged() {
        activity.adjustTagListHeight();
    }

    @Override
    public void onTagRemoved(TagModel tagModel) {
        // tagModels is created lazily and may be null, in which case nothing is removed.
        if (activity.tagModels != null)
            activity.tagModels.remove(tagModel);
    }

}
