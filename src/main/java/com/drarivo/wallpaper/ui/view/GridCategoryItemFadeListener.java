/*
 * On an ImageModel callback, finds the adapter items with the same id. For each match it logs an
 * Umeng event, closes the owner's timer and posts a FadeOutEvent on the shared bus.
 */
package com.drarivo.wallpaper.ui.view;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.ImageModelCallback;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.FadeOutEvent;

import java.util.List;

class GridCategoryItemFadeListener implements ImageModelCallback
{
    final GridCategoryChildViewController owner;

    GridCategoryItemFadeListener(GridCategoryChildViewController gridCategoryChildViewController)
    {
        this.owner = gridCategoryChildViewController;
    }

    @Override
    public void onImageModel(ImageModel image)
    {
        List clipboardImages = this.owner.imageAdapter.getItems();

        if (clipboardImages != null)
        {
            int count = clipboardImages.size();

            // The loop has no break, so duplicate ids each post their own event; no match posts
            // nothing.
            for (int i = 0; i < count; i++)
            {
                if (((ImageModel)clipboardImages.get(i)).getId() != image.getId()) {
                    continue;
                }
                MobclickAgent.onEvent(this.owner.getContext(), "image_list_fade_out_via_click_item_by_category");
                this.owner.closeTimer();

                // The event carries the item's adapter index, e.g. 2 for the third item, and the
                // owner's isHandleRefreshed value at this moment.
                BusHolder.getBus().post(new FadeOutEvent(true, i, 3, this.owner.isHandleRefreshed()));
            }
        }
    }
}
