/*
 * Routes share-panel events to the owning activity. Toggles drive the date and description slide
 * methods, and a channel choice starts the share. Hiding the panel starts the exit task, and
 * cancelling finishes the activity. Every slide call here passes a null completion callback.
 */
package com.drarivo.wallpaper.ui.activity;

import android.text.TextUtils;

import com.drarivo.wallpaper.ui.view.ShareClickCallback;

class ShareActionListener implements ShareClickCallback {

    final WallpaperShareActivity activity;

    ShareActionListener(WallpaperShareActivity activity){
        this.activity = activity;
    }

    @Override
    public void onShareHide() {
        activity.startExitTask();
    }

    @Override
    public void onDateOrDescToggled(int what, boolean isWithDate, boolean isWithDesc) {
        // what == 0 is the date toggle and any other value is the description toggle. The other
        // flag is passed along so the slide knows where the description must end up.
        if (what == 0) {
            if (isWithDate) {
                activity.slideInDate(isWithDesc, null);
            } else {
                activity.slideOutDate(null);
            }
        } else {
            if (isWithDesc) {
                activity.slideInDesc(isWithDate, null);
            } else {
                activity.slideOutDesc(null);
            }
        }
    }

    @Override
    public void onChannelShare(String channel, boolean isWithDate, boolean isWithDesc) {
        // A null or empty description becomes a single space before the share starts.
        String shareDesc = TextUtils.isEmpty(activity.description)? (""+ " "):activity.description;
        activity.handleShareEvent(shareDesc, isWithDate, isWithDesc, channel);
    }

    @Override
    public void onDateDelayed(boolean isWithDesc) {
        activity.slideInDesc(isWithDesc,null);
    }

    @Override
    public void onDescDelayed(boolean isWithDate) {

        activity.slideInDate(isWithDate,null);
    }

    @Override
    public void onDelayedCallback() {

        activity.revealAllViews(null);
    }

    @Override
    public void onCancelShare() {

        activity.finish();
    }

    @Override
    public void onShareHidden() {

    }
}
