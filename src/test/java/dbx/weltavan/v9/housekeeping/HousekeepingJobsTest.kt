/*
 * Drives the app's housekeeping (home cleaning) and Life flows end to end under Robolectric. Each
 * test signs in through AppRun, taps through the fragments of MainPageActivity, and checks either
 * the texts on screen or the orders recorded in the server's shared state. setUp resets that
 * state, the key store and every preference store, so no test sees another's orders, payment
 * methods or token. The helpers build on one another: openHousekeeping reaches the entrance,
 * openBooking reaches the booking form, fillTheBooking picks a day and time and submits, and
 * bookUpToConfirm waits for the confirm page. Each wait goes through run.until, and check turns a
 * false result into a failure carrying the screen's texts.
 */
package dbx.weltavan.v9.housekeeping

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.start.PHONE
import dbx.weltavan.start.signIn
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.housekeeping.booking.BookingHouseFragment
import dbx.weltavan.v9.housekeeping.confirm.HouseConfirmFragment
import dbx.weltavan.v9.housekeeping.dialog.HouseOrderCompleteDialog
import dbx.weltavan.v9.housekeeping.dialog.InfoBottomSheetDialog
import dbx.weltavan.v9.housekeeping.entrance.HousekeepingEntranceFragment
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineFragment
import dbx.weltavan.v9.housekeeping.order.HouseOrderFragment
import dbx.weltavan.v9.housekeeping.payment.HousePaymentFragment
import dbx.weltavan.v9.housekeeping.payment.InvoiceType
import dbx.weltavan.v9.housekeeping.payment.invoice_donate.InvoiceDonateFragment
import dbx.weltavan.v9.housekeeping.order_detail.OrderDetailFragment
import dbx.weltavan.v9.lifehouse.LifeHouseFragment
import dbx.weltavan.v9.mainpage.MainPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import standin.server.CleaningOrder
import standin.server.LifeBoard
import standin.server.PaymentMethod
import standin.server.PaymentState
import standin.server.StandInServer
import standin.server.home
import standin.server.housekeeping

