/*
 * Inflates every layout the app defines under R.style.AppTheme and gathers each failure, so one
 * run reports all broken layouts instead of stopping at the first.
 */
package com.garrovia.customer;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** A layout that can't inflate stops its screen: every layout of the app inflates with the app's theme. */
@RunWith(AppRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        List<String> failed = new ArrayList<>();
        for (Field field : R.layout.class.getFields()) {
            // R.layout also holds library layouts; a name without a file in this module's
            // res/layout, resolved from the working directory, is one of those and is skipped.
            if (!new File("src/main/res/layout/" + field.getName() + ".xml").exists()) continue; // a library's
            try {
                // A parent with attachToRoot false lets layout params resolve without adding each
                // view to it.
                inflater.inflate(field.getInt(null), parent, false);
            } catch (RuntimeException e) {
                failed.add(field.getName() + ": " + e);
            }
        }
        // Comparing against an empty list prints every failed name in the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}
