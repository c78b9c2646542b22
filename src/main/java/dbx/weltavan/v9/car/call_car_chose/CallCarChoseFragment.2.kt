package dbx.weltavan.v9.car.call_car_chose

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.transition.platform.MaterialContainerTransform
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLocationSettingViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSkipBtnClick
import dbx.weltavan.v9.base.BaseFragment
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.util.KeyboardUtils
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.extensions.sentUserCallCarDataToDesignatedDrive
import dbx.weltavan.v9.car.extensions.setMapBottomPadding
import dbx.weltavan.v9.car.extensions.setMapMoveModeResult
import dbx.weltavan.v9.car.extensions.setResultFocusPosition
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.model.callcar.CallCarChoseModel
import dbx.weltavan.v9.homeservice.model.CommonLocationType
import dbx.weltavan.v9.payment.views.setMapBtnPadding
import dbx.weltavan.v9.payment.views.setStatusBarMarginTop
import dbx.weltavan.v9.ride_settings.designated_drive.DesignatedDriveFragment

class CallCarChoseFragment : BaseFragment(), CallCarChoseContract.View {

    private var chooseCarStatus: Boolean? = null
    private var commonLocationType: Int? = null
    private var isFromCommonLocation: Boolean? = null
    private var isFromWhereDoYouWantToGo: Boolean? = null
    private var isFromRideSettingByAddressPin: Boolean? = null
    private var setCallCarChoseGone: Boolean = false
    internal var currentCarCarType: Int? = CallCarType.BOOKING_TAXI.value
    private var pickupGisGeocodeObj: GISGeocodeObj? = null
    private var choseType: ChoseType = ChoseType.BOTH

    internal var isCanShowInitToast = false

