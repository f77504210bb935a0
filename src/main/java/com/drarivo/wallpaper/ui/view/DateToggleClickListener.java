/*
 * Handles taps on the share panel's date button. Each tap that the rapid-click guard lets through,
 * with 600 as its argument, flips the button's selected state. It then reports through the
 * controller's share callback with toggle type 0, the new date state and the description button's
 * current state.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class DateToggleClickListener
        implements View.OnClickListener
{
    final ShareViewController controller;

    DateToggleClickListener(ShareViewController controller)
    {
        this.controller = controller;
    }

    public void onClick(View view)
    {
        if (!RapidClickGuard.isRapidClick(600))
        {
            Logger.error("shareWithDateText");
            if (this.controller.withDateBtn.isSelected())
            {
                this.controller.withDateBtn.setSelected(false);

                // When no share callback is set, the button still flips and the change simply goes
                // unreported.
                if (this.controller.shareListener != null)
                    this.controller.shareListener.onDateOrDescToggled(0, false, this.controller.withDescBtn.isSelected());
            }
            else
            {
                this.controller.withDateBtn.setSelected(true);

                if (this.controller.shareListener != null)
                    this.controller.shareListener.onDateOrDescToggled(0, true, this.controller.withDescBtn.isSelected());
            }
        }
    }
}
