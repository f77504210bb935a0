/*
 * Background thread that marks one description detail of a picture as clicked. When no type 1000
 * row exists yet for the picture and description id, it saves the given detail as a new row.
 * Otherwise it updates the stored row. All errors are swallowed.
 */
package com.drarivo.wallpaper.logic.storage;

import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;

final class DescDetailClickSaver extends Thread {

    final long picId;
    final ImageDescDetailModel descDetail;

    DescDetailClickSaver(long picId, ImageDescDetailModel descDetail) {
        this.picId = picId;
        this.descDetail = descDetail;
    }

    @Override
    public void run() {
        try {
            ImageDescDetailModel model = ImageDescDao.findDescDetail(picId, descDetail.getDescId(), 1000);
            // An already clicked row needs no write, so the thread ends here.
            if (model != null && model.isClicked()) return;
            if (model == null) {
                descDetail.setType(1000);
                descDetail.setClicked(true);
                // A new row starts unrequested, which lets ImageDescDao.findClickedDescDetails
                // return it later.
                descDetail.setReqed(false);
                descDetail.setPicId(picId);
                descDetail.save();
            } else {
                model.setClicked(true);
                descDetail.setType(1000);
                model.save();
            }
        } catch (Throwable e) {
        }
    }

}
