/*
 * Writes a decode-failure record through LogDao on its own thread. The record joins the
 * throwable's text with the image description, URL and type, all reached through
 * DecodeErrorRunnable's DecodeThread, its listener and the fragment.
 */
package com.drarivo.wallpaper.ui.grid;

import com.drarivo.wallpaper.logic.storage.LogDao;

class DecodeErrorLogThread extends Thread {
    final DecodeErrorRunnable errorRunnable;

    DecodeErrorLogThread(DecodeErrorRunnable errorRunnable) {
        this.errorRunnable = errorRunnable;
    }

    @Override
    public void run() {
        // Every Throwable from building or saving the record is caught, so logging can never crash
        // this thread.
        try {
            LogDao.saveLog(errorRunnable.decodeThread.listener.fragment.getAppContext(), "DECODING_ERROR:"
                            + errorRunnable.throwable.toString(),
                    errorRunnable.decodeThread.listener.fragment.imageModel.getDesc(),
                    errorRunnable.decodeThread.listener.fragment.imageUrl,
                    errorRunnable.decodeThread.listener.fragment.imageType);
        } catch (Throwable ignored) {
        }
    }
}
