/*
 * Robolectric tests for the ride history and the trip detail, run against RideServer's state.
 * setUp installs the in-memory key store, resets RideServer and starts a bare AppRun without
 * signing anyone in. Each test signs a member in through RideServer.signIn and creates orders. It
 * then opens RecordListActivity directly by intent and checks both the screen and what RideServer
 * recorded. tapStar finds the rating label through Compose semantics and sends raw touch events at
 * a position computed from the bar's layout.
 */
package dbx.weltavan.v9.record

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.payment.result.PaymentResultActivity
import dbx.weltavan.v9.record.activity.RecordListActivity
import dbx.weltavan.v9.ride.RideServer
import dbx.weltavan.v9.ride.ShadowBitmapDescriptorFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The records jobs and what the trip detail opens: the history opened as the Mine page opens it, against the stand-in server's orders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class, shadows = [ShadowBitmapDescriptorFactory::class])
class RecordJobsTest {
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        // Unlike signedIn, no member is set up here, so each test calls RideServer.signIn itself.
        MemoryKeyStore.install()
        RideServer.state.reset()
        run = AppRun()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun text(id: Int) = run.app.getString(id)

    /**
     * The history is started by intent with no extras, so it opens on its default tab.
     */
    private fun openHistory() = run.start(Intent(run.app, RecordListActivity::class.java))

    @Test
    fun paymentRecord_opensItsReceipt() {
        val member = RideServer.signIn()
        // Only finished orders are listed, as the ended-rides test shows, so finished is set along
        // with the fare and the transaction number.
        RideServer.order(member).apply { finished = true; fare = 310; transactionNo = "T2024001" }
        openHistory()
        run.click(text(R.string.history_btnTitle_payRecord))
        // layOut runs inside the condition so every poll lays the list out again before its texts
        // are read. The result is not checked, so the click below fails if the row never appears.
        run.until { run.layOut(); run.texts().any { "$310" in it } }
        // A "$" before a digit is not a Kotlin template, so this matches the literal amount text.
        run.click("$310")
        run.see(text(R.string.historyDetail_title_payRecordInfo))
        run.see("310")
        // the receipt's payment part: what was paid
        run.see(text(R.string.historyDetail_title_payAmount))
    }

    /** Opens the history on its rides tab and the detail of the ride from [from]. */
    private fun openTrip(from: String) {
        openHistory()
        // The failure message lists the texts on screen when the ride's row never appears.
        check(run.until { run.layOut(); run.texts().any { from in it } }) { run.texts().toString() }
        run.click(from)
    }

    @Test
    fun endedRides_areListedInTheHistory() {
        val member = RideServer.signIn()
        RideServer.order(member, from = "Taipei 101").apply { finished = true; fare = 250 }
        // This order is left unfinished, so it must stay out of the list.
        RideServer.order(member, from = "Taoyuan International Airport")
        openHistory()
        run.until { run.layOut(); run.texts().any { "Taipei 101" in it } }
        run.see("Taipei 101")
        // a ride not ended yet is not history
        assertFalse(run.texts().any { "Taoyuan International Airport" in it })
    }

    @Test
    fun tripDetail_showsTheRideAndItsDriver() {
        val member = RideServer.signIn()
        RideServer.order(member, from = "Taipei 101").apply { finished = true; fare = 250 }
        openTrip("Taipei 101")
        // The wait uses the literal driver name, while the checks below read the name and plate
        // from RideServer.driver.
        run.until { run.layOut(); run.texts().any { "Chen Da-wei" in it } }
        run.see(RideServer.driver.name)
        run.see(RideServer.driver.plate)
    }

    @Test
    fun refuseTheDriver_isKeptAtTheServerWithTheReason() {
        val member = RideServer.signIn()
        RideServer.order(member, from = "Taipei 101").apply { finished = true }
        openTrip("Taipei 101")
        run.click(text(R.string.history_btn_title_refuse_driver))
        run.click("Unsafe driving")
        run.click(text(R.string.alert_button_confirm))
        // refused is keyed by phone. orEmpty covers the time before the request arrives and the
        // set exists.
        assertTrue(run.until { RideServer.driver.iveNo in RideServer.rides.refused[member.phone].orEmpty() })
        // refusals is keyed by the (phone, driver iveNo) pair, and its first part records the
        // reason chosen in the sheet.
        assertEquals(2, RideServer.rides.refusals[member.phone to RideServer.driver.iveNo]?.first)
        // Once the driver is refused, the button switches to its cancel-refusal text.
        run.see(text(R.string.history_title_refuse_driver_cancel))
    }

