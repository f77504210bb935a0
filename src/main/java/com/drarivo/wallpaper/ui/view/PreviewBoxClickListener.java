/*
 * Taps on the share preview box only pass through the rapid-click guard, and nothing else is done
 * with them.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;

class PreviewBoxClickListener
        implements View.OnClickListener
{
    final ShareViewController controller;

    PreviewBoxClickListener(ShareViewController controller)
    {
        this.controller = controller;
    }

    public void onClick(View view)
    {
        if (RapidClickGuard.isRapidClick());
    }
}
