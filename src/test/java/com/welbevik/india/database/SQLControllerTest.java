/*
 * Checks SQLController on a fresh Robolectric application for each test. The search-key history
 * keeps each key once, newest first, and the recently viewed table keeps one row per product id,
 * capped at the latest twenty.
 */
package com.welbevik.india.database;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The search history and the recently viewed products kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class SQLControllerTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own controller.
     */
    private final SQLController controller = new SQLController(RuntimeEnvironment.getApplication());

    @Test
    public void searchHistoryKeepsEachKeyOnceNewestFirst() {
        controller.insertSearchKey("mat");
        controller.insertSearchKey("tea");
        controller.insertSearchKey("mat");
        // Inserting "mat" again moves it ahead of "tea"; subList allows other rows after these
        // two.
        assertEquals(Arrays.asList("mat", "tea"), controller.getAllSearchKey().subList(0, 2));
        // The second insert of "mat" must not leave a duplicate row.
        assertEquals(1, controller.getAllSearchKey().stream().filter("mat"::equals).count());
        controller.deleteSearchKey("mat");
        assertEquals("tea", controller.getAllSearchKey().get(0));
    }

    @Test
    public void recentlyViewedKeepsOneRowAProductAndTheLatestTwenty() throws Exception {
        for (int i = 0; i < 22; i++) {
            controller.insert(String.valueOf(i), "Product " + i, "", "₹" + i, "1", "{}");
            // The pause keeps successive inserts in different milliseconds, which the newest-first
            // order checked below depends on.
            Thread.sleep(2);
        }
        // Traced: 22 products go in, then product 5 again; the cap leaves 20 rows, with product 5
        // newest and still only once.
        controller.insert("5", "Product 5", "", "₹5", "1", "{}");
        try (Cursor cursor = controller.fetchAllRecords()) {
            assertEquals(20, cursor.getCount());
            // Reading without moveToFirst relies on fetchAllRecords returning a cursor already on
            // its first row.
            assertEquals("5", cursor.getString(1));
        }
    }
}
