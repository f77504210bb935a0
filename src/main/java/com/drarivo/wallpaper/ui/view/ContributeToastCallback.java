/*
 * Completion callback for the contribute flow started by ContributeClickListener2. When onComplete
 * is called, it shows a toast with the select_contribute_photo string from the owner's resources.
 */
package com.drarivo.wallpaper.ui.view;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class ContributeToastCallback implements CompletionCallback {
	final ContributeClickListener2 owner;

	ContributeToastCallback(ContributeClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		ToastHelper.showToast(owner.owner.getApplicationContext(),
				owner.owner.getResources().getString(
						R.string.select_contribute_photo));
	}
}
