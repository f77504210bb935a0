/*
 * Handles a tap on a font card. A downloaded font, or one with id 0, becomes the selected font: it
 * is stored in AppSettings and announced with a FontSelectedEvent on the bus. Any other font, if
 * downloadable, toggles between starting and cancelling its download.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.torberio.fontsdk.FontCenter;
import com.torberio.fontsdk.bean.Font;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.FontSelectedEvent;

class FontClickListener implements View.OnClickListener {
	final FontAdapter adapter;
	final Font font;
	/**
	 * This holds the info TextView that bindItem passes in, not the font's name view.
	 */
	final TextView nameView;

	FontClickListener(FontAdapter adapter, Font font, TextView textView) {
		this.adapter = adapter;
		this.font = font;
		this.nameView = textView;
	}

	@Override
	public void onClick(View v) {
		if (this.font.isDownloaded() || this.font.getFontId() == 0) {
			MobclickAgent.onEvent(adapter.context, "UseFont", font.getFontName());
			// The adapter's key is written directly; no notifyDataSetChanged is called here, so
			// the mark moves only when the list next rebinds.
			this.adapter.currentFontKey = this.font.getFontKey();
			AppSettings.getInstance(this.adapter.context).setSelectedFont(this.adapter.currentFontKey);
			BusHolder.getBus().post(new FontSelectedEvent(this.font));
		} else {
			if(font.isCanDownload()) {
				if (!FontCenter.getInstance().isDownloading(font)) {
					MobclickAgent.onEvent(adapter.context, "ClickDownloadFont", font.getFontName());
					// A new FontDownloadListener tied to this listener reports progress and the
					// result to whichever view is bound to this font. The info text switches to
					// "downloading" right away.
					FontCenter.getInstance().downloadFont(new FontDownloadListener(this), font, adapter.context);
					nameView.setText(adapter.context.getString(R.string.font_downloading) + "...");
				} else {
					// A second tap during a download requests a cancel; the listener's canceled
					// handler restores the prompt if the library reports it.
					FontCenter.getInstance().cancelDownloadFont(font);
				}
			}
		}
	}
}
