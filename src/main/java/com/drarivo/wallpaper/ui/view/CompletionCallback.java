/*
 * Single no-argument callback, called once an operation has completed.
 */
package com.drarivo.wallpaper.ui.view;

public abstract interface CompletionCallback
{
	public abstract void onComplete();
}
