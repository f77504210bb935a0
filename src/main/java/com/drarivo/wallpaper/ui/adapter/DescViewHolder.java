/*
 * Holds one description row's child views. DescAdapter.bindViews fills it when the row is
 * inflated, and the holder is stored as the row's tag for reuse.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivo.wallpaper.ui.widget.ZMDescriptionTextView;

final class DescViewHolder {

    final DescAdapter owner;

    TextView userNameText;
    ZMDescriptionTextView descText;
    TextView numText;
    ImageView userPhoto;
    LinearLayout descBox;

    DescViewHolder(DescAdapter owner) {
        super();
        this.owner = owner;
    }

}
