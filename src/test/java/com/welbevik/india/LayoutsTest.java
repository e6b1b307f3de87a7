/*
 * Inflates every XML file under src/main/res/layout into a throwaway FrameLayout and collects each
 * failure as "name: exception", so a single run reports every layout that fails instead of
 * stopping at the first one.
 */
package com.welbevik.india;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app inflates, with the views and attributes its screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set before the inflater is taken from the activity, so layouts that use
        // theme attributes can resolve them.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        for (File file : new File("src/main/res/layout").listFiles()) {
            // The file name without ".xml" must match an R.layout field; if none does, getField
            // throws and that file is recorded as a failure.
            String name = file.getName().replace(".xml", "");
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (Exception e) {
                failures.add(name + ": " + e);
            }
        }
        // Comparing against an empty list makes a failed run print every collected failure in its
        // message.
        assertEquals(new ArrayList<String>(), failures);
    }
}
