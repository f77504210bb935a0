/*
 * Base activity that listens to the accelerometer while it is in the foreground. initViews looks
 * up the sensor manager and the accelerometer. onResume registers WallpaperSensorListener, and
 * onPause unregisters it and resets the current image fragment's scroll state. isSensorEnabled
 * combines the preview, share and pause flags into one check.
 */
package com.drarivo.wallpaper.ui.activity;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.drarivo.wallpaper.ui.grid.ScrollDirection;
import com.drarivo.wallpaper.ui.grid.SingleFragment;

public abstract class WallpaperBaseActivity extends BaseActivity2 {

	protected SensorManager sensorManager;
	protected float sensorThreshold = 0;
	protected long lastSensorTime;
	protected Sensor accelerometer;
	protected boolean sensorPaused;
	/**
	 * Created once by the field initializer, so onResume and onPause register and unregister the
	 * same instance.
	 */
	private SensorEventListener shakeListener = new WallpaperSensorListener(this);

	public boolean isSensorPaused() {
		return sensorPaused;
	}

	/**
	 * True only when neither preview nor share is shown and the sensor is not paused.
	 */
	protected boolean isSensorEnabled() {
		return (previewView == null || !previewView.isPreviewShown())
				&& (shareView == null || !shareView.isShareShown()) && !isSensorPaused();
	}

	@Override
	protected void initViews() {
		super.initViews();
		initDialog();
		// onPause and onResume use sensorManager, so initViews must run before them.
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// getDefaultSensor returns null on a device without an accelerometer.
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	/**
	 * Hook for subclasses to build their dialogs; called from initViews.
	 */
	protected void initDialog() {
	}

	public void setSensorPaused(boolean paused) {
		sensorPaused = paused;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistered here and registered again in onResume, so no events arrive while paused.
		// Any error resetting the fragment's scroll state is ignored.
		sensorManager.unregisterListener(shakeListener);
		try {
			SingleFragment fragment = (SingleFragment) wallpaperView.executeMethod("getCurrImageFragment");
			if (fragment != null)
				fragment.setScrollState(0, ScrollDirection.NONE);
		} catch (Throwable err) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// SENSOR_DELAY_GAME delivers events faster than the normal UI rate, which helps catch
		// quick motion.
		sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}
}
