/*
 * Posted by DecodeThread when the image file is already in local storage. It hands the bitmap to
 * setLoadedBitmap on the handler's thread.
 */
package com.drarivo.wallpaper.ui.grid;

class SetCachedBitmapRunnable implements Runnable {

    final DecodeThread decodeThread;

    SetCachedBitmapRunnable(DecodeThread decodeThread) {
        this.decodeThread = decodeThread;
    }

    @Override
    public void run() {
        decodeThread.listener.fragment.setLoadedBitmap(decodeThread.bitmap);
    }
}
