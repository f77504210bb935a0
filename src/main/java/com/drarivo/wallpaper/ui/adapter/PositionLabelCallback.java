/*
 * Completion step of a cell animation: it pulses the item view through
 * BounceAnimations.animatePulse with no further callback, then writes the cell's position into
 * labelView.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.drarivo.wallpaper.ui.effect.BounceAnimations;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

class PositionLabelCallback implements CompletionCallback {

	final HotContributeGridAdapter adapter;
	final View itemView;
	final TextView labelView;
	final int position;

	PositionLabelCallback(HotContributeGridAdapter adapter, View itemView, TextView labelView, int position) {
		super();
		this.adapter = adapter;
		this.itemView = itemView;
		this.labelView = labelView;
		this.position = position;
	}

	@Override
	public void onComplete() {
		BounceAnimations.animatePulse(this.itemView, null);
		// position is zero-based, so position 0 shows "1"; concatenating with "" turns the int
		// into text.
		labelView.setText("" + (position + 1));
	}
}
