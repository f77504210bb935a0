/*
 * Reports a vote tap with the row's vote views, the ImageModel and its current up count, in the
 * order NiceClickListener sends them.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;

public interface ItemClickCallback {

    public void onItemClick(View clickView, TextView clickCountTextView, ImageView clickImageHolder, ImageView clickImage, ImageModel model, int newClickCount);
    
}
