/*
 * Caches the child views of one everyday grid row. EverydayAdapter.initViews fills them once per
 * inflated row, and the holder is stored as the row's tag.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EverydayViewHolder {

    protected TextView dayText;
    protected TextView monthText;
    protected TextView weekText;
    protected TextView descText;
    protected TextView niceCountText;
    protected ImageView contentImage;
    protected ImageView userPhoto;
    protected TextView userNameText;

    protected ProgressBar progressBar;
    protected RelativeLayout gridContent;
    
    protected RelativeLayout root;
    
    RelativeLayout numDescBox;
    
    /**
     * On each bind it is either refilled with a promotion card or collapsed to zero height.
     */
    protected FrameLayout adContainer;
    
    protected ImageView niceImage;
    
    protected LinearLayout numBox;
    
    protected ImageView niceClickImage;
    final EverydayAdapter owner;

    protected EverydayViewHolder(EverydayAdapter owner) {
        super();
        this.owner = owner;
    }

}
