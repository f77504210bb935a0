/*
 * Turns daily push on or off from the daily push switch. It logs an analytics event, subscribes to
 * or unsubscribes from the "Daily" MiPush topic, and stores the choice in AppSettings.
 */
package com.drarivo.wallpaper.ui.view;

import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.storage.AppSettings;

class DailyPushSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final GeneralSettingFragment owner;

    DailyPushSwitchListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch is inverted: unchecked means push is on, matching how initViews sets it from
        // isDailyPushSwitch. So isChecked false is the branch that subscribes.
        if(!isChecked){
            // 打开每日推送开关
            MobclickAgent.onEvent(owner.getApplicationContext(), "DailyPushSwitchOpen");
            com.xiaomi.mipush.sdk.MiPushClient.subscribe(owner.getApplicationContext(), "Daily" , null);
            AppSettings.getInstance(owner.getApplicationContext()).setDailyPushSwitch(true);
        } else {
            // 关闭每日推送开关
            MobclickAgent.onEvent(owner.getApplicationContext(), "DailyPushSwitchClose");
            com.xiaomi.mipush.sdk.MiPushClient.unsubscribe(owner.getApplicationContext(), "Daily" , null);
            AppSettings.getInstance(owner.getApplicationContext()).setDailyPushSwitch(false);
        }
    }
}
