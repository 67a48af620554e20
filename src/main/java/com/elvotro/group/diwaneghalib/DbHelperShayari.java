/*
 * Ships the poem database as an asset and copies it once into the app's database folder. Both this
 * helper's own connection and a separate read-only connection open that copy. createDataBase must
 * run before either open: otherwise SQLiteOpenHelper would create an empty file under the same
 * name, and the existence check would then skip the copy. close() shuts both connections.
 */
package com.elvotro.group.diwaneghalib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bundled poems database (tables POEMS and BOOKS). It ships in the assets and is copied to the
 * app's database folder on first use; the callers then read that copy through
 * getReadableDatabase().
 */
public class DbHelperShayari extends SQLiteOpenHelper {
    /**
     * Serves both as the asset name and as the database file name, which is what makes the copy
     * the file the helper opens.
     */
    private static final String DB_NAME = "shayari.db";
    private final Context mContext;
    private SQLiteDatabase myDataBase;

    public DbHelperShayari(Context context) {
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    /**
     * Copies the bundled database from the assets unless the app's copy is there already.
     */
    public void createDataBase() throws IOException {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        if (dbFile.exists()) {
            return;
        }
        // A fresh install may have no databases folder yet.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = mContext.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            // A part-written copy would pass the check above on every later start.
            dbFile.delete();
            throw e;
        }
    }

    public void openDataBase() {
        myDataBase = SQLiteDatabase.openDatabase(mContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            myDataBase.close();
        }
        super.close();
    }

    /**
     * The tables come with the bundled file, which is already at version 1.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
