/*
 * Handles taps on the description text. It ignores rapid repeat taps and taps while the controller
 * is selected, tells modifyDescListener the touch was released, and logs an analytics event. It
 * then switches the controller to the modify-description state, whose callback reports the image
 * type.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

import java.util.HashMap;
import java.util.Map;

class ModifyDescClickListener implements View.OnClickListener {
    final CategorySingleController controller;

    ModifyDescClickListener(CategorySingleController controller) {
        this.controller = controller;
    }


    @Override
    public void onClick(View v) {

        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // Selected is set while the share view is shown, between singleToShareViews and
        // shareToSingleViews.
        if (controller.isSelected()) {
            return;
        }

        if (controller.modifyDescListener != null) {
            controller.modifyDescListener.onReleased();
        }

        ImageModel currModel = controller.getCurrModel();
        if (currModel != null) {
            // With a current model, the image id and description are attached to the event;
            // otherwise it is sent without data.
            Map<String, String> data = new HashMap<String, String>();
            data.put("imageId", currModel.getId() + "");
            data.put("imageDesc", currModel.getDesc());
            MobclickAgent.onEvent(controller.getApplicationContext(), "modify_desc_to_enter_by_category", data);
        } else {
            MobclickAgent.onEvent(controller.getApplicationContext(), "modify_desc_to_enter_by_category");
        }

        // singleToModifyDescViews invokes this callback synchronously, so onScrolled runs before
        // onClick returns.
        controller.singleToModifyDescViews( new ModifyDescShownCallback(this));

    }
}
