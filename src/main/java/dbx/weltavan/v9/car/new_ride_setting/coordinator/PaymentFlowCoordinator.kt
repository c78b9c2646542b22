/*
 * Turns new-ride-setting state into inputs for three payment use cases and maps their answers back
 * into small result types. getPaymentOptions and getCouponApi are asynchronous. Each builds a
 * fresh request from an injected factory, calls paymentUseCase and reshapes the response before
 * invoking the caller's callback. The decide* methods are synchronous and hold no state between
 * calls. The caller carries the vehicle mode forward by storing newLastVehicleMode and passing it
 * back as lastVehicleMode on the next decideDefaultPayment call.
 */
package dbx.weltavan.v9.car.new_ride_setting.coordinator

import dbx.weltavan.v9.base.compose.components.commonComponents.OrderSettingControlType
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_request.BuildTicketRequestData
import dbx.weltavan.v9.base.model.api_request.NewRideTicketRequestParams
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.new_ride_setting.CarCardConfigManger
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType
import dbx.weltavan.v9.car.new_ride_setting.mapper.toOrderSettingControlType
import dbx.weltavan.v9.car.new_ride_setting.model.bookingModeOf
import dbx.weltavan.v9.car.new_ride_setting.model.UpdateReason
import dbx.weltavan.v9.car.new_ride_setting.model.VehicleCountMode
import dbx.weltavan.v9.car.new_ride_setting.usecase.DefaultPaymentUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentSubtitleUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PaymentUseCase
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingPaymentType

/**
 * Coordinates payment options, default payment, payment subtitle and coupon decisions
 * for the new ride setting.
 */
