/*
 * Bundles one list item's position, ImageModel, root view, text view, thumbnail and icon image
 * views, and an integer mode, so they can be handed around as one object. Every value is fixed by
 * the constructor and only exposed through getters. Nothing here reads or checks mode.
 */
package com.drarivo.wallpaper.ui.events.font;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;

public class ImageItemHolder {

	private ImageModel imageModel;
	private int position;
	private View view;
	private TextView textView;
	private int mode;

    private ImageView thumbView;
    private ImageView iconView;

    /**
     * Argument order is position, model, then view; ImageItemLayout takes the view before the
     * model, so moving a call between the two classes needs those arguments swapped.
     */
    public ImageItemHolder(int position, ImageModel imageModel, View view, TextView textView,
			ImageView thumbView, ImageView iconView, int mode) {
		this.imageModel = imageModel;
		this.position = position;
		this.view = view;
		this.textView = textView;
		this.mode = mode;

        this.thumbView = thumbView;
        this.iconView = iconView;
	}

    public ImageModel getImageModel() {
		return imageModel;
	}

    public int getPosition() {
		return position;
	}

	public View getView() {
		return view;
	}

	public TextView getTextView() {
		return textView;
	}

    public int getMode() {
		return mode;
	}

	public ImageView getThumbView() {
		return thumbView;
	}

	public ImageView getIconView() {
		return iconView;
	}
}
