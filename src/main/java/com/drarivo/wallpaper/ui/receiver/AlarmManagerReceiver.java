/*
 * Alarm-triggered receiver that starts the automatic wallpaper fetch through AlarmReceiverBase. It
 * then records the current network type under the auto_change_paper event with SessionTracker.
 */
package com.drarivo.wallpaper.ui.receiver;

import android.content.Context;
import android.content.Intent;

import com.garvinex.device.DeviceUtils2;
import com.garvinex.sdk.analytics.SessionTracker;

import java.util.HashMap;

public class AlarmManagerReceiver extends AlarmReceiverBase {

    public static String alarmIntentKey = "_alarm_receiver_intent";
    public static String nextAlarmKey = "is_next_alarm";

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent != null) {

            // A missing extra defaults to true, so an intent without it still lets a failed run
            // schedule a follow-up alarm in onAutoDataLoaded.
            boolean nextAlarmSetup = intent.getBooleanExtra(nextAlarmKey, true);

            loadAutoData(context, nextAlarmSetup);
            
          //network
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("netWork", DeviceUtils2.getNetworkType(context));
			// Fires as soon as the asynchronous request has been started, before its result is
			// known.
			SessionTracker.trackEventWithParams(context, "auto_change_paper", "auto_change_paper_succ_env", params);
        }
    }
}
