/*
 * Records an image-load failure through LogDao on a background thread. The message is the
 * FailReason type, a colon and the cause, plus the image description, URL and type. Every
 * Throwable is caught, including one raised when the cause is null.
 */
package com.drarivo.wallpaper.ui.grid;

import com.drarivo.wallpaper.logic.storage.LogDao;

class LoadErrorLogThread extends Thread {
    final com.nostra13.universalimageloader.core.assist.FailReason failReason;
    final ImageLoadListener listener;

    LoadErrorLogThread(ImageLoadListener listener, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        this.listener = listener;
        this.failReason = failReason;
    }

    @Override
    public void run() {
        try {
            LogDao.saveLog(listener.fragment.getAppContext(), failReason.getType().toString() + ":"
                            + failReason.getCause().toString(),
                    listener.fragment.imageModel.getDesc(),
                    listener.fragment.imageUrl, listener.fragment.imageType);
        } catch (Throwable ignored) {
        }
    }
}
