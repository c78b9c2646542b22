/*
 * Runs a pickup-confirmation screen as a small state machine held in one StateFlow. initFromArgs
 * seeds the arguments once, and confirmPickup then does one of three things: confirms at once,
 * stops on a same-address reminder, or starts a fare requote. The requote calls the ride-card use
 * case with callbacks and maps the response to a Confirmed, FareAdjustment or RequoteFailed step;
 * activeRequote makes callbacks from a superseded or cancelled attempt do nothing. From Confirmed,
 * consumeConfirmedOrder builds the final order, saves the payment preference and moves to
 * Finished.
 */
package dbx.weltavan.v9.car.pickup_confirm

import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForConfirmPickupClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForFareReload
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.LandmarkGeocode
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.ServiceCardListObj
import dbx.weltavan.v9.base.model.api_request.ServiceCardsRequest
import dbx.weltavan.v9.base.util.WayPointUtil
import dbx.weltavan.v9.car.new_ride_setting.usecase.PickupFareRequoteUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.PickupTrafficAreaUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideCardUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.SaveRidePaymentPreferenceUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PickupConfirmViewModel(
    private val pickupFareRequoteUseCase: PickupFareRequoteUseCase,
    private val rideCardUseCase: RideCardUseCase,
    private val pickupTrafficAreaUseCase: PickupTrafficAreaUseCase,
    private val commonBean: CommonBean,
    private val saveRidePaymentPreferenceUseCase: SaveRidePaymentPreferenceUseCase
) : ViewModel() {
    /**
     * Every transition goes through update or updateStep on this flow, so collectors of uiState
     * see each step in order.
     */
    private val _uiState = MutableStateFlow(PickupConfirmUiState())
    val uiState: StateFlow<PickupConfirmUiState> = _uiState.asStateFlow()

    // Result whose fare requote is in flight; responses for any other result are ignored.
    private var activeRequote: PickupConfirmResult? = null

    fun initFromArgs(args: PickupConfirmArgs) {
        // Arguments are applied once; a later call is ignored, so it cannot reset a selection or
        // step already in progress.
        if (_uiState.value.args != null) return

        // Traffic-area data is resolved only for LARGE_TRAFFIC_AREA with a non-null pickup, and
        // only an InTrafficArea answer is kept. Otherwise both it and selectedPickupPoint stay
        // null, and confirmPickup then returns early for that type.
        val trafficAreaData = args.orderCompObj.from
            ?.takeIf { args.type == PickupConfirmType.LARGE_TRAFFIC_AREA }
            ?.let { pickup ->
                (pickupTrafficAreaUseCase.resolve(
                    pickup,
                    commonBean.polygonDataList
                ) as? PickupTrafficAreaUseCase.Result.InTrafficArea)?.data
            }
        _uiState.update { currentState ->
            currentState.copy(
                args = args,
                trafficAreaData = trafficAreaData,
                selectedPickupPoint = trafficAreaData?.selectedPickupPoint
            )
        }
    }

    fun selectTrafficAreaPickupPoint(pickupPoint: LandmarkGeocode) {
        // Accepted only while Selecting and only for a point in the resolved list, matched by
        // equality; without traffic-area data the list is empty, so every call is ignored.
        if (_uiState.value.step != PickupConfirmStep.Selecting) return
        val pickupPoints = _uiState.value.trafficAreaData?.pickupPoints.orEmpty()
        if (pickupPoint in pickupPoints) {
            _uiState.update { currentState ->
                currentState.copy(selectedPickupPoint = pickupPoint)
            }
        }
    }

    fun confirmPickup(unexpectedErrorMessage: String) {
        val currentState = _uiState.value
        val pickupConfirmArgs = currentState.args
        // Nothing happens without a pickup in the args or outside the Selecting step.
        val originalPickup = pickupConfirmArgs?.orderCompObj?.from ?: return
        if (currentState.step != PickupConfirmStep.Selecting || pickupConfirmArgs == null) return

        // If the chosen source yields null, such as no selected point or no suggested pickup, the
        // method returns before the click analytics event is sent.
        val confirmedPickup = when (pickupConfirmArgs.type) {
            PickupConfirmType.LARGE_TRAFFIC_AREA -> {
                currentState.selectedPickupPoint?.toGISGeocodeObj(currentState.isChineseAddress)
            }

            PickupConfirmType.SUGGESTED -> pickupConfirmArgs.suggestedPickup
            PickupConfirmType.ORIGINAL -> originalPickup
        } ?: return
        setAnalyticsEventForConfirmPickupClicked()

        // True only when the confirmed pickup has a non-blank addrId equal to the drop-off's, e.g.
        // both "A1"; a null or blank id never counts as a match.
        val dropOff = pickupConfirmArgs.orderCompObj.to
        val dropOffChanged = (!confirmedPickup.addrId.isNullOrBlank() &&
            confirmedPickup.addrId == dropOff?.addrId)
        val sameAddressReminder = dropOffChanged &&
            pickupConfirmArgs.fareQuoteData.isFixedPrice
        // With a fixed price, a pickup equal to the drop-off stops here; closeSameAddressReminder
        // returns the screen to Selecting.
        if (sameAddressReminder) {
            _uiState.updateStep(PickupConfirmStep.FixedFareSameAddress)
            return
        }

        // Otherwise a drop-off equal to the pickup is cleared, and the original quote id is kept
        // unless a requote replaces it.
        val result = PickupConfirmResult(
            confirmedPickup,
            if (dropOffChanged) null else pickupConfirmArgs.orderCompObj.to,
            pickupConfirmArgs.orderCompObj.qid
        )
        val requoteDecision = pickupFareRequoteUseCase.resolve(
            pickupConfirmArgs.type,
            originalPickup,
            confirmedPickup,
            pickupConfirmArgs.fareQuoteData
        )
        if (!requoteDecision.shouldRequote) {
            _uiState.updateStep(PickupConfirmStep.Confirmed(result))
            return
        }

        // Set before the request starts, so callbacks can match their attempt by identity.
        activeRequote = result
        _uiState.updateStep(PickupConfirmStep.Requoting)
        requotePickupFare(
            args = pickupConfirmArgs,
            result = result,
            reasons = requoteDecision.reasons,
            unexpectedErrorMessage = unexpectedErrorMessage
        )
    }

    private fun requotePickupFare(
        args: PickupConfirmArgs,
        result: PickupConfirmResult,
        reasons: Set<PickupFareRequoteUseCase.Reason>,
        unexpectedErrorMessage: String
    ) {
        // Acts only while this attempt is still the active one, so a late failure cannot overwrite
        // a newer step.
        fun failRequote(message: String) {
            if (activeRequote !== result) return
            activeRequote = null
            _uiState.updateStep(PickupConfirmStep.RequoteFailed(message))
        }

        // Without a quote mode there is no card to match in the response, so the attempt fails
        // before any request is sent.
        val mode = args.fareQuoteData.mode ?: run {
            failRequote(unexpectedErrorMessage)
            return
        }
        val request = ServiceCardsRequest().also { request ->
            request.time = args.bookingTime
            args.ticket?.let { ticket ->
                request.AID = ticket.aid
                request.TID = ticket.tid
            }
            request.addresses = WayPointUtil.setWayPoint(result.confirmedPickup, result.dropOff)
        }
        // PICKUP_CHANGED is reported whenever it is present; in every other case, an empty set
        // included, QUOTE_EXPIRED is reported.
        setAnalyticsEventForFareReload(
            if (PickupFareRequoteUseCase.Reason.PICKUP_CHANGED in reasons) {
                PickupFareRequoteUseCase.Reason.PICKUP_CHANGED
            } else {
                PickupFareRequoteUseCase.Reason.QUOTE_EXPIRED
            }
        )
        // The success callback compares by reference, so a response for an earlier attempt with
        // equal content is still dropped.
        rideCardUseCase.getServiceCards(
            request,
            { response ->
                if (activeRequote !== result) return@getServiceCards
                val step = response.toConfirmationStep(
                    mode = mode,
                    originalPayableFare = args.fareQuoteData.getPayableFare(),
                    result = result
                )
                // A usable response clears the active attempt before publishing its step; an
                // unusable one fails with the generic message.
                if (step != null) {
                    activeRequote = null
                    _uiState.updateStep(step)
                } else {
                    failRequote(unexpectedErrorMessage)
                }
            },
            { message ->
                failRequote(message.ifBlank { unexpectedErrorMessage })
            }
        )
    }

    fun confirmFareAdjustment() {
        // Accepting the new fare confirms the result carrying the fresh quote id.
        val step = _uiState.value.step as? PickupConfirmStep.FareAdjustment ?: return
        _uiState.updateStep(PickupConfirmStep.Confirmed(step.result))
    }

    fun closeFareAdjustment() {
        // Closing discards the requoted result and returns to Selecting, so the user can confirm
        // again.
        if (_uiState.value.step !is PickupConfirmStep.FareAdjustment) return
        _uiState.updateStep(PickupConfirmStep.Selecting)
    }

    fun closeSameAddressReminder() {
        if (_uiState.value.step != PickupConfirmStep.FixedFareSameAddress) return
        _uiState.updateStep(PickupConfirmStep.Selecting)
    }

    /**
     * Returns null unless the step is Confirmed with a result and args exist.
     */
    fun consumeConfirmedOrder(): OrderCompObj? {
        val state = _uiState.value
        val confirmed = state.step as? PickupConfirmStep.Confirmed ?: return null
        val result = confirmed.result ?: return null
        val args = state.args ?: return null
        // Moving to Finished first means a second call finds no Confirmed step and returns null.
        finishConfirmation()
        saveRidePaymentPreferenceUseCase.execute(
            args.callCarType,
            args.paymentInfo,
            args.fallbackParentPaymentId
        )
        // The order takes the confirmed pickup, the possibly cleared drop-off, the latest quote id
        // and the current wall-clock time in milliseconds.
        return args.orderCompObj.copy(
            from = result.confirmedPickup,
            to = result.dropOff,
            qid = result.qid,
            rideRequestedAt = System.currentTimeMillis()
        )
    }

    fun finishConfirmation() {
        // Clearing the active attempt makes any pending requote callback do nothing.
        activeRequote = null
        _uiState.updateStep(PickupConfirmStep.Finished)
    }

    override fun onCleared() {
        activeRequote = null
        super.onCleared()
    }
}

