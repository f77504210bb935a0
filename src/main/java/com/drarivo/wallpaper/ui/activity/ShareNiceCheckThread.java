/*
 * Run as a thread, it checks local storage for whether the image is liked, then posts to the
 * activity's handler. It posts a pulse and toast when the image is liked, or the bus event and
 * like request when it is not.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.storage.NiceDao;
import com.drarivo.wallpaper.ui.events.font.ImageItemHolder;

class ShareNiceCheckThread extends Thread {

    final ImageBrowseActivity activity;
    final long imageId;
    final ImageItemHolder imageHolder;

    ShareNiceCheckThread(ImageBrowseActivity activity, long imageId, ImageItemHolder imageHolder) {
        this.activity = activity;
        this.imageId = imageId;
        this.imageHolder = imageHolder;
    }

    @Override
    public void run() {
        boolean isNiced = NiceDao.isNice(activity.getApplicationContext(), imageId);

        if (isNiced) {
            activity.handler.post(new NiceAnimRunnable(this));
        } else {
            activity.handler.post(new ShareEventRunnable(this));
        }
    }

}
