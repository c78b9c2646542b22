package dbx.weltavan.v9.ride

import android.content.Intent
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.start.PHONE
import dbx.weltavan.start.signIn
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.quotation.ChangeTripV9Fragment
import dbx.weltavan.v9.quotation.model.EditTextUIModel
import dbx.weltavan.v9.quotation.viewholder.EditViewHolder
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListFragment
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.server.CarState
import standin.server.RideDriver
import standin.server.RideOrder
import standin.server.StandInServer
import java.time.Duration

/** The ride itself: an order the server took and assigned a car, followed by the app's polling once the member signs in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class, shadows = [ShadowBitmapDescriptorFactory::class])
class RideJobsTest {
    private val state = StandInServer.state
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        MemoryKeyStore.install()
        state.reset()
        ShadowChoreographer.setPaused(true)
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        run = AppRun()
    }

    @After
    fun tearDown() {
        try {
            // the rides go with the test: the relaunched, still signed-in app would follow them
            state.locked { cars().jobs.clear() }
            run.start()
            run.settle(1)
        } finally {
            stopKoin()
        }
    }

    private fun cars() = state.part(CarState::class.java) { CarState() }

    /** An immediate call the server took for the member from Taipei Main Station (at the fare it quoted as [quote], if any; for the service [jobSvc], if given), with [driver]'s car assigned. */
    private fun assignedRide(driver: RideDriver = RideServer.driver, quote: String = "", jobSvc: Int? = null): RideOrder {
        val job = cars().take(PHONE, JsonParser.parseString(
            """{"From":{"Address":"Taipei Main Station","Lat":25.047924,"Lng":121.517081},"To":{"Address":"Taipei 101","Lat":25.033964,"Lng":121.564472},"SvcType":"0","QID":"$quote","JobSvc":$jobSvc}"""
        ).asJsonObject)
        return state.locked { RideServer.rides.assign(job, driver) }
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The resumed fragment of type [T] on the main page, once there is one. */
    private inline fun <reified T : Fragment> shown(main: MainPageActivity): T {
        var page: T? = null
        check(run.until { page = fragments(main.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed }; page != null }) { run.texts().toString() }
        return page!!
    }

    private fun ridePage(): SuperAppRideCarFragment = shown(run.signIn())

    /**
     * Taps the view that shows [text] where the program listens: it or the nearest parent with a
     * click listener, or the card [area] beside it (the layout keeps the card's texts beside it).
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tap(text: String, settle: Boolean = true, area: Int? = null) {
        run.see(text)
        val shown = views(run.activity.window.decorView).last { it is TextView && it.isShown && it.text.toString() == text }
        (area?.let { (shown.parent as View).findViewById(it) } ?: generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }).performClick()
        if (settle) run.settle(1)
    }

    @Test
    fun assignedCar_showsItsPlateAndFetchesTheRouteItDrove() {
        val order = assignedRide()
        order.driver!!.trace.add(listOf("2026/12/15 10:00:00.000", "121.5200", "25.0460"))
        ridePage()
        run.see(order.driver!!.plate)
        assertTrue(run.until { state.received.any { it.endsWith("/DispatchQuery/JobTrace") } })
    }

    @Test
    fun aDesignatedDriversRide_showsTheDriversCertificates() {
        // a designated driver for the member's own car (the order's JobSvc 2)
        assignedRide(jobSvc = JobSvcType.DESIGNATED_DRIVER.value)
        val page = ridePage()
        // the ride page asks for the driver's certificates; a tap on their badge opens them
        assertTrue(run.until { page.presenter.certificationList != null })
        run.activity.findViewById<View>(R.id.view_click_Certified).performClick()
        run.see(run.app.getString(R.string.super_app_help_driver_nav_title_certification))
        assertTrue(run.until { run.layOut(); run.texts().any { "Driver's licence" in it } })
    }

    @Test
    fun notInTheCar_isReportedAndTheJobEnds() {
        val order = assignedRide()
        ridePage()
        // the driver starts the trip: the next poll asks whether the member got in
        state.locked { cars().jobs.getValue(order.jobId).traState = TraStateType.TASK_IN_PROGRESS.value }
        run.click(run.app.getString(R.string.takeCar_alertBtnTitle_doNotGetTheCar))
        // the dialog's three ways out: call again, stop, or got in after all
        run.see(run.app.getString(R.string.take_car_button_title_got_in))
        run.click(run.app.getString(R.string.takeCar_btnTitle_stopToCallCar))
        assertTrue(run.until { order.gotIn == false })
        assertEquals(TraStateType.PASSENGER_REPORT_NOT_BOARDING.value, cars().jobs.getValue(order.jobId).traState)
    }

    @Test
    fun twoRides_areListedAndTheChosenOneOpens() {
        val first = assignedRide()
        val second = assignedRide(RideDriver("D2001", "Lin Mei-hua", "2001", "TDB-2001", "0933222333"))
        val main = run.signIn()
        shown<RideMultitaskListFragment>(main)
        run.see(first.driver!!.plate)
        // the second ride's card is below the first: the member scrolls the list to it
        main.findViewById<RecyclerView>(R.id.rv_multitask_list_card).run { scrollToPosition(adapter!!.itemCount - 1) }
        tap(second.driver!!.plate, area = R.id.cl_car_data_normal)
        val page = shown<SuperAppRideCarFragment>(main)
        assertTrue(run.until { page.presenter.getCurrentVehicleInfo()?.jobId == second.jobId })
    }

    @Test
    fun shareTheRide_handsTheServersLinkToTheShareSheet() {
        val order = assignedRide()
        // sharing is offered once the member is on the way
        cars().jobs.getValue(order.jobId).traState = TraStateType.TASK_IN_PROGRESS.value
        ridePage()
        tap(run.app.getString(R.string.common_title_share_trip), settle = false, area = R.id.ll_action_two)
        // the share sheet is another app's: it is looked at as it is started, not opened
        var sheet: Intent? = null
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            sheet = shadowOf(run.app).peekNextStartedActivity()?.takeIf { it.action == Intent.ACTION_CHOOSER } ?: continue
            break
        }
        @Suppress("DEPRECATION")
        val text = sheet?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
        assertTrue(text.toString(), text.orEmpty().endsWith("/Share/${order.jobId}"))
    }

    /**
     * From the ride page, opens the address editor on the quoted [order]'s drop-off, searches for
     * [keyword], chooses [place] and asks for the new route's fare (the editor's last step).
     */
    private fun quoteNewDropOff(main: MainPageActivity, keyword: String, place: String): ChangeTripV9Fragment {
        shown<SuperAppRideCarFragment>(main)
        tap(run.app.getString(R.string.button_change))
        run.click(run.app.getString(R.string.alert_button_confirm))
        val editor = shown<ChangeTripV9Fragment>(main)
        fun field(text: String) = views(editor.requireView()).filterIsInstance<EditText>().firstOrNull { it.text.toString() == text }
        check(run.until(30) { field("Taipei 101") != null }) { run.texts().toString() }
        field("Taipei 101")!!.setText(keyword)
        run.see(place, 30)
        tap(place)
        check(run.until(30) { field(place) != null }) { run.texts().toString() }
        val next = editor.requireView().findViewById<View>(R.id.btn_next_step)
        next.performClick()
        run.see(run.app.getString(R.string.edit_complete_price), 30)
        next.performClick()
        return editor
    }

    @Test
    fun changeTheDestination_theServerQuotesTheNewRouteAndTakesIt() {
        val order = assignedRide(quote = "Q1000-3000")
        val main = run.signIn()
        val editor = quoteNewDropOff(main, "Songshan", "Songshan Airport")
        // the fare the server quoted for the new route is shown for confirming
        run.see("確認更改", 30)
        run.see("$" + order.quote!!.fare)
        run.click("確認更改")
        run.click(run.app.getString(R.string.already_contact_driver))
        assertTrue(run.until(30) { order.to == "Songshan Airport" })
        assertEquals("Songshan Airport", cars().jobs.getValue(order.jobId).order.getAsJsonObject("To").get("DisplayTitle").asString)
        // the editor closes; the ride page shows the server's new drop-off
        assertTrue(run.until(30) { !editor.isAdded })
        run.see("Songshan Airport", 30)
    }

    @Test
    fun changeTrip_anAddressRowBoundToAnotherRow_leavesTheEarlierRowsTextAlone() {
        // a row of the editor's address list, as the list binds it to one address and reuses it for another
        val row = EditViewHolder.create(FrameLayout(ContextThemeWrapper(run.app, R.style.AppTheme)))
        val first = EditTextUIModel(EditTextUIModel.AddressEditTextType.START, RecyclerView.NO_POSITION, "From", "Taipei 101")
        val second = first.copy(inputContent = "Taipei Main Station")
        listOf(first, second).forEach { row.bind(it, 2, {}, { _, _ -> }, {}, { _, _ -> }) }
        row.binding.editAddress.setText("Songshan")
        assertEquals(listOf("Taipei 101", "Songshan"), listOf(first.inputContent, second.inputContent))
    }

    @Test
    fun changeTrip_ofAnOrderTheServerNoLongerRuns_isRefusedAndTheRouteStays() {
        val order = assignedRide(quote = "Q1000-3000")
        val main = run.signIn()
        // the order ends at the server while the member edits its route
        state.locked { order.cancelled = true }
        quoteNewDropOff(main, "Songshan", "Songshan Airport")
        run.see("The ride is over", 30)
        assertEquals("Taipei 101", order.to)
        assertTrue(state.received.none { it.endsWith("/Quotation/Confirm") })
    }

    @Test
    fun endedRide_closesTheRidePage() {
        val order = assignedRide()
        val page = ridePage()
        state.locked { cars().jobs.getValue(order.jobId).traState = TraStateType.TASK_COMPLETED.value }
        assertTrue(run.until { !page.isAdded })
    }
}
