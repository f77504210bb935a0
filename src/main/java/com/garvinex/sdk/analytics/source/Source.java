/*
 * Enumerates three source kinds: direct, appstore and webview.
 */
package com.garvinex.sdk.analytics.source;

public enum Source {
	direct, 
	appstore,
	webview
}
