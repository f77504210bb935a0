/*
 * Restores the add-tag view after it is hidden. It clears the text, resets the flip button's front
 * and flipped drawables, and makes the button invisible, ready for the next showAddTagViews.
 */
package com.drarivo.wallpaper.ui.view.contribute;

import com.brixd.wallpager.R;

class ResetAddTagTask implements Runnable {
	final AddTagView addTagView;

	ResetAddTagTask(AddTagView addTagView) {
		this.addTagView = addTagView;
	}

	@Override
	public void run() {
		addTagView.tagEditText.setText("");
		addTagView.flipImage.setDrawable(addTagView.getResources().getDrawable(R.drawable.button_finish));
		addTagView.flipImage.setFlippedDrawable(addTagView.getResources().getDrawable(R.drawable.btn_close));
		addTagView.flipImage.setInVisiable();
	}
}
