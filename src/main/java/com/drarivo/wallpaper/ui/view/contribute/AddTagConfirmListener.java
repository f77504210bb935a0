/*
 * Click handler for the add-tag confirm button, ignoring rapid repeat clicks. A tag longer than
 * ten characters only shows a limit toast. Any other tag logs an analytics event and is passed to
 * AddTagView.onHideAddTagViews.
 */
package com.drarivo.wallpaper.ui.view.contribute;

import android.view.View;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class AddTagConfirmListener implements View.OnClickListener {
	final AddTagView addTagView;

	AddTagConfirmListener(AddTagView addTagView) {
		this.addTagView = addTagView;
	}

	@Override
	public void onClick(View v) {
		if (!RapidClickGuard.isRapidClick()) {
			String tagString = addTagView.tagEditText.getText().toString();
			int tagLen = tagString.length();
			// Only the length test matters: 11 characters shows the toast, while an empty string
			// passes through to the listener.
			if (tagLen > 0 && tagLen > 10) {
				ToastHelper.showToastResId(addTagView.getApplicationContext(),
						R.string.contribute_tag_limit);
			} else {
				MobclickAgent.onEvent(addTagView.getApplicationContext(),
						"contribute_sure_add_tag");
				addTagView.onHideAddTagViews(tagString);
			}
		}
	}
}
