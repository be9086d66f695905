package com.samsung.audiosuite.tambourine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the app on Robolectric, which is its host here. It does the system's part and no more:
 * starts TambourineService, answers the activity's bindService with that service's binder, gives
 * the device an accelerometer and launches TambourineActivity.
 *
 * Run: mvn -q test -Dtest=TambourineStart -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class TambourineStart {

    /** Starts the service as the system does, then the activity up to resumed. */
    static ActivityController<TambourineActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        TambourineService service = Robolectric.buildService(TambourineService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TambourineService.class), service.onBind(null));
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
        ActivityController<TambourineActivity> controller = Robolectric.buildActivity(TambourineActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void start() {
        TambourineActivity activity = launch().get();
        System.out.println("TambourineActivity resumed: " + activity.isResumed()
                + ", screen: " + activity.getFragmentManager().findFragmentByTag("TambourineFragment"));
    }
}
