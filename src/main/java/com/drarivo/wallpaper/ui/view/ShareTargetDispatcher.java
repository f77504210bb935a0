/*
 * Maps a tapped share-grid target to one call on the controller's share listener, after dropping
 * taps that come too quickly.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.adapter.ShareItemListener;
import com.drarivo.wallpaper.ui.adapter.ShareType;

class ShareTargetDispatcher implements ShareItemListener {
    final ShareViewController2 controller;

    ShareTargetDispatcher(ShareViewController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onShareSelected(ShareType type) {
        // A tap that RapidClickGuard flags as too quick is dropped before any dispatch, so a
        // double tap cannot start two shares.
        if (RapidClickGuard.isRapidClick()) {
            return;
        }
        // Save, preview, nice and locker each have their own callback. The social targets all go
        // to onShareTarget with a platform key: Wechat, WechatMoments, SinaWeibo, evernote, other
        // or qzone. A null listener, or a type not listed here, results in no call. Any handler
        // that checks these keys must match their exact spelling and case, for example lowercase
        // "qzone" but "SinaWeibo".
        if (type == ShareType.DOWNLOAD) {
            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.onSave();
            }
        } else if (type == ShareType.Wechat) {

            if (controller.onShareClickListener != null) {

                controller.onShareClickListener.onShareTarget("Wechat");
            }
        } else if (type == ShareType.WechatMoments) {

            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.onShareTarget("WechatMoments");
            }
        } else if (type == ShareType.SINA) {

            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.onShareTarget("SinaWeibo");
            }
        } else if (type == ShareType.EVERNOTE) {

            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.onShareTarget("evernote");
            }

        } else if (type == ShareType.OTHER) {
            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.onShareTarget("other");
            }
        } else if (type == ShareType.QZONE) {

            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.onShareTarget("qzone");
            }
        } else if (type == ShareType.PREVIEW) {

            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.onPreview();
            }
        } else if (type == ShareType.NICE) {
            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.onNiceClick();
            }
        } else if (type == ShareType.LOCKER) {
            if (controller.onShareClickListener != null) {
                controller.onShareClickListener.onLockerClick();
            }
        }
    }
}
