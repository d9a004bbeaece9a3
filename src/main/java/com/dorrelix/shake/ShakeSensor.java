/*
 * Turns accelerometer readings into shake callbacks once register() is called. A reading counts
 * when its x, y, z vector is longer than twice standard gravity, and it is passed on only if at
 * least interval ms have passed since the last reported shake. Call setShakeListener before
 * register, since the listener is called without a null check.
 */
package com.dorrelix.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇感应器: reports a shake to its listener at most once every interval milliseconds.
 */
public class ShakeSensor implements SensorEventListener {
	//加速度超过两倍重力算作摇动
	private static final double SHAKE_THRESHOLD = 2 * SensorManager.GRAVITY_EARTH;
	private final SensorManager sensorManager;
	//检测时间间隔
	private final int interval;
	private long lastShakeTime;
	private OnShakeListener onShakeListener;

	public ShakeSensor(Context context, int interval) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.interval = interval;
	}

	public void setShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	public void register() {
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public void unregister() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		long now = System.currentTimeMillis();
		// E.g. (20, 15, 9.8) has magnitude about 26.9, above the threshold of about 19.6, while
		// (0, 0, 9.8) at rest gives 9.8. lastShakeTime starts at 0, so the first strong reading
		// passes the time check.
		if (Math.sqrt(x * x + y * y + z * z) > SHAKE_THRESHOLD && now - lastShakeTime >= interval) {
			lastShakeTime = now;
			onShakeListener.onShakeComplete(event);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public interface OnShakeListener {
		void onShakeComplete(SensorEvent event);
	}
}
