/*
 * Sizes the right-hand view of the about screen once layout has run. It gives that view whatever
 * screen width is left after two dimension resources are taken away, then asks for a new layout
 * pass.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.brixd.wallpager.R;
import com.garvinex.device.DeviceUtils2;

class AboutLayoutWidthAdjuster implements ViewTreeObserver.OnGlobalLayoutListener
{
    final AboutActivity activity;

    AboutLayoutWidthAdjuster(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout()
    {
        // Unregistered first so the resize runs only once, since the requestLayout below leads to
        // further global layout passes on the same tree.
        activity.appViewController.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.rightView.getLayoutParams();

        int screenWidth = DeviceUtils2.getScreenWidth(activity.getApplicationContext());
        int leftWidth = activity.getResources().getDimensionPixelSize(R.dimen.about_left_padding);
        int rightWidth = activity.getResources().getDimensionPixelSize(R.dimen.about_screen_width);
        // For example, a 1080 px screen with dimensions of 40 px and 600 px leaves a width of 440
        // px.
        params.width = screenWidth - leftWidth - rightWidth;

        activity.rightView.requestLayout();
    }
}
