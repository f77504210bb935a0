/*
 * Callback an owner sets on ShareAdapter to learn which share target the user tapped.
 */
package com.drarivo.wallpaper.ui.adapter;

public interface ShareItemListener {
	void onShareSelected(ShareType type);
}
