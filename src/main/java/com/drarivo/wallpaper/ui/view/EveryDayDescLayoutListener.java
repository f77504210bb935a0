/*
 * Sizes the date box and week text once the first day text view has a measured height, and stores
 * the vertical offset the controller uses for the description. It runs once as a global layout
 * listener and reads and writes the controller's fields directly.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.brixd.wallpager.R;

class EveryDayDescLayoutListener implements
                ViewTreeObserver.OnGlobalLayoutListener
{
    final SingleEverydayViewController controller;

    final int offset;

    EveryDayDescLayoutListener(
                    final SingleEverydayViewController controller,
                    final int offset)
    {
        this.controller = controller;
        this.offset = offset;
    }

    @Override
    public void onGlobalLayout()
    {
        // The listener is removed first so it runs only once. Without this, the requestLayout
        // calls below would start another layout pass and call it again.
        controller.dayText11.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);

        int height = controller.dayText11.getHeight();

        ((RelativeLayout.LayoutParams) controller.dateBox
                        .getLayoutParams()).height = height;

        controller.dateBox.requestLayout();

        // Example: a 120 px day text and a 16 px dimension give a descTranslateY of 104.
        controller.descTranslateY = controller.dayText11
                        .getHeight() -
                        controller.getResources().
                                        getDimensionPixelSize(R.dimen.desc_no_date_padding_top)
        ;

        // Both casts need the parent of dateBox and weekText to be a RelativeLayout, or they throw
        // ClassCastException. With a height of 120 and an offset of 40, the bottom margin is (120
        // - 40 - 20) / 2 = 30.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controller.weekText
                        .getLayoutParams();

        // center the week text vertically within the remaining date box space
        params.bottomMargin = (height - offset - 20) / 2;

        controller.weekText.requestLayout();
    }
}
