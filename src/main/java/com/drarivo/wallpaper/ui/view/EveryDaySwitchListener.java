/*
 * Applies a tap on the daily-update switch. It starts or stops the daily alarm through the
 * fragment's DailyAlarmScheduler and DaemonManager, enables or disables the Wi-Fi-only option and
 * swaps the warning text. On MIUI, turning it on also shows an AutoUpdateDialog that can open the
 * permission settings. Afterwards the Wi-Fi-only option is restyled from its enabled and selected
 * state.
 */
package com.drarivo.wallpaper.ui.view;

import android.widget.CompoundButton;

import com.brixd.wallpager.R;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.wallpaper.logic.download.DaemonManager;
import com.drarivo.wallpaper.logic.storage.AppSettings;
import com.drarivo.wallpaper.logic.wallpaper.LockWallpaperMiui;
import com.drarivo.wallpaper.ui.widget.AutoUpdateDialog;

class EveryDaySwitchListener implements CompoundButton.OnCheckedChangeListener {
    final GeneralSettingFragment owner;

    EveryDaySwitchListener(GeneralSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Unchecked means daily update is on, the same inverted meaning that initViews uses. The
        // run count is reset to 0 before the alarm service is started and the next alarm is
        // scheduled.
        if (!isChecked) {
            //每天更换
            AppSettings.getInstance(owner.getApplicationContext()).setEveryDayUpdateRunCount(0);
            MobclickAgent.onEvent(owner.getApplicationContext(), "click_auto_change_paper_by_pull_down");
            DaemonManager.startAlarmServiceDisabled(owner.getApplicationContext());
            owner.everyDayUpdateManager.scheduleNextAlarm();
            owner.onlyWifiSwitchText.setEnabled(true);
            owner.everyDayWarnText.setText(owner.getResources().getString(R.string.every_day_update_warn_txt));

            if(LockWallpaperMiui.isMyMiUI(owner.activity)) {
                AutoUpdateDialog dialog = new AutoUpdateDialog(owner.activity);
                dialog.setListener(new EveryDayDialogCallback(this, dialog));
                dialog.show();
            }


        } else {
            //点击每天更换开关
            MobclickAgent.onEvent(owner.getApplicationContext(), "click_no_auto_change_paper_by_pull_down");
            // Turning it off cancels the scheduled alarm before the daemon is restarted with
            // DaemonManager.
            owner.everyDayUpdateManager.cancelAlarm();
            DaemonManager.restartDaemon(owner.getApplicationContext());
            owner.onlyWifiSwitchText.setEnabled(false);
            owner.everyDayWarnText.setText(owner.getResources().getString(R.string.every_day_update_warn2_txt));
        }

        // Same styling as in initViews and openEveryDayUpdateByAlert, so change all three
        // together. When enabled, the checked drawable shows whatever the selection is; when
        // disabled, a disabled drawable matching isSelected shows.
        if(owner.onlyWifiSwitchText.isEnabled()){
            owner.onlyWifiSwitchText.setTextColor(owner.getResources().getColor(R.color.setting_warn_text_color));
            owner.onlyWifiSwitchText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checked,0);
        }else{
            owner.onlyWifiSwitchText.setTextColor(owner.getResources().getColor(R.color.setting_warn_text_color2));
            if(owner.onlyWifiSwitchText.isSelected()){
                owner.onlyWifiSwitchText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkbox_checked_disabled,0);
            }else{
                owner.onlyWifiSwitchText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkbox_unchecked_disabled,0);
            }
        }

    }
}
