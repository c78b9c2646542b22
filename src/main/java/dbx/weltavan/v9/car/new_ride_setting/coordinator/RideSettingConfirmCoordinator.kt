/*
 * Confirms a ride order. It turns one snapshot of ride-setting screen state into an order object,
 * the parameters for the confirm decision, and a callback, then hands all three to
 * RideConfirmDecisionUseCase. The callback answers the use case's checks from that snapshot and
 * from stored preferences, and turns its dialog requests into UI events. When the use case reaches
 * a result, the callback passes it to RideOrderFlowCoordinator with an adapter that forwards order
 * posting, call-car events, analytics and payment-preference saving. No state lives between
 * confirm calls, because every callback and adapter closes over the Input of its own call.
 */
package dbx.weltavan.v9.car.new_ride_setting.coordinator

import android.content.Context

import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.v9.analytics.bebit.setBebitEventForBookingConfirm
import dbx.weltavan.v9.analytics.logGAEventForNormalOrderConfirm
import dbx.weltavan.v9.analytics.mixpanel.OrderSentContext
import dbx.weltavan.v9.analytics.mixpanel.OrderSentParams
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentLimitedAlert
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTaxiRequiredSent
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.ServiceCardItemObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusEnum
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType
import dbx.weltavan.v9.car.new_ride_setting.RideSettingUiEvent
import dbx.weltavan.v9.car.new_ride_setting.mapper.SpecOrderMapper
import dbx.weltavan.v9.car.new_ride_setting.model.RideSettingPayload
import dbx.weltavan.v9.car.new_ride_setting.usecase.BuildOrderCompObjUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.SaveRidePaymentPreferenceUseCase
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationManager
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel

/**
 * Holds only injected collaborators and no mutable fields, so each confirm call builds fresh
 * snapshot, parameters and callback objects and does not share results with earlier calls.
 */