class PaymentFlowCoordinator(
    private val paymentUseCase: PaymentUseCase,
    private val defaultPaymentUseCase: DefaultPaymentUseCase,
    private val paymentSubtitleUseCase: PaymentSubtitleUseCase,
    private val paymentMethodRequestFactory: () -> PaymentMethodRequest = { PaymentMethodRequest() },
    private val tikListRequestFactory: () -> TikListRequest = { TikListRequest() }
) {
    // Kept in the companion so that ticket request data can be built without a coordinator
    // instance; getCouponApi also uses it.
    companion object {
        /**
         * fareType defaults to METERED, and together with serviceType it picks the car card config
         * that supplies jobSvc and driverType.
         */
        data class CouponApiInput(
            val serviceType: Int,
            val customerAccount: String?,
            val pickUpFrom: GISGeocodeObj?,
            val dropOffTo: GISGeocodeObj?,
            val bookingTime: String?,
            val fareType: CarCardFareType = CarCardFareType.METERED
        )

        /**
         * Derives svcType from bookingTime through bookingModeOf and sends the fare type as its
         * numeric value; everything else is copied from the input or from the looked-up config.
         */
        fun buildTicketRequestData(input: CouponApiInput): BuildTicketRequestData {
            val carCardConfig = CarCardConfigManger.getCarCardConfig(input.serviceType, input.fareType)
            return BuildTicketRequestData.forNewRideSetting(
                NewRideTicketRequestParams(
                    customerAccount = input.customerAccount,
                    serviceType = input.serviceType,
                    svcType = bookingModeOf(input.bookingTime).value,
                    jobSvc = carCardConfig.baseConfig.jobSvc,
                    driverType = carCardConfig.baseConfig.driverType,
                    from = input.pickUpFrom,
                    to = input.dropOffTo,
                    fareType = input.fareType.value
                )
            )
        }
    }

    // svcModeList becomes the request's mode list, so it determines which service modes options
    // are fetched for.
    data class GetPaymentOptionsInput(
        val svcModeList: List<Int>,
        val pickUpFrom: GISGeocodeObj?
    )

    // paymentOptionMap is keyed by service mode; it is null, with shouldDecideDefaultPayment
    // false, when the response carried no data.
    data class GetPaymentOptionsResult(
        val paymentOptionMap: Map<Int, List<PayOptInfoObj>>?,
        val shouldDecideDefaultPayment: Boolean
    )

    data class DecideDefaultPaymentInput(
        val lastVehicleMode: VehicleCountMode,
        val currentVehicleMode: VehicleCountMode,
        val selectedPaymentId: Int?,
        val prefPaymentInfo: PaymentInfo?,
        val availablePaymentMap: Map<Int, List<PayOptInfoObj>>?,
        val svcModeList: List<Int>,
        val multiplePaymentType: MultipleSettingPaymentType
    )

    // newLastVehicleMode is meant to be stored by the caller and passed back as lastVehicleMode on
    // the next decision.
    data class DecideDefaultPaymentResult(
        val selectedPayment: PaymentOptionType?,
        val commonBeanPaymentInfo: PaymentInfo?,
        val newLastVehicleMode: VehicleCountMode
    )

    data class PaymentSubtitleInput(
        val vehiclesNumber: Int,
        val selectedPaymentId: Int?,
        val callCarType: CallCarType?,
        val isBoundPayment: Boolean,
        val hasPoints: Boolean,
        val ticketSelected: Boolean,
        val ticketAvailable: Boolean,
        val isCardExpired: Boolean,
        val multiplePaymentType: MultipleSettingPaymentType
    )

    data class PaymentSubtitleResult(
        val textResId: Int,
        val style: OrderSettingControlType
    )

    data class UpdatePaymentInfoInput(
        val currentTicket: TicketObj?,
        val selectedTicket: TicketObj?,
        val isVehicleTypeDoNotMeetTicket: Boolean
    )

    data class UpdatePaymentInfoDecision(
        val shouldUpdateTicketInState: Boolean,
        val newTicket: TicketObj?,
        val updateReason: UpdateReason
    )

    // Reports success even for an empty or null response, so an empty result does not trigger
    // onError.
    fun getPaymentOptions(
        input: GetPaymentOptionsInput,
        onSuccess: (GetPaymentOptionsResult) -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        // The factory returns a new request on each call, and toMutableList copies the caller's
        // list, so later changes to svcModeList do not reach the request.
        val request = paymentMethodRequestFactory().apply {
            mode = input.svcModeList.toMutableList()
            from = input.pickUpFrom
        }

        paymentUseCase.getSettingsPaymentMethodApi(
            paymentMethodRequest = request,
            onSuccess = { response ->
                val data = response?.data
                if (data.isNullOrEmpty()) {
                    onSuccess(GetPaymentOptionsResult(null, false))
                } else {
                    // Entries without a mode are dropped and a null payments list becomes empty;
                    // for data [{mode=1, payments=[a]}, {mode=null}, {mode=2, payments=null}] the
                    // map is {1=[a], 2=[]}. If a mode repeats, toMap keeps the last entry.
                    val paymentOptionMap = data.mapNotNull { info ->
                        info.mode?.let { mode -> mode to info.payments.orEmpty() }
                    }.toMap()
                    onSuccess(GetPaymentOptionsResult(paymentOptionMap, true))
                }
            },
            onError = { onError(null) }
        )
    }

    // Translates the use case's decision into both the chosen option and the PaymentInfo built
    // from it.
    fun decideDefaultPayment(
        input: DecideDefaultPaymentInput
    ): DecideDefaultPaymentResult {
        // The default mobile payment is read from ValidCreditCardDataSingleton at call time, so
        // the result depends on that global state as well as on the input.
        val decision = defaultPaymentUseCase.decideDefaultPayment(
            DefaultPaymentUseCase.DefaultPaymentInput(
                lastVehicleMode = input.lastVehicleMode,
                currentVehicleMode = input.currentVehicleMode,
                selectedPaymentId = input.selectedPaymentId,
                prefPaymentInfo = input.prefPaymentInfo,
                defaultMobilePayment = ValidCreditCardDataSingleton.getDefaultMobilePayment(),
                availablePaymentMap = input.availablePaymentMap,
                svcModeList = input.svcModeList,
                multiplePaymentType = input.multiplePaymentType
            )
        )

        // NoChange becomes null, which also makes commonBeanPaymentInfo null, so a null pair means
        // keep the current payment.
        val selectedPayment = when (decision) {
            is DefaultPaymentUseCase.DefaultPaymentResult.ApplyPayment -> decision.paymentOption
            DefaultPaymentUseCase.DefaultPaymentResult.NoChange -> null
        }
        val newPaymentInfo = buildPaymentInfoFromSelected(
            selectedPayment = selectedPayment,
            availablePaymentMap = input.availablePaymentMap,
            svcModeList = input.svcModeList
        )

        // The current mode is returned as the new last mode whatever the decision, so the next
        // call compares against this one.
        return DecideDefaultPaymentResult(
            selectedPayment = selectedPayment,
            commonBeanPaymentInfo = newPaymentInfo,
            newLastVehicleMode = input.currentVehicleMode
        )
    }

    // Fields pass one-to-one to the use case; only the style is converted, through
    // toOrderSettingControlType, into the UI control type.
    fun decidePaymentSubtitle(
        input: PaymentSubtitleInput
    ): PaymentSubtitleResult {
        val result = paymentSubtitleUseCase.decidePaymentSubtitle(
            PaymentSubtitleUseCase.PaymentSubtitleInput(
                vehiclesNumber = input.vehiclesNumber,
                selectedPaymentId = input.selectedPaymentId,
                callCarType = input.callCarType,
                isBoundPayment = input.isBoundPayment,
                hasPoints = input.hasPoints,
                ticketSelected = input.ticketSelected,
                ticketAvailable = input.ticketAvailable,
                isCardExpired = input.isCardExpired,
                multiplePaymentType = input.multiplePaymentType
            )
        )
        return PaymentSubtitleResult(
            textResId = result.textResId,
            style = result.style.toOrderSettingControlType()
        )
    }

    // Decides whether the ticket held in state should be replaced, using TicketObj equality.
    // Traces: null and null gives no update; A and A gives no update; A and B gives B with
    // DidChangeTicket(true); null and B gives B; A and null gives a null ticket unless the vehicle
    // type does not meet the ticket, in which case there is no update.
    fun decideUpdatePaymentInfo(
        input: UpdatePaymentInfoInput
    ): UpdatePaymentInfoDecision {
        val isEqualsBothNull = input.currentTicket == null && input.selectedTicket == null
        // True when a ticket was held and the selection differs from it, including a selection of
        // none.
        val isEqualsCurrTicketThanSelectedTicket =
            input.currentTicket != null && input.currentTicket != input.selectedTicket
        // Covers the first ticket being picked when none was held.
        val isTicketThatShowInView = input.currentTicket == null && input.selectedTicket != null
        val isDidChangeTicket = isEqualsCurrTicketThanSelectedTicket || isTicketThatShowInView
        // Clearing the ticket while the vehicle type does not meet it is treated as a payment-type
        // change, not a ticket change.
        val isChooseNoneToTiketAndTicketIsDoNotMeet =
            input.selectedTicket == null && input.isVehicleTypeDoNotMeetTicket

        // With no ticket before or after there is nothing to replace, so the reason falls back to
        // a payment-type change.
        if (isEqualsBothNull) {
            return UpdatePaymentInfoDecision(
                shouldUpdateTicketInState = false,
                newTicket = null,
                updateReason = UpdateReason.DidChangePaymentType
            )
        }

        return if (isDidChangeTicket) {
            if (isChooseNoneToTiketAndTicketIsDoNotMeet) {
                UpdatePaymentInfoDecision(
                    shouldUpdateTicketInState = false,
                    newTicket = null,
                    updateReason = UpdateReason.DidChangePaymentType
                )
            } else {
                // newTicket may be null here, which clears the ticket held in state.
                UpdatePaymentInfoDecision(
                    shouldUpdateTicketInState = true,
                    newTicket = input.selectedTicket,
                    updateReason = UpdateReason.DidChangeTicket(true)
                )
            }
        } else {
            UpdatePaymentInfoDecision(
                shouldUpdateTicketInState = false,
                newTicket = null,
                updateReason = UpdateReason.DidChangePaymentType
            )
        }
    }

    // Delegates to the payment use case unchanged; the coordinator adds no logic of its own.
    fun shouldFetchCouponByPaymentState(prefPaymentInfo: PaymentInfo?): Boolean {
        return paymentUseCase.shouldFetchCouponByPaymentState(prefPaymentInfo)
    }

    // Uses the companion builder for the request data, so the same input always yields the same
    // ticket query parameters.
    fun getCouponApi(
        input: CouponApiInput,
        onSuccess: (TicketObj?) -> Unit,
        onError: () -> Unit
    ) {
        // A fresh request comes from the factory on each call and is then filled with the built
        // ticket data.
        val request = tikListRequestFactory()
            .buildRequestForRequestData(buildTicketRequestData(input))
        paymentUseCase.getCouponApi(
            tikListRequest = request,
            onSuccess = { response ->
                onSuccess(paymentUseCase.checkDefaultPromotion(response.data))
            },
            onError = { onError() }
        )
    }

    // Converts the chosen option into the PaymentInfo stored for the order.
    private fun buildPaymentInfoFromSelected(
        selectedPayment: PaymentOptionType?,
        availablePaymentMap: Map<Int, List<PayOptInfoObj>>?,
        svcModeList: List<Int>
    ): PaymentInfo? {
        // A Bound option uses the BOUND type and payment id, takes its name from customName and
        // has no parent id.
        return when (selectedPayment) {
            is PaymentOptionType.Bound -> PaymentInfo(
                type = PaymentType.BOUND.value,
                name = selectedPayment.data.customName,
                paymentId = PaymentType.BOUND.paymentId,
                parentPaymentId = null
            )

            is PaymentOptionType.InCar -> {
                // An in-car option's parent id is looked up through the available options of the
                // given service modes.
                val parentId = defaultPaymentUseCase.getParentPaymentIdFromPaymentId(
                    mode = svcModeList,
                    paymentOptionMap = availablePaymentMap,
                    paymentId = selectedPayment.data.paymentId
                )
                PaymentInfo(
                    type = selectedPayment.data.paidType,
                    name = selectedPayment.data.name,
                    paymentId = selectedPayment.data.paymentId,
                    parentPaymentId = parentId
                )
            }

            // No selection means no PaymentInfo, matching the NoChange case above.
            null -> null
        }
    }
}
