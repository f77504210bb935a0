/*
 * Close button for the share panel. When the 500 ms rapid-click guard lets a tap through, it logs
 * a cancel-share analytics event and calls onCancelShare. It does not start the hide animation
 * itself.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class ShareCloseClickListener
        implements View.OnClickListener
{
    final ShareViewController controller;

    ShareCloseClickListener(ShareViewController controller)
    {
        this.controller = controller;
    }

    public void onClick(View view)
    {
        if (!RapidClickGuard.isRapidClick(500))
        {
            MobclickAgent.onEvent(this.controller.getApplicationContext(), "contribute_cancel_share");

            if (this.controller.shareListener != null)
                this.controller.shareListener.onCancelShare();
        }
    }
}
