/*
 * Serves as a thread body that recycles every non-recycled bitmap in an AbstractImageGridAdapter's
 * cache and then empties the cache. It then posts a BitmapRecycleRunnable to the adapter's
 * handler, so the completion callback runs on that handler's thread.
 */
package com.drarivo.wallpaper.ui.adapter;

import android.graphics.Bitmap;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.ui.view.CompletionCallback;

import java.util.Iterator;

class BitmapRecycleThread extends Thread {
	final CompletionCallback callback;
	final AbstractImageGridAdapter adapter;

	BitmapRecycleThread(AbstractImageGridAdapter adapter, CompletionCallback callback) {
		this.adapter = adapter;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			if (adapter.bitmapCache != null) {
				Iterator<String> iterator = adapter.bitmapCache.keySet().iterator();
				while (iterator.hasNext()) {
					String key = iterator.next();
					Bitmap bitmap = adapter.bitmapCache.get(key);
					if (bitmap != null) {
						if (!bitmap.isRecycled()) {
							bitmap.recycle();
						}
					}
				}
				// Clearing only after the loop keeps the map unchanged while its key iterator is
				// in use.
				adapter.bitmapCache.clear();
				System.gc();
			}
			Logger.error("recycleBmpMap");
			// This is posted even when the cache is null, so the callback still fires; if anything
			// above throws, the throwable is swallowed and no callback is posted.
			adapter.handler.post(new BitmapRecycleRunnable(this));
		} catch (Throwable t) {
		}
	}
}
