/*
 * Negative-button handler for the dialog built by ShareClickListener; choosing it only lets the
 * dialog close.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final ShareClickListener owner;

	CancelDialogListener(ShareClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