class RideSettingConfirmCoordinator(
    private val buildOrderCompObjUseCase: BuildOrderCompObjUseCase,
    private val rideConfirmDecisionUseCase: RideConfirmDecisionUseCase,
    private val paymentUseCase: PaymentUseCase,
    private val rideOrderFlowCoordinator: RideOrderFlowCoordinator,
    private val saveRidePaymentPreferenceUseCase: SaveRidePaymentPreferenceUseCase,
) {

    /**
     * Screen state for a single confirm call. When payload is null, every service-card and
     * car-card value derived from it becomes null. When reservationManager is null, the
     * reservation payment check passes at once. fallbackParentPaymentId is used only when the
     * payment preference is saved.
     */
    data class Input(
        val context: Context,
        val commonBean: CommonBean,
        val paymentInfo: PaymentInfo?,
        val fallbackParentPaymentId: Int? = null,
        val reservationManager: ReservationManager?,
        val subscriptionStatus: Int?,
        val callCarType: CallCarType?,
        val bookingTime: String?,
        val rideRequestedAt: Long? = null,
        val vehiclesNumber: Int,
        val selectedPaymentId: Int?,
        val mobilePaymentExpired: Boolean,
        val travelRemarkUIModel: TravelRemarkUIModel?,
        val currentTicketObj: TicketObj?,
        val rewardPointsCheckedList: ArrayList<RewardPointsModel>?,
        val pointSettingsInfoObj: PointSettingsInfoObj?,
        val reservationFee: Int?,
        val pickup: GISGeocodeObj?,
        val dropOff: GISGeocodeObj?,
        val payload: RideSettingPayload?,
        val orderInfoSvcType: OrderInfoSvcType,
        val acceptOtherCar: Boolean?,
        val checkedPointsTypeList: List<String> = emptyList(),
        val isApplyCoupon: Boolean,
        val isApplyPoints: Boolean,
        val isPeakTime: Boolean = false,
    )

    /**
     * UI side effects. Dialog events carry lambdas supplied by the decision use case, so the
     * confirm flow goes on only when the UI invokes the matching lambda.
     */
    interface UiOutput {
        fun emitUiEvent(event: RideSettingUiEvent)
        fun showBoundPaymentExpiredDialog()
        fun onLaunchPaymentDiscount()
    }

    /**
     * Receives the steps that leave this coordinator: posting the built order, and preparing
     * pickup confirmation along with the analytics context of the order.
     */
    interface ActionOutput {
        fun postComp(orderCompObj: OrderCompObj)
        fun preparePickupConfirm(
            params: RideConfirmDecisionUseCase.Params,
            orderSentContext: OrderSentContext,
        )
    }

    /**
     * Entry point for one confirm action. It calls the decision use case once and returns; any
     * later work happens through the callback methods.
     */
    fun confirm(
        input: Input,
        uiOutput: UiOutput,
        actionOutput: ActionOutput,
    ) {
        val snapshot = buildSnapshot(input)
        // The order object must be built before the decision parameters, because those parameters
        // embed it and take their rate from it.
        val orderCompObj = buildOrderCompObjUseCase.build(snapshot)
        val params = buildDecisionParams(input, orderCompObj)
        val callback = buildDecisionCallback(input, uiOutput, actionOutput)
        rideConfirmDecisionUseCase.execute(params, callback)
    }

    /**
     * Maps Input and its optional payload into the order builder's snapshot. A missing service
     * card or car config leaves the matching fields null rather than failing.
     */
    private fun buildSnapshot(input: Input): BuildOrderCompObjUseCase.Snapshot {
        val serviceCardItemObj = input.payload?.serviceCardItem
        val carCardConfigModel = input.payload?.carCardConfig

        // The special-order flags come from the special-order options chosen in the remark model,
        // combined by SpecOrderMapper with the special order of the service card.
        val specOrderTag = SpecOrderMapper.resolveSpecOrder(
            input.travelRemarkUIModel?.specOrderOptObjList,
            serviceCardItemObj?.specOrder,
        )

        return BuildOrderCompObjUseCase.Snapshot(
            context = input.context,
            callCarType = input.callCarType,
            orderInfoSvcType = input.orderInfoSvcType,
            pilotId = serviceCardItemObj?.pilotId,
            bookingTime = input.bookingTime,
            rideRequestedAt = input.rideRequestedAt,
            carAmount = input.vehiclesNumber,
            remark = input.travelRemarkUIModel?.modifyRemark,
            paymentType = input.commonBean.rideSettingModel.paymentInfo?.type,
            isApplyPoints = input.isApplyPoints,
            isApplyCoupon = input.isApplyCoupon,
            currentTicketCheckedObject = currentSelectedTicketList(input.currentTicketObj),
            rewardPointsCheckedList = input.rewardPointsCheckedList,
            pointSettingsInfoObj = input.pointSettingsInfoObj,
            qid = serviceCardItemObj?.qid,
            isQuotationSelected = carCardConfigModel?.fareType == CarCardFareType.FIXED_FARE,
            from = input.pickup,
            to = input.dropOff,
            normalFee = serviceCardItemObj?.normalFee,
            carType = serviceCardItemObj?.carType,
            rate = serviceCardItemObj?.rate,
            jobSvc = carCardConfigModel?.baseConfig?.jobSvc,
            account = input.commonBean.account,
            custName = input.commonBean.customerInfo.custName,
            custSex = input.commonBean.customerInfo.sex,
            appVersion = input.commonBean.appVersion,
            specOrderFlags = specOrderTag,
            bookingTaxiData = input.reservationFee?.let(BuildOrderCompObjUseCase::BookingTaxiData),
        )
    }

    /**
     * Gathers what the decision use case needs to run its checks, drawing on the built order,
     * Input, the device location and one stored preference.
     */
    private fun buildDecisionParams(
        input: Input,
        orderCompObj: OrderCompObj,
    ): RideConfirmDecisionUseCase.Params {
        val serviceCardItemObj = input.payload?.serviceCardItem
        // Null when MainMapManager has no location, so currentLatLng may be null in the
        // parameters.
        val bestLocation = MainMapManager.getBestLocation(input.context)?.let {
            LatLng(it.latitude, it.longitude)
        }
        return RideConfirmDecisionUseCase.Params(
            rate = orderCompObj.rate?.toDouble(),
            orderInfoSvcType = input.orderInfoSvcType,
            remindDistanceMeter = PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.REMIND_ON_ADDRESS_TOO_FAR_DISTANCE,
            ) as Int? ?: 0,
            currentLatLng = bestLocation,
            orderCompObj = orderCompObj,
            callCarTypeValue = input.callCarType,
            subscriptionStatus = input.subscriptionStatus,
            isBookingTaxi = input.callCarType == CallCarType.BOOKING_TAXI,
            estimatedFee = serviceCardItemObj?.normalFee,
            increaseUnit = input.payload?.carCardConfig?.baseConfig?.increaseUnit,
            callCarAction = input.commonBean.callCarAction,
        )
    }

    /**
     * Every method answers from the Input captured for this confirm call, or forwards a request to
     * uiOutput. The decision use case chooses which of them run and in what order.
     */
    private fun buildDecisionCallback(
        input: Input,
        uiOutput: UiOutput,
        actionOutput: ActionOutput,
    ) = object : RideConfirmDecisionUseCase.Callback {
        // Counts as nothing selected when no payment id is set or when the id equals
        // PaymentType.DEFAULT's id. For example, a null id returns true.
        override fun checkNoSelectPayment(): Boolean {
            return input.selectedPaymentId == null ||
                input.selectedPaymentId == PaymentType.DEFAULT.paymentId
        }

        override fun showNoSelectPaymentDialog(onConfirmGoPaymentSetting: () -> Unit) {
            uiOutput.emitUiEvent(
                RideSettingUiEvent.ShowNoSelectPaymentDialog(
                    onGoPaymentSetting = onConfirmGoPaymentSetting,
                ),
            )
        }

        override fun showOnlyForBoundPaymentDialog(onConfirmGoPaymentSetting: () -> Unit) {
            uiOutput.emitUiEvent(
                RideSettingUiEvent.ShowOnlyForBoundPaymentDialog(
                    onGoPaymentSetting = onConfirmGoPaymentSetting,
                ),
            )
        }

        // Forwards straight to uiOutput instead of emitting a RideSettingUiEvent.
        override fun showBoundPaymentExpiredDialog() {
            uiOutput.showBoundPaymentExpiredDialog()
        }

        override fun showRateDialog(rate: Double, onConfirmClicked: () -> Unit) {
            uiOutput.emitUiEvent(
                RideSettingUiEvent.ShowRateDialog(
                    rate = rate,
                    onConfirm = onConfirmClicked,
                ),
            )
        }

        override fun showConfirmLocationDialog(
            currentLatLng: LatLng,
            userChooseLatLng: LatLng,
            distanceMeter: Float,
            locationType: String,
            pickupLatLng: LatLng,
            onConfirm: () -> Unit,
            onEditPickupLocation: () -> Unit,
            onEditDropOffLocation: () -> Unit,
        ) {
            uiOutput.emitUiEvent(
                RideSettingUiEvent.ShowConfirmLocationDialog(
                    currentLatLng = currentLatLng,
                    userChooseLatLng = userChooseLatLng,
                    distanceMeter = distanceMeter,
                    locationType = locationType,
                    pickupLatLng = pickupLatLng,
                    onConfirm = onConfirm,
                    onEditPickupLocation = onEditPickupLocation,
                    onEditDropOffLocation = onEditDropOffLocation,
                ),
            )
        }

        // Writes true only when the key is absent, so a value the user has already stored,
        // including false, is left as it is.
        override fun ensureCarLocPromptDefaultEnabled() {
            if (!PreferenceDataStoreManager.contain(
                    PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND,
                )
            ) {
                PreferenceDataStoreManager.putValue(
                    PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND,
                    true,
                )
            }
        }

        override fun isCarLocPromptEnabled(): Boolean {
            // Comparing with == true makes a missing or null value count as disabled.
            return PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND,
            ) == true
        }

        override fun onEditPickupLocation() {
            uiOutput.emitUiEvent(RideSettingUiEvent.EditPickup)
        }

        override fun onEditDropOffLocation() {
            uiOutput.emitUiEvent(RideSettingUiEvent.EditDropOff)
        }

        // Both conditions are required. For example, TAXI with an inactive subscription gives
        // false, and ACTIVE with any call type other than TAXI or BOOKING_TAXI also gives false.
        override fun hasInsuranceBasicEligibility(
            callCarTypeValue: CallCarType?,
            subscriptionStatus: Int?,
        ): Boolean {
            val isSupportedCallCarType = callCarTypeValue == CallCarType.TAXI ||
                callCarTypeValue == CallCarType.BOOKING_TAXI
            val isSubscriptionActive = subscriptionStatus == SubscriptionStatusEnum.ACTIVE.value
            return isSubscriptionActive && isSupportedCallCarType
        }

        // Either condition disqualifies. For example, a bound payment with 2 vehicles gives true,
        // and an unbound payment with 1 vehicle also gives true.
        override fun hasInsuranceDisqualifyingFactors(): Boolean {
            val isBoundPayment = paymentUseCase.isBoundPayment(input.selectedPaymentId)
            val isMultiVehicle = input.vehiclesNumber > 1
            return !isBoundPayment || isMultiVehicle
        }

        override fun showCannotActivateInsuranceDialog(
            onConfirmInsurance: () -> Unit,
            onDeclineInsurance: () -> Unit,
        ) {
            uiOutput.emitUiEvent(
                RideSettingUiEvent.ShowInsuranceUnavailableDialog(
                    onConfirm = onConfirmInsurance,
                    onDecline = onDeclineInsurance,
                ),
            )
        }

        override fun showConfirmInsuranceDialog(
            onConfirmInsurance: () -> Unit,
            onDeclineInsurance: () -> Unit,
        ) {
            uiOutput.emitUiEvent(
                RideSettingUiEvent.ShowInsuranceConfirmDialog(
                    onConfirm = onConfirmInsurance,
                    onDecline = onDeclineInsurance,
                ),
            )
        }

        // Shows the expired dialog itself as a side effect and returns the same flag, so the
        // caller learns that the dialog is already on screen. Both the mobile-payment-expired flag
        // and a bound payment are needed.
        override fun checkShouldShowExpiredDialog(): Boolean {
            val shouldShow =
                input.mobilePaymentExpired &&
                    paymentUseCase.isBoundPayment(input.selectedPaymentId)
            if (shouldShow) {
                uiOutput.showBoundPaymentExpiredDialog()
            }
            return shouldShow
        }

        override fun onPaymentLimitedAlertViewed() {
            setMixpanelEventForPaymentLimitedAlert()
        }

        // Reports the reservation check's outcome through exactly one of the three lambdas. With
        // no reservation manager, the data counts as valid.
        override fun checkReservationPayment(
            orderCompObj: OrderCompObj,
            reservationDataValid: () -> Unit,
            showOnlyForBoundPaymentDialog: () -> Unit,
            showBoundPaymentExpiredDialog: () -> Unit,
        ) {
            val reservationManager = input.reservationManager
            if (reservationManager == null) {
                reservationDataValid()
                return
            }
            // The lambdas are wrapped before being handed to ReservationManager, which decides
            // which outcome applies to the order.
            reservationManager.checkReservationData(
                orderCompObj,
                { reservationDataValid() },
                { showOnlyForBoundPaymentDialog() },
                { showBoundPaymentExpiredDialog() },
            )
        }

        // A new flow output is built on each decision, capturing the same Input and outputs as
        // this callback.
        override fun onDecision(result: RideConfirmDecisionUseCase.Result) {
            rideOrderFlowCoordinator.onDecision(result, buildOrderFlowOutput(input, uiOutput, actionOutput))
        }

        override fun onLaunchPaymentDiscount() {
            uiOutput.onLaunchPaymentDiscount()
        }
    }

    /**
     * Adapter through which RideOrderFlowCoordinator carries out the chosen result. It forwards to
     * ActionOutput or UiOutput, logs analytics from Input, and saves the payment preference.
     */
    private fun buildOrderFlowOutput(
        input: Input,
        uiOutput: UiOutput,
        actionOutput: ActionOutput,
    ) = object : RideOrderFlowCoordinator.Output {
        override fun postCOMPApi(orderCompObj: OrderCompObj) {
            actionOutput.postComp(orderCompObj)
        }

        // Attaches the analytics context to the pickup-confirm step. toList copies the checked
        // points types into a new list, unlike sendOrderSent, which passes the list as it is.
        override fun preparePickupConfirm(params: RideConfirmDecisionUseCase.Params) {
            actionOutput.preparePickupConfirm(
                params = params,
                orderSentContext = OrderSentContext(
                    isOtherVehicleEnabled = input.acceptOtherCar,
                    vehicleMode = input.orderInfoSvcType.value,
                    pointsType = input.checkedPointsTypeList.toList(),
                    fareMode = input.payload?.serviceCardItem?.mode,
                    estimatedFareMax = input.payload?.serviceCardItem?.estimatedFareMax,
                    isPeakTime = input.isPeakTime,
                ),
            )
        }

        // The call-car values come from the flow coordinator and are passed on unchanged in a
        // StartCallCar event.
        override fun callCar(
            callCarTypeValue: CallCarType?,
            orderCompObj: OrderCompObj,
            estimatedFee: Int?,
            increaseUnit: Int?,
            callCarAction: CallCarAction?,
        ) {
            uiOutput.emitUiEvent(
                RideSettingUiEvent.StartCallCar(
                    callCarType = callCarTypeValue,
                    orderCompObj = orderCompObj,
                    estimatedFee = estimatedFee,
                    increaseUnit = increaseUnit,
                    callCarAction = callCarAction,
                ),
            )
        }

        // The taxi-required Mixpanel event is sent only for TAXI or BOOKING_TAXI. The Bebit
        // booking-confirm event is sent for every call type, including null.
        override fun setEventForCallCarConfirm(orderCompObj: OrderCompObj) {
            if (input.callCarType == CallCarType.TAXI ||
                input.callCarType == CallCarType.BOOKING_TAXI
            ) {
                setMixpanelEventForTaxiRequiredSent(
                    orderCompObj = orderCompObj,
                    acceptOtherCar = input.acceptOtherCar,
                )
            }
            setBebitEventForBookingConfirm(input.callCarType, orderCompObj)
        }

        // The estimated fares are rebuilt from the service card and are null when the payload has
        // no service card.
        override fun sendOrderSent(orderCompObj: OrderCompObj) {
            setMixpanelEventForOrderSent(
                OrderSentParams(
                    orderCompObj = orderCompObj,
                    isOtherVehicleEnabled = input.acceptOtherCar,
                    vehicleMode = input.orderInfoSvcType.value,
                    pointsType = input.checkedPointsTypeList,
                    estimatedFaresObj = convertToEstimatedFaresObj(input.payload?.serviceCardItem),
                    callCarType = input.callCarType,
                    isPeakTime = input.isPeakTime,
                ),
            )
        }

        // Saving depends on the call type, the selected payment info and the fallback parent id
        // from Input.
        override fun saveSelectPaymentTypeToPref() {
            saveRidePaymentPreferenceUseCase.execute(
                callCarType = input.callCarType,
                paymentInfo = input.paymentInfo,
                fallbackParentPaymentId = input.fallbackParentPaymentId,
            )
        }

        override fun logOrderConfirmGAEvent() {
            logGAEventForNormalOrderConfirm(input.callCarType, input.selectedPaymentId)
        }
    }

    /**
     * Returns an empty list for a null ticket and a one-element list otherwise, never more.
     */
    private fun currentSelectedTicketList(ticketObj: TicketObj?): ArrayList<TicketObj> {
        return arrayListOf<TicketObj>().apply {
            ticketObj?.let(::add)
        }
    }

    /**
     * Maps the card's fare range into EstimatedFaresObj: the minimum becomes fareA and the maximum
     * becomes fareB, together with the mode and rate. A null card gives null.
     */
    private fun convertToEstimatedFaresObj(
        serviceCardItemObj: ServiceCardItemObj?,
    ): EstimatedFaresObj? {
        return serviceCardItemObj?.let {
            EstimatedFaresObj(
                mode = it.mode,
                fareA = it.estimatedFareMin,
                fareB = it.estimatedFareMax,
                rate = it.rate,
            )
        }
    }
}
