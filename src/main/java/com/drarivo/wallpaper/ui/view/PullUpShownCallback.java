/*
 * Runs when the pull-up hide animation from tryHideDesc finishes. It logs a "pull_up_shown"
 * analytics event, with the image id and description when a current model exists, then tells
 * imageClickListener the view has expanded.
 */
package com.drarivo.wallpaper.ui.view;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.HashMap;
import java.util.Map;

class PullUpShownCallback implements CompletionCallback {
    final CategorySingleController controller;

    PullUpShownCallback(CategorySingleController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete() {
        //umeng
        ImageModel currModel = controller.getCurrModel();
        // The id is turned into a string by concatenation; the description goes in unchanged, and
        // HashMap accepts a null value.
        if (currModel != null) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("imageId", currModel.getId() + "");
            data.put("imageDesc", currModel.getDesc());
            MobclickAgent.onEvent(controller.getApplicationContext(), "pull_up_shown", data);
        } else {
            MobclickAgent.onEvent(controller.getApplicationContext(), "pull_up_shown");
        }

        // The expanded notice follows the logging and is skipped when no listener is set.
        if (controller.imageClickListener != null) {
            controller.imageClickListener.onExpanded();
        }
    }
}
