/*
 * Shows or hides a date-with-description element, optionally animated, with a callback for
 * completion.
 */
package com.drarivo.wallpaper.ui.view;

public abstract interface DateWithDescListener
{
	public abstract void hideDateWithDesc(boolean ifAnimate, CompletionCallback callback);
	public abstract void showDateWithDesc(boolean ifAnimate, CompletionCallback callback);
}
