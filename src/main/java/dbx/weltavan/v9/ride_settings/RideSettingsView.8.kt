package dbx.weltavan.v9.ride_settings

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForNormalOrderConfirm
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBookingConfirm
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentLimitedAlert
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForInsuranceConfirmPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForInsuranceUnavailablePopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportRequiredSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAssistTaxiRequiredSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMoverRequiredSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForJumpstartRequireSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDesignatedDriverRequiredSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTaxiRequiredSent
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.callcar.model.NameTableConstant
import dbx.weltavan.v9.car.CallCarMapContract
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationManager
import dbx.weltavan.v9.ride_settings.wrapper.dialog_fragment.ConfirmLocationDialogFragment
import java.lang.reflect.Type

/**
 * Throws at construction when context is null.
 */
class RideSettingsView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : ConstraintLayout(context !!, attrs, defStyleAttr) {

    private var mCommonBean: CommonBean ? =  null
    private var mEstimatedFaresObj: EstimatedFaresObj ? =  null
    private var mIsQuotationSelected = false
    private var subscriptionStatus: Int? = null

    private val reservationManager : ReservationManager


    private var mCallCarType : CallCarType ? =  null

    private var mSelectedPaymentId: Int? = null

    private var orderInfoSvcType: OrderInfoSvcType? = null

