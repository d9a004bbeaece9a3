/*
 * Tests shaking through Robolectric's sensor manager. Before each test an accelerometer is added
 * to the shadow, because ShakeSensor.register asks for the default one, and send delivers one
 * reading to every registered listener. One test follows the shake tab from Main_Activity through
 * Shake_Activity and back; the other drives ShakeSensor on its own.
 */
package com.dorrelix.appclient;

import static com.dorrelix.appclient.MainActivityTest.SITE;
import static com.dorrelix.appclient.MainActivityTest.R_N;
import static com.dorrelix.appclient.MainActivityTest.assertUrl;
import static com.dorrelix.appclient.MainActivityTest.start;
import static com.dorrelix.appclient.MainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.dorrelix.shake.ShakeSensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {
	private ShadowSensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void addAccelerometer() {
		Context app = RuntimeEnvironment.getApplication();
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
	}

	private void send(float x, float y, float z) {
		SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build();
		sensors.sendSensorEventToListeners(event);
	}

	@Test
	public void shakeReturnsLocationToShakePage() {
		Main_Activity main = start();
		tab(main, 2);
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(Shake_Activity.class.getName(), request.intent.getComponent().getClassName());

		Shake_Activity shake = Robolectric.buildActivity(Shake_Activity.class, request.intent).setup().get();
		// Gravity alone, magnitude 9.8, stays under the 2g threshold; (20, 15, g) has magnitude
		// about 26.9 and counts as a shake.
		send(0, 0, SensorManager.GRAVITY_EARTH);
		assertFalse(shake.isFinishing());
		send(20, 15, SensorManager.GRAVITY_EARTH);
		// A shake vibrates for 1000 ms and finishes with result code 1. The location comes back as
		// a HashMap under shakeLocation, and the coordinates are compared as boxed Doubles.
		assertEquals(1000, shadowOf((Vibrator) shake.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertTrue(shake.isFinishing());
		assertEquals(1, shadowOf(shake).getResultCode());
		Intent result = shadowOf(shake).getResultIntent();
		HashMap<?, ?> location = (HashMap<?, ?>) result.getSerializableExtra("shakeLocation");
		assertEquals(42.833496, location.get("latitude"));
		assertEquals(93.521721, location.get("longitude"));

		// Handing that result back to Main_Activity with code 1 loads shake.aspx with the returned
		// coordinates.
		shadowOf(main).receiveResult(request.intent, 1, result);
		assertUrl(SITE + "shake\\.aspx" + R_N + "&lat=42\\.833496&lng=93\\.521721", main);
	}

	@Test
	public void reportsOneShakeAnIntervalAndStopsListening() {
		ActivityController<Shake_Activity> controller = Robolectric.buildActivity(Shake_Activity.class).setup();
		// With a 2200 ms interval, the second strong reading arrives too soon, so only one shake
		// is counted.
		ShakeSensor sensor = new ShakeSensor(controller.get(), 2200);
		int[] shakes = new int[1];
		sensor.setShakeListener(event -> shakes[0]++);
		sensor.register();
		send(0, 0, SensorManager.GRAVITY_EARTH);
		assertEquals(0, shakes[0]);
		send(20, 15, SensorManager.GRAVITY_EARTH);
		send(-20, -15, SensorManager.GRAVITY_EARTH);
		assertEquals(1, shakes[0]);
		sensor.unregister();

		// Once the test's sensor has unregistered, pausing and stopping Shake_Activity must leave
		// no listeners at all on the shadow.
		controller.pause().stop();
		assertTrue(sensors.getListeners().isEmpty());
	}
}
