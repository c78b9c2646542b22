/*
 * Drives the real app through calling a car and checks the orders StandInServer keeps in its car
 * jobs. Each test signs a member in on the login page and opens a service page through
 * HomeServiceRouter, as the home page's cards do. It then works the screens through AppRun and
 * reads the order JSON the server received. The helpers stack: signInHome, then openMap, then
 * openRideSettings, openDesignatedDrive or openBookingSettings. page() waits for a fragment of a
 * given type to be resumed.
 */
package dbx.weltavan.v9.car

import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.PolygonAreaType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TicketType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.callcar.CallCarViewModel
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseFragment
import dbx.weltavan.v9.car.new_ride_setting.RideSettingFragment
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.homeservice.HomeServiceRouter
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.ride_settings.multiple_setting.MultipleSettingFragment
import dbx.weltavan.v9.ride_settings.special_requirement.TravelRemarkFragment
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment
import dbx.weltavan.v9.ride_settings.multiple_setting.MultipleSettingViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import dbx.weltavan.v9.payment_discount.PaymentDiscountActivity
import dbx.weltavan.v9.base.wrapper.dialogfragment.SetPickupTimeDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import android.widget.EditText
import android.view.MotionEvent
import android.location.Location
import android.location.LocationManager
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.ride_settings.wrapper.dialog_fragment.ConfirmLocationDialogFragment
import org.robolectric.Shadows.shadowOf
import dbx.weltavan.v9.payment.clickRow
import dbx.weltavan.v9.payment.views
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionFragment
import dbx.weltavan.v9.request_ride_services.PassengerContactInfoDialogFragment
import dbx.weltavan.v9.airport.AirportEntranceFragment
import dbx.weltavan.v9.ride_settings.amount_detail.AmountDetailFragment
import dbx.weltavan.v9.japancallcar.callcarchose.JapanCallCarChoseFragment
import standin.server.CarArea
import standin.server.CarPlace
import standin.server.fare
import standin.server.metres
import dbx.weltavan.v9.ride_settings.promotion.PromotionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.v9.mine.choose_contact.ChooseContactV9Activity
import org.robolectric.shadows.ShadowContentResolver
import standin.server.CarState
import standin.server.StandInServer
import standin.server.PaymentMethod
import standin.server.PaymentState
import standin.server.PointAccount
import standin.server.PointState

