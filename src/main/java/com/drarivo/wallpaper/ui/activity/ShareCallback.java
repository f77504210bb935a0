/*
 * A deferred share step, run once QQ or Weibo authorization is in place.
 */
package com.drarivo.wallpaper.ui.activity;

public interface ShareCallback {
	void onShare();
}
