package dbx.weltavan.v9.car

import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.R
import dbx.weltavan.start.AppRun
import dbx.weltavan.start.MemoryKeyStore
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseFragment
import dbx.weltavan.v9.car.new_ride_setting.RideSettingFragment
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.homeservice.HomeServiceRouter
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.base.wrapper.dialogfragment.SetPickupTimeDialogFragment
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
import standin.server.CarState
import standin.server.StandInServer

/** Calling a car (jobs 20-36): a member signed in through the app, the map page opened from the home page as its service card opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class CarJobsTest {
    private val state = StandInServer.state
    private lateinit var run: AppRun

    @Before
    fun setUp() {
        MemoryKeyStore.install()
        state.reset()
        // the waiting page's endless animation: frames run as the clock is moved, not each one moving it
        ShadowChoreographer.setPaused(true)
        PreferenceDataStoreType.values().forEach { PreferenceDataStoreManager.clear(it) }
        run = AppRun()
    }

    @After
    fun tearDown() {
        // the waiting page's endless animation ends with its activity (start() closes the earlier launch's activities),
        // and its last frame runs: Compose's frame clock, shared by the tests, waits for the frame it asked for
        try {
            run.start()
            run.settle(1)
        } finally {
            stopKoin()
        }
    }

    private fun cars() = state.part(CarState::class.java) { CarState() }

    /** Signs in on the login page, then opens the taxi's map page as the home page's service card does ([pickUp] and [setLocation]: as "where to?" does). */
    private fun openMap(pickUp: GISGeocodeObj? = null, setLocation: Boolean = false, type: CallCarType = CallCarType.TAXI): CallCarMapFragment {
        state.addMember("0912345678", "secret123").privacyAccepted = true
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.WELCOME_PAGE_V9, true, PreferenceDataStoreType.TAIWAN_TAXI_NAME)
        run.start()
        run.see(run.app.getString(R.string.login_button_login))
        run.type(0, "0912345678")
        run.type(1, "secret123")
        run.click(run.app.getString(R.string.login_button_login))
        check(run.until { run.activity is MainPageActivity }) { run.texts().toString() }
        val main = run.activity as MainPageActivity
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeServiceFragment>().first()
        HomeServiceRouter(home).openRideSettingByServicePage(type, pickUp, setLocation)
        var map: CallCarMapFragment? = null
        check(run.until { map = main.supportFragmentManager.findFragmentByTag(CallCarMapFragment::class.java.name) as? CallCarMapFragment; map?.isResumed == true })
        return map!!
    }

    /** The taxi's ride settings from Taipei Main Station, the first-use tutorial seen before. */
    private fun openRideSettings(): RideSettingFragment {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.RIDE_SETTING_TUTORIAL_SHOWN, true)
        val map = openMap(geocode("Taipei Main Station"))
        var sheet: RideSettingFragment? = null
        check(run.until { sheet = map.requireActivity().supportFragmentManager.fragments.filterIsInstance<RideSettingFragment>().firstOrNull(); sheet?.isResumed == true })
        run.layOut()
        return sheet!!
    }

    private fun place(name: String) = cars().places.first { it.name == name }

    private fun geocode(name: String) = place(name).let { GISGeocodeObj(lat = it.lat, lng = it.lng, address = it.city + it.address, displayTitle = it.name) }

    @Test
    fun job20_pickUpOnTheMap_takesTheNearestPlaceAndNothingFarAway() {
        val map = openMap()
        val taipei101 = place("Taipei 101")
        map.presenter.fetchGps(LatLng(taipei101.lat + 0.001, taipei101.lng), false)
        assertTrue(run.until { map.commonBean.mapConfig.currentLocationInfo?.displayTitle == "Taipei 101" })
        assertEquals(taipei101.lat, map.commonBean.mapConfig.lastKnowLatitude, 1e-9)

        // a point with no place near: the page keeps no address rather than the last one
        map.presenter.fetchGps(LatLng(24.0, 121.0), false)
        assertTrue(run.until { map.commonBean.mapConfig.currentLocationInfo == null })
    }

    @Test
    fun job21_whereTo_opensThePlaceChooserFromTheCurrentPlace() {
        val map = openMap(geocode("Taipei Main Station"), setLocation = true)
        val fm = map.requireActivity().supportFragmentManager
        assertTrue(run.until { fm.fragments.any { it is CallCarChoseFragment && it.isResumed } })
        // the pick-up field holds the current place; the drop-off is asked for
        run.see("Taipei Main Station")
        run.see(run.app.getString(R.string.common_title_set_get_off_address))
        assertNull(map.commonBean.orderCompObj.to)
    }

    @Test
    fun job23_rideSettings_openWithTheCurrentPlaceAsThePickUp() {
        // the home page's taxi card hands the map the current place
        val map = openMap(geocode("Taipei Main Station"))
        assertTrue(run.until { map.requireActivity().supportFragmentManager.fragments.any { it is RideSettingFragment && it.isResumed } })
        assertEquals("Taipei Main Station", map.commonBean.orderCompObj.from?.displayTitle)
    }

    @Test
    fun job30_bookForLater_showsTheReservationRulesThenAsksForThePickUpTime() {
        val sheet = openRideSettings()
        // the clock beside the call button
        sheet.viewModel.showReservationFlow()
        assertTrue(run.until { "POST /DispatchQuery/ReservationsExists" in state.received })
        run.layOut()
        run.click("開始預約")
        assertTrue(run.until { sheet.requireActivity().supportFragmentManager.fragments.any { it is SetPickupTimeDialogFragment && it.isResumed } })
        run.see(run.app.getString(R.string.call_car_appointment_alert_title_appointment))
    }

    @Test
    fun job34_sendTheRequest_theServerKeepsTheOrderAndThePageWaitsForACar() {
        val map = openMap()
        val order = OrderCompObj(from = geocode("Taipei Main Station"), to = geocode("Taipei 101"), svcType = SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value)
        map.presenter.callCar(CallCarType.TAXI, order, 0, 10, null, null)
        assertTrue(run.until { cars().jobs.isNotEmpty() })
        val job = cars().jobs.values.single()
        assertEquals("0912345678", job.phone)
        assertEquals(place("Taipei Main Station").lat, job.order.getAsJsonObject("From").get("Lat").asDouble, 1e-9)
        // the caller's account and app version go with the order
        assertEquals("0912345678", job.order.get("CustPhone").asString)
        val waiting = map.requireActivity().supportFragmentManager.fragments.filterIsInstance<CallCarFragment>().single()
        assertTrue(run.until { waiting.isResumed })
    }

    @Test
    fun job34_requestWithoutAPickUp_isRefused() {
        val map = openMap()
        map.presenter.callCar(CallCarType.TAXI, OrderCompObj(to = geocode("Taipei 101")), 0, 10, null, null)
        run.settle(3)
        assertTrue(cars().jobs.isEmpty())
        assertNull(cars().jobs.values.firstOrNull())
    }
}
