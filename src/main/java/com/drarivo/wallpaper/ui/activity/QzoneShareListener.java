/*
 * Receives the result of a share started by QzoneShareRunnable. On completion it records a Umeng
 * analytics event and posts QzoneShareSuccessRunnable to the UI thread. On error it posts
 * QzoneShareFailureRunnable, and a cancel does nothing.
 */
package com.drarivo.wallpaper.ui.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class QzoneShareListener implements IUiListener {
    final QzoneShareRunnable parent;

    QzoneShareListener(QzoneShareRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(UiError err) {
        parent.activity.runOnUiThread(new QzoneShareFailureRunnable(this));
    }

    @Override
    public void onComplete(Object o) {
        // When an image model is present, the event carries its id and description; otherwise a
        // separate event name is logged with no attributes.
        if (parent.activity.imageModel != null) {
            final Map<String, String> map = new HashMap<String, String>();
            // String concatenation turns the id into text; for example, id 42 becomes "42".
            map.put("imageId", (parent.activity.imageModel.getId()) + "");
            map.put("imageDesc", parent.activity.imageModel.getDesc());
            MobclickAgent.onEvent(parent.activity.getApplicationContext(), "share_via_qzone_succ", map);
        } else {
            MobclickAgent.onEvent(parent.activity.getApplicationContext(), "contribute_share_via_qzone_succ");
        }

        parent.activity.runOnUiThread(new QzoneShareSuccessRunnable(this));
    }
}
