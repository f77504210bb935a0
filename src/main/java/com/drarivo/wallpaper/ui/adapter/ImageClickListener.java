/*
 * Forwards a tap on an image to the adapter's selection listener. It skips taps that
 * RapidClickGuard reports as rapid, and taps whose touch moved beyond the slop, which
 * ImageTouchListener records in pendingLoad.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.model.ImageModel;

class ImageClickListener implements View.OnClickListener {
	final AbstractImageGridAdapter previewView;
	final ImageModel image;

	ImageClickListener(AbstractImageGridAdapter previewView, ImageModel image) {
		this.previewView = previewView;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		if (!RapidClickGuard.isRapidClick() && !this.previewView.pendingLoad) {
			if (this.previewView.selectionListener != null) {
				this.previewView.selectionListener.onImageModel(this.image);
			}
		}
	}
}
