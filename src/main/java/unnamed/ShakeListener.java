/*
 * Turns accelerometer events into shake callbacks. start registers at game rate if the sensor
 * exists, and stop unregisters. In between, each event is measured in g and timed against the last
 * shake before showResultAnimation runs.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer while started and tells the controller of a shake: an acceleration
 * past SHAKE_THRESHOLD times gravity, at most once per SHAKE_INTERVAL.
 */
public final class ShakeListener implements SensorEventListener {
	static final float SHAKE_THRESHOLD = 2.0f;
	// nanoseconds, as sensor timestamps go
	static final long SHAKE_INTERVAL = 1000000000L;

	private SensorManager sensorManager;
	private ShakeController onShakeListener;
	/**
	 * Starting one interval below zero lets a first shake at any timestamp from 0 upward pass the
	 * interval test.
	 */
	private long lastShake = -SHAKE_INTERVAL;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(ShakeController listener) {
		onShakeListener = listener;
	}

	/** A device without an accelerometer never shakes. */
	public void start() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// E.g. (0, 0, 25) m/s² gives 25 / 9.81 ≈ 2.55 g, which counts as a shake; a device at rest
		// reads about 1 g.
		float g = (float) Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		// A second hit 0.5 s later (5×10⁸ ns) is dropped. With no controller set nothing fires,
		// and lastShake stays where it was.
		if (g > SHAKE_THRESHOLD && event.timestamp - lastShake >= SHAKE_INTERVAL && onShakeListener != null) {
			lastShake = event.timestamp;
			onShakeListener.showResultAnimation();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
