package dbx.weltavan.v9.car

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentCallcarmapBinding
import dbx.weltavan.v9.airport.AirportUtmType
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportChangeToVanClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportEditNumber4872HClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportNumberExceed4872HPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForChangeTimeClicked
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.carInterface.IOnBackPressed
import dbx.weltavan.v9.car.extensions.setChooseAddressDataToDesignatedDrive
import dbx.weltavan.v9.car.new_ride_setting.RideSettingFragment
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.notification.extension.popBackToFirstFragment
import dbx.weltavan.v9.notification.extension.popBackToEntranceFragment
import dbx.weltavan.v9.ride_multitask_list.RideMultitaskListFragment
import dbx.weltavan.v9.superappride.SuperAppRideCarFragment
import kotlinx.coroutines.launch
import javax.inject.Inject

class CallCarMapFragment : BaseFragment(), CallCarMapContract.View {
    lateinit var binding: FragmentCallcarmapBinding
    @Inject
    lateinit var presenter: CallCarMapPresenter

    private var isBackHomeStatus = false

    private var isSelectBoarding: Boolean = true

    private var isUserResetZoomLevel = false
    private var isShowInfoWindow = false
    
    override fun onBackPressed(): Boolean {
        // Before the view is bound there is nothing to close, so this returns true without
        // touching binding.
        if (!::binding.isInitialized) return true

        // A fragment in fragment_container that implements IOnBackPressed handles back first. Its
        // result is returned as is, and the ride settings check below is skipped.
        activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)?.let {
            (it as? IOnBackPressed)?.let { fragment ->
                return fragment.onBackPressed()
            }
        }

