/*
 * Turns a ride-confirm decision into the Output calls that either open pickup confirmation or
 * submit the order. onDecision first logs the confirm event and copies subscriptionStatus onto the
 * order. submitRide then saves the payment type, sends order-sent and sets the call-car confirm
 * event. After that it calls postCOMPApi for taxi bookings and callCar for everything else.
 */
package dbx.weltavan.v9.car.new_ride_setting.coordinator

import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase

class RideOrderFlowCoordinator {
    interface Output {
        fun logOrderConfirmGAEvent()
        fun preparePickupConfirm(params: RideConfirmDecisionUseCase.Params)

        fun saveSelectPaymentTypeToPref()
        fun sendOrderSent(orderCompObj: OrderCompObj)
        fun setEventForCallCarConfirm(orderCompObj: OrderCompObj)

        fun postCOMPApi(orderCompObj: OrderCompObj)
        fun callCar(
            callCarTypeValue: CallCarType?,
            orderCompObj: OrderCompObj,
            estimatedFee: Int?,
            increaseUnit: Int?,
            callCarAction: CallCarAction?
        )
    }

    fun onDecision(result: RideConfirmDecisionUseCase.Result, output: Output) {
        val params = result.params
        output.logOrderConfirmGAEvent()
        // This changes the shared OrderCompObj before branching, so both pickup confirmation and
        // submission see the subscription status.
        params.orderCompObj.subscriptionStatus = params.subscriptionStatus

        when (result) {
            is RideConfirmDecisionUseCase.Result.ConfirmPickup -> {
                output.preparePickupConfirm(params)
            }

            is RideConfirmDecisionUseCase.Result.Submit -> {
                submitRide(params, output)
            }
        }
    }

    private fun submitRide(
        params: RideConfirmDecisionUseCase.Params,
        output: Output
    ) {
        val orderCompObj = params.orderCompObj
        // These three calls run for taxi bookings and car calls alike, always before the order
        // request is sent.
        output.saveSelectPaymentTypeToPref()
        output.sendOrderSent(orderCompObj)
        output.setEventForCallCarConfirm(orderCompObj)

        // Taxi bookings go only through postCOMPApi, and callCar is skipped.
        if (params.isBookingTaxi) {
            output.postCOMPApi(orderCompObj)
            return
        }

        output.callCar(
            callCarTypeValue = params.callCarTypeValue,
            orderCompObj = orderCompObj,
            estimatedFee = params.estimatedFee,
            increaseUnit = params.increaseUnit,
            callCarAction = params.callCarAction
        )
    }
}
