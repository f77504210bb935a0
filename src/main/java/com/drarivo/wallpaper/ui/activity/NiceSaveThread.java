/*
 * Marks the image as liked in local storage on its own thread. It reaches the activity and the
 * image id back through the response handler, the runnable and the check thread.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.logic.storage.NiceDao;

class NiceSaveThread extends Thread {

    final NiceResponseHandler parent;

    NiceSaveThread(NiceResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        NiceDao.setNice(parent.parent.task.activity.getApplicationContext(), parent.parent.task.imageId);
    }

}
