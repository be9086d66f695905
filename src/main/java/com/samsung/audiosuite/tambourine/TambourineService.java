/*
 * Effect service created with the name "tambourine". It supplies TambourinePresets and returns
 * false from hasEditor.
 */
package com.samsung.audiosuite.tambourine;

import com.samsung.audiosuite.fxbase.FxBaseService;
import com.samsung.audiosuite.fxbase.presets.FxPresets;

public class TambourineService extends FxBaseService {
    public TambourineService() {
        super("tambourine");
    }

    @Override
    public FxPresets createPresets() {
        return new TambourinePresets();
    }

    @Override
    public boolean hasEditor() {
        return false;
    }

}
