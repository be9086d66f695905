// Stand-in for the host SDK's value widget type; it appears only in FxUiProvider's signatures.
package com.jam.widgets;

public interface ValueWidget {
}
