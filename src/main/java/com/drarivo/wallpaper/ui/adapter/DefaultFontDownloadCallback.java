/*
 * Implements every FontDownloadCallBack method as a no-op, so a subclass such as
 * FontDownloadListener overrides only the download events it cares about and inherits silence for
 * the rest.
 */
package com.drarivo.wallpaper.ui.adapter;

import com.torberio.download.LoadInfo;
import com.torberio.fontsdk.callback.FontDownloadCallBack;

class DefaultFontDownloadCallback implements FontDownloadCallBack {
	final FontAdapter adapter;

	DefaultFontDownloadCallback(FontAdapter adapterDefaultImageLoadCallback) {
		this.adapter = adapterDefaultImageLoadCallback;
	}

	@Override
	public void onStart(final String url) {
	}

	@Override
	public void onUpgrade(final String url, final long received, final long length) {
	}

	@Override
	public void onSuccessed(final String url, final String filePath) {
	}

	@Override
	public void onFailed(final String url, int errorCode, String errorMessage) {
	}

	/**
	 * The prepared, canceled, waited and paused states are ignored here as well; a subclass must
	 * override them to react.
	 */
	@Override
	public void prepared(LoadInfo info) {
	}

	@Override
	public void canceled(String url) {
	}

	@Override
	public void waited(String url) {

	}

	@Override
	public void paused(String url) {

	}
}
