/*
 * Supplies the SQLite database that DatabaseAccess opens, through SQLiteAssetHelper, which copies
 * a database shipped in the app's assets on first use.
 */
package com.lanvilia.tebaktebakan.dbhelper;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "icon_tebakan.jpg";
    private static final int DATABASE_VERSION = 1;
private Context context;
public static String database_version = "1";
    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }


    /**
     * Deletes the database file called DATABASE_NAME, the same name the constructor opens.
     */
    public void delete_database(Context context){
        context.deleteDatabase(DATABASE_NAME);
    }

}