/**
 * Replaces only the step and keeps args, selection and traffic-area data.
 */
private fun MutableStateFlow<PickupConfirmUiState>.updateStep(step: PickupConfirmStep) {
    update { currentState -> currentState.copy(step = step) }
}

/**
 * Scans the cards of all categories in order and takes the first fixed-price card whose mode
 * matches. The step is null when no such card exists, when the trimmed qid is empty, when
 * quoteExpires is missing or when either fare is null; requotePickupFare turns that into
 * RequoteFailed.
 */
private fun ServiceCardListObj?.toConfirmationStep(
    mode: Int,
    originalPayableFare: Int?,
    result: PickupConfirmResult
): PickupConfirmStep? {
    val card = this?.serviceCardList.orEmpty()
        .asSequence()
        .flatMap { category -> category.serviceCardItems.orEmpty().asSequence() }
        .firstOrNull { item -> item.mode == mode && item.isFixedPrice == true }
        ?: return null
    val freshQid = card.qid?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    if (this?.quoteExpires == null) return null
    // The discounted fare wins over the final fare when both are present.
    val fare = card.discountedFinalFare ?: card.finalFare
    if (originalPayableFare == null || fare == null) return null
    val confirmedResult = result.copy(qid = freshQid)

    // An unchanged fare confirms directly; e.g. an original fare of 250 and a new fare of 280
    // yield FareAdjustment(280, ...) for the user to accept or close.
    return if (originalPayableFare == fare) {
        PickupConfirmStep.Confirmed(confirmedResult)
    } else {
        PickupConfirmStep.FareAdjustment(
            fare,
            confirmedResult
        )
    }
}
