/*
 * Tests the presets content provider through a ContentResolver: inserting, listing, item MIME
 * type, updating and deleting. A second setupContentProvider creates a new provider instance to
 * show that the changes outlive the first one.
 */
package com.samsung.audiosuite.tambourine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TambourineContentProviderTest {
    private static final String AUTHORITY = "com.samsung.audiosuite.tambourine";
    /**
     * The collection URI. insert returns a per-row URI beneath it, which update and delete then
     * target.
     */
    private static final Uri PRESETS = Uri.parse("content://" + AUTHORITY + "/presets");

    private static ContentValues preset(String name, String settings) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("settings", settings);
        return values;
    }

    private static String names(ContentResolver resolver) {
        StringBuilder names = new StringBuilder();
        // The query sorts by _id, so names come back in insertion order. try-with-resources closes
        // the cursor.
        try (Cursor cursor = resolver.query(PRESETS, new String[] {"name"}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                // The names are joined with a trailing ';' each, so two rows give "soft;loud;".
                names.append(cursor.getString(0)).append(';');
            }
        }
        return names.toString();
    }

    @Test
    public void presetsAreAddedListedChangedRemovedAndKept() {
        Robolectric.setupContentProvider(TambourineContentProvider.class, AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        Uri soft = resolver.insert(PRESETS, preset("soft", "threshold=20"));
        Uri loud = resolver.insert(PRESETS, preset("loud", "threshold=80"));
        assertEquals("soft;loud;", names(resolver));
        // A single-row URI must report a vnd.android.cursor.item/ type.
        assertTrue(resolver.getType(loud).startsWith("vnd.android.cursor.item/"));

        // update and delete each return the number of rows changed, expected to be 1 here.
        assertEquals(1, resolver.update(loud, preset("louder", "threshold=90"), null, null));
        assertEquals(1, resolver.delete(soft, null, null));

        Robolectric.setupContentProvider(TambourineContentProvider.class, AUTHORITY);
        // The new provider instance lists only the renamed row, so the update and the delete were
        // stored, not just held in memory.
        assertEquals("louder;", names(resolver));
    }
}
