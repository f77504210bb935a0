/*
 * Runs after the pull-up view is shown. It reports a pull_up_shown analytics event, including the
 * current image's id and description when a model exists, and then tells the click listener that
 * the view has expanded.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.HashMap;

class EveryDayPullUpShownCallback implements
                CompletionCallback
{
    final SingleEverydayViewController controller;

    EveryDayPullUpShownCallback(
                    final SingleEverydayViewController controller)
    {
        this.controller = controller;
    }

    @Override
    public void onComplete()
    {
        ImageModel model = controller.getCurrModel();

        if (model != null)
        {
            HashMap<String, String> map = new HashMap<String, String>();

            // Concatenation turns the id into a string. A null description is stored in the map as
            // a null value.
            map.put("imageId", "" + model.getId());
            map.put("imageDesc", model.getDesc());

            com.umeng.analytics.MobclickAgent.onEvent(controller
                            .getApplicationContext(), "pull_up_shown", map);
        }
        else
        {
            com.umeng.analytics.MobclickAgent.onEvent(controller
                            .getApplicationContext(), "pull_up_shown");
        }

        // This runs whether or not a current model was found.
        if (controller.imageClickListener != null)
        {
            controller.imageClickListener.onExpanded();
        }
    }
}
