package dbx.weltavan.v9.schedule

import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.ride.RideServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Scheduled rides (job 94) and cancelling one with a reason (job 40), through ScheduleActivity as the Mine page opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class ScheduleJobsTest {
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

    private fun openSchedule() {
        ScheduleActivity.launch(run.app)
        check(run.until { run.activities.any { it is ScheduleActivity } }) { "the schedule did not open" }
    }

    @Test
    fun job94_bookedRide_showsInTheSchedule() {
        val member = RideServer.signIn()
        RideServer.order(member, from = "Neihu Science Park", at = System.currentTimeMillis() + 86_400_000).apply { reserved = true; status = 2 }
        openSchedule()
        run.see("Neihu Science Park")
        // the driver's card names the service and the car's colour
        run.see("Taxi (White)")
    }

    @Test
    fun job40_cancelWithAReason_endsTheOrderOnTheServer() {
        val member = RideServer.signIn()
        val order = RideServer.order(member, from = "Neihu Science Park", at = System.currentTimeMillis() + 86_400_000).apply { reserved = true; status = 2 }
        openSchedule()
        run.click(text(R.string.common_title_cancelToSearch))
        run.click(text(R.string.cancel_order_reason_wait_too_long))
        run.click(text(R.string.alert_button_confirm))
        assertTrue(run.texts().toString(), run.until { order.cancelled })
        assertEquals(text(R.string.cancel_order_reason_wait_too_long), order.cancelReason)
    }
}
