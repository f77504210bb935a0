/*
 * Weibo request listener that ignores both the reply and any error; WeiboSendThread hands one to
 * its friendship-create request.
 */
package com.drarivo.wallpaper.ui.activity;

class EmptyWeiboRequestListener implements com.sina.weibo.sdk.net.RequestListener {
	final WeiboSendThread thread;

	EmptyWeiboRequestListener(WeiboSendThread thread) {
		this.thread = thread;
	}

	@Override
	public void onComplete(String response) {
	}

	@Override
	public void onWeiboException(com.sina.weibo.sdk.exception.WeiboException exception) {
	}
}
