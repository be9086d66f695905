package com.samsung.audiosuite.fxbase;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import com.samsung.android.jamutilities.jamactivity.JamActivity;

/**
 * Activity of an effect: binds the effect's service and reaches its instance through the
 * instance manager.
 */
public abstract class FxBaseActivity extends JamActivity {
    /** Has no active instance until the service answers the binding. */
    private volatile FxInstanceManager instanceManager = new FxInstanceManager();
    private Bundle savedState;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            instanceManager = ((FxBaseService.FxBinder) service).getInstanceManager();
            restoreConfiguration(savedState);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            instanceManager = new FxInstanceManager();
        }
    };

    protected abstract FxUiProvider getUiProvider();

    protected abstract Class<? extends FxBaseService> getFxServiceClass();

    public abstract void displayHelp(View v);

    public FxInstanceManager getInstanceManager() {
        return instanceManager;
    }

    /**
     * Called once the service's instance can be reached.
     *
     * @param outState the state the activity was created with
     */
    protected void restoreConfiguration(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        bindService(new Intent(this, getFxServiceClass()), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }
}
