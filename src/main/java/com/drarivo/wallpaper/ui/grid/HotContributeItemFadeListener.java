/*
 * When the adapter reports a selected image, finds its position in the hot grid's current list by
 * id and posts a FadeOutEvent for it. It then records a Umeng analytics event. Nothing is posted
 * if the list is null or no id matches.
 */
package com.drarivo.wallpaper.ui.grid;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.adapter.ImageModelCallback;
import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.FadeOutEvent;

import java.util.List;

class HotContributeItemFadeListener implements ImageModelCallback{
    final GridHotContributeFragment fragment;

    HotContributeItemFadeListener(GridHotContributeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageModel(ImageModel imageModel) {
        // Type 1 marks the hot-contribute grid; the everyday listener posts 0.
        int type = 1;

        List<ImageModel> items = this.fragment.adapter.getItems();
        if(items == null) {
            return;
        }

        int index = 0;
        // The search stops at the first equal id, so with duplicate ids only the earliest position
        // is used.
        for(int count = items.size(); index < count; ++index) {
            ImageModel model = items.get(index);
            if(model.getId() == imageModel.getId()) {
                // consumeFlags clears both fragment flags on each call, so the last value is true
                // only for the first fade after a refresh and a scroll-to-end.
                BusHolder.getBus().post(new FadeOutEvent(true, index, type, this.fragment.consumeFlags()));
                MobclickAgent.onEvent(this.fragment.getAppContext(), "image_list_fade_out_via_click_item_by_hotcontribute");
                break;
            }
        }
    }
}
