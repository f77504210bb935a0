/*
 * Turns accelerometer X readings into scroll state for the wallpaper view's current fragment.
 * Readings are throttled through the owner's lastSensorTime. Each accepted value is sent as
 * LEFT_RIGHT when its magnitude reaches sensorThreshold and as NONE otherwise, but only while
 * isSensorEnabled returns true.
 */
package com.drarivo.wallpaper.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.garvinex.util.log.Logger;
import com.drarivo.wallpaper.ui.grid.ScrollDirection;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

class WallpaperSensorListener implements SensorEventListener {

    final WallpaperBaseActivity owner;

    WallpaperSensorListener(WallpaperBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long nowTime = System.currentTimeMillis();
            // At most one reading per 500 ms is used, which is slower than the 200 ms of the share
            // and locker listeners.
            if (nowTime - owner.lastSensorTime >= 500) {
                Logger.verbose("onSensorChanged");
                owner.lastSensorTime = nowTime;
                float value = event.values[0];

                Logger.error("x=" + value + "," + owner.sensorThreshold);
                if (Math.abs(value) >= owner.sensorThreshold) {
                    if (owner.isSensorEnabled()) {
                        // 根据加速传感器的偏移量来判断手机是否倾斜
                        try {
                            SingleFragment mCurrentFrgt = owner.wallpaperView.getCurrFragment();
                            // If there is no current fragment, the reading is dropped.
                            if (mCurrentFrgt != null) {
                                mCurrentFrgt.setScrollState(value, ScrollDirection.LEFT_RIGHT);
                            }
                        } catch (Throwable t) {

                        }
                    }

                } else {
                    if (owner.isSensorEnabled()) {
                        // 根据加速传感器的偏移量来判断手机是否倾斜
                        try {
                            // The NONE branch repeats the same lookup, so a small tilt also clears
                            // the fragment's scroll state.
                            SingleFragment mCurrentFrgt = owner.wallpaperView.getCurrFragment();
                            if (mCurrentFrgt != null) {
                                mCurrentFrgt.setScrollState(value, ScrollDirection.NONE);
                            }
                        } catch (Throwable t) {

                        }
                    }

                }
            }
        }
    }

}
