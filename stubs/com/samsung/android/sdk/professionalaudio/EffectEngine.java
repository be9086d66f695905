// Stand-in for the device's audio engine, the host service that runs an effect plug-in. It takes
// the commands that FxCommander hands it, keeps the parameter values that "setparam:NAME:VALUE"
// commands set, logs each value it applies and refuses any command it cannot parse. It makes no
// sound.
package com.samsung.android.sdk.professionalaudio;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EffectEngine {
    private static final String TAG = "EffectEngine";

    private final String pluginName;
    private final Map<String, String> parameters = new ConcurrentHashMap<>();

    /** Loads the plug-in of that name. */
    public EffectEngine(String pluginName) {
        this.pluginName = pluginName;
        Log.i(TAG, pluginName + ": loaded");
    }

    /**
     * @return false when the command is refused
     */
    public boolean execute(String command) {
        String[] parts = command == null ? new String[0] : command.split(":", 3);
        if (parts.length != 3 || !"setparam".equals(parts[0]) || parts[1].isEmpty() || parts[2].isEmpty()) {
            Log.w(TAG, pluginName + ": refused " + command);
            return false;
        }
        String previous = parameters.put(parts[1], parts[2]);
        Log.i(TAG, pluginName + ": " + parts[1] + " = " + parts[2] + (previous == null ? "" : " (was " + previous + ")"));
        return true;
    }

    /** Unloads the plug-in; its parameter values are gone. */
    public void release() {
        parameters.clear();
        Log.i(TAG, pluginName + ": released");
    }
}
