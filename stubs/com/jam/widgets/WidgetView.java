// Stand-in for the host SDK's widget view type; it appears only in FxUiProvider's signatures.
package com.jam.widgets;

public interface WidgetView {
}
