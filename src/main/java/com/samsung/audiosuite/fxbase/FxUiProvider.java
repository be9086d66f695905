/*
 * Lists what an effect supplies for the framework's screen: a widget view, the value widgets,
 * controls and main widget found in an inflated root view, a presets store, and the layout, title
 * and icon resource ids.
 */
package com.samsung.audiosuite.fxbase;

import android.content.Context;
import android.view.View;

import com.jam.widgets.ValueWidget;
import com.jam.widgets.WidgetView;
import com.samsung.audiosuite.fxbase.presets.FxPresets;

import java.util.List;

/**
 * What an effect supplies for the framework's user interface.
 */
public interface FxUiProvider {
    WidgetView createWidgetView(Context context);

    List<ValueWidget> getValueWidgets(View rootView);

    View getControlsView(View rootView);

    ValueWidget getMainWidget(View rootView);

    FxPresets createPresets();

    int getLayoutId();

    int getTitleId();

    int getIconId();
}
