/*
 * Passes share panel actions to ImageBrowseActivity, mostly to its wallpaperView, its shareView
 * and its share and wallpaper methods. The three toggle methods show or hide one text overlay
 * variant, then log the same share_with_text analytics event with the current image's id and
 * description. A like needs a bound third-party account. Without one, a login box is shown with a
 * callback that requests the image detail; with one, the detail is requested at once.
 */
package com.drarivo.wallpaper.ui.activity;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.model.ImageModel;
import com.drarivo.wallpaper.logic.storage.ImageDescDao;
import com.drarivo.wallpaper.logic.storage.UserInfoStore;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

import java.util.HashMap;
import java.util.Map;

class ShareEventHandler implements com.drarivo.wallpaper.ui.view.ShareClickListener2 {

    final ImageBrowseActivity activity;

    ShareEventHandler(ImageBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHideShare() {
        // The switch to preview runs from ToPreviewCallback, and only after the share views finish
        // hiding.
        activity.shareView.hideShareViews(false, new ToPreviewCallback(this));
    }

    @Override
    public void onShareTarget(String target) {
        activity.shareToTarget(target);
    }

    @Override
    public void toggleDateWithDesc(boolean checked) {
        if (checked) {
            activity.wallpaperView.showDateWithDesc(false, null);
        } else {
            activity.wallpaperView.hideDateWithDesc(false, null);
        }

        // The event is logged only when a current model exists. Any failure here, such as a failed
        // cast, is ignored, so the toggle above still takes effect.
        try {
            ImageModel model = (ImageModel) activity.wallpaperView.executeMethod("getCurrModel");
            if (null != model) {
                Map<String, String> maps = new HashMap<String, String>();
                // The string concatenation turns the numeric id into a string, because the event
                // map holds string values.
                maps.put("imageId", "" + model.getId());
                maps.put("imageDesc", model.getDesc());
                MobclickAgent.onEvent(activity.getApplicationContext(), "share_with_text", maps);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPreview() {
        activity.showPreviewView();
    }

    @Override
    public void toggleOnlyDate(boolean checked) {
        if (checked) {
            activity.wallpaperView.showOnlyDate(null);
        } else {
            activity.wallpaperView.hideOnlyDate(null);
        }

        try {
            ImageModel model = (ImageModel) activity.wallpaperView.executeMethod("getCurrModel");
            if (null != model) {
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("imageId", "" + model.getId());
                maps.put("imageDesc", model.getDesc());
                MobclickAgent.onEvent(activity.getApplicationContext(), "share_with_text", maps);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onSave() {
        activity.setWallpaperWithDownload();
    }

    @Override
    public void toggleOnlyDesc(boolean checked) {
        if (checked) {
            activity.wallpaperView.showOnlyDesc(null);
        } else {
            activity.wallpaperView.hideOnlyDesc(null);
        }

        try {
            ImageModel model = (ImageModel) activity.wallpaperView.executeMethod("getCurrModel");
            if (null != model) {
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("imageId", "" + model.getId());
                maps.put("imageDesc", model.getDesc());
                MobclickAgent.onEvent(activity.getApplicationContext(), "share_with_text", maps);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void showDateAndDesc() {
        activity.wallpaperView.showDateWithDesc(false, null);
    }

    @Override
    public void showOnlyDate() {
        activity.wallpaperView.showOnlyDate(null);
    }

    @Override
    public void showOnlyDesc() {
        activity.wallpaperView.showOnlyDesc(null);
    }

    @Override
    public void shareToSingle() {
        // The steps run in this order: switch to the single views, share to the activity's stored
        // target, then load images related to the current holder.
        activity.wallpaperView.shareToSingleViews(null);
        activity.shareToTarget(activity.shareTarget);
        activity.loadRelatedImage(activity.imageHolder);
    }

    @Override
    public void onNiceClick() {
        boolean isBind = UserInfoStore.getInstance(activity.getApplicationContext()).isThirdPartyBound();
        if (!isBind) {
            // Without a bound account, the detail request is left to DeferredActionCallback
            // instead of being sent now.
            activity.showLoginBox(
                    4,
                    new DeferredActionCallback(this),
                    activity.wallpaperView,
                    activity.shareView
            );
        } else {
            activity.requestImageDetail();
        }
    }

    @Override
    public void onLockerClick() {

        try {
            SingleFragment fragment = (SingleFragment) activity.wallpaperView.executeMethod("getCurrImageFragment");
            ImageModel model = (ImageModel) activity.wallpaperView.executeMethod("getCurrModel");
            // The intent carries the fragment's image file path as imgUrl and the description text
            // from ImageDescDao as imageDesc. Without a fragment nothing opens, and any error is
            // ignored.
            if (null != fragment) {
                Intent intent = new Intent(activity, LockerAdActivity.class);

                intent.putExtra("imgUrl", fragment.getImageFile().getAbsolutePath());
                intent.putExtra("imageDesc", ImageDescDao.getDescText(activity.getApplicationContext(), model));

                activity.startActivity(intent);
            }
        } catch (Throwable e) {
        }

    }


}
