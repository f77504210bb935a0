package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens description editing from the every-day view; repeat taps and taps in the share state are
 * ignored.
 */
class ModifyDescClickListener2 implements View.OnClickListener {
    final SingleEverydayViewController controller;

    ModifyDescClickListener2(SingleEverydayViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (RapidClickGuard.isRapidClick() || controller.isSelected()) {
            return;
        }
        if (controller.modifyDescListener != null) {
            controller.modifyDescListener.onReleased();
        }
        ImageModel currModel = controller.getCurrModel();
        if (currModel != null) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("imageId", currModel.getId() + "");
            data.put("imageDesc", currModel.getDesc());
            MobclickAgent.onEvent(controller.getApplicationContext(), "modify_desc_to_enter_by_everyday", data);
        } else {
            MobclickAgent.onEvent(controller.getApplicationContext(), "modify_desc_to_enter_by_everyday");
        }
        controller.singleToModifyDescViews(new CompletionCallback() {
            @Override
            public void onComplete() {
                if (controller.modifyDescListener != null) {
                    controller.modifyDescListener.onScrolled(controller.getCurrImageType());
                }
            }
        });
    }
}
