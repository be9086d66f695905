package com.samsung.android.jamutilities.helper.finder;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.util.Xml;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.samsung.audiosuite.tambourine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewFindersTest {

    private static LinearLayout group(Activity activity, int id, View... children) {
        LinearLayout group = new LinearLayout(activity);
        group.setId(id);
        for (View child : children) {
            group.addView(child);
        }
        return group;
    }

    private static View view(Activity activity, int id) {
        View view = new View(activity);
        view.setId(id);
        return view;
    }

    @Test
    public void chainedFinderSearchesInsideWhatTheNextFinds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View outerTitle = view(activity, R.id.title);
        View innerTitle = view(activity, R.id.title);
        View innerMessage = view(activity, R.id.message);
        activity.setContentView(group(activity, R.id.for_content, outerTitle,
                group(activity, R.id.jam_control, innerTitle, innerMessage)));
        Window window = activity.getWindow();

        assertSame(outerTitle, ViewFinders.byId(R.id.title).find(window));
        assertSame(innerTitle, ViewFinders.chain(ViewFinders.byId(R.id.title), ViewFinders.byId(R.id.jam_control)).find(window));
        assertSame(innerMessage, ViewFinders.chain(ViewFinders.byChildIndex(1), ViewFinders.byId(R.id.jam_control)).find(window));

        ViewFinder unchainable = ViewFinders.actionMenuFinder();
        assertSame(unchainable, ViewFinders.chain(unchainable, ViewFinders.byId(R.id.jam_control)));
        assertNull(ViewFinders.fromAttributes(Xml.asAttributeSet(activity.getResources().getXml(R.xml.help))));
    }
}
