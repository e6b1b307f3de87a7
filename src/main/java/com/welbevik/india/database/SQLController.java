/*
 * Data-access layer over DBHelper for search history and recently viewed products. Most operations
 * first call open, which lazily creates one static DBHelper from the application context and
 * stores the writable database in the instance field. Instances therefore share the helper, but
 * each keeps its own database handle. Search keys stay unique because a matching row is deleted
 * before inserting, and the newest keys are read first. Recently viewed products are likewise kept
 * to one row per product id and trimmed to the 20 newest after each insert. Most errors are caught
 * and printed rather than thrown.
 */
package com.welbevik.india.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welbevik.india.utility.Utils;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * DAO, helper class for {@link DBHelper}
 *
 */
public class SQLController {

    private Context mContext;
    /**
     * Static, so every instance shares one helper. close() on any instance closes the shared
     * connection, and the next open reopens it through getWritableDatabase.
     */
    private static DBHelper dbHelper;
    private SQLiteDatabase database;

    public SQLController(Context context) {
        this.mContext = context;
    }

    private SQLController open() throws SQLException {
        if (dbHelper == null) {
            dbHelper = new DBHelper(mContext.getApplicationContext());
        }
        database = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Throws NullPointerException if no instance has called open yet, because the helper is
        // only created there.
        dbHelper.close();
    }

    /**
     * Insert a new search key into database.
     *
     * @param searchKey search key
     */
    public void insertSearchKey(String searchKey) {
        try {
            // delete previous values
            if (isSearchKeyExist(searchKey)) {
                deleteSearchKey(searchKey);
            }
            open();
            ContentValues values = new ContentValues();
            values.put(DBHelper.SEARCH_KEY, searchKey);

            long i = database.insert(DBHelper.TABLE_SEARCH_HISTORY, null, values);
            Utils.showLog(getClass().getSimpleName(), "Search Key Id : " + i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //check searchKey is exist or not
    private boolean isSearchKeyExist(String searchKey) {
        try {
            open();
            Cursor mCursor = database.rawQuery("select * from " + DBHelper.TABLE_SEARCH_HISTORY +
                    " where " + DBHelper.SEARCH_KEY + " =?", new String[]{searchKey});
            if (mCursor != null) {
                if (mCursor.moveToFirst()) {
                    mCursor.close();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //delete searchKey from database
    public void deleteSearchKey(String searchKey) {
        try {
            open();
            database.delete(DBHelper.TABLE_SEARCH_HISTORY, DBHelper.SEARCH_KEY + "=?", new String[]{searchKey});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //fetch all stored search key from database
    public ArrayList<String> getAllSearchKey() {
        ArrayList<String> searchKeys = new ArrayList<>();
        try {
            open();
            final Cursor cursor = database.rawQuery("select * from " +
                    DBHelper.TABLE_SEARCH_HISTORY + " order by " + DBHelper._ID + " desc", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Column 1 is search_key, given the table's column order (_id,
                        // search_key).
                        searchKeys.add(cursor.getString(1));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchKeys;
    }

    public void clearDatabase(Activity mActivity) {
        try {
            open();
            database.delete(DBHelper.TABLE_SEARCH_HISTORY, null, null);
            database.delete(DBHelper.RECENT_VIEWED, null, null);

            // After clearing both tables through this instance, a second controller built on the
            // activity opens its own handle and clears them again through deleteDatabase.
            SQLController mDbHelper = new SQLController(mActivity);
            mDbHelper.open();
            mDbHelper.deleteDatabase();


        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Save recently viewed product.
     * @param ProductId          product id
     * @param ProductName        product name
     * @param ImageSrc           product image url
     * @param ProductPrice       product price
     * @param productInStockStatus in stock status
     * @param ProductJson product json
     */
    public void insert(String ProductId, String ProductName, String ImageSrc, String ProductPrice, String productInStockStatus, String ProductJson) {

        try {
            open();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Removing any earlier row for this product keeps one entry per product id, so viewing it
        // again refreshes its timestamp.
        delete(ProductId);

        ContentValues values = new ContentValues();
        values.put(DBHelper.PRODUCT_ID, ProductId);
        values.put(DBHelper.PRODUCT_NAME, ProductName);
        values.put(DBHelper.PRODUCT_IMAGE_URL, ImageSrc);
        values.put(DBHelper.PRODUCT_PRICE, ProductPrice);
        values.put(DBHelper.PRODUCT_IN_STOCK_STATUS, productInStockStatus);
        values.put(DBHelper.CURRENT_TIME_STAMP, getCurrentTimeStamp());
        values.put(DBHelper.PRODUCT_JSON, ProductJson);

        try {
            database.insert(DBHelper.RECENT_VIEWED, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Keeps only rows whose product id is among the 20 newest timestamps. With 21 distinct
            // products stored, the one with the oldest timestamp is removed.
            database.execSQL("DELETE FROM " + DBHelper.RECENT_VIEWED +
                    " WHERE " + DBHelper.PRODUCT_ID +
                    " NOT IN (SELECT " + DBHelper.PRODUCT_ID +
                    " FROM " + DBHelper.RECENT_VIEWED + " ORDER BY " + DBHelper.CURRENT_TIME_STAMP + " DESC LIMIT 20)");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Getting All Recently viewed products
    public Cursor fetchAllRecords() {
        try {
            open();
            // Replaces the writable handle from open with the helper's readable one. The caller
            // owns the returned cursor and must close it. It is already moved to the first row, so
            // reading starts at the current row, and an empty result has no current row.
            database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT * FROM " + DBHelper.RECENT_VIEWED + " order by timestamp desc", null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            return cursor;
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    //delete a single recently viewed product
    public void delete(String ProductId) {
        try {
            open();
            database.execSQL("DELETE FROM " + DBHelper.RECENT_VIEWED + " WHERE " + DBHelper.PRODUCT_ID + "=?", new Object[]{ProductId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //get timestamp
    private String getCurrentTimeStamp() {
        // Text form of milliseconds since the epoch. It is stored in the timestamp column that
        // drives newest-first ordering and the 20-row trim.
        return String.valueOf(System.currentTimeMillis());
    }

    //delete all local table data
    public void deleteDatabase() {
        // Uses the database field set by an earlier open on this instance, since this method does
        // not call open itself.
        database.delete(DBHelper.TABLE_SEARCH_HISTORY, null, null);
        database.delete(DBHelper.RECENT_VIEWED, null, null);
    }
}
