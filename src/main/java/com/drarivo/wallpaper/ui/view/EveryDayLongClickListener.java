/*
 * On a long press, copies the controller's description text to the system clipboard and shows a
 * confirmation toast.
 */
package com.drarivo.wallpaper.ui.view;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;

import com.brixd.wallpager.R;
import com.drarivo.wallpaper.logic.image.ToastHelper;

class EveryDayLongClickListener implements
                View.OnLongClickListener
{
    final SingleEverydayViewController controller;

    EveryDayLongClickListener(
                    final SingleEverydayViewController controller)
    {
        this.controller = controller;
    }

    /**
     * The deprecation warning comes from the older android.text.ClipboardManager, whose setText is
     * used here.
     */
    @SuppressWarnings({"deprecation"})
    @Override
    public boolean onLongClick(View view)
    {
        ClipboardManager cmb = (ClipboardManager) controller
                        .getApplicationContext().
                                        getSystemService(Context.CLIPBOARD_SERVICE);

        cmb.setText(controller.descText.getText().toString());

        ToastHelper.showToastResId(controller.getApplicationContext(),
                        R.string.clip_weixin_succ1);

        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
