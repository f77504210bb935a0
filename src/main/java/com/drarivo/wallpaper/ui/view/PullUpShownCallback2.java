/*
 * Completion callback that hidePreviewViews passes to hideDateWithDesc. It records a
 * "pull_up_shown" analytics event, carrying the current image's id and description when there is a
 * current model, and then reports the expanded state to the image listener if one is set.
 */
package com.drarivo.wallpaper.ui.view;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.HashMap;

class PullUpShownCallback2 implements CompletionCallback {

    final SingleImageController host;

    PullUpShownCallback2(SingleImageController host) {
        this.host = host;
    }

    @Override
    public void onComplete() {
        ImageModel model = host.getCurrModel();
        if (model != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("imageId", "" + model.getId());
            map.put("imageDesc", model.getDesc());
            MobclickAgent.onEvent(host.getApplicationContext(), "pull_up_shown", map);
        } else {
            MobclickAgent.onEvent(host.getApplicationContext(), "pull_up_shown");
        }

        if (host.imageClickListener != null) {
            host.imageClickListener.onExpanded();
        }
    }
}
