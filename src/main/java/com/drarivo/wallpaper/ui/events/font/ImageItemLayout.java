/*
 * Holds the same set of values as ImageItemHolder: a position, an ImageModel, a root view, a text
 * view, thumbnail and icon image views, and an integer mode. All of them are set once in the
 * constructor and read back through getters with no checks.
 */
package com.drarivo.wallpaper.ui.events.font;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivo.wallpaper.logic.model.ImageModel;

public class ImageItemLayout {

	private ImageModel imageModel;
    private int position;
    private View view;
    private TextView textView;
    private ImageView thumbView;
    private ImageView iconView;
	private int mode;

	/**
	 * The root view comes second, before the model, and it is stored in the field named view.
	 */
	public ImageItemLayout(int position, View layout, ImageModel imageModel, TextView textView,
			ImageView thumbView, ImageView iconView, int mode) {
		this.imageModel = imageModel;
        this.position = position;
		this.textView = textView;
		this.thumbView = thumbView;
		this.iconView = iconView;
		this.mode = mode;
		this.view = layout;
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

	public ImageView getThumbView() {
		return thumbView;
	}

	public ImageView getIconView() {
		return iconView;
	}

    public int getMode() {
		return mode;
	}
}
