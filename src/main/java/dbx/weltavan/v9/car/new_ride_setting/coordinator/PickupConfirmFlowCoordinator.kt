/*
 * Decides which pickup-confirm screen to open for an order and what data it carries. prepare
 * checks that the order has a pickup and a fare quote, then builds an ORIGINAL OpenPickupConfirm
 * event. It tests the pickup against the traffic-area polygons: inside an area it opens
 * LARGE_TRAFFIC_AREA at once, otherwise it asks the suggested-pickup use case. Every outcome is
 * reported through the Output passed to each call, so the coordinator keeps no per-order state.
 * Both callbacks of the suggestion lookup clear the loading flag that was set before it.
 */
package dbx.weltavan.v9.car.new_ride_setting.coordinator

import dbx.weltavan.v9.analytics.mixpanel.OrderSentContext
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.car.model.polygon.PolygonDataModel
import dbx.weltavan.v9.car.new_ride_setting.RideSettingUiEvent
import dbx.weltavan.v9.car.new_ride_setting.usecase.PickupTrafficAreaUseCase
import dbx.weltavan.v9.car.new_ride_setting.usecase.SuggestedPickUpPointUseCase
import dbx.weltavan.v9.car.pickup_confirm.PickupConfirmType
import dbx.weltavan.v9.car.pickup_confirm.PickupFareQuoteData

class PickupConfirmFlowCoordinator(
    private val pickupTrafficAreaUseCase: PickupTrafficAreaUseCase,
    private val suggestedPickUpPointUseCase: SuggestedPickUpPointUseCase
) {
    /**
     * Everything prepare needs in one object. orderCompObj.from and fareQuoteData must be
     * non-null, and the other nullable fields are copied into the event unchanged.
     */
    data class Input(
        val orderCompObj: OrderCompObj,
        val fareQuoteData: PickupFareQuoteData?,
        val polygonDataList: List<PolygonDataModel>?,
        val callCarType: CallCarType?,
        val estimatedFee: Int?,
        val increaseUnit: Int?,
        val callCarAction: CallCarAction?,
        val orderSentContext: OrderSentContext
    )

    /**
     * Receives every result of prepare. The caller passes it on each call, so one coordinator can
     * serve several requests.
     */
    interface Output {
        fun onPreparationFailed()

        fun openPickupConfirm(event: RideSettingUiEvent.OpenPickupConfirm)
        fun setLoading(isLoading: Boolean)
    }

    fun prepare(input: Input, output: Output) {
        val pickup = input.orderCompObj.from
        // Without a pickup location neither the traffic-area check nor the suggestion lookup can
        // run, so preparation stops here.
        if (pickup == null) {
            output.onPreparationFailed()
            return
        }

        val fareQuoteData = input.fareQuoteData
        if (fareQuoteData == null) {
            output.onPreparationFailed()
            return
        }

        // Base event for every branch. Later branches change only type, plus suggestedPickup for a
        // suggestion, through copy.
        val defaultEvent = RideSettingUiEvent.OpenPickupConfirm(
            type = PickupConfirmType.ORIGINAL,
            fareQuoteData = fareQuoteData,
            callCarType = input.callCarType,
            orderCompObj = input.orderCompObj,
            estimatedFee = input.estimatedFee,
            increaseUnit = input.increaseUnit,
            callCarAction = input.callCarAction,
            orderSentContext = input.orderSentContext
        )

        // Pick-ups inside a large traffic area skip the suggested pick-up point lookup
        when (val trafficAreaResult = pickupTrafficAreaUseCase.resolve(pickup, input.polygonDataList)) {
            is PickupTrafficAreaUseCase.Result.InTrafficArea -> {
                output.openPickupConfirm(
                    defaultEvent.copy(type = PickupConfirmType.LARGE_TRAFFIC_AREA)
                )
            }

            // PolygonUnavailable is handled the same as NotInTrafficArea, so the suggestion lookup
            // still runs.
            PickupTrafficAreaUseCase.Result.NotInTrafficArea,
            PickupTrafficAreaUseCase.Result.PolygonUnavailable -> {
                requestSuggestedPickUpPoint(pickup, defaultEvent, output)
            }

            // A failed traffic-area check opens no screen, unlike a failed suggestion lookup,
            // which falls back to the ORIGINAL event.
            PickupTrafficAreaUseCase.Result.Failure -> {
                output.onPreparationFailed()
            }
        }
    }

    private fun requestSuggestedPickUpPoint(
        pickup: GISGeocodeObj,
        event: RideSettingUiEvent.OpenPickupConfirm,
        output: Output
    ) {
        // Loading stays on while the lookup runs. Each callback below turns it off before opening
        // a screen.
        output.setLoading(true)
        suggestedPickUpPointUseCase.execute(
            pickup,
            { result ->
                output.setLoading(false)
                when (result) {
                    SuggestedPickUpPointUseCase.Result.NoSuggestion -> {
                        output.openPickupConfirm(event)
                    }

                    is SuggestedPickUpPointUseCase.Result.Suggested -> {
                        output.openPickupConfirm(
                            event.copy(
                                type = PickupConfirmType.SUGGESTED,
                                suggestedPickup = result.pickup
                            )
                        )
                    }
                }
            },
            {
                // A lookup error still opens confirmation with the unchanged ORIGINAL event rather
                // than failing the flow.
                output.setLoading(false)
                output.openPickupConfirm(event)
            }
        )
    }

}
