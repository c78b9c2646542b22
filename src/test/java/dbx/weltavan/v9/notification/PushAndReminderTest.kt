/*
 * Device-side notification tests run under a plain Application, so each test starts Koin itself
 * with that context and stops it afterwards. The push test builds the messaging service with
 * Robolectric and feeds it a RemoteMessage made from a data bundle. It then reads the posted
 * notification from the shadow NotificationManager and inspects the intent saved in its tap
 * PendingIntent. The reminder test allows exact alarms and registers a booking three hours ahead.
 * It fires the earliest scheduled alarm and idles the main looper before checking the
 * notification's title.
 */
package dbx.weltavan.v9.notification

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import dbx.weltavan.R
import dbx.weltavan.v9.base.util.BookingAlarmV9Util
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.notification.model.MessageEvent
import dbx.weltavan.v9.notification.service.WeltaVanV9FirebaseMessagingService
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** The device side of notifications: a push and a booked ride's alarm become system notifications that open the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushAndReminderTest {
    /**
     * The application context used both for Koin and for looking up the notification and alarm
     * services.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    // the app's stores find their context through Koin, as WeltaVanApplication starts it
    @Before
    fun setUp() {
        startKoin { androidContext(app) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * A getter, not a stored value, so every read returns the notifications posted up to that
     * moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * A notification without a title yields the string "null" here, which fails the comparison
     * instead of throwing.
     */
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    @Test
    fun push_showsASystemNotification_whoseTapOpensTheAppWithIt() {
        // create() runs the service's onCreate before the message is delivered.
        val service = Robolectric.buildService(WeltaVanV9FirebaseMessagingService::class.java).create().get()
        // The bundle entries become the message's data map, read by the service under the keys
        // srv, title, msg and category.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("srv", "T_1_4242")
            putString("title", "Your driver is here")
            putString("msg", "Plate ABC-1234")
            putString("category", "1")
        }))
        // single() also asserts that exactly one notification was posted for the one message.
        val notification = notifications.single()
        assertEquals("Your driver is here", notification.title())
        // the tap opens the app's start, which reports the click of the push it carries
        val tap = shadowOf(notification.contentIntent).savedIntent
        // The tap goes to LoginActivity with the FcmIntent action, not straight to a deeper page.
        assertEquals(LoginActivity::class.java.name, tap.component?.className)
        assertEquals("FcmIntent", tap.action)
        // The srv value travels unchanged from the push data into the serialized MessageEvent
        // extra.
        assertEquals("T_1_4242", (tap.getSerializableExtra("messageEvent") as MessageEvent).srv)
    }

    @Test
    fun bookingReminder_theAlarmShowsTheNotification() {
        // the user allowed exact alarms
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // A FragmentActivity is needed because the alarm utility takes a supportFragmentManager.
        val activity = Robolectric.setupActivity(FragmentActivity::class.java)
        // Local time three hours ahead (3 × 60 × 60 × 1000 = 10,800,000 ms), so both the 60- and
        // 15-minute reminders fall in the future and both get scheduled.
        val bookTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(System.currentTimeMillis() + 3 * 60 * 60 * 1000L)
        // The two trailing lambdas are callbacks the test ignores.
        BookingAlarmV9Util().registerBookingAlarmTool(activity, "ABC-1234", bookTime, activity.supportFragmentManager, {}, {})
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
        // 60 and 15 minutes before the ride
        assertEquals(2, alarms.size)
        // The smallest trigger time is the 60-minute reminder; send() fires its PendingIntent as
        // the alarm would.
        alarms.minByOrNull { it.triggerAtTime }!!.operation!!.send()
        // Idling the main looper lets the delivered broadcast run and post its notification before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        // The reminder's title is the app's booking-start string, and it must be the only
        // notification posted.
        assertEquals(app.getString(R.string.booking_start_dialog_title), notifications.single().title())
    }
}
