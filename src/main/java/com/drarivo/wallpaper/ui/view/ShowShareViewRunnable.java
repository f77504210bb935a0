/*
 * Delayed step posted by addFooter 700 ms after the share animation starts. If a pull-down began
 * in the meantime it only closes it; otherwise it logs a display_share_view analytics event, with
 * the image id and description when a current model exists, and tells the image click listener the
 * view collapsed.
 */
package com.drarivo.wallpaper.ui.view;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.HashMap;

class ShowShareViewRunnable implements Runnable {
    final SinglePhotoViewController host;
    ShowShareViewRunnable(SinglePhotoViewController host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.imageClickListener != null && host.imageClickListener.isPullingDown()) {
            host.imageClickListener.onClose();
        } else{
            ImageModel currModel = host.getCurrModel();
            if(currModel!=null){
                HashMap<String, String> maps = new HashMap<>();
                maps.put("imageId", currModel.getId() + "");
                maps.put("imageDesc", currModel.getDesc());
                MobclickAgent.onEvent(host.getApplicationContext(), "display_share_view",maps);
            } else{
                MobclickAgent.onEvent(host.getApplicationContext(), "display_share_view");
            }
            // Checked again because the else branch is also reached when the listener is null.
            if (host.imageClickListener != null) {
                host.imageClickListener.onCollapsed();
            }
        }
    }
}
