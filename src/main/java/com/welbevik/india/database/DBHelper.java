/*
 * Creates and versions the local SQLite file that holds two tables: past search strings and
 * recently viewed products. Table and column names are constants so SQLController can build its
 * queries from them. Any version change drops both tables and recreates them empty, so stored
 * history is lost on upgrade.
 */
package com.welbevik.india.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local sqlite database helper class.
 * Used to save:
 * - searched item history
 * - recently viewed products
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * File name of the single database that holds both tables below.
     */
    public static final String DB_SEARCH_HISTORY = "MagemobCART_search.sqlite";
    /**
     * Raising this triggers onUpgrade on existing installs, which discards every row in both
     * tables.
     */
    private static final int DB_VERSION = 1;

    //Search table params
    public static final String TABLE_SEARCH_HISTORY = "search_history";
    public static final String _ID = "_id";
    /**
     * Same column as _ID. getAllSearchKey reads search_key by position 1, which depends on this
     * column order.
     */
    static final String SEARCH_ID = "_id";
    static final String SEARCH_KEY = "search_key";

    //recently viewed table
    public static final String RECENT_VIEWED = "RECENT_VIEWED";
    public static final String PRODUCT_ID = "productId";
    public static final String PRODUCT_NAME = "product_name";
    public static final String PRODUCT_IMAGE_URL = "image_url";
    public static final String PRODUCT_PRICE = "product_price";
    public static final String PRODUCT_IN_STOCK_STATUS = "product_in_stock_status";
    /**
     * Holds milliseconds since the epoch as text, from SQLController.getCurrentTimeStamp. Sorting
     * by this column compares strings, which matches numeric order while all values have the same
     * digit count.
     */
    public static final String CURRENT_TIME_STAMP = "timestamp";
    public static final String PRODUCT_JSON = "product_json";

    private static final String CREATE_SEARCH_HISTORY = "create table " + TABLE_SEARCH_HISTORY
            + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SEARCH_KEY + " TEXT NOT NULL);";

    //Recently viewed products table
    private static final String CREATE_RECENT_TABLE = "create table " + RECENT_VIEWED
            + "(" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + PRODUCT_ID + " TEXT NOT NULL, "
            + PRODUCT_NAME + " TEXT NOT NULL, "
            + PRODUCT_IMAGE_URL + " TEXT NOT NULL, "
            + PRODUCT_PRICE + " TEXT NOT NULL, "
            + PRODUCT_IN_STOCK_STATUS + " TEXT, "
            + CURRENT_TIME_STAMP + " TEXT NOT NULL, "
            + PRODUCT_JSON + " TEXT NOT NULL"
            + ");";

    /**
     * Package-private, so only classes in this package, such as SQLController, can construct it.
     */
    DBHelper(Context context) {
        super(context, DB_SEARCH_HISTORY, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Runs only when the database file is first created, and again from onUpgrade after both
        // drops. Both tables must be created here.
        database.execSQL(CREATE_SEARCH_HISTORY);
        database.execSQL(CREATE_RECENT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        //drop existing tables on version change
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + RECENT_VIEWED);
        onCreate(db);
    }
}
