/*
 * Finds help targets automatically, starting from the root view that the jam control finder
 * returns. It walks the visible view tree and makes one help item for each view with a non-empty
 * content description. Each item uses that text as its message, has no title, and is anchored on
 * the view itself. collect replaces the list that getItems returns.
 */
package com.samsung.android.jamutilities.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.samsung.android.jamutilities.helper.finder.ViewFinder;
import com.samsung.android.jamutilities.helper.finder.ViewFinders;
import com.samsung.android.jamutilities.helper.text.TextProvider;
import com.samsung.android.jamutilities.helper.view.AnchoredHelper;
import com.samsung.android.jamutilities.helper.view.HelpItem;

import java.util.ArrayList;
import java.util.List;

public class HelpItemCollector {
    private ViewFinder viewFinder = ViewFinders.jamControlFinder();
    List<HelpItem> items = new ArrayList<>();

    /**
     * The locator ignores the window and always returns the captured view.
     */
    private class ViewHelpItem extends AnchoredHelper {
        ViewHelpItem(final View view, final CharSequence label) {
            text = new TextProvider() {
                @Override
                public boolean isTitleEmpty() {
                    return true;
                }

                @Override
                public CharSequence getTitle(Context context) {
                    return null;
                }

                @Override
                public boolean isMessageEmpty() {
                    return false;
                }

                @Override
                public CharSequence getMessage(Context context) {
                    return label;
                }
            };

            locator = new ViewFinder() {
                @Override
                public View find(Window activityWindow) {
                    return view;
                }
            };
        }
    }


    /**
     * Walks depth-first. A described view becomes one item and its subtree is not searched,
     * undescribed groups are searched, and invisible or gone views are skipped along with their
     * children. Example: a visible undescribed layout holding a "Play" button and a gone label
     * yields one item, "Play".
     */
    private void collectItems(ViewGroup view, Window activityWindow) {
        if (view == null) {
            return;
        }
        int count = view.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = view.getChildAt(i);
            int vis = child.getVisibility();
            if (vis == View.VISIBLE) {
                CharSequence description = child.getContentDescription();
                if (description != null && description.length() != 0) {
                    items.add(new ViewHelpItem(child, description));
                } else {
                    if (child instanceof ViewGroup) {
                        collectItems((ViewGroup) child, activityWindow);
                    }
                }
            }
        }
    }

    public List<HelpItem> getItems() {
        return items;
    }

    public void collect(Window activityWindow) {
        // The found view must be a ViewGroup or null; null leaves the list empty.
        ViewGroup root = (ViewGroup) viewFinder.find(activityWindow);
        items = new ArrayList<>();
        collectItems(root, activityWindow);
    }
}
