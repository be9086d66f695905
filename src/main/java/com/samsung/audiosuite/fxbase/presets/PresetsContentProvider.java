/*
 * Maps content URIs onto the FxPresets table. The UriMatcher sorts a URI into either the whole
 * collection or one row by id. For a row URI, select and selectArgs add an id condition and its
 * argument, and each operation passes the result on to FxPresets. The presets object is given at
 * construction, but its database is only opened in onCreate, so onCreate must run before any
 * query, insert, update or delete reaches it.
 */
package com.samsung.audiosuite.fxbase.presets;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * Lets other apps add, list, change and remove an effect's presets, under
 * content://AUTHORITY/presets and content://AUTHORITY/presets/ID.
 */
public class PresetsContentProvider extends ContentProvider {
    /**
     * These are the match codes the matcher returns; any other URI gets UriMatcher.NO_MATCH, which
     * is -1.
     */
    private static final int PRESETS = 1;
    private static final int PRESET_ID = 2;

    private final FxPresets presets;
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    public PresetsContentProvider(FxPresets presets) {
        this.presets = presets;
        matcher.addURI(presets.getAuthority(), FxPresets.TABLE, PRESETS);
        // The # wildcard matches only a numeric path segment, so presets/abc matches neither code.
        matcher.addURI(presets.getAuthority(), FxPresets.TABLE + "/#", PRESET_ID);
    }

    @Override
    public boolean onCreate() {
        presets.open(getContext());
        return true;
    }

    /** Narrows the selection to the row that an item URI names. */
    private String select(Uri uri, String selection) {
        switch (matcher.match(uri)) {
            case PRESETS:
                return selection;
            case PRESET_ID:
                // For presets/5 with the selection "name = ?" this gives "_id = ? AND (name = ?)".
                // The parentheses keep an OR in the caller's selection from loosening the id
                // condition.
                return FxPresets.COLUMN_ID + " = ?" + (selection == null ? "" : " AND (" + selection + ")");
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /** Puts an item URI's id before the selection's own arguments. */
    private String[] selectArgs(Uri uri, String[] selectionArgs) {
        if (matcher.match(uri) != PRESET_ID) {
            return selectionArgs;
        }
        // The id always becomes the first argument because select puts its placeholder first. For
        // example, presets/5 with args {"Warm"} becomes {"5", "Warm"}, and null args become {"5"}.
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    @Override
    public String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case PRESETS:
                return "vnd.android.cursor.dir/vnd." + presets.getAuthority() + ".preset";
            case PRESET_ID:
                return "vnd.android.cursor.item/vnd." + presets.getAuthority() + ".preset";
            default:
                // Unlike the other operations, an unknown URI here yields null instead of an
                // exception.
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows can be inserted only through the collection URI; an item URI such as presets/5 is
        // refused.
        if (matcher.match(uri) != PRESETS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = presets.add(values);
        // add returns -1 when SQLite did not store the row, and null tells the caller that nothing
        // was inserted.
        if (id < 0) {
            return null;
        }
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The arguments are evaluated left to right, so an unknown URI throws from select before
        // the database is touched.
        return presets.list(projection, select(uri, selection), selectArgs(uri, selectionArgs), sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return presets.change(values, select(uri, selection), selectArgs(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return presets.remove(select(uri, selection), selectArgs(uri, selectionArgs));
    }
}
