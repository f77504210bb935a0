package com.drarivo.wallpaper.ui.activity;

/**
 * Discards both the response and the error from the request made by WeiboSendThread.
 */
class EmptyWeiboRequestListener implements com.sina.weibo.sdk.c.i {
	final WeiboSendThread thread;

	EmptyWeiboRequestListener(WeiboSendThread thread) {
		this.thread = thread;
	}

	@Override
	public void a(String response) {
	}

	@Override
	public void a(com.sina.weibo.sdk.b.c exception) {
	}
}
