/*
 * Tests FxInstance: malformed commands must raise FxCommander.CommandException, and settings are
 * kept across instances that share a SharedPreferences store. What counts as kept is what
 * commitSettings wrote, not what was put into the Bundle afterwards.
 */
package com.samsung.audiosuite.fxbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.samsung.android.sdk.professionalaudio.EffectEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FxInstanceTest {

    /**
     * The instance wraps a commander over a new EffectEngine named "tambourine" and keeps its
     * settings in the given store.
     */
    private static FxInstance instance(SharedPreferences store) {
        return new FxInstance(new FxCommander(new EffectEngine("tambourine")), store);
    }

    /**
     * Every call opens the same preferences file, so a second instance reads what the first
     * committed.
     */
    private static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tambourine_instance", Context.MODE_PRIVATE);
    }

    @Test
    public void refusedCommandRaisesCommandException() throws FxCommander.CommandException {
        FxInstance instance = instance(store());
        instance.setFloatParameter("Tambourine_Global_Volume", -2.5f);
        // The three commands are a bare word, a setparam naming a parameter with no value, and a
        // setparam with an empty name. Each must be refused with a message that quotes the
        // command.
        for (String command : new String[] {"play", "setparam:Tambourine_Global_Volume", "setparam::1.0"}) {
            try {
                instance.sendCommand(command);
                // fail throws an AssertionError, which the catch below does not trap, so an
                // accepted command fails the test.
                fail("accepted " + command);
            } catch (FxCommander.CommandException e) {
                assertTrue(e.getMessage().contains(command));
            }
        }
    }

    @Test
    public void committedSettingsComeBackAndOthersDoNot() {
        FxInstance instance = instance(store());
        Bundle settings = instance.getSettings();
        // The test writes into the Bundle that getSettings returns, so changes made there become
        // what commitSettings saves.
        settings.putInt("threshold", 80);
        settings.putBoolean("loudness_boost", true);
        settings.putString("preset", "BRIGHT");
        instance.commitSettings();
        // This is put after the commit, so it must not reach the store.
        settings.putInt("weight", 10);

        // A new instance on the same store sees only the committed keys, so weight is absent.
        Bundle restored = instance(store()).getSettings();
        assertEquals(80, restored.getInt("threshold"));
        assertTrue(restored.getBoolean("loudness_boost"));
        assertEquals("BRIGHT", restored.getString("preset"));
        assertFalse(restored.containsKey("weight"));
    }
}
