/*
 * Event carrying the chosen Font in a public field that can be reassigned.
 */
package com.drarivo.wallpaper.ui.events.font;

import com.torberio.fontsdk.bean.Font;

public class FontSelectedEvent {

	public Font font;

	public FontSelectedEvent(Font font){
		this.font = font;
	}
}
