package dbx.weltavan.v9.schedule

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.payment.views
import dbx.weltavan.v9.ride.RideServer
import dbx.weltavan.v9.schedule.model.ScheduleStatusType
import dbx.weltavan.v9.superappride.dialog.SuperAppDriverInfoDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Scheduled rides and cancelling one with a reason, through ScheduleActivity as the Mine page opens it. */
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
        // Fails with a short message if no ScheduleActivity appears before run.until gives up.
        check(run.until { run.activities.any { it is ScheduleActivity } }) { "the schedule did not open" }
    }

    @Test
    fun bookedRide_showsInTheSchedule() {
        val member = RideServer.signIn()
        // 86_400_000 ms is 24 hours, so the ride lies a day ahead. reserved and RESERVE_SUCCESS
        // mark it as a booked reservation for the schedule to list.
        RideServer.order(member, from = "Neihu Science Park", at = System.currentTimeMillis() + 86_400_000).apply { reserved = true; status = ScheduleStatusType.RESERVE_SUCCESS.value }
        openSchedule()
        run.see("Neihu Science Park")
        // the driver's card names the service and the car's colour
        run.see("Taxi (White)")
    }

    /** Taps the driver's card of the ride whose car has [plate]: its pictures at the right take the tap (they show no text). */
    private fun tapDriverCard(plate: String) {
        run.see(plate)
        // Runs a layout pass first, so the Compose content has built its semantics.
        run.layOut()
        // Each Compose host in the window is a ViewRootForTest. Their unmerged semantics nodes are
        // gathered so that single texts can be matched.
        val nodes = views(run.activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // The search starts at the node whose text is exactly the plate.
        var card: SemanticsNode? = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == plate } == true }
        // Climbs to the nearest ancestor whose subtree has a click action, because the plate text
        // itself takes no clicks.
        while (card != null && card.all().none { SemanticsActions.OnClick in it.config }) card = card.parent
        // Invokes that click action directly, in place of a touch, then settles.
        checkNotNull(card) { "no driver card for $plate" }.all().first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        run.settle(1)
    }

    /** Closes the driver's details (the cross in their title bar). */
    private fun closeDriverDetails() {
        // The details are a dialog fragment in the schedule fragment's child manager; single fails
        // if none or several are open.
        val page = (run.activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.scheduleFragment)!!
        val details = page.childFragmentManager.fragments.filterIsInstance<SuperAppDriverInfoDialogFragment>().single()
        // The close button lives in the dialog's own window, so it is looked up there rather than
        // in the activity.
        details.requireDialog().findViewById<View>(R.id.iv_close).performClick()
        run.settle(1)
    }

    @Test
    fun driverCardTappedAgainAfterReturning_showsTheDriverAgain() {
        val member = RideServer.signIn()
        val order = RideServer.order(member, from = "Neihu Science Park", at = System.currentTimeMillis() + 86_400_000).apply { reserved = true; status = ScheduleStatusType.RESERVE_SUCCESS.value }
        val driver = order.driver!!
        openSchedule()
        tapDriverCard(driver.plate)
        run.see(driver.name)
        closeDriverDetails()
        // Waits for the name to vanish, so the run.see after the second tap can only pass on a
        // newly opened card.
        assertTrue(run.texts().toString(), run.until { run.texts().none { driver.name in it } })
        // back on the schedule, the page loads its list anew
        run.leaveAndReturn()
        tapDriverCard(driver.plate)
        run.see(driver.name)
    }

    @Test
    fun cancelWithAReason_endsTheOrderOnTheServer() {
        val member = RideServer.signIn()
        val order = RideServer.order(member, from = "Neihu Science Park", at = System.currentTimeMillis() + 86_400_000).apply { reserved = true; status = ScheduleStatusType.RESERVE_SUCCESS.value }
        openSchedule()
        run.click(text(R.string.common_title_cancelToSearch))
        // The reason is picked by its text, and the server must store that same text as
        // cancelReason.
        run.click(text(R.string.cancel_order_reason_wait_too_long))
        run.click(text(R.string.alert_button_confirm))
        assertTrue(run.texts().toString(), run.until { order.cancelled })
        assertEquals(text(R.string.cancel_order_reason_wait_too_long), order.cancelReason)
    }
}
