/*
 * Started by setLoadedBitmap when the delivered bitmap is null or recycled. It logs a fixed
 * decoding-error message with the image description, URL and type through LogDao and swallows any
 * Throwable.
 */
package com.drarivo.wallpaper.ui.grid;

import com.drarivo.wallpaper.logic.storage.LogDao;

class NullBitmapLogThread extends Thread {
    final SingleFragment fragment;

    NullBitmapLogThread(SingleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            LogDao.saveLog(fragment.getAppContext(), "DECODING_ERROR:bitmap=null or isRecycled",
                    fragment.imageModel.getDesc(),
                    fragment.imageUrl,
                    fragment.imageType);
        } catch (Throwable ignored) {
        }
    }

}
