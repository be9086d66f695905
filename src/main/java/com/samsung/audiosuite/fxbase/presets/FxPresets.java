package com.samsung.audiosuite.fxbase.presets;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * An effect's stored presets: each row a name and the settings it holds, kept in a database named
 * after the effect.
 */
public class FxPresets {
    public static final String TABLE = "presets";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_SETTINGS = "settings";

    private final String authority;
    private final String name;
    private SQLiteOpenHelper helper;

    public FxPresets(String authority, String name) {
        this.authority = authority;
        this.name = name;
    }

    public String getAuthority() {
        return authority;
    }

    /** Opens the presets database of the given context. */
    public void open(Context context) {
        helper = new SQLiteOpenHelper(context, name + "_presets.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_NAME + " TEXT NOT NULL, " + COLUMN_SETTINGS + " TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Version 1 is the only schema so far: there is nothing to upgrade from.
            }
        };
    }

    /**
     * @return the new preset's id, or -1 when it was not stored
     */
    public long add(ContentValues values) {
        return helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public Cursor list(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    public int change(ContentValues values, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
    }

    public int remove(String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
    }
}
