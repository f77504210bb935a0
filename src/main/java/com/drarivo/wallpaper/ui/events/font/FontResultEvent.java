/*
 * Pairs a Font with a FontResultStatus; both fields are public, so they can be read directly and
 * reassigned after construction.
 */
package com.drarivo.wallpaper.ui.events.font;

import com.torberio.fontsdk.bean.Font;

public class FontResultEvent {

	public Font font;
	public FontResultStatus status;

	public FontResultEvent(Font font, FontResultStatus status){
		this.font =font;
		this.status = status;
	}
}
