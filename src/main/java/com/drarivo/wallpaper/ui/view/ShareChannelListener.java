/*
 * Turns a share-grid selection into a channel share request. After the rapid-click guard, it reads
 * both toggles and sends onChannelShare with a fixed channel string for the selected type.
 */
package com.drarivo.wallpaper.ui.view;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.ui.adapter.ShareItemListener;
import com.drarivo.wallpaper.ui.adapter.ShareType;

class ShareChannelListener
        implements ShareItemListener
{
    final ShareViewController controller;

    ShareChannelListener(ShareViewController controller)
    {
        this.controller = controller;
    }

    public void onShareSelected(ShareType shareType)
    {
        // Both toggle states are read at tap time, so the request always matches what the buttons
        // show at that moment.
        if (!RapidClickGuard.isRapidClick())
        {
            boolean bWithDate = this.controller.withDateBtn.isSelected();
            boolean bWithDesc = this.controller.withDescBtn.isSelected();

            // Each of the five handled ShareType values maps to its own fixed string, passed
            // unchanged to the callback. Several differ from the enum name: SINA sends
            // "SinaWeibo", QZONE "qzone" and LOCKER "locker". Any other type is ignored.
            if (shareType == ShareType.Wechat)
            {
                if (this.controller.shareListener != null)
                    this.controller.shareListener.onChannelShare("Wechat", bWithDate, bWithDesc);
            }
            else if (shareType == ShareType.WechatMoments)
            {
                if (this.controller.shareListener != null)
                    this.controller.shareListener.onChannelShare("WechatMoments", bWithDate, bWithDesc);
            }
            else if (shareType == ShareType.SINA)
            {
                if (this.controller.shareListener != null)
                    this.controller.shareListener.onChannelShare("SinaWeibo", bWithDate, bWithDesc);
            }
            else if (shareType == ShareType.QZONE)
            {
                if (this.controller.shareListener != null)
                    this.controller.shareListener.onChannelShare("qzone", bWithDate, bWithDesc);
            }
            else if (shareType == ShareType.LOCKER)
            {
                if (this.controller.shareListener != null)
                    this.controller.shareListener.onChannelShare("locker", bWithDate, bWithDesc);
            }
        }
    }
}
