/*
 * Click handler for the share content box. It does nothing, but setting it makes the box consume
 * taps that would otherwise reach the preview box.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

class ShareBoxClickListener
        implements View.OnClickListener
{
    final ShareViewController controller;

    ShareBoxClickListener(ShareViewController controller)
    {
        this.controller = controller;
    }

    public void onClick(View view)
    {
    }
}
