package com.samsung.audiosuite.fxbase;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.samsung.android.sdk.professionalaudio.EffectEngine;
import com.samsung.audiosuite.fxbase.presets.FxPresets;

/**
 * Service that creates the effect's instance on the engine and hands it to bound activities.
 */
public abstract class FxBaseService extends Service {
    /** What a bound activity gets: the way to the service's instance. */
    public class FxBinder extends Binder {
        public FxInstanceManager getInstanceManager() {
            return instanceManager;
        }
    }

    private final String pluginName;
    private final FxInstanceManager instanceManager = new FxInstanceManager();
    private EffectEngine engine;

    public FxBaseService(String pluginName) {
        this.pluginName = pluginName;
    }

    public abstract FxPresets createPresets();

    public abstract boolean hasEditor();

    @Override
    public void onCreate() {
        super.onCreate();
        engine = new EffectEngine(pluginName);
        // The instance starts with the settings it last committed.
        instanceManager.setActiveInstance(new FxInstance(new FxCommander(engine),
                getSharedPreferences(pluginName + "_instance", MODE_PRIVATE)));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new FxBinder();
    }

    @Override
    public void onDestroy() {
        instanceManager.setActiveInstance(null);
        engine.release();
        super.onDestroy();
    }
}