/** The housekeeping and Life jobs, from sign-in and the main page as the device runs them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class HousekeepingJobsTest {
    /**
     * The server's single shared state object. Tests change its parts (home boards, housekeeping
     * plans and orders, payment methods) before the app asks for them, and assertions read back
     * what the app sent.
     */
    private val state = StandInServer.state
    /**
     * Built anew in every setUp, after the resets, so each test drives a fresh app run.
     */
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        // The key store is installed first, then the server state is reset and the preferences are
        // cleared; the AppRun is created only after all three.
        MemoryKeyStore.install()
        state.reset()
        // Clearing every PreferenceDataStoreType leaves no token or setting behind from an earlier
        // test.
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        run = AppRun()
        // The server's board for home cleaning puts its tile on the home page's service hub.
        home(state).lifeBoards.add(LifeBoard(ScreenLocationType.LIFE_SMALL_1.value, "${StandInServer.url}life/clean"))
    }

    @After
    fun tearDown() {
        // Stops the global Koin context, so none outlives this test's application.
        stopKoin()
    }

    /**
     * Gives the last visible fragment of the type in the manager's list, or null. When several
     * instances are present, the one added last wins.
     */
    private fun <T : Fragment> MainPageActivity.shown(type: Class<T>): T? =
        supportFragmentManager.fragments.filterIsInstance(type).lastOrNull { it.isVisible }

    private fun <T : Fragment> MainPageActivity.await(type: Class<T>): T {
        // If run.until gives up, the failure names the fragment type and lists the texts on
        // screen.
        check(run.until { shown(type) != null }) { "${type.simpleName} not shown: ${run.texts()}" }
        // shown is asked again here, so the !! holds only while the fragment is still visible.
        return shown(type)!!
    }

    /** Signs in and taps the home-cleaning tile of the home page. */
    private fun openHousekeeping(): MainPageActivity {
        val main = run.signIn()
        val tile = main.findViewById<View>(R.id.view_home_clean)
        // the tile takes taps once the server's boards have arrived
        check(run.until(30) { tile.isShown && tile.hasOnClickListeners() }) { run.texts().toString() }
        tile.performClick()
        return main
    }

    /**
     * Depth-first list of a view and all its descendants, each parent before its children. A group
     * with two leaf children yields three views; a plain view yields only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun entrance_fromTheHomeHub_offersTheServersAreasAndPlans() {
        val main = openHousekeeping()
        main.await(HousekeepingEntranceFragment::class.java)
        run.see("Taipei")
        run.see("Da'an")
        run.see("Two hours, one housekeeper")
        // Checking the arrow opens the advanced settings, and only then is the supplies option on
        // screen.
        main.findViewById<CheckBox>(R.id.advanced_settings_arrow).isChecked = true
        run.see("Bring cleaning supplies")
    }

    /** Goes on from the entrance, once its areas and plans are in, to the booking page. */
    private fun openBooking(main: MainPageActivity): View {
        val entrance = main.await(HousekeepingEntranceFragment::class.java)
        // Waiting for the area and the plan first means the positive button is tapped only once
        // the entrance has its data.
        run.see("Da'an")
        run.see("Two hours, one housekeeper")
        entrance.requireView().findViewById<View>(R.id.bottom_cta_view).findViewById<View>(R.id.cta_positive).performClick()
        return main.await(BookingHouseFragment::class.java).requireView()
    }

    /** Taps the calendar's first day on which the server has a free time: tomorrow (in the next month on a month's last day). */
    private fun pickTheFirstOfferedDay(page: View): LocalDate {
        val calendar = page.findViewById<View>(R.id.calendar_view)
        // A cell counts as offered only if it is a shown TextView that is clickable and has a
        // listener; days without free times fail one of these.
        fun offered() = views(calendar).filter { it is TextView && it.isShown && it.isClickable && it.hasOnClickListeners() }
        check(run.until { page.findViewById<View>(R.id.cl_calendar).isShown }) { run.texts().toString() }
        // If no day is offered within 5, the calendar pages forward once. On a month's last day
        // tomorrow lies on the next page, so e.g. on the 31st the first offered cell must read 1.
        if (!run.until(5) { offered().isNotEmpty() }) calendar.findViewById<View>(R.id.next_month).performClick()
        check(run.until { offered().isNotEmpty() }) { run.texts().toString() }
        val tomorrow = LocalDate.now().plusDays(1)
        val day = offered().first()
        // Compares only the day-of-month text, so the first offered cell must be tomorrow and not
        // a later day.
        assertEquals(tomorrow.dayOfMonth.toString(), (day as TextView).text.toString())
        day.performClick()
        return tomorrow
    }

    /** Books the first free day's first time with the entrance's first plan; returns the chosen day. */
    private fun bookUpToConfirm(main: MainPageActivity): Pair<LocalDate, HouseConfirmFragment> {
        // Uses the default day picker, so the returned day is tomorrow.
        val tomorrow = fillTheBooking(openBooking(main), "mei@example.com")
        return tomorrow to main.await(HouseConfirmFragment::class.java)
    }

    /** Pages the calendar forward with its arrow to [month], one of its pages, and taps the month's [day], shown whole; returns the date. */
    private fun pickADay(page: View, month: YearMonth, day: Int): LocalDate {
        val calendar = page.findViewById<View>(R.id.calendar_view)
        val pages = calendar.findViewById<RecyclerView>(R.id.rv_calendar)
        check(run.until { page.findViewById<View>(R.id.cl_calendar).isShown }) { run.texts().toString() }
        // Number of next-month taps, which is also the adapter position of the target page. A
        // month two ahead gives two taps and position 2.
        val index = ChronoUnit.MONTHS.between(YearMonth.now(), month).toInt()
        repeat(index) { calendar.findViewById<View>(R.id.next_month).performClick() }
        // the pages stop on the month's page
        check(run.until { pages.scrollState == RecyclerView.SCROLL_STATE_IDLE && pages.childCount == 1 && pages.getChildAdapterPosition(pages.getChildAt(0)) == index }) { run.texts().toString() }
        val grid = pages.getChildAt(0)
        fun cells() = views(grid).filterIsInstance<TextView>()
        fun offered() = cells().firstOrNull { it.text.toString() == "$day" && it.isClickable && it.hasOnClickListeners() }
        // Waits up to 5 for a clickable cell with the day's number; on failure, lists every cell's
        // text.
        check(run.until(5) { offered() != null }) { "$month's page offers no day $day: ${cells().map { it.text }}" }
        // its week is not cut off: the calendar is as high as the month's weeks
        check(run.until(5) { grid.top + offered()!!.bottom <= pages.height }) { "day $day ends at ${grid.top + offered()!!.bottom}, below the calendar's ${pages.height}" }
        offered()!!.performClick()
        return month.atDay(day)
    }

    /** Picks a free day ([pick]: the first), then its first time, fills the form with [email] and taps next; returns the day. */
    private fun fillTheBooking(page: View, email: String, pick: (View) -> LocalDate = ::pickTheFirstOfferedDay): LocalDate {
        // pick is any picker taking the booking page and returning the tapped date; by default it
        // is the first offered day.
        val day = pick(page)
        val times = page.findViewById<RecyclerView>(R.id.rv_time)
        // The test's server offers two times for the day; the first row is tapped and must read
        // 09:00.
        check(run.until { times.childCount == 2 }) { run.texts().toString() }
        run.see("09:00")
        times.getChildAt(0).performClick()
        // The price appears once a time is chosen.
        run.see("$1200")
        page.findViewById<EditText>(R.id.et_name).setText("Lin Mei")
        page.findViewById<EditText>(R.id.et_phone).setText(PHONE)
        page.findViewById<EditText>(R.id.et_email).setText(email)
        page.findViewById<EditText>(R.id.et_address).setText("No. 1, Section 4, Ren'ai Road")
        // The appointment checkbox is checked before next is tapped.
        page.findViewById<CheckBox>(R.id.cb_appointment).isChecked = true
        page.findViewById<View>(R.id.btn_next).performClick()
        return day
    }

    @Test
    fun bookACleaning_onAFreeDayAndTime_reachesTheConfirmPage() {
        val main = openHousekeeping()
        val (day, _) = bookUpToConfirm(main)
        run.see("Lin Mei")
        run.see("TaipeiDa'anNo. 1, Section 4, Ren'ai Road")
        run.see("$day 09:00-11:00")
    }

    @Test
    fun bookACleaning_onTheLastDayOfAMonth_oneEndingOnASundayToo_reachesTheConfirmPage() {
        // the calendar's pages are this month and the next two: the first of them that ends on a Sunday after today, else the last
        val month = generateSequence(YearMonth.now()) { it.plusMonths(1) }.take(3)
            .firstOrNull { it.atEndOfMonth().dayOfWeek == DayOfWeek.SUNDAY && it.atEndOfMonth().isAfter(LocalDate.now()) }
            ?: YearMonth.now().plusMonths(2)
        // the server takes cleanings on every day up to that month's last day
        housekeeping(state).daysAhead = 1..ChronoUnit.DAYS.between(LocalDate.now(), month.atEndOfMonth()).toInt()
        val main = openHousekeeping()
        // The picker is replaced so the booking lands on the chosen month's last day.
        val day = fillTheBooking(openBooking(main), "mei@example.com") { pickADay(it, month, month.lengthOfMonth()) }
        main.await(HouseConfirmFragment::class.java)
        run.see("$day 09:00-11:00")
    }

    @Test
    fun confirmAndPay_withTheDefaultCard_donatingTheInvoice_placesTheOrder() {
        // A single default method with id 7 is stored for the member's phone; the order must carry
        // it as paymentId "7".
        state.part(PaymentState::class.java) { PaymentState() }.methods[PHONE] =
            mutableListOf(PaymentMethod(7, "Credit", "VISA", "4242").apply { isDefault = true })
        val main = openHousekeeping()
        val (day, confirm) = bookUpToConfirm(main)
        confirm.requireView().findViewById<View>(R.id.btn_next).performClick()
        val payment = main.await(HousePaymentFragment::class.java)
        // Donating is selected first, then the donation picker is opened from the plan row.
        payment.requireView().findViewById<View>(R.id.radioButton_donate).performClick()
        payment.requireView().findViewById<View>(R.id.donate_plan).performClick()
        val donate = main.await(InvoiceDonateFragment::class.java)
        val orgs = donate.requireView().findViewById<RecyclerView>(R.id.rv_invoice_donate)
        check(run.until { orgs.childCount == 2 }) { run.texts().toString() }
        run.see("Food Bank")
        // Taps the second of the two organisations listed.
        orgs.getChildAt(1).performClick()
        // Picking an organisation goes back to the payment page, which then shows the chosen one.
        check(run.until { main.shown(HousePaymentFragment::class.java) != null }) { run.texts().toString() }
        run.see("Food Bank")
        payment.requireView().findViewById<View>(R.id.btn_next).performClick()
        main.await(HouseOrderCompleteDialog::class.java)
        // single() fails unless exactly one order was recorded.
        val order = housekeeping(state).orders.single()
        assertEquals(PHONE, order.phone)
        // The order stores its date as yyyy/MM/dd and its time with seconds.
        assertEquals(day.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) to "09:00:00", order.date to order.time)
        assertEquals("7", order.paymentId)
        assertEquals("8585", order.loveCode)
    }

    @Test
    fun myHousekeepingOrders_listTheMembersOrders_andOpenTheirDetail() {
        val hk = housekeeping(state)
        val day = LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
        // Belongs to the signed-in member's phone.
        hk.orders += CleaningOrder("HK1000", PHONE, hk.plans[0], day, "09:00:00", "Lin Mei", PHONE, "Ren'ai Road 1", null, "7", InvoiceType.CLOUD_INVOICE.value, null)
        // Belongs to another phone and must not be listed.
        hk.orders += CleaningOrder("HK1001", "0900000000", hk.plans[1], day, "14:00:00", "Someone else", null, "Elsewhere", null, null, InvoiceType.CLOUD_INVOICE.value, null)
        val main = openHousekeeping()
        val entrance = main.await(HousekeepingEntranceFragment::class.java)
        entrance.requireView().findViewById<View>(R.id.info).performClick()
        // Waits for the members page to show its orders option before tapping it.
        run.until { main.findViewById<View>(R.id.order_option)?.isShown == true }
        main.findViewById<View>(R.id.order_option).performClick()
        val orders = main.await(HouseOrderFragment::class.java)
        run.see("【居家清潔/2小時】")
        run.see("訂單已繳款")
        // only this member's order is listed: one month header and one order
        val list = orders.requireView().findViewById<RecyclerView>(R.id.rv_order_list)
        // Two items: one month header and this member's single order.
        assertEquals(2, list.adapter!!.itemCount)
        // The last direct child of the list is the order row below the header; tapping it opens
        // the detail.
        views(list).last { it.parent === list }.performClick()
        main.await(OrderDetailFragment::class.java)
        run.see("Ren'ai Road 1")
        run.see("Two hours, one housekeeper\n1 × 2 h")
    }

    @Test
    fun theFeeSheet_isClosedWhenTheSystemRecreatesTheMainPage() {
        val main = openHousekeeping()
        main.await(HousekeepingEntranceFragment::class.java)
        // The fee icon is tapped only after it gets its listener.
        check(run.until { main.findViewById<View>(R.id.fee_info).hasOnClickListeners() })
        main.findViewById<View>(R.id.fee_info).performClick()
        run.see("Extra hours are paid on site")
        // This local name hides the field state inside this test; it is the saved bundle.
        val state = Bundle()
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, state)
        // the system rebuilds the page from its saved state, as after a rotation
        val again = Robolectric.buildActivity(MainPageActivity::class.java, main.intent).setup(state).get()
        // Runs the main looper's pending tasks, so the restored fragments are attached before the
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        // No info sheet may come back among the rebuilt page's fragments.
        assertTrue(again.supportFragmentManager.fragments.none { it is InfoBottomSheetDialog })
    }

    @Test
    fun theMembersPage_opensFromTheEntrance_asTheAppGoesToTheBackground() {
        val main = openHousekeeping()
        val entrance = main.await(HousekeepingEntranceFragment::class.java)
        // the app goes to the background as the member taps: the main page's state is saved first
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, Bundle())
        entrance.requireView().findViewById<View>(R.id.info).performClick()
        assertTrue(run.until { main.supportFragmentManager.fragments.any { it is HousekeepingMineFragment } })
    }

    @Test
    fun lifeTab_showsTheServersLifePage_andGivesTheMembersTokenOnlyToTheAppsServer() {
        val main = run.signIn()
        // the page's address comes with the sign-in's later tasks
        assertTrue(run.until { WeltaVanApplication.commonBean.inAppWebUrls?.lifeWebUrl != null })
        main.findViewById<View>(R.id.navLifeHouse).performClick()
        val life = main.await(LifeHouseFragment::class.java)
        assertTrue(run.until { views(life.requireView()).any { it is WebView } })
        val web = views(life.requireView()).filterIsInstance<WebView>().first()
        // The WebView must load the life home page of the test server's address.
        assertEquals("${StandInServer.url}life/home", shadowOf(web).lastLoadedUrl)
        // the member taps a link of the page that asks for the token
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "${StandInServer.url}life/shop?AccessToken=")
        assertTrue(run.until { run.activity is WebViewComposeActivity })
        // The token saved by sign-in, which must be appended to the app server's link.
        val token = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.accessToken)!!
        // A link to the app's own server opens in WebViewComposeActivity with the member's token
        // filled in.
        assertTrue(run.activity.intent.getStringExtra("deeplink_url")!!.endsWith("/life/shop?AccessToken=$token"))
        // a link to another site opens as the page wrote it
        val other = "https://shop.example/offer?AccessToken=&UserId="
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, other)
        // The outside link is passed on unchanged, with its token parameters left empty.
        assertTrue(run.until { run.activity.intent.getStringExtra("deeplink_url") == other })
    }

    @Test
    fun anOlderAppIsAskedToUpdate_andTheEntranceStaysClosed() {
        // Sets a minimum app version on the server that this build does not meet.
        housekeeping(state).appMinVersion = "99.0.0"
        val main = openHousekeeping()
        run.see(run.app.getString(R.string.init_update))
        // Within 2, the entrance must not appear.
        assertFalse(run.until(2) { main.shown(HousekeepingEntranceFragment::class.java) != null })
    }

    @Test
    fun aBookingWithAMalformedEmail_staysOnTheFormWithItsHint() {
        val main = openHousekeeping()
        // The email has no @ sign, so the form must reject it.
        fillTheBooking(openBooking(main), "mei.example.com")
        run.see("請輸入正確的信箱格式")
        // Within 2, the confirm page must not appear; the form stays with its hint.
        assertFalse(run.until(2) { main.shown(HouseConfirmFragment::class.java) != null })
    }
}
