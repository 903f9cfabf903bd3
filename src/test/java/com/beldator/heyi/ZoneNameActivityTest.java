/*
 * Robolectric tests that drive the zone-name screen end to end. Each test opens the screen for a
 * chosen system number, types zone names into the sixteen fields, and clicks submit. Messages
 * captured in Phone.SmsLog.texts show that each page of four names goes out as two texts of two
 * names each, and that the names are still there when the screen is reopened. Further tests check
 * that the thread a submit starts ends when interrupted, and that each page's indicator and title
 * follow the shown page.
 */
package com.beldator.heyi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldator.heyi.activity.ZoneNameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ZoneNameActivityTest {

    /**
     * Runs after every test, whether it passed or failed, so Phone.endPolling is reached before
     * the next test opens a screen.
     */
    @After
    public void endPolling() throws InterruptedException {
        Phone.endPolling();
    }

    private static ZoneNameActivity open(String number) {
        // The system is chosen before the activity is built, so the screen is created with that
        // number already set; setup takes the activity through create, start and resume.
        Phone.chooseSystem(number);
        return Robolectric.buildActivity(ZoneNameActivity.class).setup().get();
    }

    private static void name(ZoneNameActivity screen, int zone, String name) {
        ((EditText) screen.findViewById(zoneField(zone))).setText(name);
    }

    private static int zoneField(int zone) {
        int[] ids = {R.id.name1, R.id.name2, R.id.name3, R.id.name4, R.id.name5, R.id.name6, R.id.name7, R.id.name8,
                R.id.name9, R.id.name10, R.id.name11, R.id.name12, R.id.name13, R.id.name14, R.id.name15, R.id.name16};
        // Zones are 1-based: zone 5 maps to ids[4], which is R.id.name5. Zone 0 or 17 throws
        // ArrayIndexOutOfBoundsException.
        return ids[zone - 1];
    }

    @Test
    public void eachPageSendsItsFourNamesInTwoSmsAndKeepsThem() {
        ZoneNameActivity screen = open("5550100");
        String[] names = {"Hall", "Door", "Kitchen", "Garden"};
        for (int zone = 1; zone <= 4; zone++) {
            name(screen, zone, names[zone - 1]);
        }
        // Clearing the log after typing leaves only the texts sent by the click to compare.
        Phone.SmsLog.texts.clear();
        screen.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(Arrays.asList("5550100:241,Hall,Door", "5550100:242,Kitchen,Garden"), Phone.SmsLog.texts);

        // Reopening with the same number and reading zone 3 checks that the submitted names are
        // kept.
        screen = open("5550100");
        assertEquals("Kitchen", ((EditText) screen.findViewById(R.id.name3)).getText().toString());
    }

    @Test
    public void theThreadThatASubmitStartsEnds() throws InterruptedException {
        ZoneNameActivity screen = open("5550100");
        Set<Thread> before = Phone.threadsIn("com.beldator.heyi.activity.ZoneNameActivity");
        screen.findViewById(R.id.buttonSubmit).performClick();
        // Only threads not already in before count, and the test expects exactly one.
        Set<Thread> started = Phone.threadsStartedIn("com.beldator.heyi.activity.ZoneNameActivity", before, 1);
        assertEquals(1, started.size());

        Thread thread = started.iterator().next();
        // If the thread is still alive after being interrupted and given up to one second to
        // finish, the assertion fails.
        thread.interrupt();
        thread.join(1000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void submitSendsThePageThatShows() {
        ZoneNameActivity screen = open("5550100");
        ViewPager pages = (ViewPager) screen.findViewById(R.id.Content);
        // Each row holds the page number, the codes of its two texts, and its indicator id. For
        // page 3 the first zone is 3*4-3=9, giving "245,Z9,Z10" and "246,Z11,Z12".
        int[][] codes = {{2, 243, 244, R.id.pageControl2}, {3, 245, 246, R.id.pageControl3}, {4, 247, 248, R.id.pageControl4}};
        for (int[] page : codes) {
            // ViewPager items are 0-based, so page 2 is item 1.
            pages.setCurrentItem(page[0] - 1);
            ImageView indicator = (ImageView) screen.findViewById(page[3]);
            assertEquals(R.drawable.page_nor, shadowOf(indicator.getDrawable()).getCreatedFromResId());
            int first = page[0] * 4 - 3;
            for (int zone = first; zone < first + 4; zone++) {
                name(screen, zone, "Z" + zone);
            }
            Phone.SmsLog.texts.clear();
            screen.findViewById(R.id.buttonSubmit).performClick();
            assertEquals(Arrays.asList(
                    "5550100:" + page[1] + ",Z" + first + ",Z" + (first + 1),
                    "5550100:" + page[2] + ",Z" + (first + 2) + ",Z" + (first + 3)), Phone.SmsLog.texts);
        }
        // The loop ends on page 4, so the title must be that page's string.
        String title = ((TextView) screen.findViewById(R.id.navBarTitle)).getText().toString();
        assertEquals(screen.getString(R.string.Zone_name_4), title);
    }
}
