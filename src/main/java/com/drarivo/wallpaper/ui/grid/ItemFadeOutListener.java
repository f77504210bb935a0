/*
 * When the adapter reports a chosen image, finds its position in the current list and posts a
 * FadeOutEvent for that index on the bus. It then records an analytics event.
 */
package com.drarivo.wallpaper.ui.grid;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.ImageModelCallback;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.FadeOutEvent;

import java.util.List;

class ItemFadeOutListener implements ImageModelCallback {
    final PhotographyGridFragment fragment;

    ItemFadeOutListener(final PhotographyGridFragment f) {
        super();
        fragment = f;
    }

    @Override
    public void onImageModel(ImageModel model) {
        List<ImageModel> list = fragment.adapter.getItems();
        if (null != list) {
            // The model is matched by id, not by reference, and the first match wins. -1 means the
            // model is not in the list, so nothing is posted or recorded.
            int clickIndex = -1;
            for (int i = 0, size = list.size(); i < size; i++) {
                ImageModel obj = list
                        .get(i);
                if (obj.getId() == model.getId()) {
                    clickIndex = i;
                    break;
                }
            }
            if (clickIndex != -1) {
                BusHolder.getBus().post(
                        new FadeOutEvent(true,
                                clickIndex, 2,
                                fragment.takeCompletionState()));
                MobclickAgent.onEvent(fragment.getAppContext(),
                        "image_list_fade_out_via_click_item_by_photography");
            }

        }
    }
}
