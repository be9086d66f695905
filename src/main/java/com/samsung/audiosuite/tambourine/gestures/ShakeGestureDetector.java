package com.samsung.audiosuite.tambourine.gestures;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.samsung.audiosuite.tambourine.prefs.SettingsSync;

import java.util.concurrent.CopyOnWriteArraySet;

public class ShakeGestureDetector implements SensorEventListener, IGestureDetector {
	private final String logTag = "Tambourine:j:" + ShakeGestureDetector.class.getSimpleName();
	private final Context context;
	private float forceThreshold;
	private float surgeThreshold;
	private float surgeWeight;
	private float forceWeight;
	private float maxForce = 2.0f;
	private float maxSurge = 0.75f;
	/**
	 * Longest sample interval, in milliseconds, still counted in smoothedDelta; set by
	 * applySettings, 33 by default.
	 */
	private float maxSensorTime;
	private float smoothedDelta = 20; // initial moving average of the sample interval in milliseconds
	private float lastMagnitude = 10;  // initialize to 1 "g"
	private long lastTime = 0;
	private float smoothing = 0.75f;
	private float gravity = 10.0f;

	/**
	 * Copy-on-write lets handlers be added or removed while onSensorChanged iterates; adding the
	 * same handler twice has no effect.
	 */
	private CopyOnWriteArraySet<Handler> handlers = new CopyOnWriteArraySet<Handler>();
	
	public ShakeGestureDetector(final Context context) {
		this.context = context;

		applySettings(new Bundle()); // keep a sane default state
	}
	
	/**
	 * Returns strength 0 for non-accelerometer events, when the clock did not advance, or when
	 * neither threshold is passed; otherwise at most 1.
	 */
	public ShakeGestureDetectorResult detect(final SensorEvent event) {
		if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {
			return new ShakeGestureDetectorResult(0);
		}

		// the rate at which new accelerometer samples are received is jittery, so compute a smoothed moving average over
		// time of the events received
		long timeNow = System.nanoTime();
		float dt = timeNow - lastTime;  // the number of nanoseconds since the last event
		lastTime = timeNow;  // save for next event
		if (dt <= 0)
			return new ShakeGestureDetectorResult(0);  // clock did not advance
		
		float millis = dt/1000000f;  // milliseconds since the last event
		// Example: smoothedDelta 20 and a 10 ms gap give 15; a 40 ms gap, with the default limit
		// of 33, is ignored.
		if (millis < maxSensorTime)
			smoothedDelta = 0.5f*smoothedDelta + 0.5f*millis;  // update moving average unless the interval is an outlier
		// Longer intervals give a smaller target, so new samples count for more. Example:
		// smoothedDelta 20 gives exp(-3.61), about 0.027, and a previous 0.75 moves to about 0.39.
		smoothing = 0.5f*smoothing + 0.5f*(float)Math.exp(-1.442695f*smoothedDelta/8.0f); // calculate an exponential moving average smoothing factor

		// 3-axis accelerometer
		float x=event.values[0];
		float y=event.values[1];
		float z=event.values[2];
		
		// weight one axis higher than the others depending on the ordering of the axis magnitudes
		float wx = 0.707f;
		float wy = 0.707f;
		float wz = 0.707f;
		// Only these two orderings give x or y the full weight; every other ordering weights z.
		if (Math.abs(x) >= Math.abs(y) && Math.abs(y) >= Math.abs(z)) {
			wx = 1.0f;
		} else
		if (Math.abs(y) >= Math.abs(z) && Math.abs(z) >= Math.abs(x)) {
			wy = 1.0f;
		} else {
			wz = 1.0f;
		}
		// Example: at rest with x=y=0 and z=9.8, z gets weight 1 and the magnitude is 9.8.
		float magnitude = (float)Math.sqrt(wx*x*x + wy*y*y + wz*z*z);
		
		// apply exponential moving average to smooth results
		magnitude = smoothing*lastMagnitude + (1-smoothing)*magnitude;
		// Must be taken before lastMagnitude is overwritten, or it would always be 0.
		float delta = Math.abs(magnitude - lastMagnitude); 
		lastMagnitude = magnitude;
		// Example with gravity 10: a smoothed magnitude of 15 gives force 0.5, and a change of 5
		// gives surge 0.5. Magnitudes below gravity give force 0.
		float force = Math.max(magnitude-gravity, 0)/gravity;
		float surge = delta/gravity;
		
		if(surge > surgeThreshold || force > forceThreshold) {
			// Example: weights 0.77 and 0.23, force 0.5 and surge 0.5 give 0.77*0.5/2 +
			// 0.23*0.5/0.75, about 0.35.
			return new ShakeGestureDetectorResult(Math.min(forceWeight*force/maxForce + surgeWeight*surge/maxSurge, 1));
		}
		return new ShakeGestureDetectorResult(0);
	}
	
	/**
	 * Missing keys fall back to defaults; a string that is not a number makes Float.parseFloat
	 * throw NumberFormatException. Only lastTime is reset here.
	 */
	public void applySettings(final Bundle settings) {
		int threshold = SettingsSync.readThreshold(context, settings);
		int weight = SettingsSync.readWeight(context, settings);
		
		forceThreshold = SettingsSync.toForceThreshold(threshold);
		// One slider sets both thresholds. Example: threshold 50 gives force threshold 1.0 and
		// surge threshold 0.375.
		surgeThreshold = SettingsSync.toSurgeThreshold(threshold);
		forceWeight = SettingsSync.toForceWeight(weight);
		surgeWeight = SettingsSync.toSurgeWeight(weight);

		maxForce = Float.parseFloat(settings.getString("MAXIMUM_FORCE", String.valueOf(2.0f)));
		maxSurge = Float.parseFloat(settings.getString("MAXIMUM_SURGE", String.valueOf(0.75f)));
		gravity = Float.parseFloat(settings.getString("GRAVITY", String.valueOf(10.0f)));
		maxSensorTime = Float.parseFloat(settings.getString("MAX_SENSOR_TIME", String.valueOf(33.0f)));

		Log.d(logTag, "mForceDetectionThreshold=" + forceThreshold);
		Log.d(logTag, "mSurgeDetectionThreshold=" + surgeThreshold);
		Log.d(logTag, "mSurgeWeight=" + surgeWeight);
		Log.d(logTag, "mForceWeight=" + forceWeight);
		Log.d(logTag, "mMaximumSurge=" + maxSurge);
		Log.d(logTag, "mMaximumForce=" + maxForce);
		Log.d(logTag, "mGravity=" + gravity);
		Log.d(logTag, "mMaxSensorTime=" + maxSensorTime);

		lastTime = System.nanoTime();  // initialize moving average to prevent first data point from being an outlier
	}
	
	public void addHandler(final Handler handler) {
		handlers.add(handler);
	}
	
	public void removeHandler(final Handler handler) {
		handlers.remove(handler);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// do nothing
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		ShakeGestureDetectorResult result = detect(event);
		if (result.getStrength() > 0) {
			for (Handler handler: handlers) {
				// Every handler gets its own Message with what 0, but all share the same result
				// object.
				Message msg = handler.obtainMessage(0, result);
				handler.sendMessage(msg);
			}
		}
	}}
