/*
 * Handles a tap on the description text by switching the controller into modify-description mode,
 * unless RapidClickGuard reports a rapid click or the controller is selected. It notifies
 * modifyDescListener and logs an analytics event, carrying the image id and description when a
 * current model exists. It then hides the views through the controller and lets
 * ModifyDescCallback3 report the current image type.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

import java.util.HashMap;

class DescClickListener implements View.OnClickListener {

    final SinglePhotoViewController host;
    DescClickListener(SinglePhotoViewController  host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // Selected is set by singleToShareViews and cleared by shareToSingleViews, so taps are
        // ignored while share mode is shown.
        if (host.isSelected()) {
            return;
        }
        if (host.modifyDescListener != null) {
            host.modifyDescListener.onReleased();
        }
        ImageModel currModel = host.getCurrModel();
        if(currModel!=null){
            HashMap<String, String> maps = new HashMap<>();
            maps.put("imageId", currModel.getId() + "");
            maps.put("imageDesc", currModel.getDesc());
            MobclickAgent.onEvent(host.getApplicationContext(), "modify_desc_to_enter_by_photography",maps);
        } else{
            MobclickAgent.onEvent(host.getApplicationContext(), "modify_desc_to_enter_by_photography");
        }
        // singleToModifyDescViews calls the callback right away, so onScrolled comes
        // directly after the views are hidden.
        host.singleToModifyDescViews(new ModifyDescCallback3(this));
    }
}
