/*
 * Lets the keyboard's Go or Done key confirm a tag by simulating a click on the flip image, which
 * runs AddTagConfirmListener.
 */
package com.drarivo.wallpaper.ui.view.contribute;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garvinex.util.log.Logger;

class AddTagEditorActionListener implements TextView.OnEditorActionListener {
	final AddTagView addTagView;

	AddTagEditorActionListener(AddTagView addTagView) {
		this.addTagView = addTagView;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		Logger.error("onEditorAction==" + actionId);
		boolean flag = false;
		if (actionId == EditorInfo.IME_ACTION_GO ||
				actionId == EditorInfo.IME_ACTION_DONE) {
			addTagView.flipImage.performClick();
			flag = true;
		}
		// True marks the action consumed; any other action id returns false and gets default
		// handling.
		return flag;
	}
}
