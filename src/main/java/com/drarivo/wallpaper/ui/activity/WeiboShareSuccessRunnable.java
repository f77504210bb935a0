/*
 * Records a Umeng share-success event and shows the success toast; it runs on the UI thread after
 * WeiboShareListener gets a completed request. When the activity holds an image model, the event
 * carries the image id and description; otherwise a different event name is logged with no
 * attributes.
 */
package com.drarivo.wallpaper.ui.activity;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.ToastHelper;

import java.util.HashMap;
import java.util.Map;

class WeiboShareSuccessRunnable implements Runnable {

    final WeiboShareListener listener;

    WeiboShareSuccessRunnable(WeiboShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.imageModel != null) {
            final Map<String, String> map = new HashMap<String, String>();
            // String concatenation converts the id, so an id of 7 is stored as "7".
            map.put("imageId", (listener.activity.imageModel.getId()) + "");
            map.put("imageDesc", listener.activity.imageModel.getDesc());
            MobclickAgent.onEvent(listener.activity.getApplicationContext(), "share_via_weibo_succ", map);
        } else {
            MobclickAgent.onEvent(listener.activity.getApplicationContext(), "contribute_share_via_weibo_succ");
        }

        ToastHelper.showToast(listener.activity.getApplicationContext(),
                listener.activity.getString(R.string.weibosdk_demo_toast_share_success));
    }
}
