/*
 * Tests the view-finder helpers on a live Robolectric activity. The helpers group and view build
 * small trees with known ids, and setContentView places each tree under the window. Each assertion
 * then checks what a finder returns for that window: a view found by id, a child found by index, a
 * finder chained inside another, the action bar, and null whenever the target is absent.
 */
package com.samsung.android.jamutilities.helper.finder;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.ActionMenuView;
import android.widget.LinearLayout;

import com.samsung.audiosuite.tambourine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewFindersTest {

    /**
     * Children are added in argument order, so their index is their position in the call.
     * byChildIndex relies on this, which puts innerMessage at index 1 inside jam_control.
     */
    private static LinearLayout group(Activity activity, int id, View... children) {
        LinearLayout group = new LinearLayout(activity);
        group.setId(id);
        for (View child : children) {
            group.addView(child);
        }
        return group;
    }

    /**
     * The view has no children, so a child-index finder chained into it has nothing to return.
     */
    private static View view(Activity activity, int id) {
        View view = new View(activity);
        view.setId(id);
        return view;
    }

    @Test
    public void chainedFinderSearchesInsideWhatTheNextFinds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View outerTitle = view(activity, R.id.title);
        // Two views share R.id.title on purpose. The outer one comes earlier in the tree, so a
        // plain byId is expected to return outerTitle, while searching inside jam_control is
        // expected to return innerTitle.
        View innerTitle = view(activity, R.id.title);
        View innerMessage = view(activity, R.id.message);
        activity.setContentView(group(activity, R.id.for_content, outerTitle,
                group(activity, R.id.jam_control, innerTitle, innerMessage)));
        Window window = activity.getWindow();

        assertSame(outerTitle, ViewFinders.byId(R.id.title).find(window));
        // The first argument to chain is the inner finder. The second finds the view to search
        // (jam_control), and the first then searches inside it.
        assertSame(innerTitle, ViewFinders.chain(ViewFinders.byId(R.id.title), ViewFinders.byId(R.id.jam_control)).find(window));
        // Index 1 inside jam_control is innerMessage; index 0 would be innerTitle.
        assertSame(innerMessage, ViewFinders.chain(ViewFinders.byChildIndex(1), ViewFinders.byId(R.id.jam_control)).find(window));

        ViewFinder unchainable = ViewFinders.actionMenuFinder();
        // The test expects chain to hand back the action-menu finder itself, not a new finder, so
        // the outer finder is dropped.
        assertSame(unchainable, ViewFinders.chain(unchainable, ViewFinders.byId(R.id.jam_control)));
        assertNull(ViewFinders.fromAttributes(Xml.asAttributeSet(activity.getResources().getXml(R.xml.help))));
    }

    @Test
    public void findersThatFindNothingGiveNull() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Window window = activity.getWindow();
        activity.setContentView(view(activity, R.id.title));
        // No action bar, so nothing inside it.
        assertNull(ViewFinders.byIdInActionBar(R.id.title).find(window));
        // A child index inside a view that is missing, or that is no group.
        assertNull(ViewFinders.chain(ViewFinders.byChildIndex(0), ViewFinders.byId(R.id.jam_control)).find(window));
        // Here title is found, but it is a plain View with no children.
        assertNull(ViewFinders.chain(ViewFinders.byChildIndex(0), ViewFinders.byId(R.id.title)).find(window));

        // An action bar whose menu holds no items.
        int actionBarId = activity.getResources().getIdentifier("action_bar", "id", "android");
        // The group takes the platform's action_bar id and holds an ActionMenuView with no items,
        // so the menu is present but empty.
        activity.setContentView(group(activity, actionBarId, new ActionMenuView(activity)));
        assertNull(ViewFinders.actionMenuFinder().find(window));
    }
}
