/*
 * Turns accelerometer X-axis readings into scroll requests for the share activity. Readings are
 * throttled through the activity's lastSensorTime. Each accepted value counts as a left-right tilt
 * or no tilt, depending on its magnitude against sensorThreshold.
 */
package com.drarivo.wallpaper.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.drarivo.wallpaper.ui.grid.ScrollDirection;

class ContributeShareSensorListener implements SensorEventListener {

    final ContributeShareActivity activity;

    ContributeShareSensorListener(ContributeShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long nowTime = System.currentTimeMillis();
            // At most one reading per 200 ms is used. With a reading accepted at 1000 ms, one at
            // 1150 ms is dropped, and the next accepted reading is at 1200 ms or later.
            if (nowTime - activity.lastSensorTime >= 200) {
                activity.lastSensorTime = nowTime;

                // values[0] is the X-axis acceleration, and its sign is passed on unchanged.
                float value = event.values[0];
                // The scroll is only forwarded while the share panel is hidden. Both branches
                // depend on that result.
                if (Math.abs(value) >= activity.sensorThreshold) {
                    if (activity.isShareDialogHidden()) {
                        activity.onShareAnimationProgress(value, ScrollDirection.LEFT_RIGHT);
                    }
                } else {
                    if (activity.isShareDialogHidden()) {
                        activity.onShareAnimationProgress(value, ScrollDirection.NONE);
                    }
                }
            }
        }
    }

}
