/*
 * Works like the date toggle, for the description button. A tap the 600 ms rapid-click guard lets
 * through flips the button's selected state and reports toggle type 1, with the current date state
 * and the new description state.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class DescToggleClickListener
        implements View.OnClickListener
{
    final ShareViewController controller;

    DescToggleClickListener(ShareViewController controller)
    {
        this.controller = controller;
    }

    public void onClick(View view)
    {
        if (!RapidClickGuard.isRapidClick(600))
        {
            if (this.controller.withDescBtn.isSelected())
            {
                this.controller.withDescBtn.setSelected(false);

                // Without a share callback, the flip still happens and only the report is skipped.
                if (this.controller.shareListener != null)
                    this.controller.shareListener.onDateOrDescToggled(1, this.controller.withDateBtn.isSelected(), false);
            }
            else
            {
                this.controller.withDescBtn.setSelected(true);

                if (this.controller.shareListener != null)
                    this.controller.shareListener.onDateOrDescToggled(1, this.controller.withDateBtn.isSelected(), true);
            }
        }
    }
}
