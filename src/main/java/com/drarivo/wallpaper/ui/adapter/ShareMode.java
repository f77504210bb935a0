/*
 * Selects which button array ShareAdapter shows: SINGLE gives eight targets, CONTRIBUTE four.
 */
package com.drarivo.wallpaper.ui.adapter;

public enum ShareMode {
	CONTRIBUTE, SINGLE
}
