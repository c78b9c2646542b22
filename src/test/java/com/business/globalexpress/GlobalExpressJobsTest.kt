package com.business.globalexpress

import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.business.globalexpress.data.local.clear
import com.business.globalexpress.data.model.api.enum_.OrderStatus
import com.business.globalexpress.link.GlobalExpressManager
import com.business.globalexpress.link.ReadFirstOpenPage
import com.business.globalexpress.ui.GlobalConstants
import com.business.globalexpress.ui.MainGlobalActivity
import com.business.globalexpress.ui.components.type.InvoiceType
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.CameraPositionState
import com.google.gson.JsonObject
import com.weltavan.appapi.data.models.base.LoginData
import com.weltavan.appapi.data.models.base.obj.CustomerInfo
import com.weltavan.appapi.data.models.login.result.PreloadParamObj
import com.weltavan.appapi.di.initAppApi
import com.weltavan.appapi.utils.helper.BasicHelper
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Proxy
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import standin.server.GlobalExpressState
import standin.server.Member
import standin.server.StandInServer

/**
 * The courier sub-app, opened in each test as the host's Home tab opens it
 * (GlobalExpressManager -> MainGlobalActivity) for a member signed in at the stand-in server,
 * and driven through its screens.
 */
@RunWith(RobolectricTestRunner::class)
// a phone's height: the set-location list and the sheets' buttons then lie on screen, clear of the overlaid bars
@Config(qualifiers = "w360dp-h800dp")
class GlobalExpressJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val phone = "0912345678"
    private lateinit var member: Member
    private var activity: ActivityController<MainGlobalActivity>? = null

    private val gx get() = StandInServer.state.part(GlobalExpressState::class.java) { GlobalExpressState() }

    @Before
    fun setUp() {
        StandInServer.ensureStarted()
        StandInServer.state.reset()
        member = StandInServer.state.addMember(phone, "secret12").apply { name = "Lin Mei" }
        val session = StandInServer.state.openSession(member)
        startKoin {
            androidContext(app)
            modules(initAppApi(isRelease = false))
        }
        // The analytics that the host's application starts (BaseApplication -> BebitManager), which the order screens report to.
        com.business.globalexpress.analytics.bebit.BebitManager.initialize(app, null)
        // The host's signed-in member, as its login keeps it for the sub-app.
        BasicHelper.setCustomerInfo(CustomerInfo(customerAccount = phone, cAliasId = member.cAliasId))
        runBlocking {
            BasicHelper.setLoginData(
                LoginData(
                    accessToken = session.accessToken, refreshToken = session.refreshToken, keyToken = session.keyToken,
                    expiredUTCT = session.expiresAt, preloadParamObj = PreloadParamObj(StandInServer.url),
                )
            )
        }
    }

    @After
    fun tearDown() {
        activity?.get()?.findViewById<android.view.ViewGroup>(android.R.id.content)?.removeAllViews()
        activity?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The sub-app's session outlives its activity (the process keeps it) until the sub-app is left, as its back does:
        // else the next test's home page starts with this one's GBG token and last API error (whose sheet then covers the page).
        GlobalConstants.appSession.clear()
        stopKoin()
    }

    /** Opens the sub-app past its intro, as the Home tab does, and waits for the text of the first page (the home page's booking bar). */
    private fun open(firstPage: Int = R.string.globalexpress_main_screen_btn_make_booking) {
        GlobalExpressManager.launchGlobalExpressApp(app, false, object : ReadFirstOpenPage {
            override fun isReadFirstOpenPage() {}
        })
        activity = Robolectric.buildActivity(MainGlobalActivity::class.java, shadowOf(app).nextStartedActivity).create().apply {
            // The slot tables of its compositions, as a layout inspector records them (the map's camera state is read from them).
            get().findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
                .setTag(androidx.compose.ui.R.id.inspection_slot_table_set, slotTables)
        }.start().postCreate(null).resume().visible()
        // the home page once its index is loaded (its booking bar then shows)
        node(text(firstPage))
        compose.waitForIdle()
    }

    private val slotTables: MutableSet<CompositionData> = java.util.Collections.synchronizedSet(LinkedHashSet())

    /** The object of [type] that a screen remembers (held by the runtime's own holders at most two levels down). */
    private fun <T> remembered(type: Class<T>): T? = compose.runOnIdle {
        fun unwrap(any: Any?, depth: Int): T? = when {
            type.isInstance(any) -> type.cast(any)
            any == null || depth == 0 || !any.javaClass.name.startsWith("androidx.compose.runtime") -> null
            else -> any.javaClass.declaredFields.firstNotNullOfOrNull { f -> runCatching { f.isAccessible = true; unwrap(f.get(any), depth - 1) }.getOrNull() }
        }
        fun find(groups: Iterable<CompositionGroup>): T? =
            groups.firstNotNullOfOrNull { g -> g.data.firstNotNullOfOrNull { unwrap(it, 2) } ?: find(g.compositionGroups) }
        slotTables.toList().reversed().firstNotNullOfOrNull { find(it.compositionGroups) }
    }

    /**
     * Moves the set-location map as a drag of the user does: the map has no Play services here, so its camera state
     * (maps-compose) gets what the map would report, a move started by a gesture that stops at the point.
     */
    private fun dragMapTo(lat: Double, lng: Double) {
        // what MapsInitializer sets up where Play services are: camera updates (which the map takes once it exists)
        CameraUpdateFactory.zza(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, _, _ -> ObjectWrapper.wrap(Unit) } as ICameraUpdateFactoryDelegate)
        val camera = remembered(CameraPositionState::class.java)!!
        val setMoving = CameraPositionState::class.java.getMethod("setMoving\$maps_compose_release", Boolean::class.javaPrimitiveType)
        compose.runOnIdle {
            CameraPositionState::class.java.getMethod("setCameraMoveStartedReason\$maps_compose_release", CameraMoveStartedReason::class.java)
                .invoke(camera, CameraMoveStartedReason.GESTURE)
            setMoving.invoke(camera, true)
        }
        compose.runOnIdle {
            camera.position = CameraPosition.fromLatLngZoom(LatLng(lat, lng), 18f)
            setMoving.invoke(camera, false)
        }
        compose.waitForIdle()
    }

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    /** The first node showing [text], once it shows (the server answers on other threads); one on screen if there is (a sheet's may be hidden). */
    private fun node(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        // a fresh query each time: a collection keeps the nodes of its first fetch
        fun shown() = compose.onAllNodesWithText(text, substring).let { n -> (0 until n.fetchSemanticsNodes().size).map { n[it] }.firstOrNull { it.isDisplayed() } }
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        runCatching { compose.waitUntil(3_000) { shown() != null } }
        return shown() ?: compose.onAllNodesWithText(text, substring).onFirst()
    }

    private fun click(text: String, substring: Boolean = false) {
        node(text, substring).performScrollToSafe().performClick()
    }

    private fun SemanticsNodeInteraction.performScrollToSafe() = apply { runCatching { performScrollTo() } }

    /** Calls the stand-in server as the sub-app does, with a GBG token of the member (an order placed earlier, elsewhere). */
    private fun serverCall(method: String, path: String, body: Any? = null, token: String? = null): JsonObject {
        val request = Request.Builder().url(StandInServer.url + path)
            .method(method, body?.let { Gson().toJson(it).toRequestBody("application/json".toMediaType()) })
        token?.let { request.header("Authorization", it) }
        return OkHttpClient().newCall(request.build()).execute().use { Gson().fromJson(it.body!!.string(), JsonObject::class.java) }
    }

    /** An order from [from] to [to], placed through the server's quotation and confirm endpoints. */
    private fun placeOrder(from: String, to: String): Int {
        val session = StandInServer.state.sessions.first { it.phone == phone }
        val token = serverCall("POST", "api/cApp/CustomerToken", mapOf("UserId" to phone, "AccessToken" to session.accessToken))
            .getAsJsonObject("response")["GBGToken"].asString
        val quotation = serverCall("POST", "api/cApp/quotation", mapOf("Origin_Address" to from, "Dest_Address" to to, "IsReserve" to false), token)
        val id = quotation.getAsJsonObject("response")["id"].asInt
        val confirm = mapOf("Origin_name" to "Lin Mei", "Origin_phone" to phone, "Send_name" to "Chen Hao", "Send_phone" to "0922333444")
        return serverCall("PUT", "api/cApp/quotation/$id/confirm", confirm, token).getAsJsonObject("response")["request_id"].asInt
    }

    /** Opens the order list from the home page's order button (the second icon button, beside back). */
    private fun openOrderList() {
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("icon").fetchSemanticsNodes().size >= 2 }
        compose.waitUntil(20_000) { runCatching { compose.onAllNodesWithContentDescription("icon")[1].assertIsEnabled() }.isSuccess }
        compose.onAllNodesWithContentDescription("icon")[1].performClick()
    }

    private val origin = "台北市中正區忠孝西路一段49號"
    private val destination = "台北市信義區信義路五段7號"

    /** Sets an address on the home page from the set-location list (the hint of the side, then the place, then the remark sheet). */
    private fun pickAddress(hint: Int, address: String) {
        click(text(hint))
        click(address)
        click(text(R.string.globalexpress_common_confirm))
        node(address, substring = true)
    }

    /** Types into the first empty field that shows [hint]. */
    private fun type(hint: Int, value: String) {
        val empty = hasSetTextAction() and hasAnySibling(hasText(text(hint)))
        compose.waitUntil(20_000) { compose.onAllNodes(empty).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(empty).onFirst().performScrollToSafe().performTextInput(value)
    }

    /** Home page with both addresses and a card, the booking button, and the delivery info of both sides. */
    private fun enterDeliveryInfo(senderName: String = "Lin Mei", senderPhone: String = phone, beforeConfirm: () -> Unit = {}) {
        bindCards()
        // an e-mailed invoice, as the member chose it before (InvoiceType 3: personal)
        StandInServer.state.locked {
            gx.customer(phone).apply { lastInvoice = mapOf("InvoiceID" to 1, "InvoiceType" to InvoiceType.Personal.typeID, "Email" to "mei@example.com").also(invoices::add) }
        }
        open()
        pickAddress(R.string.globalexpress_address_edittext_hint_get, origin)
        pickAddress(R.string.globalexpress_address_edittext_hint_send, destination)
        // a tap while the home page still settles after the address page can come to nothing: tap again, as a member would
        val nameField = hasSetTextAction() and hasAnySibling(hasText(text(R.string.globalexpress_delivery_text_filed_content_name_hint)))
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText(text(R.string.globalexpress_main_screen_btn_make_booking)).let { if (it.fetchSemanticsNodes().isNotEmpty()) runCatching { it.onFirst().performClick() } }
            compose.waitForIdle()
            compose.onAllNodes(nameField).fetchSemanticsNodes().isNotEmpty()
        }
        type(R.string.globalexpress_delivery_text_filed_content_name_hint, senderName)
        type(R.string.globalexpress_delivery_text_filed_content_phone_hint, senderPhone)
        type(R.string.globalexpress_delivery_text_filed_content_name_hint, "Chen Hao")
        type(R.string.globalexpress_delivery_text_filed_content_phone_hint, "0922333444")
        beforeConfirm()
        click(text(R.string.globalexpress_deliveryInfo_screen_go_order_confirm))
    }

    @Test
    fun deliveryInfo_theSidesGoToTheOrderToConfirm() {
        enterDeliveryInfo()

        node(text(R.string.globalexpress_order_confirm_get_order_button))
        node("Chen Hao", substring = true).assertExists()
        node("0922333444", substring = true).assertExists()
        val quoted = StandInServer.state.locked { gx.quotations.values.last() }
        assertEquals(listOf(origin, destination), listOf(quoted.origin.address, quoted.dest.address))
    }

    /** On a first visit the remark is off until the pickup reminder is read: a tap on its row shows it, and "I know" closes it. */
    @Test
    fun deliveryInfo_aRemarkAfterThePickupReminderGoesToTheOrder() {
        val reminder = text(R.string.globalexpress_delivery_text_filed_content_tip_remind_title)
        enterDeliveryInfo {
            click(text(R.string.globalexpress_delivery_text_filed_content_tip_hint))
            compose.waitUntil("the pickup reminder shows", 5_000) { node(reminder).isDisplayed() }
            click(text(R.string.globalexpress_common_button_i_known))
            compose.waitUntil("the pickup reminder closes", 5_000) { !node(reminder).isDisplayed() }
            // the remark field sits in its clickable row (which takes its hint), the first the pickup's
            compose.onAllNodes(hasSetTextAction() and hasParent(hasText(text(R.string.globalexpress_delivery_text_filed_content_tip_hint))))
                .onFirst().performTextInput("leave at door")
        }

        node(text(R.string.globalexpress_order_confirm_get_order_button))
        node("leave at door", substring = true).assertExists()
    }

    /** A drag near the place: the address there is found (AddressReverse), the map settles on it, and Next is enabled. */
    private fun dragNearThePlace() {
        dragMapTo(25.0342, 121.5647)
        node(destination, substring = true)
        dragMapTo(25.0340, 121.5645)
        compose.waitUntil(20_000) {
            runCatching { compose.onAllNodesWithText(text(R.string.globalexpress_set_locate_button_next)).onFirst().assertIsEnabled() }.isSuccess
        }
    }

    @Test
    fun setLocation_aDragOnTheMapSetsTheAddressUnderIt() {
        open()
        click(text(R.string.globalexpress_address_edittext_hint_get))
        click(text(R.string.globalexpress_set_locate_button_go_map_get))

        dragNearThePlace()
        click(text(R.string.globalexpress_set_locate_button_next))
        click(text(R.string.globalexpress_common_confirm))

        node(text(R.string.globalexpress_main_screen_btn_make_booking))
        node(destination, substring = true).assertExists()
    }

    /** Search, then back to the list, then the map: the point dragged to can be taken (search mode ends with the list). */
    @Test
    fun setLocation_afterASearchIsLeftADragOnTheMapCanBeTaken() {
        open()
        click(text(R.string.globalexpress_address_edittext_hint_get))
        // a tap in the search field hides the list; the bar's back brings it back
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onFirst().performClick()
        compose.waitForIdle()
        compose.onNodeWithContentDescription("back button").performClick()
        click(text(R.string.globalexpress_set_locate_button_go_map_get))

        dragNearThePlace()
    }

    /** A booking time sooner than the lower limit: its error shows, and Confirm does not take it. */
    @Test
    fun bookingTime_aTimeSoonerThanTheLimitCannotBeConfirmed() {
        StandInServer.state.locked { gx.minutesAhead = 2 * 1440..7 * 1440 } // bookings two days ahead at the soonest
        open()
        // the time button beside the booking button (the last icon button), then the sheet's date
        compose.onAllNodesWithContentDescription("icon").onLast().performClick()
        click(text(R.string.globalexpress_common_month), substring = true)
        // the soonest day the date picker offers: today
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            val today = Calendar.getInstance().apply { timeInMillis = datePicker.minDate }
            updateDate(today[Calendar.YEAR], today[Calendar.MONTH], today[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }

        node("Too soon").assertExists()
        node(text(R.string.globalexpress_set_time_bottom_sheet_btn_confirm)).assertIsNotEnabled()
    }

    @Test
    fun quoteAndConfirm_theOrderIsPlaced() {
        enterDeliveryInfo()
        click(text(R.string.globalexpress_order_confirm_get_order_button))
        click(text(R.string.globalexpress_pack_limit_bottom_sheet_confirm_button))

        compose.waitUntil(20_000) { StandInServer.state.locked { gx.orders.isNotEmpty() } }
        val order = StandInServer.state.locked { gx.orders.values.single() }
        assertEquals(listOf(origin, destination, "Chen Hao"), listOf(order.quotation.origin.address, order.quotation.dest.address, order.confirm["Send_name"].asString))
    }

    /** The app's own checks of names and phones, before anything is quoted. */
    @Test
    fun deliveryInfo_aNameWithSignsAndAShortPhoneAreRefused() {
        enterDeliveryInfo(senderName = "Lin!", senderPhone = "12345")

        node(text(R.string.globalexpress_common_name_edit_format_error)).assertExists()
        node(text(R.string.globalexpress_common_phone_edit_format_error)).assertExists()
        assertEquals(0, compose.onAllNodesWithText(text(R.string.globalexpress_order_confirm_get_order_button)).fetchSemanticsNodes().size)
    }

    @Test
    fun invoice_aDonationToACharityOfTheList() {
        open()
        click(text(R.string.globalexpress_common_invoice_info))
        click(text(R.string.globalexpress_common_invoice_type_donate))
        // the field opens the list when its frame is tapped (the text inside takes taps for itself)
        node(text(R.string.globalexpress_common_please_select) + text(R.string.globalexpress_invoice_donate_code)).performTouchInput { click(Offset(centerX, top + 4f)) }
        click("Taiwan Food Bank")
        click(text(R.string.globalexpress_common_save_change))

        node(text(R.string.globalexpress_main_screen_btn_make_booking))
        node("Taiwan Food Bank").assertExists()
        assertEquals("8585", StandInServer.state.locked { gx.customer(phone).lastInvoice?.get("PreserveCode") })
    }

    /** The order's detail, from the home page's order list. */
    private fun openOrder(id: Int) {
        open()
        openOrderList()
        node("Order $id")
        click(text(R.string.globalexpress_common_check_order))
        node("No. $id")
    }

    @Test
    fun invoice_anEmailedInvoiceToAnAddressWithASubdomainIsKept() {
        open()
        click(text(R.string.globalexpress_common_invoice_info))
        click(text(R.string.globalexpress_common_invoice_type_personal))
        // the screen's invoices have loaded (its progress dialog closes): they replace what was typed before
        compose.waitUntil(20_000) { compose.onAllNodesWithText(app.getString(com.weltavan.compose.R.string.compose_common_progress_dialog)).fetchSemanticsNodes().isEmpty() }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("lin.mei@mail.example.com")
        click(text(R.string.globalexpress_common_save_change))

        compose.waitForIdle()
        assertEquals("format errors shown", 0, compose.onAllNodesWithText(text(R.string.globalexpress_invoice_format_error)).fetchSemanticsNodes().size)
        compose.waitUntil("the invoice is kept", 20_000) { StandInServer.state.locked { gx.customer(phone).lastInvoice?.get("Email") } == "lin.mei@mail.example.com" }
    }

    /** Report a problem: the order's detail (a rider on the way) opens the problems the server offers for its status. */
    @Test
    fun reportAProblem_theProblemsOfferedForTheOrdersStatus() {
        val id = placeOrder(origin, destination)
        StandInServer.state.locked { gx.orders.getValue(id).status = OrderStatus.GOING_TO_PICKUP.value } // a rider is going to pick the parcel up
        openOrder(id)
        click(text(R.string.globalexpress_report_problem_title))

        node("The parcel is damaged").assertExists()
        node("Cancel the order").assertExists()
        assertEquals(0, compose.onAllNodesWithText("Return the parcel").fetchSemanticsNodes().size)
    }

    /** A coupon code the server does not know is refused: the field shows its error, and nothing is redeemed. */
    @Test
    fun coupon_anUnknownCodeIsRefused() {
        open()
        click(text(R.string.globalexpress_order_detail_pay_info_method))
        click(text(com.weltavan.compose.R.string.compose_discount_unselect))
        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("nosuch500")
        click(text(R.string.globalexpress_discount_coupon_add_btn_string))

        node(text(R.string.globalexpress_discount_coupon_error_hint)).assertExists()
        assertEquals(0, StandInServer.state.locked { gx.customer(phone).coupons.size })
    }

    /** A point on the map in a city the server does not serve: its refusal shows, and the point can't be taken. */
    @Test
    fun setLocation_aPointInAnUnservedCityIsRefused() {
        open()
        click(text(R.string.globalexpress_address_edittext_hint_get))
        click(text(R.string.globalexpress_set_locate_button_go_map_get))
        dragMapTo(24.1618, 120.6469)

        node("We do not deliver in 台中市 yet").assertExists()
        compose.onAllNodesWithText(text(R.string.globalexpress_set_locate_button_next)).onFirst().assertIsNotEnabled()
    }

    @Test
    fun orders_listTheOrderAndOpenItsDetail() {
        val id = placeOrder("台北市中正區忠孝西路一段49號", "台北市信義區信義路五段7號")
        open()
        openOrderList()

        node("Order $id").assertExists()
        click(text(R.string.globalexpress_common_check_order))
        node("No. $id").assertExists()
        node("Finding a rider").assertExists()
    }

    /** A delivered order opens its completion page; a drag to the middle of the third star, then send, rates it three. */
    @Test
    fun orderComplete_aDragToTheThirdStarRatesThree() {
        val id = placeOrder(origin, destination)
        StandInServer.state.locked { gx.orders.getValue(id).apply { status = OrderStatus.COMPLETED.value; readStatus = OrderStatus.COMPLETED.value } } // delivered, seen
        open(firstPage = R.string.globalexpress_order_complete_rating_hint) // the home page passes on to the order's completion

        val stars = compose.onAllNodesWithContentDescription("rating icon")
        val (first, third) = stars.fetchSemanticsNodes().let { it[0].boundsInRoot to it[2].boundsInRoot }
        stars[0].performTouchInput {
            down(center)
            moveTo(Offset((third.center.x - first.left) / 2, center.y))
            moveTo(Offset(third.center.x - first.left, center.y))
            up()
        }
        click(text(R.string.globalexpress_send_rating))

        compose.waitUntil(20_000) { StandInServer.state.locked { gx.orders.getValue(id).rating != null } }
        assertEquals(3, StandInServer.state.locked { gx.orders.getValue(id).rating })
    }

    /** Two cards the member bound earlier, as the server keeps them (PayList), the first the default. */
    private fun bindCards() = StandInServer.state.locked {
        for ((id, name) in listOf(11 to "Visa", 12 to "Master")) {
            gx.customer(phone).payments.add(mutableMapOf("PaymentID" to id, "PayType" to "NCPM", "CustomName" to name, "LastFourNumber" to "$id$id",
                "DisplayText" to "$name ···· $id$id", "Content" to mutableMapOf<String, Any?>("Default" to (id == 11))))
        }
    }

    @Test
    fun paymentMethod_choosingACardMakesItTheDefault() {
        bindCards()
        open()
        click("Visa ···· 1111")

        click("Visa")
        // the sheet of the bound cards slides up (its rows are there, below the screen, before it shows)
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Master").let { n -> (0 until n.fetchSemanticsNodes().size).any { n[it].isDisplayed() } } }
        click("Master")

        compose.waitUntil(20_000) {
            StandInServer.state.locked { gx.customer(phone).payments.any { it["CustomName"] == "Master" && (it["Content"] as Map<*, *>)["Default"] == true } }
        }
    }

    @Test
    fun coupons_aRedeemedCodeIsListed() {
        redeemWelcome50()

        node("Welcome 50", substring = true).assertExists()
        assertEquals(listOf("WELCOME50"), StandInServer.state.locked { gx.customer(phone).coupons.map { it.first.code } })
    }

    /** Opens the coupon page from the payment page and redeems the code welcome50. */
    private fun redeemWelcome50() {
        open()
        click(text(R.string.globalexpress_order_detail_pay_info_method))
        click(text(com.weltavan.compose.R.string.compose_discount_unselect))
        // the member's list has loaded (it is empty); a redeem answered before it would be overwritten
        node(text(R.string.globalexpress_coupon_empty_title))

        compose.waitUntil(20_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("welcome50")
        click(text(R.string.globalexpress_discount_coupon_add_btn_string))
    }

    /** A code for one coupon: the sheet that says it was added offers it, and "use" takes it to the payment page. */
    @Test
    fun coupons_useOnTheAddedSheetChoosesTheCoupon() {
        redeemWelcome50()

        val use = text(R.string.globalexpress_discount_coupon_add_coupon_success_btn_use)
        compose.waitUntil("the added coupon's sheet shows", 20_000) { node(use).isDisplayed() }
        click(use)

        // the payment page, with the coupon chosen (its subtitle: up to $50 off)
        node("最高可折抵 \$50").assertExists()
    }

    @Test
    fun webPage_opensTheServiceDescription() {
        open()
        click(text(R.string.globalexpress_service_detail_button_text))

        compose.waitUntil(20_000) {
            val root = activity!!.get().findViewById<android.view.ViewGroup>(android.R.id.content)
            findWebView(root)?.let { shadowOf(it).lastLoadedUrl } == StandInServer.url + "cApp/ServiceDesc.html"
        }
    }

    private fun findWebView(view: android.view.View): android.webkit.WebView? = when (view) {
        is android.webkit.WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
