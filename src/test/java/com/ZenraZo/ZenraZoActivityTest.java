package com.ZenraZo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric is needed so the sensor manager and sound pool can be read through their shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class ZenraZoActivityTest {
	private SensorManager sensorManager;
	private Sensor light;
	/**
	 * The controller is kept so the pause and resume test can drive the activity's lifecycle after
	 * launch.
	 */
	private ActivityController<ZenraZoActivity> controller;
	private ZenraZoActivity activity;

	/**
	 * This runs before each launch, so the light sensor exists when the activity starts.
	 * startsWithoutALightSensor removes it before launching.
	 */
	@Before
	public void addLightSensor() {
		sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
		shadowOf(sensorManager).addSensor(light);
	}

	private void launch() {
		// setup() runs create, start and resume. Launch alone already shows the lux-10 reading and
		// plays one beep.
		controller = Robolectric.buildActivity(ZenraZoActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Only listeners registered for this sensor get the event. values[0] carries the lux.
	 */
	private void sense(float lux) {
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(light, new float[] { lux }).build());
	}

	/** Sends a light reading to the sensor and presses Start. */
	private void measure(float lux) {
		sense(lux);
		// A reading alone leaves the display unchanged. Only Start shows the latest one.
		click(R.id.Start, 1);
	}

	private void click(int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
	}

	private void assertShown(String ev, String f, String shutter, String iso) {
		assertEquals(ev, ((TextView) activity.findViewById(R.id.nEv)).getText().toString());
		assertEquals(f, ((TextView) activity.findViewById(R.id.nF)).getText().toString());
		assertEquals(shutter, ((TextView) activity.findViewById(R.id.nS)).getText().toString());
		assertEquals(iso, ((TextView) activity.findViewById(R.id.nIso)).getText().toString());
	}

	private int beeps() {
		// The field is read by name, so renaming soundPool in the activity fails here only at run
		// time.
		SoundPool soundPool = ReflectionHelpers.getField(activity, "soundPool");
		return shadowOf(soundPool).getResourcePlaybacks(R.raw.bb).size();
	}

	@Test
	public void startShowsFirstReading() {
		launch();
		// lux 10: ln(10/2.5) * 14 = 19.4 -> EV 1.9; F index 26 + 2 - 6 - 8 = 14
		assertShown("1.9", "2.0", "1s", "100");
		// mListener is read directly, so it must stay visible to this package.
		assertTrue(shadowOf(sensorManager).hasListener(activity.mListener, light));
		assertEquals(1, beeps());
	}

	@Test
	public void startFreezesTheLatestReading() {
		launch();
		sense(40);
		assertShown("1.9", "2.0", "1s", "100");
		click(R.id.Start, 1);
		// lux 40: ln(16) * 14 = 38.8 -> EV 3.9; F index 26 + 4 - 6 - 8 = 16
		assertShown("3.9", "4.0", "1s", "100");
		assertEquals(2, beeps());
		// lux 0 (darkness) counts as 1e-8: ln(4e-9) * 14 = -270.8 -> EV -27.1; F index below 0 -> 0
		measure(0);
		assertShown("-27.1", "Eup10", "1s", "100");
	}

	@Test
	public void upAndDownStepTheShutter() {
		launch();
		click(R.id.Up, 1);
		// F index 26 + 2 - 7 - 8 = 13
		assertShown("1.9", "1.4", "1/2", "100");
		click(R.id.Down, 2);
		// F index 26 + 2 - 5 - 8 = 15
		assertShown("1.9", "2.8", "2s", "100");
	}

	@Test
	public void shutterStopsAtTheTableEnds() {
		launch();
		// lux 500000: ln(200000) * 14 = 170.9 -> EV 17.1; F index 35 - shutter index
		measure(500000);
		// Each click count in these end tests is one more than the steps needed. The last press
		// must leave the display unchanged at the limit.
		click(R.id.Down, 6); // the fifth step reaches F index 34: shutter index 1
		assertShown("17.1", "Edn10", "30s", "100");
		click(R.id.Up, 20); // the nineteenth step reaches shutter index 20: F index 15
		assertShown("17.1", "2.8", "1/16000", "100");
		// lux 0.001: ln(0.0004) * 14 = -109.5 -> EV -11.0; F index 7 - shutter index
		measure(0.001f);
		click(R.id.Down, 21); // the twentieth step reaches shutter index 0: F index 7
		assertShown("-11.0", "Eup3", "60s", "100");
		click(R.id.Up, 8); // the seventh step reaches F index 0: shutter index 7
		assertShown("-11.0", "Eup10", "1/2", "100");
	}

	@Test
	public void isoUpAndDownStepTheIso() {
		launch();
		click(R.id.IsoUp, 1);
		// EV 1.9 + 8 - 7 = 2.9; F index 26 + 2 - 6 - 7 = 15
		assertShown("2.9", "2.8", "1s", "200");
		click(R.id.IsoDown, 2);
		// EV 1.9 + 8 - 9 = 0.9; F index 26 + 2 - 6 - 9 = 13
		assertShown("0.9", "1.4", "1s", "50");
	}

	@Test
	public void isoStopsAtTheTableEnds() {
		launch();
		click(R.id.IsoUp, 9); // the eighth step reaches ISO index 0: F index 26 + 2 - 6 - 0 = 22
		assertShown("9.9", "32", "1s", "25600");
		click(R.id.IsoDown, 11); // the tenth step reaches ISO index 10: F index 12
		assertShown("-0.1", "1.0", "1s", "25");
		// lux 500000, EV 17.1 + 8 - ISO index: F index 26 + 17 - 6 - 10 = 27
		measure(500000);
		click(R.id.IsoUp, 8); // the seventh step reaches F index 34: ISO index 3
		assertShown("22.1", "Edn10", "1s", "3200");
		// lux 0.001, EV -11.0: F index 26 - 11 - 6 - 3 = 6
		measure(0.001f);
		click(R.id.IsoDown, 8); // the sixth step reaches F index 0: ISO index 9
		assertShown("-12.0", "Eup10", "1s", "50");
	}

	@Test
	public void pauseStopsListeningAndResumeListensAgain() {
		launch();
		controller.pause();
		assertFalse(shadowOf(sensorManager).hasListener(activity.mListener, light));
		controller.resume();
		assertTrue(shadowOf(sensorManager).hasListener(activity.mListener, light));
	}

	@Test
	public void startsWithoutALightSensor() {
		// The sensor must be removed before launch, because the listener is registered during
		// setup().
		shadowOf(sensorManager).removeSensor(light);
		launch();
		assertShown("1.9", "2.0", "1s", "100");
		// Without a sensor argument, this checks that the listener is registered for no sensor at
		// all.
		assertFalse(shadowOf(sensorManager).hasListener(activity.mListener));
	}
}
