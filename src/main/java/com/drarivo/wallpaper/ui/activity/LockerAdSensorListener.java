/*
 * Forwards accelerometer X readings to the locker ad activity as scroll requests while
 * isLockerEnabled is true. Readings are throttled to one per 200 ms through the activity's
 * startTime.
 */
package com.drarivo.wallpaper.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.drarivo.wallpaper.ui.grid.ScrollDirection;

class LockerAdSensorListener implements SensorEventListener {

    final LockerAdActivity activity;

    LockerAdSensorListener(LockerAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long nowTime = System.currentTimeMillis();
            if (nowTime - activity.startTime >= 200) {
                activity.startTime = nowTime;

                float value = event.values[0];
                // A reading whose magnitude reaches scrollOffset is sent as LEFT_RIGHT, and
                // smaller ones as NONE. With an offset of 1, for example, -0.5 goes out as NONE
                // and -1.2 as LEFT_RIGHT.
                if (Math.abs(value) >= activity.scrollOffset) {
                    if (activity.isLockerEnabled()) {
                        activity.scrollBySensor(value, ScrollDirection.LEFT_RIGHT);
                    }

                } else {
                    if (activity.isLockerEnabled()) {
                        activity.scrollBySensor(value, ScrollDirection.NONE);
                    }

                }
            }
        }
    }

}
