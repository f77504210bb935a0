/*
 * Handles a click on one tag view. A deletable tag is removed from its TagListView, while any
 * other tag toggles its selected state. Each path reports an analytics event carrying the tag's
 * title.
 */
package com.drarivo.wallpaper.ui.view.tag;

import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.TagModel;

import java.util.HashMap;

class TagItemClickListener implements View.OnClickListener {
    final TagListView owner;
    final TagModel tag;
    final TextView tagView;

    TagItemClickListener(TagListView owner, TagModel tag, TextView tagView) {
        this.owner = owner;
        this.tag = tag;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        if (tag.isCanDeleted()) {
            // Removal comes before the listeners are told, so onTagsChanged sees the list and
            // views without this tag.
            owner.removeTag(tag);

            if (owner.tagLayoutChangeListener != null) {
                owner.tagLayoutChangeListener.onTagsChanged();
                owner.tagLayoutChangeListener.onTagRemoved(tag);
            }

            // 投稿 删除tag
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("tagName", tag.getTitle());
            MobclickAgent.onEvent(owner.getContext(), "contribute_delete_tag", map);
        } else {
            // The view's selected state is the only record of selection; TagListView reads it back
            // in getSelectedCount and getTagList.
            if (tagView.isSelected()) {
                // 投稿 反选tag
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("tagName", tag.getTitle());
                MobclickAgent.onEvent(owner.getContext(), "contribute_unselected_tag", map);
                tagView.setSelected(false);
            } else {
                // 投稿 选择tag
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("tagName", tag.getTitle());
                MobclickAgent.onEvent(owner.getContext(), "contribute_selected_tag", map);
                tagView.setSelected(true);
            }

            // Called after the toggle, so the listener sees the new state through
            // tagView.isSelected().
            if (owner.tagClickListener != null) {
                owner.tagClickListener.onTagClick(tagView, tag);
            }
        }
    }
}
