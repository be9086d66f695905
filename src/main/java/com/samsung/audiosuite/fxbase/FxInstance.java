package com.samsung.audiosuite.fxbase;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Map;

/**
 * One effect instance on the engine: its commands and its settings. The settings Bundle is kept
 * in a preferences file, so the next start of the service gives back what was last committed.
 */
public class FxInstance {
    private final FxCommander commander;
    private final SharedPreferences store;
    private final Bundle settings = new Bundle();

    public FxInstance(FxCommander commander, SharedPreferences store) {
        this.commander = commander;
        this.store = store;
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Integer) {
                settings.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Boolean) {
                settings.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Float) {
                settings.putFloat(entry.getKey(), (Float) value);
            } else if (value instanceof Long) {
                settings.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof String) {
                settings.putString(entry.getKey(), (String) value);
            }
        }
    }

    /**
     * @return the instance's settings; changes are kept once commitSettings is called
     */
    public Bundle getSettings() {
        return settings;
    }

    /** Stores the settings Bundle as it is now. */
    public void commitSettings() {
        SharedPreferences.Editor editor = store.edit().clear();
        for (String key : settings.keySet()) {
            Object value = settings.get(key);
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value != null) {
                editor.putString(key, value.toString());
            }
        }
        editor.commit();
    }

    public void sendCommand(String command) throws FxCommander.CommandException {
        commander.send(command);
    }

    public void setFloatParameter(String name, float value) throws FxCommander.CommandException {
        sendCommand("setparam:" + name + ":" + value);
    }

    public void setStringParameter(String name, String value) throws FxCommander.CommandException {
        sendCommand("setparam:" + name + ":" + value);
    }
}
