/*
 * Background thread that logs each given description detail, marks it as requested and saves it.
 */
package com.drarivo.wallpaper.logic.storage;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.model.ImageDescDetailModel;

import java.util.List;

final class DescDetailReqedUpdater extends Thread {

    /**
     * This is a raw list, so each element is cast to ImageDescDetailModel. A ClassCastException is
     * caught per item like any other failure.
     */
    final List details;

    DescDetailReqedUpdater(List details) {
        this.details = details;
    }

    @Override
    public void run() {
        int size = details.size();
        for (int i = 0; i < size; i++) {
            // The try sits inside the loop, so a failure on one item does not stop the remaining
            // items from being saved.
            try {
                Logger.error("", "updateImageDescDetailReqed=" + ((ImageDescDetailModel)details.get(i)).toString());
                ImageDescDetailModel model = (ImageDescDetailModel) details.get(i);
                model.setReqed(true);
                model.save();
            } catch (Throwable e) {
            }
        }
    }

}
