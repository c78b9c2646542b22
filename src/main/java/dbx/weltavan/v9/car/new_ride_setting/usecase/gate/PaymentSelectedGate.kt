/*
 * Blocks the flow while no payment is selected: a dialog is shown whose action calls
 * onLaunchPaymentDiscount, and proceed is not called on that path.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase.gate

import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase

class PaymentSelectedGate : DecisionGate {
    override fun check(
        params: RideConfirmDecisionUseCase.Params,
        callback: RideConfirmDecisionUseCase.Callback,
        proceed: () -> Unit
    ) {
        if (callback.checkNoSelectPayment()) {
            callback.showNoSelectPaymentDialog {
                callback.onLaunchPaymentDiscount()
            }
        } else {
            proceed()
        }
    }
}
