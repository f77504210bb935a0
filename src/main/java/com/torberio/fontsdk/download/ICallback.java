/*
 * Listener for one download's lifecycle events, delivered through DownloadTask's handler.
 */
package com.torberio.fontsdk.download;

public interface ICallback
{
	public void onDownloadStart();

	public void onDownloadProgress(int progress);
	
	public void onDownloadStop();
	
	public void onDownloadfail(String message);
	
	public void onDownloadSuccess();
}
