/*
 * Immutable event carrying one integer progress value, set at construction and read back
 * unchanged.
 */
package com.drarivo.wallpaper.ui.events.font;

public class FontProgressEvent {

	private int progress;

	public FontProgressEvent(int progress){
		this.progress = progress;
	}

	public int getProgress(){
		return progress;
	}

}
