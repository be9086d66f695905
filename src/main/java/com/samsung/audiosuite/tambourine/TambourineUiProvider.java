/*
 * UI provider for FxBaseActivity with nothing to show. The widget and view methods return null or
 * an empty list, and each resource id is 0; only createPresets builds a real object.
 */
package com.samsung.audiosuite.tambourine;

import android.content.Context;
import android.view.View;

import com.jam.widgets.ValueWidget;
import com.jam.widgets.WidgetView;
import com.samsung.audiosuite.fxbase.FxUiProvider;
import com.samsung.audiosuite.fxbase.presets.FxPresets;

import java.util.ArrayList;
import java.util.List;

public class TambourineUiProvider implements FxUiProvider {
    @Override
    public WidgetView createWidgetView(Context context) {
        return null;
    }

    @Override
    public List<ValueWidget> getValueWidgets(View rootView) {
        // A new empty list on each call, so callers have no value widgets to bind.
        return new ArrayList<>();
    }

    @Override
    public View getControlsView(View rootView) {
        return null;
    }

    @Override
    public ValueWidget getMainWidget(View rootView) {
        return null;
    }

    @Override
    public FxPresets createPresets() {
        return new TambourinePresets();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getTitleId() {
        return 0;
    }

    @Override
    public int getIconId() {
        return 0;
    }
}
