/*
 * Turns text from the add-tag panel into a new selected, deletable tag at the front of the
 * contribute activity's tag list. It then closes the panel, passing the modify flag on so that the
 * submit button is restored afterwards.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.drarivo.wallpaper.logic.model.TagModel;
import com.drarivo.wallpaper.ui.view.contribute.AddTagListener;

import java.util.LinkedList;

class AddTagResultListener implements AddTagListener {

    final ShowAddTagCallback parent;

    AddTagResultListener(ShowAddTagCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onTagAdded(String tag, final boolean modify) {
        // Empty or null text adds no tag, but the panel below still closes.
        if (!TextUtils.isEmpty(tag)) {
            // The tag list is created here on first use, so other code must allow it to be null.
            if (parent.activity.tagModels == null) {
                parent.activity.tagModels = new LinkedList<TagModel>();
            }

            TagModel newTag = new TagModel();
            newTag.setTagId(0L);
            newTag.setCanDeleted(true);
            newTag.setSelected(true);
            newTag.setTitle(tag);
            // Inserting at index 0 puts the newest tag first before the list view is refreshed.
            parent.activity.tagModels.add(0, newTag);
            parent.activity.tagListView.setTags(parent.activity.tagModels);
        }

        ContributeWallpaperActivity.animateCloseView(parent.activity, new TagPanelHideCallback(this,
                modify), parent.activity.addTagContainer);
    }

}
