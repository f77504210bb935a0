/*
 * The only two outcomes a FontResultEvent can report: SUCCESSFUL or CANCELED.
 */
package com.drarivo.wallpaper.ui.events.font;

public enum FontResultStatus {

	SUCCESSFUL,
	CANCELED
}
