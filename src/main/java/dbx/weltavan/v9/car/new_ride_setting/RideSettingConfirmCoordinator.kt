/*
 * Turns the ride-setting screen state into an order and drives the confirmation flow for it.
 * confirm maps Input into a Snapshot, has BuildOrderCompObjUseCase build an OrderCompObj from it,
 * and then passes the decision params and a callback object to RideConfirmDecisionUseCase.execute.
 * The callback connects each decision step to the outside world. Dialogs and navigation go to
 * UiOutput as RideSettingUiEvent values or direct calls, persistence and order posting go to
 * ActionOutput, and some answers are read from or written to PreferenceDataStoreManager. The Input
 * captured in the callback is fixed at confirm time, so every answer the decision use case
 * receives reflects that one set of values.
 */
package dbx.weltavan.v9.car.new_ride_setting

import android.content.Context
import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBookingConfirm
import dbx.weltavan.v9.analytics.logGAEventForNormalOrderConfirm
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
import dbx.weltavan.v9.base.model.api_object.SpecOrdObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusEnum
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.car.new_ride_setting.mapper.SpecOrderMapper
import dbx.weltavan.v9.car.new_ride_setting.model.RideSettingPayload
import dbx.weltavan.v9.car.new_ride_setting.usecase.BuildOrderCompObjUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationManager
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel

/**
 * The coordinator holds no mutable state of its own. Every confirm call builds a fresh snapshot,
 * params and callback, so separate calls do not share data through this class.
 */
