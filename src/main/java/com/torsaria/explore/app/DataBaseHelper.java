/*
 * Opens the app's local SQLite database; MessageHelper creates its tables itself.
 */
package com.torsaria.explore.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * onCreate and onUpgrade are empty, so this helper itself creates, alters or drops no table when a
 * database file is made or its version rises.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Name, factory and version go straight to SQLiteOpenHelper, where the version number decides
     * when onUpgrade would run.
     */
    public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