        // When the ride settings panel is visible, back is turned into a click on the map's back
        // button and returns false. Any other visibility, INVISIBLE or GONE, returns true.
        return when (binding.viewRideSettings.visibility) {
            View.VISIBLE -> {
                binding.myMapView.imageBackButton.performClick()
                false
            }
            else -> true
        }
    }

    override fun setIsTrackingEnabled(isEnabled: Boolean) {
        requireActivity().supportFragmentManager.findFragmentById(R.id.fragment_container)?.let {
            if (it is SuperAppRideCarFragment) {
                it.setIsTrackingEnabled(isEnabled)
            }
        }
    }

    override fun ridePageGoBack(fragment: Fragment) {
        val homeService = activity?.supportFragmentManager?.findFragmentByTag(HomeServiceFragment::class.java.name) as? HomeServiceFragment
        fragment.popBackToFirstFragment()
        presenter.closePage()
        homeService?.backFromRidePage()
    }

    override fun onUserMapDragCompleted() {
        val list = requireActivity().supportFragmentManager.fragments
        for (fragment in list) {
            // Only visible RideSettingFragment instances in the activity's top-level list are
            // notified.
            if (fragment is RideSettingFragment && fragment.isVisible) {
                fragment.onMapDragCompleted()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter may never have been injected if the fragment is destroyed early. The check
        // avoids UninitializedPropertyAccessException.
        if (::presenter.isInitialized) {
            presenter.unbindView()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (::presenter.isInitialized) {
            presenter.onHiddenChanged(hidden)
        }

        // Fragments in the activity's container do not get this callback when this fragment is
        // hidden, so it is forwarded to the two types that need it.
        val f = activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container)
        if (f is RideMultitaskListFragment) {
            f.onHiddenChanged(hidden)
        } else if (f is SuperAppRideCarFragment) {
            f.onHiddenChanged(hidden)
        }
    }

    /**
     * 回到首頁狀態
     */
    fun backToHomeStatus() {
        isBackHomeStatus = true
        // The pop only happens when fragment_container holds a fragment. popBackStack is
        // asynchronous, so the map resets below run before the pop completes.
        if (activity?.supportFragmentManager?.findFragmentById(R.id.fragment_container) != null) {
            activity?.supportFragmentManager?.popBackStack()
        }
        setFragmentToClearMap()
        setCallCarMapDefault()
        setMyLocationVisibility(true)
        presenter.resetCurrentLocation()
    }

    /**
     * 設置 Gradient Shadow View height
     */
    fun setGradientShadowSize(dip: Int) {
        // Nothing changes when detached or when the view has no layout params yet.
        context?.let {
            binding.viewCallCarShadow.layoutParams?.apply {
                height = ScreenUtil().convertDpToPixel(dip, it).toInt()
            }
        }
    }

    /**
     * 設置 Gradient Shadow View visible
     */
    fun setGradientShadowVisible(isShow: Boolean) {
        binding.viewCallCarShadow.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun setBackToHomeServiceStatus(isVisible: Boolean) {
        val homeService = activity?.supportFragmentManager?.findFragmentByTag(HomeServiceFragment::class.java.name) as? HomeServiceFragment

        // The back-to-ride entry is hidden before the page closes, and finishJob runs after. Each
        // HomeServiceFragment call is skipped if that tag is not found.
        homeService?.setBackToRideVisibility(false)
        presenter.closePage()
        homeService?.finishJob()
    }

    override fun closePage() {
        presenter.closePage()
    }

    fun toEnterPickupLocation(backStack: CallCarChoseBackStack) {
        presenter.onCallCarChoseCreated(
            isBoarding = true,
            originAddr = commonBean.orderCompObj.from,
            to = commonBean.orderCompObj.to,
            backStack = backStack
        )
    }

    fun toEnterDestination(backStack: CallCarChoseBackStack) {
        presenter.onCallCarChoseCreated(
            isBoarding = false,
            originAddr = if (backStack == CallCarChoseBackStack.RIDE_SETTING) commonBean.orderCompObj.from else commonBean.mapConfig.currentLocationInfo,
            backStack = backStack
        )
    }

    fun toSetDestination(backStack: CallCarChoseBackStack) {
        presenter.onCallCarChoseCreated(
            isBoarding = false,
            originAddr = if (backStack == CallCarChoseBackStack.RIDE_SETTING) commonBean.orderCompObj.from else commonBean.mapConfig.currentLocationInfo,
            to = if (backStack == CallCarChoseBackStack.RIDE_SETTING) commonBean.orderCompObj.to else null,
            backStack = backStack
        )
    }

    override fun setAddressToDesignatedDrive() {
        setChooseAddressDataToDesignatedDrive()
    }

    // region Map Line 相關設定
    /**
     * 設定是否顯示 info window
     */
    override fun setInfoWindowVisibility(isShow: Boolean) {
        isShowInfoWindow = isShow
    }

    /**
     * 檢查目前頁面是否需要畫圍網
     */
    override fun checkCurrentPageNeedDrawPolygon() : Boolean {
        // checkPageOn() can be called up to three times. Pages CHECK_PICKUP, CHOOSE_LOCATION and
        // PICKUP_CONFIRM draw the polygon.
        return checkPageOn() == PageType.CHECK_PICKUP.value || checkPageOn() == PageType.CHOOSE_LOCATION.value || checkPageOn() == PageType.PICKUP_CONFIRM.value
    }

    /**
     * 目前是否為選擇上車地點狀態
     */
    override fun getIsSelectBoarding() : Boolean {
        return isSelectBoarding
    }

    /**
     * 記錄使用者是否將 zoom level 調整到小於 15
     */
    override fun checkIsUserResetZoomLevel(currentZoomLevel: Float) {
        // The comparison is strict and overwrites the flag on every call: 14.9 sets true, 15.0
        // sets false.
        isUserResetZoomLevel = currentZoomLevel < 15
    }

    /**
     * 重置使用者是否調整過 zoom level
     */
    internal fun resetIsUserResetZoomLevel() {
        isUserResetZoomLevel = false
    }

    /**
     * 目前是否為代駕服務
     */
    internal fun isDesignatedDriverService() = commonBean.currentCallCarType == CallCarType.DESIGNATED_DRIVER.value

    override fun showReservationTimeHintDialog(titleId: Int, contentId: Int, contentTimeLimit: String) {
        val content = getString(contentId, contentTimeLimit)
        val title = getString(titleId)
        val confirm = getString(R.string.call_car_reservation_alert_btn_title_change_time)
        showHintDialog(
            content = content,
            title = title,
            confirm = confirm,
            onClickConfirm = {
                setMixpanelEventForChangeTimeClicked(commonBean.currentCallCarType, !commonBean.orderCompObj.bookTime.isNullOrEmpty())
                binding.viewRideSettings.openSetPickUpTimePage()
            }
        )
    }

    private fun getTaiwanLatLngBounds(pageType: PageType): LatLngBounds {
        return when (pageType) {
            PageType.DESIGNATED_DRIVE -> {
                commonBean.mapConfig.MAP_INIT_BOUNDS_DESIGNATED_DRIVE
            }
            else -> {
                commonBean.mapConfig.MAP_INIT_BOUNDS
            }
        }
    }

    internal fun isMovingService() = commonBean.currentCallCarType == CallCarType.MOVING.value

    /**
     * 顯示人數 / 行李超過限制的提示，可改叫 9 人座車或重新設定航班資訊
     */
    private fun showExceedingLimitToAirportWebDialog(bookingTime: String, number: Int, baggageQty: Int, onReChoseFlightInfo: () -> Unit) {
        val context = context ?: return

        // Keeps the counts that exceeded the limit so they are passed back to the flight info
        // dialog when it reopens.
        val airportInfo = AirportInfoObj(number = number, baggageQty = baggageQty)
        setMixpanelEventForAirportNumberExceed4872HPopupViewed()
        val airportFlightInfoDialogFragment = AlertPatternDialogFragment().apply {
            arguments = bundleOf(
                "EXTRA_KEY_TITLE" to context.getString(R.string.airport_taxi_luggage_too_much),
                "EXTRA_KEY_ALERT_MESSAGE" to context.getString(R.string.airport_taxi_luggage_people_too_much_out_of_limit_change_to_9),
                "EXTRA_KEY_CONFIRM" to context.getString(R.string.airport_taxi_change_9_people_vehicles),
                "EXTRA_KEY_NEGATIVE_ACTION" to context.getString(R.string.airport_taxi_alert_re_select)
            )
            // Back and outside touches cannot dismiss the dialog, so the user must pick an action
            // or close it.
            isCancelable = false
        }

        activity?.supportFragmentManager?.let {
            airportFlightInfoDialogFragment.show(it, "AirportFlightInfoDialogFragment")
        }

        // The listener is attached even when no activity was available to show the dialog.
        airportFlightInfoDialogFragment.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
            override fun onMessageLinkUrlClick() {}

            // 改叫 9 人座車，回到機場入口頁
            override fun onConfirmClick() {
                setMixpanelEventForAirportChangeToVanClicked()
                backToAirportEntranceWithNineSeatWebInfo(bookingTime)
            }

            // 重新回航班設置
            override fun onNegativeActionClick() {
                setMixpanelEventForAirportEditNumber4872HClicked()
                showSetFlightInfoDialog(bookingTime, isBackEnable = false, airportFlightInfo = airportInfo, onReChoseFlightInfo = onReChoseFlightInfo)
            }

            // Closing reopens flight info exactly like the negative action; only the analytics
            // event differs.
            override fun onCloseClick() {
                setAnalyticsEventForCloseClicked()
                showSetFlightInfoDialog(bookingTime, isBackEnable = false, airportFlightInfo = airportInfo, onReChoseFlightInfo = onReChoseFlightInfo)
            }

            override fun onSubActionClick() {}

        })
    }

    override fun backToAirportEntranceWithNineSeatWebInfo(bookingTime: String) {
        // The result is set before popping so the entrance fragment, listening on this request
        // key, gets it with the booking time.
        setFragmentResult("REQUEST_AIRPORT_PICKUP_WEB", bundleOf("BUNDLE_AIRPORT_PICKUP_WEB" to AirportUtmType.UL3.code, "BUNDLE_AIRPORT_PICKUP_TIME" to bookingTime))
        popBackToEntranceFragment()
    }

    override fun applySuggestedLocation(
        originalLocation: GISGeocodeObj,
        suggestedLocation: GISGeocodeObj,
        isFromHomeCommonLocationClicked: Boolean
    ) {
        // Both coordinates must match exactly. If both are null they compare equal, but the null
        // check below then returns.
        val isCurrentLocation = originalLocation.lat == suggestedLocation.lat && originalLocation.lng == suggestedLocation.lng

        // This threshold is 14 while checkIsUserResetZoomLevel uses 15. At zoom 14.5 the user-zoom
        // flag is kept; at 13.9 it is cleared.
        if (commonBean.mapConfig.currentZoomLevel < 14F) {
            resetIsUserResetZoomLevel()
        }

        setInfoWindowVisibility(false)
        commonBean.mapConfig.currentLocationInfo = null
        setLocationPinToMarker("")

        val lat = originalLocation.lat
        val lng = originalLocation.lng
        val latLng: LatLng? = when {
            lat != null && lng != null -> LatLng(lat, lng)
            else -> null
        }

        // If either coordinate is null, nothing is applied, but the info window,
        // currentLocationInfo and pin above have already been reset.
        latLng ?: return

        // If the suggestion differs from the original point, the camera snaps to the original
        // first. The address is applied in the callback inside viewLifecycleOwner's scope, so it
        // is dropped if the view is destroyed. If the point is the same, it is applied at once,
        // unless it came from a home common-location click, in which case nothing more happens.
        if (!isCurrentLocation) {
            snapMapCamera(latLng) {
                viewLifecycleOwner.lifecycleScope.launch {
                    presenter.setCurrentAddressLocation(suggestedLocation)
                    setChoseAddress(suggestedLocation)
                }
            }
        } else if (!isFromHomeCommonLocationClicked) {
            presenter.setCurrentAddressLocation(suggestedLocation)
            setChoseAddress(suggestedLocation)
        }
    }

    /**
     * The value is what checkPageOn() is compared against. The values are unique, which
     * fromValue's firstOrNull relies on.
     */
    enum class PageType(val value: Int) {
        HOME(0),                //0: 一般首頁
        CHOOSE_LOCATION(1),     //1: 叫普通車 - 選擇上車地點
        RIDE_SETTING(2),        //2: 叫車 - ride_setting
        RIDE(3),                //3: 叫車 - 尋車
        CHECK_PICKUP(4),        //4: 叫租車包車 - （選擇就在此地 / 找其他地點）
        DESIGNATED_DRIVE(5),    //5: 代駕
        CALLCAR(6),             //6: 叫車
        PICKUP_CONFIRM(7);      //7: PickUpConfirm

        companion object {
            // 找不到對應的值時回傳 RIDE_SETTING
            fun fromValue(value: Int): PageType {
                return PageType.values().firstOrNull { it.value == value } ?: RIDE_SETTING
            }
        }
    }
    //endregion MapLine 相關設定


    companion object {
        @JvmStatic
        fun newInstance() = CallCarMapFragment()
    }
}
