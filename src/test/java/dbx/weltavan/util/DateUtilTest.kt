/*
 * Checks DateUtil against the device clock. It covers booking windows for service times built
 * relative to now, whole-minute counts and inclusive ranges on fixed dates, and a server time made
 * from a stored gap.
 */
package dbx.weltavan.util

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The time rules of the ride and payment screens in v9. */
@RunWith(RobolectricTestRunner::class)
class DateUtilTest {

    private fun serviceTime(offsetMinutes: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN)
            .format(Date(System.currentTimeMillis() + offsetMinutes * 60_000))

    @Test
    fun aBookingIsBeforeTheWindow_inIt_orPastItsTime() {
        // With a 15-minute window: 30 minutes ahead is before the window, 10 ahead is inside it,
        // and 1 minute past is after the time.
        assertEquals(DateUtil.DateType.BEFORE, DateUtil.nowTimeAfterTarget(serviceTime(30), 15))
        assertEquals(DateUtil.DateType.RANGE, DateUtil.nowTimeAfterTarget(serviceTime(10), 15))
        assertEquals(DateUtil.DateType.AFTER, DateUtil.nowTimeAfterTarget(serviceTime(-1), 15))
        assertNull(DateUtil.nowTimeAfterTarget("", 15))
    }

    @Test
    fun minutesCountWholeAndARangeIsInclusiveBothWays() {
        val start = Date(0)
        // 119 s is 1.98 minutes and counts as 1; with the dates swapped the count is 0, not
        // negative.
        assertEquals(1, DateUtil.countDownMinute(start, Date(119_000)))
        assertEquals(0, DateUtil.countDownMinute(Date(119_000), start))
        // 600,000 ms is exactly 10 minutes and lies in the range; one millisecond more does not.
        assertTrue(DateUtil.contrastTimeOnRange(Date(600_000), start, 10)!!)
        assertFalse(DateUtil.contrastTimeOnRange(start, Date(600_001), 10)!!)
    }

    @Test
    fun serverTimeIsDeviceTimePlusTheStoredGap() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        PreferencesManager.put(context, PreferencesKey.GAP_TIME, 3_600_000L)
        val gap = DateUtil.getServerTimeLong(context) - System.currentTimeMillis()
        // The server time is read before the test's own clock, so the gap is at most the stored
        // hour; the 5 s below it allow for the time between the two reads.
        assertTrue("gap $gap", gap in 3_595_000..3_600_000)
    }
}