    lateinit var callCarChoseModel: CallCarChoseModel

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // step1 initialization
        component.inject(this)
        presenter.bindView(commonBean, this)
        isFromWhereDoYouWantToGo = arguments?.getBoolean("isFromWhereDoYouWantToGo")
        isFromCommonLocation = arguments?.getBoolean("isFromCommonLocation")
        isFromRideSettingByAddressPin = arguments?.getBoolean("is_back_from_ride_setting_address_pin")
        callCarChoseModel = CallCarChoseModel(context)
        sharedElementEnterTransition = MaterialContainerTransform()
        val backStack = arguments?.getInt("KEY_BACK_STACK")
        chooseCarStatus = arguments?.getBoolean("KEY_CHOOSE_CAR_TYPE")
        // Bundle.getInt returns 0 when the key is absent, so this is null only when there are no
        // arguments; the same holds for the getBoolean reads above.
        currentCarCarType = arguments?.getInt("KEY_CALL_CAR_TYPE")
        val initGISGeocodeObj = arguments?.let {
            // API 33 added the typed getSerializable; older versions use the untyped call, and the
            // as? cast yields null for a missing or mismatched value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ", GISGeocodeObj::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("KEY_CALL_CAR_LOCATED_GIS_OBJ") as? GISGeocodeObj
            }
        }
        pickupGisGeocodeObj = initGISGeocodeObj
        // Each coordinate falls back on its own to the last known position when no pickup object
        // was passed.
        commonBean.mapConfig.pickUpLatLng = LatLng(pickupGisGeocodeObj?.lat ?: commonBean.mapConfig.lastKnowLatitude, pickupGisGeocodeObj?.lng
                ?: commonBean.mapConfig.lastKnowLongitude)
        commonLocationType = arguments?.getInt("common_location_type")
        val destinationObj = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("KEY_CALL_CAR_LOCATED_DESTINATION", GISGeocodeObj::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("KEY_CALL_CAR_LOCATED_DESTINATION") as? GISGeocodeObj
            }
        }
        // The chose view is set gone only when entered from the home service or the call car
        // button view.
        setCallCarChoseGone = backStack == CallCarChoseBackStack.HOME_SERVICE.value || backStack == CallCarChoseBackStack.CALL_CAR_BUTTON_VIEW.value
        choseType = determineChoseType(currentCarCarType, backStack)
        // Without arguments the back stack value is -1.
        initToolbar(backStack ?: -1, initGISGeocodeObj, destinationObj)

        // step2 Set AddressListBehaviorController
        initBehaviorController()
        setupCommonLocationRecyclerview()

        // step3 get suggested data and to recyclerview adapter
        initSuggestedLocationAdapter()
        initEditLocationAdapter()

        setMixpanelEventForLocationSettingViewed(currentCarType = currentCarCarType,
                 choosePickup = choseType.isOnlyPickup(), chooseDestination = choseType.isOnlyDropOff()
         )

        val bottomPadding = getMapBottomPadding()
        bottomPadding?.let { height ->
            setMapBottomPadding(this, height)
        }

        registerKeyboardSetting(activity)

        // The defaults here apply only when arguments are null, since the bundle getters return
        // false and 0 otherwise.
        initViewStartMode(chooseCarStatus
                ?: false, currentCarCarType ?: 1, initGISGeocodeObj, destinationObj)

        initRideSettingBackButtonClick()
        defaultShowNextStepView(commonLocationType)
        setSkipListener()
        setNextStepButtonStyle()

        checkBlockAreaAndFocusPickup(pickupGisGeocodeObj)
        setBackBtnPadding()
    }

    private fun setBackBtnPadding() {
        binding.imageBack.setMapBtnPadding()
    }

    private fun setSkipListener() {
        binding.tvSkip.setStatusBarMarginTop(activity)

        binding.tvSkip.setOnClickListener {

            // The pickup check runs only when both pickup and drop-off are being chosen.
            if (choseType.isBoth()) {
                // 檢查地址是否合法
                if (!checkPickupAddressLegal(callCarChoseModel.currentEditRecyclerModel.getOrNull(0)?.locationInfo, false)) {
                    return@setOnClickListener
                }
            }

            binding.tvSkip.isVisible = false
            setEditBarVisible(isShow = false)

            // Posted to the edit bar's queue so it runs after the visibility changes above. The
            // flag is set before the behavior is hidden.
            binding.callCarEditBar.post {
                listBehaviorController.goToRideSetting = true
                listBehaviorController.setBehaviorHidden()
            }

            setMixpanelEventForSkipBtnClick()

            // 指定代駕模式
            if (isDesignatedDrive()) {
                toDesignatedDrive(false)
                return@setOnClickListener
            }

            // 防呆：從「你要去哪？」進來時，優先檢查上車點是否位於封鎖區（需先更新上車點再檢查）
            if (isFromWhereDoYouWantToGo == true && choseType.isOnlyDropOff()) {
                startCheckPickupFragment(destinationObj = null)
            } else {
                toRideSetting()
            }
        }

    }

    /**
     * Stopping resets the flag, so the init toast is not shown again when the fragment returns.
     */
    override fun onStop() {
        super.onStop()
        isCanShowInitToast = false
    }

    private fun startCheckPickupFragment(destinationObj: GISGeocodeObj?) {
        checkPopBackStack()
        presenter.startCheckPickupFragment(
            chooseCarStatus = chooseCarStatus ?: false,
            currentCarCarType = currentCarCarType
                    ?: CallCarType.TAXI.value,
            pickupGisGeocodeObj = pickupGisGeocodeObj,
            commonLocationType = commonLocationType,
            destinationObj = destinationObj,
            isFromWhereDoYouWantToGo = isFromWhereDoYouWantToGo ?: false
        )
    }


    private fun toDesignatedDrive(goBackBtn: Boolean) {
        // Assumes the edit list has at least one entry. An empty pickup is filled with the current
        // location before the data is handed over.
        if (callCarChoseModel.currentEditRecyclerModel[0].locationInfo == null) {
            callCarChoseModel.currentEditRecyclerModel[0].locationInfo =
                commonBean.mapConfig.currentLocationInfo
        }
        if (callCarChoseModel.currentEditRecyclerModel.size >= 2) {
            callCarChoseModel.currentEditRecyclerModel[1].textRidingStats =
                MarkerManager.MarkerStyleType.DROP_OFF.value
        }
        // commitAllowingStateLoss still shows the fragment after state is saved, but the change
        // can be lost if the activity is restored.
        getDesignatedDriveFragment()?.let { fragment ->
            activity?.supportFragmentManager?.beginTransaction()
                ?.show(fragment)
                ?.commitAllowingStateLoss()
        }
        hideKeyboard()
        val mapFragment = callCarMapFragment
        // With no drop-off yet, the map is focused on the pickup and the pin is shown. Otherwise
        // the pin is hidden and the map stops fetching GPS.
        if (callCarChoseModel.currentEditRecyclerModel[1].locationInfo == null) {
            setResultFocusPosition(this, 0, callCarChoseModel.currentEditRecyclerModel[0].locationInfo)
            mapFragment?.visibleLocationPin(true)
        } else {
            mapFragment?.visibleLocationPin(false)
            setMapMoveModeResult(this, MapListenerType.MAP_DO_NOT_FETCH_GPS.value)
        }

        sentUserCallCarDataToDesignatedDrive(
            fragment = this,
            data = callCarChoseModel.currentEditRecyclerModel,
            goBack = goBackBtn
        )

        mapFragment?.run {
            setImageBackVisible(View.GONE)
            setGradientShadowVisible(isVisible = false)
            KeyboardUtils.removeAllKeyboardToggleListeners()
            setMyLocationVisibility(isVisible = false)
        }

        // This fragment is popped only after the data is sent and the map controls are hidden.
        activity?.supportFragmentManager?.popBackStack()
    }

    private fun getDesignatedDriveFragment(): DesignatedDriveFragment? {
        val fragment = activity?.supportFragmentManager?.findFragmentByTag(DesignatedDriveFragment::class.java.name)
        return fragment as? DesignatedDriveFragment
    }

    /**
     *  When [commonLocationType] is the current location, hides the keyboard and the address list after a short delay.
     */
    private fun defaultShowNextStepView(commonLocationType: Int?) {
        if (commonLocationType == CommonLocationType.CURRENT_LOCATION.value) {
            // Runs on the main thread 500 ms later, whether or not the view still exists.
            Handler(Looper.getMainLooper()).postDelayed({
                hideKeyboard()
                listBehaviorController.setBehaviorHidden()
            }, 500)
        }
    }

}
