/*
 * Posted to the fragment's handler by DecodeThread when loading or caching fails. It swaps the
 * spinner for the failure text and starts an off-thread log, but only while the fragment is not
 * ready.
 */
package com.drarivo.wallpaper.ui.grid;

import android.view.View;

class DecodeErrorRunnable implements Runnable {
    final DecodeThread decodeThread;
    final Throwable throwable;

    DecodeErrorRunnable(DecodeThread decodeThread, Throwable throwable) {
        this.decodeThread = decodeThread;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // onDestroyView sets ready to true, so an error that arrives after the view is gone leaves
        // the widgets alone.
        if (!decodeThread.listener.fragment.ready) {
            decodeThread.listener.fragment.progressBar.setVisibility(View.GONE);
            decodeThread.listener.fragment.failText.setVisibility(View.VISIBLE);
            new DecodeErrorLogThread(this).start();
        }
    }
}
