/*
 * Background thread that stores a user's own description for a picture. It updates the type 1000
 * ImageDescModel row for that picture, or creates one if none exists, and sets the native-used
 * flag along with the text and user name.
 */
package com.drarivo.wallpaper.logic.storage;

import com.drarivo.wallpaper.logic.model.ImageDescModel;

final class NativeDescSaver extends Thread {

    final long picId;
    final String nativeDesc;
    final String userName;

    NativeDescSaver(long picId, String userName, String nativeDesc) {
        this.picId = picId;
        this.userName = userName;
        this.nativeDesc = nativeDesc;
    }

    @Override
    public void run() {
        try {
            ImageDescModel model = ImageDescDao.findImageDesc(picId, 1000);
            // With no stored row, a new one is keyed by picture id and type 1000, so later
            // findImageDesc calls locate it.
            if (model == null) {
                model = new ImageDescModel();
                model.setImageId(picId);
                model.setType(1000);
            }
            model.setNativeUserName(userName);
            model.setNativeDescUsed(true);
            model.setNativeDesc(nativeDesc);
            model.save();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
