/*
 * Completion callback that hideDescForPreview hands to hideDateWithDesc. It logs a pull_up_shown
 * analytics event, with the image id and description when a current model exists and without
 * parameters otherwise, then tells the image click listener, if set, that the view expanded.
 */
package com.drarivo.wallpaper.ui.view;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.HashMap;

class PullUpShownCallback3 implements CompletionCallback {
    final SinglePhotoViewController host;
    PullUpShownCallback3(SinglePhotoViewController host) {
        this.host = host;
    }

    @Override
    public void onComplete() {
        ImageModel currModel = host.getCurrModel();
        if(currModel!=null){
            HashMap<String, String> maps = new HashMap<>();
            maps.put("imageId", currModel.getId() + "");
            maps.put("imageDesc", currModel.getDesc());
            MobclickAgent.onEvent(host.getApplicationContext(), "pull_up_shown",maps);
        } else{
            MobclickAgent.onEvent(host.getApplicationContext(), "pull_up_shown");
        }
        if (null!=host.imageClickListener ){
            host.imageClickListener.onExpanded();
        }
    }
}
