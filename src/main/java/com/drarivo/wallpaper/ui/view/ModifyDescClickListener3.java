/*
 * Handles the tap that opens description editing. Rapid repeats and taps while the host is
 * selected are dropped. The listener is then told, and an analytics event is logged, carrying the
 * image id and text when a current model exists. The host's transition runs after that, and its
 * completion reports the image type.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

import java.util.HashMap;

/**
 * Opens description editing from the hot-contribution view; repeat taps and taps in the share
 * state are ignored. The description listener hears the start, and the edit type once the
 * description is hidden.
 */
class ModifyDescClickListener3 implements View.OnClickListener {

    final BaseSingleViewController host;
    /**
     * Analytics event id; the one-argument constructor uses the hot-contribution id.
     */
    final String eventId;

    ModifyDescClickListener3(SingleImageController host) {
        this(host, "modify_desc_to_enter_by_hotcontribute");
    }

    ModifyDescClickListener3(BaseSingleViewController host, String eventId) {
        this.host = host;
        this.eventId = eventId;
    }

    @Override
    public void onClick(View v) {
        // A selected host is in the share state, where editing must not open.
        if (RapidClickGuard.isRapidClick() || host.isSelected()) {
            return;
        }
        if (host.modifyDescListener != null) {
            host.modifyDescListener.onReleased();
        }
        ImageModel currModel = host.getCurrModel();
        if (currModel != null) {
            HashMap<String, String> maps = new HashMap<String, String>();
            // Appending "" turns the numeric id into the string the map needs.
            maps.put("imageId", currModel.getId() + "");
            maps.put("imageDesc", currModel.getDesc());
            MobclickAgent.onEvent(host.getApplicationContext(), eventId, maps);
        } else {
            MobclickAgent.onEvent(host.getApplicationContext(), eventId);
        }
        // The image type is reported only from the completion, after the description is hidden.
        host.singleToModifyDescViews(new CompletionCallback() {
            @Override
            public void onComplete() {
                // The listener is read again when the transition ends, so one cleared in the
                // meantime is not called.
                if (host.modifyDescListener != null) {
                    host.modifyDescListener.onScrolled(host.getCurrImageType());
                }
            }
        });
    }
}
