/*
 * Click listener for a GridViewController view that does nothing when clicked.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final GridViewController owner;

	NoOpClickListener(GridViewController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

	}
}
