/*
 * Opens a small local SQLite file that holds one table of favourite poems. onCreate builds that
 * table the first time any connection opens, so callers only need createDataBase or a
 * get...Database call before they query.
 */
package com.elvotro.group.diwaneghalib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's favourite poems, table fav, in a database file of the app's own that lasts between
 * app starts.
 */
public class DbHelperFavorite extends SQLiteOpenHelper {
    private static final String DB_NAME = "favorite.db";

    public DbHelperFavorite(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id holds the poem's POEMS id and poem_book the book's name, as the favourites test
        // reads them back.
        db.execSQL("CREATE TABLE fav (_id INTEGER, poem_title TEXT, poem_data TEXT, poem_book TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates the database file with its table fav when it is not there yet.
     */
    public void createDataBase() {
        getWritableDatabase();
    }

    /**
     * Opens the database; it stays open until close().
     */
    public void openDataBase() {
        getReadableDatabase();
    }
}
