/*
 * Runs once, after the first global layout of the first day digit, and then removes itself. It
 * sets the date box height to that digit's measured height. It derives the owner's descOffset from
 * that height and sets the weekday label's bottom margin.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.brixd.wallpager.R;
import com.garvinex.util.log.Logger;

class DateLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final WallpaperShareActivity activity;
    final int dayTextSize;

    DateLayoutListener(WallpaperShareActivity activity,int dayTextSize){
        this.activity =activity;
        this.dayTextSize =dayTextSize;
    }


    @Override
    public void onGlobalLayout() {

        activity.dayText1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) activity.dateBox.getLayoutParams();
        int dayTextHeight = activity.dayText1.getHeight();
        Logger.info("dayText11=" + dayTextHeight);
        lps.height = dayTextHeight;

        activity.dayText1.requestLayout();

        // Example: a digit height of 120 px and a desc_no_date_padding_top of 16 px give
        // descOffset = 104.
        activity.descOffset = activity.dayText1.getHeight() - activity.getResources().getDimensionPixelSize(R.dimen.desc_no_date_padding_top);
        RelativeLayout.LayoutParams wlps = (RelativeLayout.LayoutParams) activity.weekText.getLayoutParams();

        // Example: height 120 and text size 80 give (120 - 80 - 20) / 2 = 10 px. Integer division
        // drops any remainder.
        wlps.bottomMargin = (dayTextHeight-dayTextSize-20)/2;

        activity.weekText.requestLayout();
    }
}