    /** check 目前location need shop confirm pop windows **/
    private fun isNeedToConfirmLocation():Boolean {

        // With the default of 0 every distance meets the threshold, so the pickup check shows its
        // dialog whenever the prompt switch is on.
        val showAlertWarning  = (PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.REMIND_ON_ADDRESS_TOO_FAR_DISTANCE) as? Int 
                ?: 0)
        // Without any known device location no dialog is shown and the ride proceeds.
        MainMapManager.getBestLocation(WeltaVanApplication.context)?.let { currentLocation ->
            val currentLatLng = LatLng(currentLocation.latitude, currentLocation.longitude)
            //判斷平價目前Location跟from是否太遠
            val isNeedToConfirmPickupLocation:Boolean = checkLocationNeedConfirm(currentLatLng, showAlertWarning, mCommonBean?.orderCompObj , "pick_up")
            // Drop-off is checked only when pickup needed no confirmation, so at most one location
            // dialog opens per call.
            val isNeedToConfirmDestinationLocation:Boolean = if(!isNeedToConfirmPickupLocation){
                // A missing from skips both checks and lets the ride go ahead.
                val fromLatlng: LatLng = mCommonBean?.orderCompObj?.from?.getLatLng() ?: return false
                //from跟平價目前地點相距較遠時以from為基準，否則以目前地點為基準
                val baseLatLng: LatLng = fromLatlng.takeIf {
                    // If the device is at least the threshold away from from, from becomes the
                    // base. With a 500 m threshold and the device 800 m away, the dialog gets from
                    // rather than the device position.
                    getDistanceResult(currentLatLng, it)[0] >= showAlertWarning
                } ?: currentLatLng
                checkLocationNeedConfirm(baseLatLng, showAlertWarning, mCommonBean?.orderCompObj , "drop_off")
            } else false
            // from跟平價現在地點太遠或to跟from太近，詢問乘客
            return isNeedToConfirmPickupLocation || isNeedToConfirmDestinationLocation
        } ?: return false
    }

    /**
     * Shows the confirm dialog itself whenever it returns true. It returns false when from has no
     * coordinates, when drop-off has no to, or for any other locationType.
     */
    private fun checkLocationNeedConfirm(currentLatLng: LatLng, intDistance: Int, orderCompObj: OrderCompObj? , locationType : String ):Boolean {
        orderCompObj?.from?.getLatLng()?.let { fromLatLng ->
            when (locationType) {
                "pick_up" -> {
                    // 如果目前沒有 Boolean 的洽詢乘客要不要確認 定位的話 ， 就會根據 判斷出來要不要確認
                    if (!PreferenceDataStoreManager.contain(PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND)) {
                        // The prompt is enabled only when the key is absent, so a stored false is
                        // kept.
                        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND, true)
                    }
                    // 如果乘客同意會顯示提醒，那就才確認要不要顯示
                    if (PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND).takeIf{ it == true } == true) {
                        val distance: Float = getDistanceResult(currentLatLng, fromLatLng)[0]
                        // The threshold is inclusive: a distance equal to it still asks.
                        return (distance >= intDistance).apply {
                            if (this) {
                                showConfirmLocationDialog(currentLatLng, fromLatLng, distance, locationType, intDistance, fromLatLng)
                            }
                        }
                    }
                }
                "drop_off" -> {
                    orderCompObj?.to?.getLatLng()?.let {
                        val distance: Float = getDistanceResult(fromLatLng, it)[0]
                        // Drop-off uses a fixed 250 m between from and to, not the stored
                        // threshold. A destination 200 m from the pickup shows the dialog, and
                        // exactly 250 m also counts.
                        return (distance <= 250F).apply {
                            if (this) showConfirmLocationDialog(currentLatLng, it, distance, locationType, intDistance, fromLatLng)
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * The distance in metres lands in results[0]. Point order does not change it, and only that
     * slot is read.
     */
    private fun getDistanceResult(currentLatLng: LatLng, dropOffLatLng: LatLng): FloatArray {
        val distance = FloatArray(1)
        Location.distanceBetween(
            dropOffLatLng.latitude, dropOffLatLng.longitude,
            currentLatLng.latitude, currentLatLng.longitude, distance
        )
        return distance
    }

    private fun GISGeocodeObj.getLatLng(): LatLng? {
        val lat = this.lat ?: return null
        val lng = this.lng ?: return null
        return LatLng(lat, lng)
    }

    private fun showConfirmLocationDialog(currentLatLng: LatLng, userChooseLatLng: LatLng, distance: Float, locationSwitchType: String, intDistance: Int, pickupLatLang: LatLng) {
        // findFragment throws unless this view sits inside a CallCarMapFragment.
        findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager.let {
            ConfirmLocationDialogFragment.newInstance(currentLatLng, userChooseLatLng, distance, locationSwitchType, pickupLatLang)
                .also { confirmPickupLocationDialogFragment ->
                    confirmPickupLocationDialogFragment.show(it, "ConfirmPickupLocationDialogFragment")
                    confirmPickupLocationDialogFragment.setOnActionClickListener(object : ConfirmLocationDialogFragment.OnActionClickListener {
                        override fun onUseCurrentLocationClick(
                            currentLatLng: LatLng,
                            distance: Float,
                            fromLatLng:LatLng,
                        ) {
                            if (locationSwitchType == "pick_up") {
                                /** 使用現在地點，所以更新ordercompobj裡面更的正確定義的FROM的格式 **/
                                updateFromData(currentLatLng, distance)
                            } else {
                                /** 使用現在地點，所以更新ordercompobj裡面更的正確定義的TO的格式 **/
                                updateToData(fromLatLng = fromLatLng , currentLatLng = currentLatLng, intDistance = intDistance)
                            }
                        }

                        override fun onUseUserSelectLocationClick(userChooseLatLng: LatLng?) {
                            // Only drop-off moves the map to the chosen point, passing from as
                            // null.
                            if (locationSwitchType == "drop_off") {
                                (findFragment<CallCarMapFragment>().presenter as? CallCarMapContract.Presenter)
                                    ?.changeMapPosition(from = null, to = userChooseLatLng)
                            }
                            // Goes back through callCar, so the rate and location checks run again
                            // before the ride is requested.
                            callCar()
                        }
                    })
                }
        }
    }


    /**
     * The first prefix in NameTableConstant.NAME that matches wins, so list order matters. A null
     * name or no match gives "".
     */
    private fun getPassengerTitle(name: String?): String {
        NameTableConstant.NAME.forEach {
            if (name?.startsWith(it) == true) {
                return@getPassengerTitle it
            }
        }
        return ""
    }


    private fun callCar() {
        // The rate dialog comes first. When it shows, its confirm button runs the location check,
        // which otherwise runs only here.
        if (!checkShouldShowRateDialog() && !isNeedToConfirmLocation()) {
            requestRideWithInsurance()
        }
    }

    private fun checkShouldShowRateDialog(): Boolean {
        // A missing rate counts as 1.0, and a rate of 1 or less never prompts.
        val rate = mEstimatedFaresObj?.rate?:1.0
        if (rate <= 1)
            return false
        // A rate above 1 prompts only for the two DiversifiedComfort types. Taxi at rate 1.2
        // returns false and carries on without a dialog.
        val shouldShowRatePrompt = 
            orderInfoSvcType == OrderInfoSvcType.DiversifiedComfort ||
            orderInfoSvcType == OrderInfoSvcType.AirportDiversifiedComfort 

        if (shouldShowRatePrompt) {
            showRateDialog(rate) {
                if (!isNeedToConfirmLocation()) {
                    requestRideWithInsurance()
                }
            }
        }
        return shouldShowRatePrompt
    }

    private fun showRateDialog(rate: Double, onConfirmClicked: () -> Unit) {
        val context: Context = this.context
        AlertPatternDialogFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "EXTRA_KEY_TITLE",
                    context.getString(R.string.searching_car_floating_price_reminder, rate.toString())
                )
                putString(
                    "EXTRA_KEY_ALERT_MESSAGE",
                    context.getString(R.string.searching_car_floating_price_reminder_message)
                )
                putString(
                    "EXTRA_KEY_CONFIRM",
                    context.getString(R.string.callCarOrderDetail_btnTitle_confirm)
                )
            }

            // Only the buttons close it. The left button requests nothing, so the order stops
            // there.
            isCancelable = false
            findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager.let {
                show(it, "AlertPatternDialogFragment")
            }
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {

                override fun onLeftBtnClick() {
                    // Do Nothing
                }

                override fun onRightBtnClick() {
                    onConfirmClicked()
                }

            })
        }
    }

    /**
     * Ineligible users get no popup and order without insurance. With disqualifying factors,
     * confirming orders without insurance and declining sends no order. Eligible users order on
     * either choice, with insurance only if they confirm.
     */
    fun requestRideWithInsurance() {
        // Check if user is eligible for insurance basic requirements
        val isEligibleForInsurance = hasInsuranceBasicEligibility()
        
        if (!isEligibleForInsurance) {
            // Not eligible for basic insurance requirements, proceed without insurance
            requestRide(false)
            return
        }
        
        // Check if user has any disqualifying factors
        val hasDisqualifyingFactors = hasInsuranceDisqualifyingFactors()
        if (hasDisqualifyingFactors) {
            // Has disqualifying factors, cannot activate insurance
            showCannotActivateInsuranceDialog(
                context = context,
                onConfirmInsurance = {
                    // Proceed with order without insurance
                    requestRide(false)
                },
                onDeclineInsurance = {
                    // No additional action needed
                }
            )
            // Logged as soon as the dialog is shown, whatever the user then picks.
            setMixpanelEventForInsuranceUnavailablePopupViewed()
            
        } else {
            // Eligible for insurance, show confirmation dialog
            showConfirmInsuranceDialog(
                context = context,
                onConfirmInsurance = {
                    // User confirms insurance, proceed with insurance enabled
                    requestRide(true)
                },
                onDeclineInsurance = {
                    // User declines insurance, proceed without insurance
                    requestRide(false)
                }
            )
            setMixpanelEventForInsuranceConfirmPopupViewed()
        }
    }

    private fun requestRide(isInsuranceEnabled: Boolean) {
        // gtm傳送 call car
        logGAEventForNormalOrderConfirm(mCallCarType, mSelectedPaymentId)
        
        // The order object carries the insurance choice and subscriptionStatus before any event or
        // request uses it.
        val compObj = getOrderCompObj().apply {
            // Set insurance status
            this.insuranceEnabled = isInsuranceEnabled
            this.subscriptionStatus = this@RideSettingsView.subscriptionStatus
        }
        
        // Runs before dispatch, for every type except ASSIST.
        saveSelectPaymentTypeToPref()
        when (mCallCarType) {
            CallCarType.INSTANT_TAXI, CallCarType.BOOKING_TAXI -> {
                setMixpanelEventForTaxiRequiredSent(compObj, checkAcceptOtherCar(orderInfoSvcType))
            }
            CallCarType.AIRPORT -> { setMixpanelEventForAirportRequiredSent(compObj) }
            CallCarType.ASSIST -> {setMixpanelEventForAssistTaxiRequiredSent(compObj)}
            CallCarType.MOVER -> {setMixpanelEventForMoverRequiredSent(compObj)}
            CallCarType.JUMPSTART -> {setMixpanelEventForJumpstartRequireSent(compObj)}
            CallCarType.DESIGNATED_DRIVER -> {
                // DesignatedDriverForHour gets the first label; every other type, null included,
                // gets the second.
                setMixpanelEventForDesignatedDriverRequiredSent(
                    compObj,
                    if (orderInfoSvcType == OrderInfoSvcType.DesignatedDriverForHour) "時時駕" else "酒後代駕"
                )
            }
            else -> {}
        }
        
        // Booking orders go through the reservation check. All others are stopped when the expired
        // dialog shows, and otherwise go to the presenter.
        if (mCallCarType == CallCarType.BOOKING_TAXI) {
            checkReservationData(compObj)
        } else {
            if(!checkShouldShowExpiredDialog()){
                (findFragment<CallCarMapFragment>().presenter as CallCarMapContract.Presenter)
                    .callCar(
                        mCallCarType,
                        compObj,
                        mEstimatedFaresObj?.fee,
                        mEstimatedFaresObj?.increaseUnit,
                        mCommonBean?.callCarAction
                    )
            }
        }
        // Sent on every path, including when the expired dialog held the call back.
        setBebitEventForBookingConfirm(mCallCarType, compObj)
    }

    /**
     * Returns null for types other than Taxi and DiversifiedComfort, and for DiversifiedComfort
     * once a quotation is selected. A missing stored object makes the other cases false.
     */
    private fun checkAcceptOtherCar(orderInfoSvcType: OrderInfoSvcType?): Boolean? {
        // 直接取的parse 出來的object
        val type: Type = object : TypeToken<AutoDispatchObj>() {}.type
        val value = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.AUTO_DISPATCH_TYPE,
            PreferenceDataStoreType.LOCAL
        )
        val obj: AutoDispatchObj? = Gson().fromJson<AutoDispatchObj>(value, type)
        
        return when (orderInfoSvcType) {
            OrderInfoSvcType.Taxi -> obj?.ex == true
            OrderInfoSvcType.DiversifiedComfort -> {
                if (!mIsQuotationSelected) {
                    obj?.taxi == true
                } else null
            }
            else -> null
        }
    }

    private fun checkReservationData(orderCompObj: OrderCompObj) {
        // The callbacks handle, in order, proceeding with the order, a bound-payment discount
        // alert, and an expired bound payment.
        reservationManager.checkReservationData(orderCompObj, {
            //立即叫車
            findFragment<CallCarMapFragment>().presenter.postCOMPApi(orderCompObj)
        }, {
            //綁定付款有優惠
            setMixpanelEventForPaymentLimitedAlert()
            showDialog(context.getString(R.string.call_car_reservation_alert_title_only_for_bound),
                context.getString(R.string.call_car_reservation_alert_content_only_for_bound),
                confirmString = context.getString(R.string.call_car_reservation_alert_btn_content),
                confirmCallback = {
                    launchPaymentDiscount()
                })
        }
        ,{
            //已綁定付款無優惠
            showBoundPaymentExpiredDialog()
        })
    }

    private fun showDialog(title: String, content: String?,
                           isCancel: Boolean = true,
                           confirmString: String,
                           confirmCallback: () -> Unit = {},
                           cancelCallback: (() -> Unit)? = null,) {
        // A null content is shown as an empty message.
        findFragment<CallCarMapFragment>().showHintDialog(content ?: "", isCancel, title, confirmString, confirmCallback, cancelCallback)
    }

    private fun updatePaymentInfo(paymentInfo: PaymentInfo?) {
        // Nothing is stored when mCommonBean or its rideSettingModel is null.
        mCommonBean?.rideSettingModel?.paymentInfo = paymentInfo
    }
    //存到pref
    
    private fun saveSelectPaymentTypeToPref() {
        // ASSIST saves neither the payment nor the sub-payment.
        if (mCallCarType == CallCarType.ASSIST)
            return

        val paymentInfo = mCommonBean?.rideSettingModel?.paymentInfo
        
        paymentInfo?.let { info ->
            if (info.paymentId != PaymentType.CASH.paymentId) {
                // Cash never overwrites this key, so the last non-cash choice stays stored. The
                // sub-payment below is saved for cash too.
                PreferenceDataStoreManager.put(
                    PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4,
                    info
                )
            }
            saveSelectedSubPayment(info)
        }
    }

}
