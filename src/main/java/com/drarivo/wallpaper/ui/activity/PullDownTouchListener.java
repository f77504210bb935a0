/*
 * Pager callbacks for the pull-down view. Page selection and open or close state are forwarded to
 * the pull-down view and hide its mask. Finish resets the pull-down view, and reset logs a
 * pull_down_shown analytics event.
 */
package com.drarivo.wallpaper.ui.activity;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.ui.view.ViewPagerCallbacks;

import java.util.HashMap;

class PullDownTouchListener implements ViewPagerCallbacks {
    final MainActivity activity;

    PullDownTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        try {
            ImageModel model = (ImageModel) activity.wallpaperView.executeMethod("getCurrModel");
            // With a current model, the event carries its id and description; otherwise it is sent
            // without parameters, and any failure during lookup or logging is ignored.
            if (model != null) {
                HashMap<String, String> map = new HashMap();
                map.put("imageId", model.getId() + "");
                map.put("imageDesc", model.getDesc());
                MobclickAgent.onEvent(activity.getApplicationContext(), "pull_down_shown", map);
            } else {
                MobclickAgent.onEvent(activity.getApplicationContext(), "pull_down_shown");
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.pullDownView.onScrollTo(position);
        activity.hideView(activity.pullDownMaskView);
    }

    @Override
    public void onStateChanged(boolean opened, boolean fling) {
        activity.pullDownView.onTouchUp(opened, fling);
        activity.hideView(activity.pullDownMaskView);
    }

    @Override
    public void onFinish() {
        activity.pullDownView.onReset();
    }
}