    @Test
    fun tapTheDriver_showsTheDriverDetails() {
        val member = RideServer.signIn()
        RideServer.order(member, from = "Taipei 101").apply { finished = true }
        openTrip("Taipei 101")
        run.click(RideServer.driver.name)
        run.see(text(R.string.takeCar_alertTitle_driverDetailInfo))
        // The driver number label is formatted with carNo the same way the app formats it.
        run.see(run.app.getString(R.string.super_app_help_driver_label_driver_number, RideServer.driver.carNo))
    }

    @Test
    fun sendTheTripToTheExpenseProvider_isRecordedForTheOrder() {
        val member = RideServer.signIn()
        // The member is marked as connected to the provider before the page opens. The last test
        // leaves this out to show that nothing is sent.
        RideServer.rides.expenseConnected[member.phone] = mutableSetOf("SapConcur")
        val order = RideServer.order(member, from = "Taipei 101").apply { finished = true; fare = 250 }
        openTrip("Taipei 101")
        run.click(text(R.string.business_ride_title))
        run.click(text(R.string.business_ride_btn_title_sap_concur))
        // This polls the order object RideServer returned until the upload sets its
        // expenseReportedTo.
        assertTrue(run.until { order.expenseReportedTo == "SapConcur" })
    }

    @Test
    fun rateTheDriver_storesTheStarsForTheOrder() {
        val member = RideServer.signIn()
        val order = RideServer.order(member, from = "Taipei 101").apply { finished = true }
        openTrip("Taipei 101")
        run.click(text(R.string.common_title_rate))
        // Rating opens PaymentResultActivity, where the star bar and the reasons are shown.
        check(run.until { run.activity is PaymentResultActivity }) { run.texts().toString() }
        run.see(text(R.string.rank_rating_label_title))
        // Choosing four stars brings up the reasons the server offers for that count.
        tapStar(4)
        // the server's reasons for four stars are offered
        assertTrue(run.until { run.layOut(); run.texts().any { "Friendly" in it } })
        run.click(text(R.string.common_alert_button_send))
        assertTrue(run.until { order.rate != null })
        assertEquals(4, order.rate)
    }

    @Test
    fun refusedDriver_isLiftedWithoutAskingAReason_andAnUnconnectedProviderGetsNoTrip() {
        val member = RideServer.signIn()
        // The driver starts out refused, so the detail offers to lift the refusal. Lifting it asks
        // for no reason.
        RideServer.rides.refused[member.phone] = mutableSetOf(RideServer.driver.iveNo)
        val order = RideServer.order(member, from = "Taipei 101").apply { finished = true }
        openTrip("Taipei 101")
        run.click(text(R.string.history_title_refuse_driver_cancel))
        assertTrue(run.until { RideServer.rides.refused[member.phone].isNullOrEmpty() })
        run.see(text(R.string.history_btn_title_refuse_driver))

        // the member has not connected the provider: the trip is not sent
        run.click(text(R.string.business_ride_title))
        run.click(text(R.string.business_ride_btn_title_sap_concur))
        // This gives the app time to send any request before the test asserts that no upload path
        // reached the server.
        run.settle(2)
        assertNull(order.expenseReportedTo)
        assertFalse(RideServer.state.received.any { it.endsWith("/ExpenseReport/UploadTrip") })
    }

    /** Taps the [star]th star of the rating bar (five 40 dp stars 8 dp apart, centred 16 dp below its label). */
    private fun tapStar(star: Int) {
        run.layOut()
        val label = text(R.string.rank_rating_label_title)
        val view = run.activity.window.decorView
        val density = view.resources.displayMetrics.density
        // firstNotNullOf throws when no Compose root holds the label text.
        val (root, bounds) = composeViews(view).firstNotNullOf { owner ->
            owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true }
                ?.let { owner.view to it.boundsInRoot }
        }
        // Five 40 dp stars with 8 dp gaps make a 232 dp row centred under the label, and star n's
        // centre is (n-1)*48+20 dp from the row start. For example, star 4 at density 1 under a
        // 300 dp label lands at left+34+164 = left+198.
        val x = bounds.left + (bounds.width - 232 * density) / 2 + ((star - 1) * 48 + 20) * density
        // The stars' centres lie 16 dp below the label plus half a 40 dp star, which makes 36 dp
        // below its bottom.
        val y = bounds.bottom + 36 * density
        // A DOWN then an UP at the same point makes a tap. The bounds are relative to the Compose
        // root, so the events go to that root view.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
        }
        run.settle(1)
    }

    /**
     * This collects every Compose root in the tree, depth-first and parents first, like views in
     * the payment helpers but keeping only ViewRootForTest.
     */
    private fun composeViews(view: View): List<ViewRootForTest> =
        listOfNotNull(view as? ViewRootForTest) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeViews(group.getChildAt(it)) } } ?: emptyList())
}
