/*
 * Lists the three sound presets, each fixing a gain, Q factor, low-pass frequency, volume and
 * sample file name. SettingsSync stores a preset by its enum name and rebuilds it with valueOf, so
 * renaming a constant changes which stored values resolve.
 */
package com.samsung.audiosuite.tambourine.prefs;

/**
 * Enum that stores values describing the various Tambourine presets.
 * 
 *
 */
public enum Preset {
    DARK(4.0f, -2f, 150, -2.5f, "TambourineSample_STRIKE_Loud_1_(DARK).wav"),
    CLASSIC(6.0f, 0f, 250, -14f, "TambourineSample_STRIKE_Loud_1_(CLASSIC).wav"),
    BRIGHT(7.5f, 1.5f, 400, -23f, "TambourineSample_STRIKE_Loud_2_(BRIGHT).wav");
    
    final public float gain;
    final public float qFactor;
    final public float lowPassFrequency;
    final public float volume;
    final public String sampleFile;
    
    Preset(float gain, float qFactor, float lowPassFrequency, float volume, String sampleFile) {
        this.gain = gain;
        this.qFactor = qFactor;
        this.lowPassFrequency = lowPassFrequency;
        this.volume = volume;
        this.sampleFile = sampleFile;
    }
}