class RideSettingConfirmCoordinator(
    private val buildOrderCompObjUseCase: BuildOrderCompObjUseCase,
    private val rideConfirmDecisionUseCase: RideConfirmDecisionUseCase,
    private val paymentUseCase: PaymentUseCase,
) {

    /**
     * Holds the screen state as it stands when the user confirms. checkedPointsTypeList defaults
     * to an empty list and isPeakTime to false when callers leave them out. Nullable fields such
     * as payload, pickup and dropOff are passed on as null rather than rejected.
     */
    data class Input(
        val context: Context,
        val commonBean: CommonBean,
        val reservationManager: ReservationManager?,
        val subscriptionStatus: Int?,
        val callCarType: CallCarType?,
        val bookingTime: String?,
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
        val isPeakTime: Boolean = false
    )

    /**
     * Receives the UI side of the flow. Events carry lambdas such as onConfirm, and invoking them
     * is how the user's answer reaches the decision use case again.
     */
    interface UiOutput {
        fun emitUiEvent(event: RideSettingUiEvent)
        fun showBoundPaymentExpiredDialog()
        fun onLaunchPaymentDiscount()
    }

    /**
     * Receives the side effects that need the caller: saving the chosen sub payment and sending
     * the built order.
     */
    interface ActionOutput {
        fun saveSelectedSubPayment(paymentInfo: PaymentInfo)
        fun postComp(orderCompObj: OrderCompObj)
    }

    /**
     * The steps must run in this order: the snapshot feeds the order builder, and the decision
     * params read the built order's rate. The decision use case then decides which callback
     * methods run and in what sequence.
     */
    fun confirm(
        input: Input,
        uiOutput: UiOutput,
        actionOutput: ActionOutput
    ) {
        val snapshot = buildSnapshot(input)
        val orderCompObj = buildOrderCompObjUseCase.build(snapshot)

        rideConfirmDecisionUseCase.execute(
            params = buildDecisionParams(
                input = input,
                orderCompObj = orderCompObj
            ),
            callback = buildDecisionCallback(
                input = input,
                uiOutput = uiOutput,
                actionOutput = actionOutput
            )
        )
    }

    /**
     * Copies Input into the builder's snapshot. arrivalTime, ticketAmount and isTakeBreakfast are
     * always passed as the same fixed values, whatever the input holds.
     */
    private fun buildSnapshot(
        input: Input
    ): BuildOrderCompObjUseCase.Snapshot {
        val serviceCardItem = input.payload?.serviceCardItem
        val carCardConfig = input.payload?.carCardConfig
        // Combines the remark model's option list with the service card's spec order. If the
        // mapper returns null, the snapshot gets an empty SpecOrdObj, so the builder never
        // receives a null spec order.
        val specifiedOrderObj = SpecOrderMapper.resolveSpecOrder(
            orderList = input.travelRemarkUIModel?.specOrderOptObjList,
            serviceCardSpecOrder = serviceCardItem?.specOrder
        )
        // Is true only when a car card config exists and its fareType is FIXED_FARE. A null
        // payload or config gives false.
        val isFixedFare = carCardConfig?.fareType == CarCardFareType.FIXED_FARE

        return BuildOrderCompObjUseCase.Snapshot(
            context = input.context,
            callCarType = input.callCarType,
            orderType = input.orderInfoSvcType,
            serviceCardPilotId = serviceCardItem?.pilotId,
            bookingTime = input.bookingTime,
            arrivalTime = -1L,
            ticketAmount = -1L,
            vehiclesNumber = input.vehiclesNumber,
            modifyRemark = input.travelRemarkUIModel?.modifyRemark,
            selectedPaymentType = input.commonBean.rideSettingModel.paymentInfo?.type,
            isTakeBreakfast = false,
            isApplyPoints = input.isApplyPoints,
            isApplyCoupon = input.isApplyCoupon,
            currentSelectedTicketList = currentSelectedTicketList(input.currentTicketObj),
            rewardPointsCheckedList = input.rewardPointsCheckedList,
            pointSettingsInfoObj = input.pointSettingsInfoObj,
            qid = serviceCardItem?.qid,
            isFixedFare = isFixedFare,
            pickup = input.pickup,
            dropOff = input.dropOff,
            normalFee = serviceCardItem?.normalFee,
            carType = serviceCardItem?.carType,
            rate = serviceCardItem?.rate,
            account = input.commonBean.account,
            custName = input.commonBean.customerInfo.custName,
            sex = input.commonBean.customerInfo.sex,
            appVersion = input.commonBean.appVersion,
            specifiedOrderObj = specifiedOrderObj ?: SpecOrdObj(),
            jobSvc = carCardConfig?.baseConfig?.jobSvc,
            reservationFee = input.reservationFee
        )
    }

    /**
     * Gathers what the decision use case needs to choose among its checks, taken partly from Input
     * and partly from the freshly built order.
     */
    private fun buildDecisionParams(
        input: Input,
        orderCompObj: OrderCompObj
    ): RideConfirmDecisionUseCase.Params {
        // Is null when no best location is available. The params then carry a null current
        // position.
        val currentLatLng = MainMapManager.getBestLocation(input.context)?.run {
            LatLng(latitude, longitude)
        }

        // orderRate is the order's rate widened to Double, or null. farRemindDistance falls back
        // to 0 when the preference holds no value. isBookingTaxi is true only for
        // CallCarType.BOOKING_TAXI.
        return RideConfirmDecisionUseCase.Params(
            orderRate = orderCompObj.rate?.toDouble(),
            orderInfoSvcType = input.orderInfoSvcType,
            farRemindDistance = PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.REMIND_ON_ADDRESS_TOO_FAR_DISTANCE
            ) ?: 0,
            currentCurLatLng = currentLatLng,
            orderCompObj = orderCompObj,
            callCarType = input.callCarType,
            subscriptionStatus = input.subscriptionStatus,
            isBookingTaxi = input.callCarType == CallCarType.BOOKING_TAXI,
            estimatedFee = input.payload?.serviceCardItem?.normalFee,
            increaseUnit = input.payload?.carCardConfig?.baseConfig?.increaseUnit,
            callCarAction = input.commonBean.callCarAction
        )
    }

    /**
     * Each override either answers a question from the captured input, forwards to UiOutput or
     * ActionOutput, or fires analytics. Lambdas received from the decision use case are handed on
     * unchanged, so it keeps control of what happens after each dialog.
     */
    private fun buildDecisionCallback(
        input: Input,
        uiOutput: UiOutput,
        actionOutput: ActionOutput
    ): RideConfirmDecisionUseCase.Callback =
        object : RideConfirmDecisionUseCase.Callback {
            // Counts as no payment selected when the id is null or equals the DEFAULT payment
            // type's id.
            override fun checkNoSelectPayment(): Boolean =
                input.selectedPaymentId == null ||
                    input.selectedPaymentId == PaymentType.DEFAULT.paymentId

            override fun showNoSelectPaymentDialog(onConfirmGoPaymentSetting: () -> Unit) {
                uiOutput.emitUiEvent(
                    RideSettingUiEvent.ShowNoSelectPaymentDialog(onConfirmGoPaymentSetting)
                )
            }

            override fun showRateDialog(
                rate: Double,
                onConfirmClicked: () -> Unit
            ) {
                uiOutput.emitUiEvent(
                    RideSettingUiEvent.ShowRateDialog(
                        rate = rate,
                        onConfirmClicked = onConfirmClicked
                    )
                )
            }

            // All location data and the three continuation lambdas go into one event, so the UI
            // can offer to confirm or to edit pickup or drop-off.
            override fun showConfirmLocationDialog(
                currentLatLng: LatLng,
                userChooseLatLng: LatLng,
                distanceMeter: Float,
                locationType: String,
                pickupLatLng: LatLng,
                onConfirm: () -> Unit,
                onEditPickupLocation: () -> Unit,
                onEditDropOffLocation: () -> Unit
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
                        onEditDropOffLocation = onEditDropOffLocation
                    )
                )
            }

            override fun onEditPickupLocation() {
                uiOutput.emitUiEvent(RideSettingUiEvent.EditPickup)
            }

            override fun onEditDropOffLocation() {
                uiOutput.emitUiEvent(RideSettingUiEvent.EditDropOff)
            }

            // Writes true only when the key is absent. A stored false from the user is left
            // untouched.
            override fun ensureCarLocPromptDefaultEnabled() {
                if (!PreferenceDataStoreManager.contain(PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND)) {
                    PreferenceDataStoreManager.putValue(
                        PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND,
                        true
                    )
                }
            }

            // Comparing with true treats a missing or non-Boolean value as disabled.
            override fun isCarLocPromptEnabled(): Boolean =
                PreferenceDataStoreManager.getValue(
                    PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND
                ) == true

            // Both conditions must hold. For example, TAXI with an ACTIVE subscription gives true,
            // while TAXI with any other status, or any other car type, gives false.
            override fun hasInsuranceBasicEligibility(
                callCarTypeValue: CallCarType?,
                subscriptionStatus: Int?
            ): Boolean =
                (callCarTypeValue == CallCarType.TAXI || callCarTypeValue == CallCarType.BOOKING_TAXI) &&
                    subscriptionStatus == SubscriptionStatusEnum.ACTIVE.value

            // Either condition alone disqualifies. A bound payment with vehiclesNumber 2 gives
            // true, and so does an unbound payment with vehiclesNumber 1.
            override fun hasInsuranceDisqualifyingFactors(): Boolean =
                !paymentUseCase.isBoundPayment(input.selectedPaymentId) ||
                    input.vehiclesNumber > 1

            override fun showCannotActivateInsuranceDialog(
                onConfirmInsurance: () -> Unit,
                onDeclineInsurance: () -> Unit
            ) {
                uiOutput.emitUiEvent(
                    RideSettingUiEvent.ShowInsuranceUnavailableDialog(
                        onConfirmInsurance = onConfirmInsurance,
                        onDeclineInsurance = onDeclineInsurance
                    )
                )
            }

            override fun showConfirmInsuranceDialog(
                onConfirmInsurance: () -> Unit,
                onDeclineInsurance: () -> Unit
            ) {
                uiOutput.emitUiEvent(
                    RideSettingUiEvent.ShowInsuranceConfirmDialog(
                        onConfirmInsurance = onConfirmInsurance,
                        onDeclineInsurance = onDeclineInsurance
                    )
                )
            }

            // Shows the expired dialog itself before returning true. A caller that reacts to true
            // must not show it again.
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

            override fun logOrderConfirmGAEvent() {
                logGAEventForNormalOrderConfirm(input.callCarType, input.selectedPaymentId)
            }

            // ASSIST orders never save the payment. Otherwise the current paymentInfo is written
            // to preferences and passed to ActionOutput, but only when shouldSavePaymentToPref
            // allows it. A null paymentInfo saves nothing.
            override fun saveSelectPaymentTypeToPref() {
                if (input.callCarType == CallCarType.ASSIST) return

                input.commonBean.rideSettingModel.paymentInfo?.let { paymentInfo ->
                    val hasCreditCard = ValidCreditCardDataSingleton.hasCreditCard()
                    val shouldSavePaymentToPref = shouldSavePaymentToPref(
                        paymentId = paymentInfo.paymentId,
                        hasCreditCard = hasCreditCard
                    )
                    if (shouldSavePaymentToPref) {
                        PreferenceDataStoreManager.put(
                            PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4,
                            paymentInfo
                        )
                        actionOutput.saveSelectedSubPayment(paymentInfo)
                    }
                }
            }

            override fun setEventForCallCarConfirm(orderCompObj: OrderCompObj) {
                // 叫車確認時
                setMixpanelEventForOrderSent(
                    OrderSentParams(
                        orderCompObj = orderCompObj,
                        acceptOtherCar = input.acceptOtherCar,
                        orderType = input.orderInfoSvcType.value,
                        pointsTypeList = input.checkedPointsTypeList,
                        estimatedFaresObj = convertToEstimatedFaresObj(
                            input.payload?.serviceCardItem
                        ),
                        callCarType = input.callCarType,
                        isPeakTime = input.isPeakTime
                    )
                )

                // The taxi-specific event fires in addition to the general order-sent event, and
                // only for TAXI or BOOKING_TAXI.
                if (input.callCarType == CallCarType.TAXI ||
                    input.callCarType == CallCarType.BOOKING_TAXI
                ) {
                    setMixpanelEventForTaxiRequiredSent(orderCompObj, input.acceptOtherCar)
                }

                // The Bebit event fires for every call car type, after the Mixpanel events.
                setBebitEventForBookingConfirm(input.callCarType, orderCompObj)
            }

            // Without a reservation manager the reservation check is skipped and
            // reservationDataValid runs at once, so the flow continues as if the data were valid.
            override fun reservationCheckReservationData(
                orderCompObj: OrderCompObj,
                reservationDataValid: () -> Unit,
                showOnlyForBoundPaymentDialog: () -> Unit,
                showBoundPaymentExpiredDialog: () -> Unit
            ) {
                val reservationManager = input.reservationManager
                if (reservationManager == null) {
                    reservationDataValid()
                    return
                }

                // Each outcome lambda is wrapped and passed to the manager, which chooses which
                // one to invoke.
                reservationManager.checkReservationData(
                    orderCompObj = orderCompObj,
                    reservationDataValid = { reservationDataValid() },
                    showOnlyForBoundPaymentDialog = { showOnlyForBoundPaymentDialog() },
                    showBoundPaymentExpiredDialog = { showBoundPaymentExpiredDialog() }
                )
            }

            // Starting the ride is left to the UI through a StartCallCar event that carries the
            // order and fare hints.
            override fun callCar(
                callCarTypeValue: CallCarType?,
                orderCompObj: OrderCompObj,
                estimatedFee: Int?,
                increaseUnit: Int?,
                callCarAction: CallCarAction?
            ) {
                uiOutput.emitUiEvent(
                    RideSettingUiEvent.StartCallCar(
                        callCarType = callCarTypeValue,
                        orderCompObj = orderCompObj,
                        estimatedFee = estimatedFee,
                        increaseUnit = increaseUnit,
                        callCarAction = callCarAction
                    )
                )
            }

            // Sending the order is delegated to ActionOutput. This class performs no network call
            // itself.
            override fun postCOMPApi(orderCompObj: OrderCompObj) {
                actionOutput.postComp(orderCompObj)
            }

            override fun showOnlyForBoundPaymentDialog(onConfirmGoPaymentSetting: () -> Unit) {
                uiOutput.emitUiEvent(
                    RideSettingUiEvent.ShowOnlyForBoundPaymentDialog(onConfirmGoPaymentSetting)
                )
            }

            override fun showBoundPaymentExpiredDialog() {
                uiOutput.showBoundPaymentExpiredDialog()
            }

            override fun onLaunchPaymentDiscount() {
                uiOutput.onLaunchPaymentDiscount()
            }
        }

    /**
     * Gives a one-element list when a ticket is selected, and an empty list when it is null. The
     * snapshot therefore never receives a null ticket list.
     */
    private fun currentSelectedTicketList(ticketObj: TicketObj?): ArrayList<TicketObj> {
        val tickets = arrayListOf<TicketObj>()
        if (ticketObj != null) {
            tickets.add(ticketObj)
        }
        return tickets
    }

    /**
     * Copies only the fare mode, the minimum and maximum estimate and the rate from the service
     * card. The result is null when there is no card, and the analytics params then carry a null
     * estimate.
     */
    private fun convertToEstimatedFaresObj(
        serviceCardItem: ServiceCardItemObj?
    ): EstimatedFaresObj? =
        serviceCardItem?.let {
            EstimatedFaresObj(
                mode = it.mode,
                estimatedFareMin = it.estimatedFareMin,
                estimatedFareMax = it.estimatedFareMax,
                rate = it.rate
            )
        }

    /**
     * Reduces to: any non-cash id is saved, and cash is saved only when no credit card exists. For
     * example, cash with hasCreditCard true gives false, while cash with hasCreditCard false gives
     * true.
     */
    private fun shouldSavePaymentToPref(
        paymentId: Int?,
        hasCreditCard: Boolean
    ): Boolean =
        paymentId != PaymentType.CASH.paymentId ||
            (paymentId == PaymentType.CASH.paymentId && !hasCreditCard)
}
