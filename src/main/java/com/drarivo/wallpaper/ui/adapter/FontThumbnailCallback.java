/*
 * Receives the result of a thumbnail request made by applyTypeface. On success it calls
 * applyTypeface again with the same font and view, which rebuilds the face from the thumbnail file
 * rather than using the delivered Typeface. Start, progress and failure are ignored, so a failed
 * fetch leaves the default face.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.torberio.fontsdk.bean.Font;
import com.torberio.fontsdk.callback.ThumbnailCallBack;

class FontThumbnailCallback implements ThumbnailCallBack {
	final FontAdapter adapter;
	final Font font;
	final TextView nameView;

	FontThumbnailCallback(FontAdapter adapter, Font font, TextView nameView) {
		this.adapter = adapter;
		this.font = font;
		this.nameView = nameView;
	}

	public void onStart(String url) {
	}

	public void onUpgrade(String url, long progress, long total) {
	}

	public void onSuccessed(String url, Typeface typeface) {
		adapter.applyTypeface(font, nameView);
	}

	public void onFailed(String url, String msg) {
	}

}
