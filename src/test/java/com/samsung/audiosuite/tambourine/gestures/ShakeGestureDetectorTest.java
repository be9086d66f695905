/*
 * Tests ShakeGestureDetector. It turns sensor events into a strength, which is 0 when nothing
 * counts, with thresholds that change through applySettings. The strength helper builds a fake
 * event for any sensor type and returns the strength detect gives for it.
 */
package com.samsung.audiosuite.tambourine.gestures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeGestureDetectorTest {

    private static float strength(ShakeGestureDetector detector, int sensorType, float... values) {
        SensorEvent event = SensorEventBuilder.newBuilder(ShadowSensor.newInstance(sensorType), values).build();
        return detector.detect(event).getStrength();
    }

    @Test
    public void thresholdsComeFromTheSettings() {
        ShakeGestureDetector detector = new ShakeGestureDetector(RuntimeEnvironment.getApplication());
        // With default settings, a reading of 12 on z gives no strength.
        assertEquals(0f, strength(detector, Sensor.TYPE_ACCELEROMETER, 0f, 0f, 12f), 0f);

        Bundle lowestThreshold = new Bundle();
        // A threshold setting of 100 gives the lowest trigger level; SettingsSyncTest shows it
        // maps to a force threshold of 0.
        lowestThreshold.putInt("threshold", 100);
        detector.applySettings(lowestThreshold);
        // After that, the same reading of 12 now produces a positive strength.
        assertTrue(strength(detector, Sensor.TYPE_ACCELEROMETER, 0f, 0f, 12f) > 0f);
    }

    @Test
    public void strengthIsCappedAtOneAndOtherSensorsAreIgnored() {
        ShakeGestureDetector detector = new ShakeGestureDetector(RuntimeEnvironment.getApplication());
        // A gyroscope event gives 0 whatever its values, while the same values from the
        // accelerometer are capped at 1.
        assertEquals(0f, strength(detector, Sensor.TYPE_GYROSCOPE, 100f, 100f, 100f), 0f);
        assertEquals(1f, strength(detector, Sensor.TYPE_ACCELEROMETER, 100f, 100f, 100f), 0f);
    }
}
