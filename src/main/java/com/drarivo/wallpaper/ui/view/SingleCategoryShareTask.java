/*
 * Runnable for the category controller. If the click listener is in the middle of a pull-down, it
 * only closes it. Otherwise it records a display_share_view analytics event, with the image id and
 * description when a current model exists, and collapses the listener.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.HashMap;

class SingleCategoryShareTask implements Runnable
{

    final CategorySingleController controller;

    SingleCategoryShareTask(final CategorySingleController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        if (controller.imageClickListener != null && controller.imageClickListener
                        .isPullingDown())
        {
            controller.imageClickListener.onClose();
        }
        else
        {
            ImageModel model = controller.getCurrModel();

            if (model != null)
            {
                HashMap<String, String> map = new HashMap<String, String>();

                // Concatenation turns the id into a string, and a null description goes into the
                // map as null.
                map.put("imageId", "" + model.getId());
                map.put("imageDesc", model.getDesc());

                com.umeng.analytics.MobclickAgent.onEvent(controller
                                .getApplicationContext(), "display_share_view",
                                map);
            }
            else
            {
                com.umeng.analytics.MobclickAgent.onEvent(controller
                                .getApplicationContext(), "display_share_view");
            }

            // The listener is checked again because the first test can fail on a null listener as
            // well as on no pull-down.
            if (controller.imageClickListener != null)
            {
                controller.imageClickListener.onCollapsed();
            }
        }
    }
}
