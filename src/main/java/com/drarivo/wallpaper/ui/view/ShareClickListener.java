/*
 * Acts on a click according to the owner's adModel type, ignoring clicks with no model, an empty
 * type, or that RapidClickGuard.isRapidClick(500) flags. support shows a SupportDialog, and
 * webview opens WebViewActivity with the model's link and title. zuiapp shows a popup of
 * promoteApps, and wechat copies the about_nice_app text to the clipboard. Other types do nothing.
 */
package com.drarivo.wallpaper.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.image.ToastHelper;
import com.drarivo.wallpaper.ui.activity.WebViewActivity;
import com.drarivo.wallpaper.ui.widget.SupportDialog;
import com.drarivo.wallpaper.ui.widget.ZuiAppPopup;

class ShareClickListener implements View.OnClickListener {
	final GridViewController owner;

	ShareClickListener(GridViewController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.adModel != null
				&& !TextUtils.isEmpty(owner.adModel.getType())
				&& !RapidClickGuard.isRapidClick(500)) {
			if (owner.adModel.getType().equals("support")) {
				SupportDialog supportDialog = new SupportDialog(owner.activity);
				supportDialog.show();
			} else if (owner.adModel.getType().equals("webview")) {
				Intent intent = new Intent(owner.activity,
						WebViewActivity.class);
				intent.putExtra("URL", owner.adModel.getLinkUrl());
				intent.putExtra("Title", owner.adModel.getTitle());
				owner.activity.startActivity(intent);
			} else if (owner.adModel.getType().equals("wechat")) {
				// Copying happens before the install check, so the text is on the clipboard on
				// both paths.
				ClipboardManager cb = (ClipboardManager) owner.getContext()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cb.setText(owner.getContext()
						.getString(R.string.about_nice_app));
				// Without the app installed, only a toast is shown. Otherwise a dialog offers
				// ClipboardConfirmListener to open the app and CancelDialogListener to close.
				if (!owner.wxApi.isWXAppInstalled()) {
					ToastHelper.showToast(owner.getApplicationContext(), owner
							.getContext().getString(R.string.clip_weixin_succ1));
				} else {
					AlertDialog ad = new AlertDialog.Builder(owner.activity,
							R.style.alert_dialog_style)
							.setTitle(
									owner.getContext().getString(
											R.string.warn_title))
							.setMessage(
									owner.getContext().getString(
											R.string.clip_weixin_succ2))
							.setNegativeButton(R.string.cancel_str,
									new CancelDialogListener(this))
							.setPositiveButton(R.string.ok_str,
									new ClipboardConfirmListener(this))
							.create();
					ad.show();
				}
			} else if (owner.adModel.getType().equals("zuiapp")) {
				new ZuiAppPopup(owner.activity).showApps(owner.promoteApps);
			}
		}
	}
}
