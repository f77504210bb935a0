/*
 * Runs the same share-view steps for the every-day controller. During a pull-down it closes the
 * click listener. Otherwise it logs display_share_view, with the current image's id and
 * description if present, and collapses the listener.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.model.ImageModel;

import java.util.HashMap;

class SingleCategoryShareTaskCopy implements Runnable
{

    final SingleEverydayViewController controller;

    SingleCategoryShareTaskCopy(
                    final SingleEverydayViewController controller)
    {
        this.controller = controller;
    }

    @Override
    public void run()
    {
        // A pull-down in progress only closes the listener. No event is logged and the listener is
        // not collapsed.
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

                // The id becomes a string through concatenation. The description is stored even
                // when it is null.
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

            // A second null check is needed because the else branch is also reached when the
            // listener is null.
            if (controller.imageClickListener != null)
            {
                controller.imageClickListener.onCollapsed();
            }
        }
    }
}
