/*
 * Runs on the adapter's handler after bitmap recycling and calls the thread's completion callback
 * when one was given.
 */
package com.drarivo.wallpaper.ui.adapter;

class BitmapRecycleRunnable implements Runnable {
	final BitmapRecycleThread thread;

	BitmapRecycleRunnable(BitmapRecycleThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		if (this.thread.callback != null)
			this.thread.callback.onComplete();
	}
}
