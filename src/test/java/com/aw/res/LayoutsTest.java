/*
 * Reads layout_views.txt, one record per line, split on single spaces: a field name in R.layout,
 * then either a field name in R.id or "-", then zero or more class names. Each layout is inflated,
 * and each listed view is looked up and checked against every listed class. All faults are
 * collected, so one run reports every broken layout and view.
 */
package com.aw.res;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.aw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Each layout that the code names inflates, with the views the code looks up in it, of the types it casts them to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void eachLayoutInflatesWithTheViewsItsCodeLooksUp() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        List<String> faults = new ArrayList<>();
        String inflated = null;
        View root = null;
        // The resource is found relative to this class's package, so the file must sit beside it
        // under com/aw/res in the test resources.
        BufferedReader lines = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("layout_views.txt"), StandardCharsets.UTF_8));
        for (String line; (line = lines.readLine()) != null; ) {
            String[] p = line.split(" ");
            // Only a change of layout name re-inflates, so lines for one layout should be
            // adjacent; a name that comes back later is inflated again.
            if (!p[0].equals(inflated)) {
                inflated = p[0];
                try {
                    // The id comes from R.layout by reflection. Passing a FrameLayout parent with
                    // attachToRoot false gives the root layout params without attaching it. Errors
                    // are caught as well as exceptions.
                    root = LayoutInflater.from(activity).inflate(R.layout.class.getField(p[0]).getInt(null), new FrameLayout(activity), false);
                } catch (Exception | Error e) {
                    faults.add(p[0] + ": " + e);
                    root = null;
                }
            }
            // A failed layout (root null) skips its view lines, and "-" marks a layout that is
            // checked only for inflating.
            if (root == null || p[1].equals("-")) continue;
            // An id name missing from R.id is not caught here, so it ends the test with
            // NoSuchFieldException.
            View v = root.findViewById(R.id.class.getField(p[1]).getInt(null));
            // A missing view adds one fault per expected class, so "L v a.B a.C" with no v gives
            // two.
            for (int i = 2; i < p.length; i++) {
                if (v == null || !Class.forName(p[i]).isInstance(v)) faults.add(p[0] + "/" + p[1] + " is " + v + ", not a " + p[i]);
            }
        }
        // Comparing against an empty list makes a failure print every collected fault.
        assertEquals(new ArrayList<String>(), faults);
    }
}
