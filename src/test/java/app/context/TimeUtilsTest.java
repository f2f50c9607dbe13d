/*
 * Checks TimeUtils' date helpers against the server's date format: putting the date part of a
 * timestamp into a format string, expiry of a formatted date, whole-day differences and the today
 * test.
 */
package app.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.miroria.wearkid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void vipExpiryShowsTheDatePartInTheGivenString() {
        Context context = RuntimeEnvironment.getApplication();
        String format = context.getString(R.string.vip_expiry_format);
        assertEquals("2027-01-02到期", TimeUtils.formatDatePart("2027-01-02 10:00:00", format));
        // An empty timestamp gives an empty string rather than the format filled with nothing.
        assertEquals("", TimeUtils.formatDatePart("", format));
    }

    @Test
    public void expiryAndDayCountFollowTheServerDateFormat() {
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        // Dates a full day either side of now keep the result clear of the second the test runs
        // in.
        assertTrue(TimeUtils.isExpired(TimeUtils.dateFormat.format(now - day)));
        assertFalse(TimeUtils.isExpired(TimeUtils.dateFormat.format(now + day)));
        assertEquals(3, TimeUtils.daysBetween(now, now + 3 * day));
        assertTrue(TimeUtils.isToday(now));
        assertFalse(TimeUtils.isToday(now - 2 * day));
    }
}
