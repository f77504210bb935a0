/*
 * Posted by DecodeThread after cacheFile succeeds. It hands the decoded bitmap to setLoadedBitmap
 * on the handler's thread.
 */
package com.drarivo.wallpaper.ui.grid;

class SetDecodedBitmapRunnable implements Runnable {
    final DecodeThread decodeThread;

    SetDecodedBitmapRunnable(DecodeThread decodeThread) {
        this.decodeThread = decodeThread;
    }

    @Override
    public void run() {
        decodeThread.listener.fragment.setLoadedBitmap(decodeThread.bitmap);
    }
}
