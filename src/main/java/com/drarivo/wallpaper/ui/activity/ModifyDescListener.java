/*
 * Routes ModifyDescView callbacks back to the activity and its wallpaper view. notifyPageShown and
 * hideShareView show and hide the date-with-description display. requestImages hides the share
 * view and passes the description to the single views. recordEvent forwards to the view's
 * updateNativeDesc method. showShareView posts a FontProgressEvent for the current image type on
 * the bus.
 */
package com.drarivo.wallpaper.ui.activity;

import com.drarivo.wallpaper.ui.events.BusHolder;
import com.drarivo.wallpaper.ui.events.font.FontProgressEvent;

class ModifyDescListener implements com.drarivo.wallpaper.ui.view.ImagePageListener {

    final ModifyDescActivity activity;

    ModifyDescListener(ModifyDescActivity activity){
        this.activity = activity;
    }
    @Override
    public void notifyPageShown() {
        activity.wallpaperView.showDateWidthDescByModifyDesc(null);
    }

    @Override
    public void setActivityCallback(ActionCallback callback) {
        // The login box is shown inside the view's getModifyDescRoot3Box container, and the
        // callback is passed through unchanged.
        activity.showLoginBox(2, callback, activity.modifyDescView.getModifyDescRoot3Box());
    }

    @Override
    public void recordEvent(String eventId, String desc) {
        try {
            // Of the callbacks here, only this one catches failures; it prints them instead of
            // letting them propagate.
            activity.wallpaperView.executeMethod("updateNativeDesc",eventId,desc);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }

    @Override
    public void requestImages(String desc, boolean isShare, com.drarivo.wallpaper.ui.view.CompletionCallback callback) {
        activity.goneView(activity.shareView);
        activity.wallpaperView.modifyDescToSingleViews(desc, isShare, callback);
    }

    @Override
    public void showShareView() {
        BusHolder.getBus().post(new FontProgressEvent(activity.wallpaperView.getCurrImageType()));
    }
    @Override
    public void hideShareView() {
        activity.wallpaperView.hideDateWithDescByModifyDesc(null);
    }
}
