/*
 * Runs as a delayed step after the controller starts its shrink-to-share transition. If the image
 * listener reports a pull-down in progress, it closes. Otherwise it records a "display_share_view"
 * analytics event, with the current image's id and description when there is one, and reports the
 * collapsed state.
 */
package com.drarivo.wallpaper.ui.view;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.HashMap;

class DisplayShareTask implements Runnable {

    final SingleImageController host;

    DisplayShareTask(SingleImageController host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.imageClickListener != null && host.imageClickListener.isPullingDown()) {
            host.imageClickListener.onClose();
        } else {
            ImageModel model = host.getCurrModel();
            if (model != null) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("imageId", "" + model.getId());
                map.put("imageDesc", model.getDesc());
                MobclickAgent.onEvent(host.getApplicationContext(), "display_share_view", map);
            } else {
                MobclickAgent.onEvent(host.getApplicationContext(), "display_share_view");
            }

            // The listener is checked again because the else branch is also reached when the
            // listener is null.
            if (host.imageClickListener != null) {
                host.imageClickListener.onCollapsed();
            }
        }
    }
}