/** Calling a car: a member signed in through the app, the map page opened from the home page as its service card opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class CarJobsTest {
    /**
     * One StandInServer.state serves every test, which is why setUp resets it and tearDown clears
     * its jobs.
     */
    private val state = StandInServer.state
    /**
     * Built in setUp after the state and the stores are cleared, so each test gets a fresh AppRun.
     */
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        // Installed before AppRun is built, the same order StartApp keeps.
        MemoryKeyStore.install()
        state.reset()
        // the waiting page's endless animation: frames run as the clock is moved, not each one moving it
        ShadowChoreographer.setPaused(true)
        // Every preference store is emptied, so welcome, tutorial and sign-in values from an
        // earlier test do not carry over.
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        run = AppRun()
    }

    @After
    fun tearDown() {
        // the waiting page's endless animation ends with its activity (start() closes the earlier launch's activities),
        // and its last frame runs: Compose's frame clock, shared by the tests, waits for the frame it asked for
        try {
            // the order the test left goes with it: the relaunched, still signed-in app would follow it
            state.locked { cars().jobs.clear() }
            run.start()
            run.settle(1)
        } finally {
            // Koin is stopped even when the relaunch fails, since the next test starts the app and
            // Koin again.
            stopKoin()
        }
    }

    /**
     * The tests add to the lists of what this returns and later read its jobs, so they rely on
     * each call giving the same CarState once it is created.
     */
    private fun cars() = state.part(CarState::class.java) { CarState() }

    /** Signs in on the login page and returns the home page's service list. */
    private fun signInHome(): HomeServiceFragment {
        (state.members["0912345678"] ?: state.addMember("0912345678", "secret123")).privacyAccepted = true
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.WELCOME_PAGE_V9, true, PreferenceDataStoreType.TAIWAN_TAXI_NAME)
        run.start()
        // Waits for the login button before typing into fields 0 and 1, the phone and password
        // fields.
        run.see(run.app.getString(R.string.login_button_login))
        run.type(0, "0912345678")
        run.type(1, "secret123")
        run.click(run.app.getString(R.string.login_button_login))
        // On failure the message lists the screen's texts.
        check(run.until { run.activity is MainPageActivity }) { run.texts().toString() }
        val main = run.activity as MainPageActivity
        // first() throws if the main page holds no HomeServiceFragment.
        return main.supportFragmentManager.fragments.filterIsInstance<HomeServiceFragment>().first()
    }

    /** Signs in, then opens the map page of the car [type] as the home page's service card does ([pickUp] and [setLocation]: as "where to?" does). */
    private fun openMap(pickUp: GISGeocodeObj? = null, setLocation: Boolean = false, type: CallCarType = CallCarType.TAXI): CallCarMapFragment {
        val home = signInHome()
        // The same router call the service card makes; the map page is then awaited until it is
        // resumed.
        HomeServiceRouter(home).openRideSettingByServicePage(type, pickUp, setLocation)
        return page<CallCarMapFragment>()
    }

    /** The app's page (fragment) of type [T] once it is resumed. */
    private inline fun <reified T : Fragment> page(): T {
        var found: T? = null
        // Each poll stores the first fragment of type T, so found holds the one seen resumed when
        // the check passes. A timeout fails with the type's name and the screen's texts.
        check(run.until { found = (run.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull(); found?.isResumed == true }) { "no ${T::class.java.simpleName}: ${run.texts()}" }
        return found!!
    }

    /** The taxi's ride settings from Taipei Main Station, the first-use tutorial seen before. */
    private fun openRideSettings(): RideSettingFragment {
        // Set before the map opens, so the sheet comes up with the first-use tutorial already
        // counted as seen.
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.RIDE_SETTING_TUTORIAL_SHOWN, true)
        val map = openMap(geocode("Taipei Main Station"))
        var sheet: RideSettingFragment? = null
        // Waits on the map's activity for the ride-setting sheet to be resumed, in the same way
        // page() does.
        check(run.until { sheet = map.requireActivity().supportFragmentManager.fragments.filterIsInstance<RideSettingFragment>().firstOrNull(); sheet?.isResumed == true })
        // Laid out before returning, since callers click in the sheet next.
        run.layOut()
        return sheet!!
    }

    /**
     * first() throws when the server knows no place of that name.
     */
    private fun place(name: String) = cars().places.first { it.name == name }

    /**
     * The address is the place's city and address joined with no space, and its name becomes the
     * display title.
     */
    private fun geocode(name: String) = place(name).let { GISGeocodeObj(lat = it.lat, lng = it.lng, address = it.city + it.address, displayTitle = it.name) }

    @Test
    fun pickUpOnTheMap_takesTheNearestPlaceAndNothingFarAway() {
        val map = openMap()
        val taipei101 = place("Taipei 101")
        // 0.001 degree of latitude is about 111 m north of the place, and the page still takes
        // that place as the nearest.
        map.presenter.fetchGps(LatLng(taipei101.lat + 0.001, taipei101.lng), false)
        assertTrue(run.until { map.commonBean.mapConfig.currentLocationInfo?.displayTitle == "Taipei 101" })
        // The kept latitude is the place's own, not the point moved to.
        assertEquals(taipei101.lat, map.commonBean.mapConfig.lastKnowLatitude, 1e-9)

        // a point with no place near: the page keeps no address rather than the last one
        map.presenter.fetchGps(LatLng(24.0, 121.0), false)
        assertTrue(run.until { map.commonBean.mapConfig.currentLocationInfo == null })
    }

    @Test
    fun whereTo_opensThePlaceChooserFromTheCurrentPlace() {
        // setLocation true opens the place chooser over the map with the given place as the
        // pick-up.
        val map = openMap(geocode("Taipei Main Station"), setLocation = true)
        val fm = map.requireActivity().supportFragmentManager
        assertTrue(run.until { fm.fragments.any { it is CallCarChoseFragment && it.isResumed } })
        // the pick-up field holds the current place; the drop-off is asked for
        run.see("Taipei Main Station")
        run.see(run.app.getString(R.string.common_title_set_get_off_address))
        assertNull(map.commonBean.orderCompObj.to)
    }

    @Test
    fun rideSettings_openWithTheCurrentPlaceAsThePickUp() {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.RIDE_SETTING_TUTORIAL_SHOWN, true)
        // the home page's "where to?" hands the place chooser the current place; the drop-off chosen, the ride settings open
        val map = openMap(geocode("Taipei Main Station"), setLocation = true)
        val chooser = page<CallCarChoseFragment>()
        run.see(run.app.getString(R.string.common_title_set_get_off_address))
        // The second EditText is the drop-off field.
        enter(views(chooser.requireView()).filterIsInstance<EditText>()[1], "101")
        run.clickRow("Taipei 101")
        assertTrue(run.until { map.requireActivity().supportFragmentManager.fragments.any { it is RideSettingFragment && it.isResumed } })
        assertTrue(run.until { map.commonBean.orderCompObj.from?.displayTitle == "Taipei Main Station" })
        // the sheet's card of the taxi (the app's car-card config): its name, how many it seats, and the route's fare range as the server sends it
        val fare = fare(cars(), metres(place("Taipei Main Station").lat, place("Taipei Main Station").lng, place("Taipei 101").lat, place("Taipei 101").lng))
        run.layOut()
        // The card shows the fare up to one kilometre's price more: a fare of 200 with perKm 20
        // would read $200-220.
        run.see("${run.app.getString(R.string.car_card_1000_title)} ${run.app.getString(R.string.car_card_1000_people_count)} \$$fare-${fare + cars().perKm}")
    }

    @Test
    fun callFromTheSheet_offersTheMarkedPickUpPointNearbyAndSendsTheOrderFromIt() {
        val sheet = openRideSettings()
        // the taxi card is chosen for the route; its button calls it
        run.click(run.app.getString(R.string.call_car_order_detail_button_title_select, run.app.getString(R.string.car_card_1000_title)))
        run.see(run.app.getString(R.string.super_app_pickup_suggested_title))
        run.see("Taipei Main Station East Gate")
        // Accepting the suggestion is what makes the order start from the marked point rather than
        // the chosen place.
        run.click(run.app.getString(R.string.super_app_pickup_suggested_btn_title))
        assertTrue(run.until { cars().jobs.isNotEmpty() })
        val from = cars().jobs.values.single().order.getAsJsonObject("From")
        // From is the marked pick-up point, the only one the server holds.
        assertEquals(cars().pickUpPoints.single().lat, from.get("Lat").asDouble, 1e-9)
        // The sheet hides once the order is sent.
        assertTrue(sheet.isHidden)
    }

    @Test
    fun aPickUpInATrafficControlArea_offersTheAreasMarkedPointsAndSendsTheOrderFromThem() {
        // the station's surroundings (AreaType 0: traffic control), the marked East Gate inside
        cars().areas += CarArea("Taipei Main Station", PolygonAreaType.TRAFFIC_CONTROL_AREA.value, listOf(25.0465 to 121.5155, 25.0495 to 121.5155, 25.0495 to 121.5200, 25.0465 to 121.5200))
        openRideSettings()
        run.click(run.app.getString(R.string.call_car_order_detail_button_title_select, run.app.getString(R.string.car_card_1000_title)))
        run.see(run.app.getString(R.string.super_app_pickup_content_traffic_control_area))
        run.see("Taipei Main Station East Gate")
        // Here the button is the area's next-step one, not the suggestion's.
        run.click(run.app.getString(R.string.super_app_pickup_next_on_btn_title))
        assertTrue(run.until { cars().jobs.isNotEmpty() })
        // The order again starts from the single marked point.
        assertEquals(cars().pickUpPoints.single().lat, cars().jobs.values.single().order.getAsJsonObject("From").get("Lat").asDouble, 1e-9)
    }

    @Test
    fun tripNotes_theChosenRequirementAndRemarkGoWithTheOrder() {
        // Added before the page opens so the server offers it among the requirements; its
        // attribute name is the key the order's SpecOrder uses.
        state.settings.specialOptions += mapOf("SpecOrdObjAttrName" to "Pet", "Name" to "Pet on board")
        val sheet = openRideSettings()
        run.click(run.app.getString(R.string.common_title_requirement))
        val notes = page<TravelRemarkFragment>()
        // the server's requirements for the taxi, then a remark for the driver
        run.click("Pet on board")
        run.type(0, "Two suitcases")
        // Back from the notes returns to the sheet, which has to be visible and laid out again
        // before the call button is tapped.
        notes.onBackPressed()
        assertTrue(run.until { sheet.isVisible })
        run.layOut()
        run.click(run.app.getString(R.string.call_car_order_detail_button_title_select, run.app.getString(R.string.car_card_1000_title)))
        run.click(run.app.getString(R.string.super_app_pickup_suggested_btn_title))
        assertTrue(run.until { cars().jobs.isNotEmpty() })
        val order = cars().jobs.values.single().order
        assertTrue(order.getAsJsonObject("SpecOrder").get("Pet").asBoolean)
        // The remark only has to be contained in Memo, which may hold more text.
        assertTrue(order.get("Memo").asString.contains("Two suitcases"))
    }

    /** The designated driver's page, opened from the home page's card from Taipei Main Station. */
    private fun openDesignatedDrive(): DesignatedDriveFragment {
        openMap(geocode("Taipei Main Station"), type = CallCarType.DESIGNATED_DRIVER)
        // the payment line shows once the call rules and the payment options are in
        return page<DesignatedDriveFragment>().also { run.see("Taipei Main Station"); run.see(run.app.getString(R.string.common_title_cash)) }
    }

    /**
     * Clicks the view with that id and settles for a second; the click's result is returned.
     */
    private fun DesignatedDriveFragment.tap(id: Int) = requireView().findViewById<View>(id).performClick().also { run.settle(1) }

    @Test
    fun rideForSomeoneElse_theOrderCarriesThePassengersContact() {
        val page = openDesignatedDrive()
        page.tap(R.id.tv_assist_designated_drive)
        val dialog = page<PassengerContactInfoDialogFragment>()
        // Name and phone are set straight on the fields, not typed.
        dialog.requireView().findViewById<TextView>(R.id.et_passenger_name).text = "Lin Mei"
        dialog.requireView().findViewById<TextView>(R.id.et_passenger_phone).text = "0922333444"
        run.click(run.app.getString(R.string.alert_button_confirm))
        run.see("Lin Mei")
        page.tap(R.id.btn_ride_confirm)
        assertTrue(run.until { cars().jobs.isNotEmpty() })
        // AgentInfo carries the contact given in the dialog, not the signed-in member.
        val agent = cars().jobs.values.single().order.getAsJsonObject("AgentInfo")
        assertEquals("Lin Mei", agent.get("Contact").asString)
        assertEquals("0922333444", agent.get("ContactPhone").asString)
    }

    /** The phone book holds one contact, [name], whose mobile number is [number]. */
    private fun phoneBook(name: String, number: String) = ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, object : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            if (uri == Phone.CONTENT_URI) MatrixCursor(arrayOf(Phone.CONTACT_ID, Phone.NUMBER)).apply { addRow(arrayOf("1", number)) }
            else MatrixCursor(arrayOf(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER)).apply { addRow(arrayOf("1", name, "1")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    })

    @Test
    fun passengerFromThePhoneBook_aContactWithoutANameIsListedAndFillsThePhone() {
        // An empty name, the case under test.
        phoneBook("", "0955123456")
        // Granted before the dialog opens, so the picker can read the phone book.
        shadowOf(run.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val page = openDesignatedDrive()
        page.tap(R.id.tv_assist_designated_drive)
        val dialog = page<PassengerContactInfoDialogFragment>()
        // This dialog button opens the contact picker.
        dialog.requireView().findViewById<View>(R.id.btn_negative_right).performClick()
        check(run.until { run.activity is ChooseContactV9Activity }) { run.texts().toString() }
        val picker = run.activity
        run.see("0955123456")
        // The row is found by its phone text, since the contact has no name to match.
        picker.findViewById<RecyclerView>(R.id.rv_contact_list).children.first { it.findViewById<TextView>(R.id.phone)?.text == "0955123456" }.performClick()
        // The picker finishes once a row is chosen.
        check(run.until { picker.isFinishing })
        val host = dialog.requireActivity()
        // Robolectric does not hand a finished activity's result back by itself, so the picker's
        // result code and intent are delivered to the host against the intent it started for a
        // result.
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        run.settle(1)
        assertEquals("0955123456", dialog.requireView().findViewById<TextView>(R.id.et_passenger_phone).text.toString())
    }

    /** Puts the device's last known position at [lat], [lng]. */
    private fun deviceAt(lat: Double, lng: Double) = shadowOf(run.app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
        LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })

    @Test
    fun designatedDriver_sendsTheOrderFromThePickUp() {
        val page = openDesignatedDrive()
        // the device at Taipei 101, kilometres from the pick-up: the app asks whether the pick-up is right
        deviceAt(place("Taipei 101").lat, place("Taipei 101").lng)
        // This first confirm only asks about the pick-up; no order is sent yet.
        page.tap(R.id.btn_ride_confirm)
        run.see(run.app.getString(R.string.callCar_alertTitle_getOnTooFar))
        page<ConfirmLocationDialogFragment>().dismiss()
        // the device 22 m from it, nearer than the server's distance: the order goes without asking
        deviceAt(place("Taipei Main Station").lat + 0.0002, place("Taipei Main Station").lng)
        page.tap(R.id.btn_ride_confirm)
        assertTrue(run.until { cars().jobs.isNotEmpty() })
        // a driver for the member's own car, from the pick-up the card handed over
        val order = cars().jobs.values.single().order
        // SpecOrder's DriveAgent flag is set for this service.
        assertTrue(order.getAsJsonObject("SpecOrder").get("DriveAgent").asBoolean)
        // From is the pick-up place itself, not the device's position.
        assertEquals(place("Taipei Main Station").lat, order.getAsJsonObject("From").get("Lat").asDouble, 1e-9)
    }

    @Test
    fun amountDetail_showsHowTheDesignatedDriversFareIsMade() {
        val page = openDesignatedDrive()
        // the detail opens once the fare is worked out
        val fm = page.requireActivity().supportFragmentManager
        // Each poll taps the detail area until the detail fragment exists. let { false } discards
        // the tap's result, so only the fragment ends the wait.
        assertTrue(run.until { fm.fragments.any { it is AmountDetailFragment } || page.tap(R.id.amount_detail_click_area).let { false } })
        run.see(run.app.getString(R.string.super_app_help_driver_alert_title_amount_detail))
        run.see(run.app.getString(R.string.super_app_help_driver_alert_content_estimated_by_mile))
    }


    @Test
    fun promotions_openFromTheRideSettingsWithTheCouponsAndRideMoney() {
        // addMember returns the member. Its ECCcOption holds the engine sizes as JSON, keyed by
        // the index the order sends.
        state.addMember("0912345678", "secret123").dataKeeper["ECCcOption"] = """{"0":"Choose","1":"Under 2000cc","2":"2000-3000cc"}"""
        // the jump-start service's ride settings
        val map = openMap(geocode("Taipei Main Station"), type = CallCarType.JUMP_START)
        // Choosing a size and confirming closes the size dialog the jump-start page opens with.
        run.click("2000-3000cc")
        run.click(run.app.getString(R.string.alert_button_confirm))
        run.see(run.app.getString(R.string.common_title_changeCC))
        // tv_promotion on the map page opens the promotions.
        map.requireView().findViewById<View>(R.id.tv_promotion).performClick()
        page<PromotionFragment>()
        run.see(run.app.getString(R.string.tik_subTitle_tik))
        run.see(run.app.getString(R.string.takecarmoney_title_takecarmoney))
    }

    @Test
    fun promotions_aCardWithoutABankBesideTheCtbcCardStillAsksToMakeTheCtbcCardTheDefault() {
        val member = state.addMember("0912345678", "secret123")
        member.dataKeeper["ECCcOption"] = """{"0":"Choose","1":"Under 2000cc","2":"2000-3000cc"}"""
        // the member may pay with CTBC points, has bound them, and pays by default with another bank's card beside the CTBC card
        member.discountOptions.add(TicketType.CTBC_BP.value)
        // A bound points account, keyed by phone and by points type.
        state.part(PointState::class.java) { PointState() }.accounts["0912345678"] = mutableMapOf(PointType.CTBC.value to PointAccount(mapOf("CardNumber" to "4000123412341234", "ID" to "A123456789", "Birthday" to "1990/01/01")))
        // The default card has no bank; the second card has bank 1 and is not the default.
        state.part(PaymentState::class.java) { PaymentState() }.methods["0912345678"] = mutableListOf(
            PaymentMethod(1, "Credit", "VISA", "1111").apply { isDefault = true },
            PaymentMethod(2, "Credit", "VISA", "1234").apply { bank = 1 },
        )
        val map = openMap(geocode("Taipei Main Station"), type = CallCarType.JUMP_START)
        // Confirms the engine-size dialog as it opens.
        run.click(run.app.getString(R.string.alert_button_confirm))
        map.requireView().findViewById<View>(R.id.tv_promotion).performClick()
        val promotions = page<PromotionFragment>()
        // the CTBC points row, bound, is ticked (a tap on the row)
        run.see("CTBC Bonus")
        // The last TextView with the points' title, whose parent is the row that holds the tap
        // area.
        val row = views(promotions.requireView()).last { it is TextView && it.text.toString() == "CTBC Bonus" }.parent as View
        row.findViewById<View>(R.id.cl_point_discount).performClick()
        // the card without a bank is passed over; the CTBC card, not the default, is offered to be made so
        assertTrue(run.until { "POST /AppApi/Inquire/NCPMRelateInfo" in state.received })
        run.see(run.app.getString(R.string.ctbc_is_not_default_payment_method))
        // The promotions page stays open under the prompt.
        assertTrue(promotions.isResumed)
    }

    @Test
    fun jumpStart_theChosenEngineSizeGoesWithTheOrder() {
        // Four sizes here, keyed 0 to 3.
        state.addMember("0912345678", "secret123").dataKeeper["ECCcOption"] = """{"0":"Choose","1":"Under 2000cc","2":"2000-3000cc","3":"Over 3000cc"}"""
        val map = openMap(geocode("Taipei Main Station"), type = CallCarType.JUMP_START)
        run.see("Under 2000cc")
        run.click("2000-3000cc")
        run.click(run.app.getString(R.string.alert_button_confirm))
        // The chosen size is kept on the order as 2, its key in the list.
        assertTrue(run.until { map.commonBean.orderCompObj.powerInfo?.ccOption == 2 })
        run.click(run.app.getString(R.string.callCarOrderDetail_btnTitle_confirm))
        assertTrue(run.until { cars().jobs.isNotEmpty() })
        // The order's PowerInfo sends that same key.
        assertEquals(2, cars().jobs.values.single().order.getAsJsonObject("PowerInfo").get("CcOption").asInt)
    }

    @Test
    fun japanCallCar_aPickUpInJapanLeadsOnToTheDropOff() {
        // A place added to the server at the coordinates where the dragged pin lands.
        cars().places += CarPlace("J1", "Tokyo Station", "1 Chome Marunouchi", "Tokyo", 35.681236, 139.767125)
        val home = signInHome()
        // the main page's offer of the Japan call-car, from the current place
        HomeServiceRouter(home).openJapanCallCarPage(true, CallCarType.TAXI.value, geocode("Taipei Main Station"))
        page<JapanCallCarChoseFragment>()
        val map = page<CallCarMapFragment>()
        // where the page starts (Taiwan) the Japan call-car is not offered; the member drags the pin to Tokyo Station
        assertTrue(run.until { "POST /DispatchOrder/SrvTypeList" in state.received })
        // Marked as the member's own move, set before fetchGps is given the new point.
        map.presenter.isUserMoveMap = true
        map.presenter.fetchGps(LatLng(35.681236, 139.767125), false)
        run.see("Tokyo Station")
        // served there: the next step goes on to the drop-off
        val skip = run.app.getString(R.string.japan_order_car_address_button_skip)
        // Each poll taps next step until the skip button's text shows. let { false } keeps the tap
        // from ending the wait, and until is given 30 where most waits use its default.
        assertTrue(run.until(30) { run.texts().any { skip in it } || run.click(run.app.getString(R.string.callCarNextStep_btnTitle_nextStep)).let { false } })
        run.see(run.app.getString(R.string.common_title_set_get_off_address))
    }

    @Test
    fun airportTransfer_aPlanIsNeededThenTheDropOffIsAsked() {
        val home = signInHome()
        // the home page's airport card
        HomeServiceRouter(home).launchAirportTaxi(CallCarType.AIRPORT_TAXI, geocode("Taipei Main Station"), false, null)
        page<AirportEntranceFragment>()
        run.layOut()
        // no plan chosen: the page asks for one
        run.click(run.app.getString(R.string.airport_taxi_start_booking))
        // With no plan chosen, start booking only shows a hint.
        run.see(run.app.getString(R.string.airport_taxi_hint_unselected))
        // to the airport, now: the map asks where to, from the current place
        run.click(run.app.getString(R.string.airport_taxi_manual_drop_off))
        run.click(run.app.getString(R.string.airport_taxi_start_booking))
        // Manual drop-off, then start booking, then booking now, leads to the map with the place
        // chooser.
        run.click(run.app.getString(R.string.airport_taxi_change_now_start))
        val map = page<CallCarMapFragment>()
        page<CallCarChoseFragment>()
        run.see(run.app.getString(R.string.common_title_set_get_off_address))
        assertEquals(CallCarType.AIRPORT_TAXI.value, map.commonBean.currentCallCarType)
        // The current place handed to the card is the pick-up.
        assertEquals("Taipei Main Station", map.commonBean.orderCompObj.from?.displayTitle)
        // the drop-off list offers the server's airports; the one chosen, with the people and luggage, goes with the order
        run.clickRow("Taoyuan International Airport")
        // Confirms the dialog that follows the airport's choice, before the call button.
        run.click(run.app.getString(R.string.alert_button_confirm))
        run.click(run.app.getString(R.string.call_car_order_detail_button_title_call_car))
        assertTrue(run.until { cars().jobs.isNotEmpty() })
        val order = cars().jobs.values.single().order
        // JobSvc is the airport service, and To names the chosen airport by the server's provider
        // key.
        assertEquals(JobSvcType.AIRPORT.value, order.get("JobSvc").asInt)
        assertEquals(place("Taoyuan International Airport").key, order.getAsJsonObject("To").get("ProviderKey").asString)
    }

    @Test
    fun paymentForTheRide_isTheServersOfferedMethodAndOpensTheChooser() {
        openRideSettings()
        run.see(run.app.getString(R.string.common_title_cash))
        // The sheet's payment line has already been asked of the server by the time the cash title
        // shows.
        assertTrue("POST /AppApi/Settings/PaymentMethod" in state.received)
        run.click(run.app.getString(R.string.common_title_cash))
        // Tapping the cash line opens the payment activity.
        assertTrue(run.until { run.activity is PaymentDiscountActivity })
    }

    @Test
    fun severalCars_theOrderTakesOneCarForEach() {
        val sheet = openRideSettings()
        // the "more" icon beside the requirement chip
        sheet.startMorePage()
        var more: MultipleSettingFragment? = null
        assertTrue(run.until { more = sheet.requireActivity().supportFragmentManager.fragments.filterIsInstance<MultipleSettingFragment>().firstOrNull(); more?.isResumed == true })
        // the taxi's card allows several cars: up to four
        run.see(run.app.getString(R.string.ride_settings_more_multiple_max_4))
        // the counter's plus, twice
        more!!.getViewModel<MultipleSettingViewModel>().setVehiclesNumber(3)
        // Back from the more page returns to the sheet, which is laid out again before its buttons
        // are read.
        more!!.onBackPressed()
        assertTrue(run.until { sheet.isVisible })
        run.layOut()
        // the sheet now orders three cars, each paid in the car
        run.see(run.app.getString(R.string.ride_settings_more_multiple_each_pays))
        // The order button's text carries the car count, 3.
        run.click(run.app.getString(R.string.ride_settings_multi_cars_order_now, "3"))
        run.click(run.app.getString(R.string.super_app_pickup_suggested_btn_title))
        // Three cars give three jobs on the server.
        assertTrue(run.until { cars().jobs.size == 3 })
        // The first job's order states the whole count, 3, as Amount.
        assertEquals(3, cars().jobs.values.first().order.get("Amount").asInt)
    }

    @Test
    fun bookForLater_showsTheReservationRulesThenAsksForThePickUpTime() {
        val sheet = openRideSettings()
        // the clock beside the call button
        sheet.viewModel.showReservationFlow()
        // Waits for the check on existing reservations before the rules are read.
        assertTrue(run.until { "POST /DispatchQuery/ReservationsExists" in state.received })
        run.layOut()
        // the booking's rules as the server sets them: its service fee, and how long the order looks for a driver
        run.see(run.app.getString(R.string.reservation_description_info_tip_title, state.settings.reservationFee.toString()))
        run.see(run.app.getString(R.string.reservation_description_info_time_title, TimeUtil.getMinuteToTimeString(state.settings.reservationExpiryMinutes, run.app)))
        // This button is found by its literal text rather than a string resource.
        run.click("開始預約")
        assertTrue(run.until { sheet.requireActivity().supportFragmentManager.fragments.any { it is SetPickupTimeDialogFragment && it.isResumed } })
        run.see(run.app.getString(R.string.call_car_appointment_alert_title_appointment))
    }

    /** Types [text] into the address [field] as a finger does: the field takes the row on the touch's lift. */
    private fun enter(field: EditText, text: String) {
        // Down then up at point (5, 5), both stamped at time 0, before the text is set.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { field.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 5f, 5f, 0)) }
        field.setText(text)
    }

    /** The home page's "book for later": the time, then the pick-up and the drop-off; the booking's settings list the cars. */
    private fun openBookingSettings() {
        // The home page's time picker, then the appointment choice, leads to the place chooser.
        signInHome().showPickTimeDialog()
        run.click(run.app.getString(R.string.callCarService_title_appointment))
        // The first two EditTexts are the pick-up and drop-off fields; fewer than two would throw.
        val (pickUp, dropOff) = views(page<CallCarChoseFragment>().requireView()).filterIsInstance<EditText>()
        enter(pickUp, "Taipei Main")
        run.clickRow("Taipei Main Station")
        enter(dropOff, "101")
        run.clickRow("Taipei 101")
        // The six-seat card's title, waited for with 30, marks that the booking settings have
        // loaded.
        run.see(run.app.getString(R.string.callCarIconBtndata_title_SP6People), 30)
    }

    @Test
    fun rideOptions_theCarChosenFromTheServersRulesIsTakenForTheBooking() {
        openBookingSettings()
        // one car of the list opens the options, which ask the server's rules for the route again
        val sixSeats = run.app.getString(R.string.callCarIconBtndata_title_SP6People)
        // CallRules requests are counted before the tap, so the wait below sees a new one.
        val asked = state.received.count { it.endsWith("/CallRules") }
        run.clickRow(sixSeats)
        val options = page<RideOptionFragment>()
        assertTrue(run.until { state.received.count { it.endsWith("/CallRules") } > asked })
        // The options are a dialog, so the row is looked for in its window's decor view.
        run.clickRow(sixSeats, options.dialog!!.window!!.decorView)
        options.requireView().findViewById<View>(R.id.btnPositive).performClick()
        // The options fragment is removed once confirmed.
        assertTrue(run.until { !options.isAdded })
        // The sheet now orders the diversified-business service type.
        assertEquals(OrderInfoSvcType.DiversifiedBusiness, page<CallCarMapFragment>().binding.viewRideSettings.getOrderServiceType())
    }

    @Test
    fun booking_whoseFareIsNotAboveTheServersLowest_isRefused() {
        // A limit of 300 lies above the route's lowest fare, so confirming the booking is refused.
        state.settings.reservationFeeLimit = 300
        openBookingSettings()
        // the route's fare starts at $235
        run.click(run.app.getString(R.string.confirm_appointment))
        run.see(run.app.getString(R.string.call_car_reservation_alert_content_fee_below_limit, "300"))
        // The refusal happens before any order reaches the server.
        assertTrue(cars().jobs.isEmpty())
    }

    @Test
    fun sendTheRequest_theServerKeepsTheOrderAndThePageWaitsForACar() {
        val map = openMap()
        // A taxi order built directly with a fee of 50, sent without going through the sheet.
        val order = OrderCompObj(from = geocode("Taipei Main Station"), to = geocode("Taipei 101"), svcType = SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value, normalFee = 50)
        map.presenter.callCar(CallCarType.TAXI, order, 0, 10, null, null)
        assertTrue(run.until { cars().jobs.isNotEmpty() })
        val job = cars().jobs.values.single()
        // The job is kept under the signed-in member's phone.
        assertEquals("0912345678", job.phone)
        assertEquals(place("Taipei Main Station").lat, job.order.getAsJsonObject("From").get("Lat").asDouble, 1e-9)
        // the caller's account and app version go with the order
        assertEquals("0912345678", job.order.get("CustPhone").asString)
        // single() throws unless exactly one waiting page was added.
        val waiting = map.requireActivity().supportFragmentManager.fragments.filterIsInstance<CallCarFragment>().single()
        assertTrue(run.until { waiting.isResumed })
        // the tip went with the order, and the server's answer on the waiting car keeps it
        val waitingState = waiting.getViewModel<CallCarViewModel>().uiState
        // until is given 30 for the waiting car to reach the UI state.
        assertTrue(run.until(30) { waitingState.value.currentVehicleObj != null })
        // currentFee is the 50 that was sent with the order.
        assertEquals(50, waitingState.value.currentFee)
    }

    @Test
    fun requestWithoutAPickUp_isRefused() {
        val map = openMap()
        // The order has only a drop-off and no from.
        map.presenter.callCar(CallCarType.TAXI, OrderCompObj(to = geocode("Taipei 101")), 0, 10, null, null)
        // A fixed three seconds of settling, as there is no event to wait for when nothing should
        // be sent.
        run.settle(3)
        assertTrue(cars().jobs.isEmpty())
        assertNull(cars().jobs.values.firstOrNull())
    }
}
