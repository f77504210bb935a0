/*
 * Receives clicks on non-deletable tags after their selection toggles.
 */
package com.drarivo.wallpaper.ui.view.tag;

import android.view.View;

import com.drarivo.wallpaper.logic.model.TagModel;

public interface OnTagClickListener {
    void onTagClick(View view, TagModel tag);
}
