package dbx.weltavan.v9.record

import android.content.Intent
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.record.activity.RecordListActivity
import dbx.weltavan.v9.ride.RideServer
import dbx.weltavan.v9.ride.ShadowBitmapDescriptorFactory
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The records jobs: the history opened as the Mine page opens it, against the stand-in server's orders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class, shadows = [ShadowBitmapDescriptorFactory::class])
class RecordJobsTest {
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        MemoryKeyStore.install()
        RideServer.state.reset()
        run = AppRun()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun text(id: Int) = run.app.getString(id)

    private fun openHistory() = run.start(Intent(run.app, RecordListActivity::class.java))

    @Test
    fun job92_paymentRecord_opensItsReceipt() {
        val member = RideServer.signIn()
        RideServer.order(member).apply { finished = true; fare = 310; transactionNo = "T2024001" }
        openHistory()
        run.click(text(R.string.history_btnTitle_payRecord))
        run.until { run.layOut(); run.texts().any { "$310" in it } }
        run.click("$310")
        run.see(text(R.string.historyDetail_title_payRecordInfo))
        run.see("310")
    }

    /** Opens the history on its rides tab and the detail of the ride from [from]. */
    private fun openTrip(from: String) {
        openHistory()
        check(run.until { run.layOut(); run.texts().any { from in it } }) { run.texts().toString() }
        run.click(from)
    }

    @Test
    fun job90_endedRides_areListedInTheHistory() {
        val member = RideServer.signIn()
        val order = RideServer.order(member, from = "Taipei 101").apply { finished = true; fare = 250 }
        RideServer.order(member, from = "Taoyuan International Airport")
        openHistory()
        run.until { run.layOut(); run.texts().any { "Taipei 101" in it } }
        run.see("Taipei 101")
        // a ride not ended yet is not history
        assertFalse(run.texts().any { "Taoyuan International Airport" in it })
    }

    @Test
    fun job91_tripDetail_showsTheRideAndItsDriver() {
        val member = RideServer.signIn()
        RideServer.order(member, from = "Taipei 101").apply { finished = true; fare = 250 }
        openTrip("Taipei 101")
        run.until { run.layOut(); run.texts().any { "Chen Da-wei" in it } }
        run.see(RideServer.driver.name)
        run.see(RideServer.driver.plate)
    }
}
