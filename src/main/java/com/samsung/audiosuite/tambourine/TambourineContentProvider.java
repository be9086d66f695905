/*
 * Serves presets through PresetsContentProvider, backed by a new TambourinePresets instance.
 */
package com.samsung.audiosuite.tambourine;

import com.samsung.audiosuite.fxbase.presets.PresetsContentProvider;

public class TambourineContentProvider extends PresetsContentProvider {
    public TambourineContentProvider() {
        super(new TambourinePresets());
    }
}
