/*
 * Builds FxPresets from the package name and "tambourine" as its two constructor arguments.
 */
package com.samsung.audiosuite.tambourine;

import com.samsung.audiosuite.fxbase.presets.FxPresets;

public class TambourinePresets extends FxPresets {

    public TambourinePresets() {
        super("com.samsung.audiosuite.tambourine", "tambourine");
    }

}
