/*
 * Flips the Wi-Fi-only choice for daily updates on each tap, keeping the view's selected state and
 * the AppSettings flag equal.
 */
package com.drarivo.wallpaper.ui.view;

import android.view.View;

import com.drarivo.wallpaper.logic.image.RapidClickGuard;
import com.drarivo.wallpaper.logic.storage.AppSettings;

class OnlyWifiClickListener implements View.OnClickListener {
    final GeneralSettingFragment owner;

    OnlyWifiClickListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //仅Wi-Fi下更换
        if(!RapidClickGuard.isRapidClick(500)){//0.5秒内只响应一次点击操作
            if (!owner.onlyWifiSwitchText.isSelected()) {
                owner.onlyWifiSwitchText.setSelected(true);
                AppSettings.getInstance(owner.getApplicationContext()).setEveryDayOnlyWifi(true);
            } else {
                owner.onlyWifiSwitchText.setSelected(false);
                AppSettings.getInstance(owner.getApplicationContext()).setEveryDayOnlyWifi(false);
            }
        }
    }
}
