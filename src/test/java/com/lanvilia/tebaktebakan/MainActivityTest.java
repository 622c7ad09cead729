/*
 * Launches the app from the manifest's launcher intent and checks that the start screen shows the
 * year from AppHost.year, keeps Next visible and animates the icon. It then checks that tapping
 * Next or the year label finishes the start screen and opens the menu, which shows the same year.
 */
package com.lanvilia.tebaktebakan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
    }

    /** Job 1: the launcher opens the start screen, whose Next and year label lead to the menu. */
    @Test
    public void startScreenShowsYearAndOpensMenu() throws Exception {
        int year = AppHost.year();
        // Launches a fresh start screen for each view, because the click finishes the one before.
        for (int id : new int[] {R.id.btn_next, R.id.tahun}) {
            Activity start = AppHost.launch().get();
            assertEquals(MainActivity.class, start.getClass());
            assertEquals("- " + year + " -", ((TextView) start.findViewById(R.id.tahun)).getText().toString());
            assertEquals(View.VISIBLE, start.findViewById(R.id.btn_next).getVisibility());
            // A non-null animation shows that one was set on the icon during setup.
            assertNotNull(start.findViewById(R.id.icon_app).getAnimation());

            start.findViewById(id).performClick();
            assertTrue(start.isFinishing());
            MenuActivity menu = AppHost.follow(start, MenuActivity.class).get();
            assertEquals("- " + year + " -", ((TextView) menu.findViewById(R.id.tahun1)).getText().toString());
        }
    }
}
