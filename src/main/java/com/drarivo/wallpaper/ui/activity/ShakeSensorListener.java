/*
 * Turns accelerometer tilt into preview scrolling, gated by shouldHandleSensor.
 */
package com.drarivo.wallpaper.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.drarivo.wallpaper.ui.grid.ScrollDirection;

class ShakeSensorListener implements SensorEventListener {
    final BaseContributeActivity activity;

    ShakeSensorListener(BaseContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccuracyChanged(Sensor s, int acc) {
    }

    @Override
    public void onSensorChanged(SensorEvent se) {
        if (se.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            long now = System.currentTimeMillis();
            // At most one sample per 200 ms is acted on. For samples at 0, 150 and 210 ms, only
            // the first and third are used.
            if ((now - activity.lastSensorTime) >= 200) {
                activity.lastSensorTime = now;
                float x = se.values[0];
                // When |x| reaches shakeThreshold (0.8) the preview scrolls by x; smaller readings
                // stop it. For example, -1.5 scrolls, while 0.5 stops any scroll in progress.
                if (Math.abs(x) >= activity.shakeThreshold) {
                    if (activity.shouldHandleSensor()) {
                        activity.scrollBySensor(x, ScrollDirection.LEFT_RIGHT);
                    }
                } else {
                    if (activity.shouldHandleSensor()) {
                        activity.scrollBySensor(x, ScrollDirection.NONE);
                    }
                }
            }
        }
    }
}
