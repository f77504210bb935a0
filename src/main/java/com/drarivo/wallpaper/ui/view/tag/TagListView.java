/*
 * Shows TagModel items as clickable text chips laid out by FlowLayout. Each added tag is kept in
 * the tags list and inflated into a TextView whose view tag is the model itself. That link lets
 * removeTag find the view again and lets getTagList map selected views back to models. Selection
 * lives in each view's selected state rather than in the list.
 */
package com.drarivo.wallpaper.ui.view.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.model.TagModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TagListView extends FlowLayout {

    /**
     * Models added through addTag or setTags, in order; inflateTagView adds a view without an
     * entry here.
     */
    private final List<TagModel> tags = new ArrayList<TagModel>();
    /**
     * Ten backgrounds that setTags cycles through by index, so the eleventh tag reuses the first.
     */
    private final int[] tagBackgrounds = new int[]{
            R.drawable.tag_color1_bg,
            R.drawable.tag_color2_bg,
            R.drawable.tag_color3_bg,
            R.drawable.tag_color4_bg,
            R.drawable.tag_color5_bg,
            R.drawable.tag_color6_bg,
            R.drawable.tag_color7_bg,
            R.drawable.tag_color8_bg,
            R.drawable.tag_color9_bg,
            R.drawable.tag_color10_bg
    };
    OnTagClickListener tagClickListener;
    OnTagLayoutChangeListener tagLayoutChangeListener;

    public TagListView(Context context) {
        super(context);
        init();
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    private void createTagView(final TagModel tag, boolean selected, int bgResId) {
        // Padding is set in code after inflating; a deletable tag gets a close icon on the right
        // and the wider right padding made for it.
        TextView tv = (TextView) View.inflate(getContext(), R.layout.layout_tag, null);
        int paddingLeft = getResources().getDimensionPixelOffset(R.dimen.tag_padding_left);
        int paddingRight = getResources().getDimensionPixelOffset(R.dimen.tag_padding_right);
        int paddingTop = getResources().getDimensionPixelOffset(R.dimen.tag_padding_top);
        int paddingBottom = getResources().getDimensionPixelOffset(R.dimen.tag_padding_bottom);

        tv.setText(tag.getTitle());
        tv.setTag(tag);
        tv.setSelected(selected);
        tv.setBackgroundResource(bgResId);

        if (tag.isCanDeleted()) {
            paddingRight = getResources().getDimensionPixelOffset(R.dimen.tag_padding_right_candeleted);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tag_icon_close, 0);
        }

        tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tv.setOnClickListener(new TagItemClickListener(this, tag, tv));
        addView(tv);
    }

    public void addTag(TagModel tag, boolean selected, int bgResId) {
        tags.add(tag);
        createTagView(tag, selected, bgResId);
    }


    /**
     * Counts selected child views, including any added through inflateTagView.
     */
    public int getSelectedCount() {
        int count = 0;
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View childView = getChildAt(i);
            if (childView != null && childView.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns only the selected tags, in view order, in a new list; a selected child whose view
     * tag is not a TagModel fails the cast and is skipped.
     */
    public List<TagModel> getTagList() {
        List<TagModel> selectedTags = new LinkedList<TagModel>();
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            View childView = getChildAt(i);
            if (childView != null && childView.isSelected()) {
                try {
                    selectedTags.add((TagModel) childView.getTag());
                } catch (Throwable t) {
                    // ignore this item
                }
            }
        }
        return selectedTags;
    }

    /**
     * Returns the internal list itself, so changes made through it alter the record of tags
     * without touching the views.
     */
    public List<TagModel> getTags() {
        return tags;
    }

    public View getViewByTag(TagModel tag) {
        return findViewWithTag(tag);
    }

    public void inflateTagView(TagModel tag, boolean isSelected) {
        createTagView(tag, isSelected, R.drawable.tag_color1_bg);
    }

    /**
     * Both the list and findViewWithTag match by the model's equals.
     */
    public void removeTag(TagModel tag) {
        tags.remove(tag);
        View view = getViewByTag(tag);
        removeView(view);
    }

    public void setOnTagClickListener(OnTagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setOnTagLayoutChangeListener(OnTagLayoutChangeListener tagLayoutChangeListener) {
        this.tagLayoutChangeListener = tagLayoutChangeListener;
    }

    public void setTags(List<? extends TagModel> tags) {
        // A null list leaves the current tags in place; otherwise everything is rebuilt from
        // scratch with each model's own selected flag, and the change listener is told once at the
        // end.
        if (tags != null) {
            this.removeAllViews();
            this.tags.clear();
            for (int i = 0; i < tags.size(); i++) {
                addTag(tags.get(i), tags.get(i).isSelected(), tagBackgrounds[i % 10]);
            }
            if (tagLayoutChangeListener != null) {
                tagLayoutChangeListener.onTagsChanged();
            }
        }
    }
}
