/*
 * Handles the splash screen's image list request and sets its loading flags. onStart clears
 * dataLoaded and configLoaded, and it shows progress if the animation has already ended. onSuccess
 * caches the body and posts -100 when the parsed list reports a positive result; otherwise it
 * shows the network error dialog. When no startup path is set, navigation happens after whichever
 * of this request or SplashAnimatorListener finishes second.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.model.ImageModelList;
import com.drarivo.wallpaper.logic.parser.PromotedImageListParser;
import com.drarivo.wallpaper.logic.request.JsonResponseHandler;
import com.drarivo.wallpaper.logic.storage.JsonCache;

class SplashImageResponseHandler extends JsonResponseHandler {
    final SplashScreenActivity activity;

    SplashImageResponseHandler(SplashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFailure(int i, org.apache.http.Header[] headers, Throwable throwable, String s, Object o) {
        // After a failure dataLoaded is true and configLoaded is false, so when the animation ends
        // it neither navigates nor restarts the progress bar.
        activity.showNetworkErrorDialog();
        activity.dataLoaded = true;
        activity.configLoaded = false;
        activity.logoProgressBar.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.dataLoaded = false;
        activity.configLoaded = false;

        if (activity.animationDone) {
            activity.logoProgressBar.startAnimation();
        }
    }

    @Override
    public void onSuccess(int i, org.apache.http.Header[] headers, String s, Object o) {
        activity.logoProgressBar.stop();
        activity.dataLoaded = true;
        activity.configLoaded = false;

        // A null parsed object and a list whose isResult() is false both show the error dialog and
        // leave configLoaded false.
        if (o == null) {
            activity.showNetworkErrorDialog();
        } else {
            ImageModelList imageModelList = (ImageModelList) o;

            if (!imageModelList.isResult()) {
                activity.showNetworkErrorDialog();
            } else {
                // This is the only place configLoaded becomes true, and that is the one state that
                // lets the animation's end navigate.
                activity.configLoaded = true;

                if (!TextUtils.isEmpty(s)) {
                    JsonCache.getInstance(activity.getApplicationContext()).setJsonStr(s);
                }

                // While the animation is still running, navigation is left to
                // SplashAnimatorListener, which posts -100 when the animation ends.
                if (activity.animationDone) {
                    activity.handler.sendEmptyMessage(-100);
                }
            }
        }
    }

    @Override
    protected Object parseResponse(String s, boolean b) {
        Logger.error("result=" + s);
        return PromotedImageListParser.parseImagesWithPromote(activity.getApplicationContext(), s, false);
    }
}
