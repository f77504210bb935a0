/*
 * Run as a thread, it checks local storage for whether an image is already liked, then posts the
 * follow-up to the activity's handler. It posts a toast when the image is liked, or
 * NiceUpdateRunnable to send the like when it is not.
 */
package com.drarivo.wallpaper.ui.activity;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.storage.NiceDao;

class NiceCheckThread extends Thread {

    final ImageBrowseActivity activity;
    final long imageId;

    NiceCheckThread(ImageBrowseActivity activity, long imageId) {
        this.activity = activity;
        this.imageId = imageId;
    }

    @Override
    public void run() {
        boolean isNiced = NiceDao.isNice(activity.getApplicationContext(), imageId);

        Logger.error("isNiced====" + isNiced);

        if (isNiced) {
            activity.handler.post(new NiceAlreadyRunnable(this));
        } else {
            activity.handler.post(new NiceUpdateRunnable(this));
        }
    }

}
