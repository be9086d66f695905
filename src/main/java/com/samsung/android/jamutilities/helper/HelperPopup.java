/*
 * Shows one reusable PopupWindow tooltip beside a tapped help handle and keeps the handle's
 * selected state in step with it. toggle is the entry point. Tapping the selected anchor closes
 * the tooltip and deselects the anchor, while tapping another anchor moves the selection and shows
 * that item. show measures the item's view, takes icon bounds from the anchor's drawable, and lets
 * a PopupPositioner built from the display size pick the screen position.
 */
package com.samsung.android.jamutilities.helper;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.samsung.android.jamutilities.logging.Logger;
import com.samsung.android.jamutilities.helper.position.IconBounds;
import com.samsung.android.jamutilities.helper.position.PopupPositioner;
import com.samsung.android.jamutilities.helper.view.PopupFactory;
import com.sec.jamutilities.R;

public class HelperPopup {

    private static final String TAG = HelperPopup.class.getSimpleName();
    PopupWindow popup;
    View anchorView;
    /**
     * Built on the first show from the display size at that time, then reused afterwards.
     */
    PopupPositioner positionResolver = null;

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void show(PopupFactory item, View anchor) {
        if (anchorView != null) {
            anchorView.setSelected(false);
        }

        // A null item only clears the previous selection and shows nothing.
        if (item == null) {
            return;
        }


        anchorView = anchor;

        Context context = anchor.getContext();
        View content = null;
        if (popup == null) {
            popup = new PopupWindow(context);
            popup.setBackgroundDrawable(anchor.getResources().getDrawable(R.drawable.helper_text_bkg, null));

            // A width of 0 means the explicit setWidth value is used, while the height wraps the
            // content.
            popup.setWindowLayoutMode(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any touch closes the popup and deselects the anchor
                    toggle(null, anchorView);
                    return false;
                }
            });
        } else {
            popup.dismiss();
            // The old content view is handed to createView so it can be reused.
            content = popup.getContentView();
        }

        anchor.setSelected(true);

        int popupWindowWidth = anchor.getResources().getDimensionPixelOffset(R.dimen.helper_layout_width);
        popup.setWidth(popupWindowWidth);

        content = item.createView(context, content, null);
        popup.setContentView(content);
        // A height spec of 0 is MeasureSpec.UNSPECIFIED, so the height is measured without a limit
        // while the width stays at most the layout width.
        content.measure(View.MeasureSpec.makeMeasureSpec(popupWindowWidth, View.MeasureSpec.AT_MOST),
                0);

        Logger.log(TAG, "measured: (" + content.getMeasuredWidth() + ", "
                + content.getMeasuredHeight() + ")");

        // The anchor must be an ImageButton with a drawable; getCurrent picks the drawable for its
        // current state.
        ImageButton imageButton = (ImageButton) anchor;
        Drawable drawable = imageButton.getDrawable().getCurrent();
        int[] anchorSize = new int[2];
        anchorSize[0] = drawable.getIntrinsicWidth();
        anchorSize[1] = drawable.getIntrinsicHeight();

        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        IconBounds iconBounds = new IconBounds();
        // Centers the drawable's intrinsic size in the anchor's screen rectangle. An anchor at
        // (100, 200), 96 by 96, with a 48 by 48 icon gives bounds at (124, 224), 48 by 48.
        iconBounds.x = anchorLocation[0] + anchor.getWidth() / 2 - anchorSize[0] / 2;
        iconBounds.y = anchorLocation[1] + anchor.getHeight() / 2 - anchorSize[1] / 2;
        iconBounds.width = anchorSize[0];
        iconBounds.height = anchorSize[1];

        final int TOOLTIP_BORDER_THICKNESS = 50;
        Point popupSize = new Point(content.getMeasuredWidth(), content.getMeasuredHeight());
        popupSize.x += content.getPaddingLeft() + content.getPaddingRight() + TOOLTIP_BORDER_THICKNESS;
        popupSize.y += content.getPaddingTop() + content.getPaddingBottom() + TOOLTIP_BORDER_THICKNESS;

        // Narrows the popup to fit its content. With a 600-pixel limit and content plus padding
        // plus border of 382, the width becomes 382; wider content keeps the limit.
        if (popupSize.x < popupWindowWidth) {
            popup.setWidth(popupSize.x);
        }

        if (positionResolver == null) {
            WindowManager wm = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
            Point displaySize = new Point();
            wm.getDefaultDisplay().getSize(displaySize);
            positionResolver = new PopupPositioner(displaySize);
        }

        Point position = positionResolver.resolvePosition(iconBounds, popupSize);
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, position.x, position.y);
        Logger.log(TAG, "Resolved helper position: (" + position.x + ", " + position.y + ")");
    }

    public void toggle(PopupFactory item, View anchor) {
        dismiss();

        if (anchor.isSelected()) {
            anchor.setSelected(false);
        } else {
            show(item, anchor);
        }
    }
}
