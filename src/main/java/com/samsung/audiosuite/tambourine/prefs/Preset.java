package com.samsung.audiosuite.tambourine.prefs;

/**
 * Enum that stores values describing the various Tambourine presets.
 * 
 *
 */
public enum Preset {
    /**
     * SettingsSync.readPreset resolves stored strings with valueOf, so renaming a constant makes
     * stored names fall back to DARK.
     */
    DARK(4.0f, -2f, 150, -2.5f, "TambourineSample_STRIKE_Loud_1_(DARK).wav"),
    CLASSIC(6.0f, 0f, 250, -14f, "TambourineSample_STRIKE_Loud_1_(CLASSIC).wav"),
    BRIGHT(7.5f, 1.5f, 400, -23f, "TambourineSample_STRIKE_Loud_2_(BRIGHT).wav");
    
    final public float gain;
    final public float offset;
    final public float duration;
    final public float level;
    final public String fileName;
    
    Preset(float gain, float offset, float duration, float level, String fileName) {
        this.gain = gain;
        this.offset = offset;
        this.duration = duration;
        this.level = level;
        this.fileName = fileName;
    }
}
