/*
 * Overlay layout that rebuilds a tap handle for every help item. It adds the items set by
 * setHelpItems first, then those collected from the window's described views. Each handle is
 * placed by left and top margins taken from its item. Taps are reported to a listener along with
 * the item and the handle view.
 */
package com.samsung.android.jamutilities.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.samsung.android.jamutilities.helper.view.HelpItem;
import com.samsung.android.jamutilities.helper.view.PopupFactory;

import java.util.List;

public class HelperView extends RelativeLayout {
    private List<HelpItem> helpItems;
    private HelpItemCollector helpCollector = new HelpItemCollector();
    private ItemClickListener itemClickListener;

    public HelperView(Context context) {
        super(context);
    }

    public HelperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HelperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private class ItemClickHandler implements OnClickListener {
        private PopupFactory helpItem;

        ItemClickHandler(PopupFactory item) {
            helpItem = item;
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while no listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(helpItem, v);
            }
        }
    }

    /**
     * setHelpItems must have been called first, since that list is iterated here. Clearing the
     * children first keeps repeated refreshes from stacking handles.
     */
    public void refresh(Window window) {
        removeAllViews();

        for (HelpItem item : helpItems) {
            addItem(item, window);
        }

        helpCollector.collect(window);
        for (HelpItem item : helpCollector.getItems()) {
            addItem(item, window);
        }
    }


    public void addItem(HelpItem item, Window activityWindow) {
        Context context = getContext();
        View view = item.createHandleView(context, activityWindow);
        // Hidden handles get a listener too, but they are never added to the layout.
        view.setOnClickListener(new ItemClickHandler(item));
        if (view.getVisibility() == View.VISIBLE) {
            // Copies the handle's existing layout params, so createHandleView must already have
            // set them.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(view.getLayoutParams());
            int[] loc = new int[2];
            item.getLocation(loc);
            lp.setMargins(loc[0], loc[1], 0, 0);
            view.setLayoutParams(lp);

            addView(view);
        }
    }

    public void setHelpItems(List<HelpItem> items) {
        helpItems = items;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(PopupFactory item, View anchorView);
    }
}
