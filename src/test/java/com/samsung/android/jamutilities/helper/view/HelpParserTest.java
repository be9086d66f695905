/*
 * Tests that HelpParser turns a help XML resource into one helper per widget and rejects a
 * document whose root is not a help screen. It also checks which child tags each NodeType accepts.
 */
package com.samsung.android.jamutilities.helper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.samsung.audiosuite.tambourine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class HelpParserTest {

    @Test
    public void helpScreenGivesOneHelperPerWidget() throws Exception {
        // The help resource is expected to yield exactly two helpers.
        assertEquals(2, HelpParser.forResource(R.xml.help).parse(RuntimeEnvironment.getApplication()).size());
    }

    @Test
    public void wrongRootIsRefused() throws Exception {
        try {
            // The parse is expected to throw. If it returns normally, fail runs and the test
            // fails.
            HelpParser.forResource(R.xml.general_prefs).parse(RuntimeEnvironment.getApplication());
            fail("a PreferenceScreen root was parsed as help");
        } catch (XmlPullParserException e) {
            // The message must name the root tag that was refused.
            assertTrue(e.getMessage().contains("PreferenceScreen"));
        }
    }

    @Test
    public void onlyAllowedChildrenAreAccepted() {
        // HelpScreen takes Widget and Menu, Widget takes nested Widget, Menu takes Item, and
        // FloatingControler does not take Widget.
        assertTrue(NodeType.HelpScreen.allowsChild("Widget"));
        assertTrue(NodeType.HelpScreen.allowsChild("Menu"));
        assertFalse(NodeType.HelpScreen.allowsChild("Item"));
        assertTrue(NodeType.Widget.allowsChild("Widget"));
        assertFalse(NodeType.Widget.allowsChild("Menu"));
        assertTrue(NodeType.Menu.allowsChild("Item"));
        assertFalse(NodeType.FloatingControler.allowsChild("Widget"));
    }
}
