/*
 * Click listener for one typeface tab that moves the view pager to that tab's position in the
 * shared tab list.
 */
package com.drarivo.wallpaper.ui.activity;

import android.view.View;

import com.drarivo.wallpaper.ui.view.indicator.IndicatorTab;

import java.util.ArrayList;

class TabClickListener implements android.view.View.OnClickListener {
    final SettingDescriptionTypefaceActivity activity;
    final ArrayList tabs;
    final IndicatorTab tab;

    TabClickListener(SettingDescriptionTypefaceActivity activity, ArrayList tabs, IndicatorTab tab) {
        this.activity = activity;
        this.tabs = tabs;
        this.tab = tab;
    }
    @Override
    public void onClick(View v) {
        // The page index is looked up in the list at click time, so it follows the tab's current
        // place in the list.
        activity.viewPager.setCurrentItem(tabs.indexOf(tab));
    }
}
