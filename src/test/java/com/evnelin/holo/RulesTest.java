/*
 * Unit checks that need no server. The RoundProgressBar view is built from an attribute set in
 * which every attribute has a distinct value, and is read back through its getters. The test then
 * checks that progress is clamped to max and that a negative value is rejected, and that drawing
 * still works with max 0. DashboardFragment.formatDuration is checked for the hours and minutes
 * within a day and for rejecting negative input.
 */
package com.evnelin.holo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.evnelin.holo.ui.dashboard.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** The progress ring's attributes and limits, and the dashboard's duration text. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void roundProgressBarReadsEachAttributeAndKeepsProgressInRange() {
        // Distinct values, so an attribute read at a wrong index shows.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rpbRoundStyle, "1")
                .addAttribute(R.attr.rpbMax, "12")
                .addAttribute(R.attr.rpbCircleColor, "#ff112233")
                .addAttribute(R.attr.rpbProgressColor, "#ff445566")
                .addAttribute(R.attr.rpbRoundWidth, "7px")
                .addAttribute(R.attr.rpbProgressStyle, "1")
                .addAttribute(R.attr.rpbTextColor, "#ff778899")
                .addAttribute(R.attr.rpbTextVisible, "false")
                .addAttribute(R.attr.rpbTextSize, "19px")
                .build();
        // Built directly with the attribute set, the same way layout inflation would call the
        // constructor.
        RoundProgressBar bar = new RoundProgressBar(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(12, bar.getMax());
        assertEquals(0xff112233, bar.getCricleColor());
        assertEquals(0xff445566, bar.getCricleProgressColor());
        // Sizes given in px are not scaled by density, so 7px reads back as 7f; the delta of 0
        // demands an exact match.
        assertEquals(7f, bar.getRoundWidth(), 0f);
        assertEquals(0xff778899, bar.getTextColor());
        assertEquals(19f, bar.getTextSize(), 0f);

        // Progress above max is clamped to max, so 20 with a max of 12 becomes 12.
        bar.setProgress(20);
        assertEquals(12, bar.getProgress());
        assertThrows(IllegalArgumentException.class, () -> bar.setProgress(-1));
        // The rejected call leaves the earlier progress of 12 in place.
        assertEquals(12, bar.getProgress());

        // A ring with max 0 still draws, with no arc.
        bar.setMax(0);
        // Drawn onto a 40 by 40 bitmap canvas; the test passes as long as draw returns without
        // throwing.
        bar.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void formatDurationShowsHoursAndMinutesOfTheDay() {
        long h = TimeUnit.HOURS.toMillis(1);
        long min = TimeUnit.MINUTES.toMillis(1);
        // 9 hours and 5 minutes in milliseconds; both expected strings end with a space.
        assertEquals("9 ساعت و 5 دقیقه ", DashboardFragment.formatDuration(9 * h + 5 * min));
        // 26 hours is one day plus two hours, and only the hours within the day are shown, so the
        // result is 2 hours and 0 minutes.
        assertEquals("2 ساعت و 0 دقیقه ", DashboardFragment.formatDuration(26 * h)); // 1 day 2 h
        assertThrows(IllegalArgumentException.class, () -> DashboardFragment.formatDuration(-1));
    }
}
