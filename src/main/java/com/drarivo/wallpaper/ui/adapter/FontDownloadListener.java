/*
 * Follows one font's download for the FontClickListener that started it. It updates that font's
 * info text and posts results to the event bus. Each handler finds the view through the adapter's
 * viewsByFont and writes to it only if the view's tag is still this font, because the row may have
 * been recycled. Success and cancel post a FontResultEvent, while failure only changes the text.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.widget.TextView;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.FontResultEvent;
import com.drarivo.wallpaper.ui.events.font.FontResultStatus;

class FontDownloadListener extends DefaultFontDownloadCallback {
	final FontClickListener clickListener;

	FontDownloadListener(FontClickListener clickListener) {
		super(clickListener.adapter);
		this.clickListener = clickListener;
	}

	@Override
	public void canceled(String url) {
		// The cancel event is posted even when no view matches, like the success event.
		BusHolder.getBus().post(new FontResultEvent(this.clickListener.font, FontResultStatus.CANCELED));
		TextView v = this.clickListener.adapter.viewsByFont.get(this.clickListener.font);
		// The reference comparison on the tag confirms the view still displays this same Font
		// object.
		if (v != null && v.getTag() == this.clickListener.font) {
			v.setText(this.clickListener.adapter.context.getString(R.string.font_click_to_download) + "（"
					+ this.clickListener.adapter.formatSize(this.clickListener.font.getFontSize()) + "）");
		}
	}

	@Override
	public void onFailed(String url, int errorCode, String errorMessage) {
		TextView v = this.clickListener.adapter.viewsByFont.get(this.clickListener.font);
		if (v != null && v.getTag() == this.clickListener.font) {
			v.setText(R.string.font_download_failure);
		}
	}

	@Override
	public void onSuccessed(final String url, final String filePath) {
		MobclickAgent.onEvent(clickListener.adapter.context, "DownloadFontSuccessful", clickListener.font.getFontName());
		TextView v = this.clickListener.adapter.viewsByFont.get(this.clickListener.font);
		if (v != null && v.getTag() == this.clickListener.font) {
			v.setText(R.string.font_click_to_use);
		}
		// Posted after the text update, whether or not a matching view was found.
		BusHolder.getBus().post(new FontResultEvent(this.clickListener.font, FontResultStatus.SUCCESSFUL));
	}

	@Override
	public void onUpgrade(final String url, final long received, final long length) {
		// Float division gives a 0..1 fraction, which is stored on the font so a later bindItem
		// can show it: 512 of 2048 bytes gives 0.25, shown as "25%". A length of 0 gives Infinity
		// or NaN.
		float progress = (float) received / length;
		this.clickListener.font.setDownloadProgress(progress);
		TextView v = this.clickListener.adapter.viewsByFont.get(this.clickListener.font);
		if (v != null && v.getTag() == this.clickListener.font) {
			v.setText(this.clickListener.adapter.context.getString(R.string.font_downloading) + "（"
					+ this.clickListener.adapter.formatPercent(progress) + "）");
		}
	}
}
