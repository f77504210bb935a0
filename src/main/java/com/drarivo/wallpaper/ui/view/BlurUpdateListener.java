/*
 * When the completion fires, tells the owner's grid listener, if one is set, the current image
 * type and item, then shows the owner's blurred image.
 */
package com.drarivo.wallpaper.ui.view;

class BlurUpdateListener implements CompletionCallback {
	final TypeButtonClickListener host;
	BlurUpdateListener(TypeButtonClickListener host) {
		this.host = host;
	}

	@Override
	public void onComplete() {
		if (this.host.owner.gridClickListener != null) {
			this.host.owner.gridClickListener.onSizeChanged(this.host.owner.getCurrImageType(), this.host.owner.getCurrItem());
		}
		this.host.owner.showBlurImg();
	}
}
