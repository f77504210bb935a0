/*
 * Enum marking FOOTER, HEADER or NONE as the pull position in effect.
 */
package com.drarivo.wallpaper.ui.view;

enum PullPosition {
	FOOTER, HEADER, NONE;
}
