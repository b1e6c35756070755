package com.ZenraZo;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.List;

public class ZenraZoActivity extends Activity {
	// --SOUNDPOOL
	private SoundPool soundPool;
	private static final int SOUND_COUNT = 1;
	private int sound01Id;

	int nF = 12;
	int nS = 6;
	int nIso = 8;
	int n = 0;
	float lux;
	/**
	 * Starts at 10 so the first display has a reading before any sensor event arrives.
	 */
	float lux2 = 10;
	double Ev = 1, Ev2 = 1;
	int Correction=14;
	/**
	 * The aperture index is clamped to these 35 entries, 0 to 34.
	 */
	String[] sF = { "Eup10", "Eup9", "Eup8", "Eup7", "Eup6", "Eup5", "Eup4",
			"Eup3", "Eup2", "Eup1", "0.5", "0.7", "1.0", "1.4", "2.0", "2.8",
			"4.0", "5.6", "8", "11", "16", "22", "32", "45", "64", "90",
			"Edn2", "Edn3", "Edn4", "Edn5", "Edn6", "Edn7", "Edn8", "Edn9",
			"Edn10" };
	String[] sT = { "60s", "30s", "15s", "8s", "4s", "2s", "1s", "1/2", "1/4",
			"1/8", "1/15", "1/30", "1/60", "1/125", "1/250", "1/500", "1/1000",
			"1/2000", "1/4000", "1/8000", "1/16000" };
	String[] sIso = { "25600", "12800", "6400", "3200", "1600", "800", "400",
			"200", "100", "50", "25" };

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		//----- ADMob -----
		AdView adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest());

		// --Sensor Start--
		getLightSensor();
		registListener();

		// --SoundPool
		soundPool = new SoundPool(SOUND_COUNT, AudioManager.STREAM_MUSIC, 0);
		// Loading is asynchronous: the first display's sound plays once the sample is ready.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				soundPool.play(sampleId, 1f, 1f, 0, 0, 1f);
			}
		});
		sound01Id = soundPool.load(this, R.raw.bb, 1);

		this.ViewLCD();

		Button StartButton, UpButton, DownButton, IsoUpButton, IsoDownButton;
		StartButton = findViewById(R.id.Start);
		UpButton = findViewById(R.id.Up);
		DownButton = findViewById(R.id.Down);
		IsoUpButton = findViewById(R.id.IsoUp);
		IsoDownButton = findViewById(R.id.IsoDown);
		StartButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Freezes the latest sensor value; the display changes only when Start is pressed.
				lux2 = lux;
				ViewLCD();
			}
		});
		UpButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shutter steps stop at the last sT entry (20) or when the aperture is already at
				// the table edge.
				switch (nF) { case 0 : break; default:
					switch(nS) {case 20: break; default:
						nS++; ViewLCD(); break; } break;}
			}
		});
		DownButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mirror of Up: stops at the first sT entry or when the aperture is at the other
				// edge.
				switch (nF) { case 34 : break; default:
					switch(nS) {case 0: break; default:
						nS--; ViewLCD(); break; } break;}
			}
		});
		IsoUpButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// sIso runs from high ISO to low, so raising ISO lowers nIso; it stops at index 0.
				switch (nF) { case 34: break; default:
					switch(nIso) {case 0: break; default:
						nIso--; ViewLCD(); break; } break;}
			}
		});
		IsoDownButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lowering ISO raises nIso, up to the last sIso entry (10).
				switch (nF) { case 0: break; default:
					switch(nIso) {case 10: break; default:
						nIso++; ViewLCD(); break; } break;}
			}
		});

	}

	protected double round(double zenrazo, int i) {
		return 0;
	}

	@Override
	protected void onResume() {

		// --Sensor Start--
		getLightSensor();
		registListener();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		soundPool.release();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// --Sensor Stop--
		unregistListener();
		super.onPause();
	}

	/*
	 * Looks up the light sensors
	 */
	private boolean getLightSensor() {
		boolean bResult = true;
		sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		lightSensor = sensorMgr.getSensorList(Sensor.TYPE_LIGHT);
		if (lightSensor.isEmpty()) {
			String msg = "Init fail:No LightSensor";
			Log.d("Test05", msg);
			bResult = false;
		}
		return bResult;
	}

	/*
	 * Registers the listener with the first light sensor
	 */
	private boolean registListener() {
		boolean bResult = true;
		// Without a light sensor there is nothing to listen to
		if (lightSensor.isEmpty()) {
			return false;
		}
		bResult = sensorMgr.registerListener(mListener, lightSensor.get(0),
				SensorManager.SENSOR_DELAY_FASTEST);
		if (!bResult) {
			String msg = "Init fail:Can't regist listener";
			Log.d("Test05", msg);
		}
		return bResult;
	}

	/*
	 * Unregisters the listener from all sensors
	 */
	private void unregistListener() {
		// Null only if getLightSensor never ran.
		if (sensorMgr != null) {
			sensorMgr.unregisterListener(mListener);
		}
	}

	protected SensorManager sensorMgr;

	protected List<Sensor> lightSensor;
	protected final SensorEventListener mListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			// Keep the latest reading; it is shown when Start is pressed
			lux = event.values[0];
		}
	};

	private void ViewLCD() {

		// The sound plays on every display refresh; the one in onCreate plays once the sample has loaded.
		soundPool.play(sound01Id, 1f, 1f, 0, 0, 1f);

		// Exposure value from the stored lux reading, rounded to one decimal. A reading of 0 (darkness)
		// counts as 1e-8 lux, so the log stays finite and every setting shows the first sF entry, Eup10.
		Ev = Math.log(Math.max(lux2, 1e-8) / 2.5);

		Ev = Math.round(Ev * Correction);
		Ev /= 10;
		// Index 8 is ISO 100, so there Ev2 equals Ev; each step toward index 0 doubles ISO and
		// adds 1 EV.
		Ev2 = Ev + 8 - nIso;
		Ev2 = Math.round(Ev2 * 10);
		Ev2 /= 10;

		long sEv = Math.round(Ev);

		// Aperture index follows from EV, shutter and ISO, e.g. sEv = 2, nS = 6, nIso = 8 gives
		// 14, shown as "2.0".
		nF = (int) (26 + sEv - nS - nIso);
		// Keep the aperture index inside the table
		nF = Math.max(0, Math.min(nF, sF.length - 1));

		String msg = "" + Ev2;

		TextView tv = findViewById(R.id.nEv);
		tv.setText(msg);

		tv = findViewById(R.id.nF);
		tv.setText(sF[nF]);

		tv = findViewById(R.id.nS);
		tv.setText(sT[nS]);

		tv = findViewById(R.id.nIso);
		tv.setText(sIso[nIso]);

	}

}
