/*
 * Passes the order to the reservation payment check. The first outcome proceeds, but the other two
 * only show dialogs and never call proceed, so confirmation stops there.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase.gate

import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase

class ReservationDataGate : DecisionGate {

    override fun check(
        params: RideConfirmDecisionUseCase.Params,
        callback: RideConfirmDecisionUseCase.Callback,
        proceed: () -> Unit
    ) {
        callback.checkReservationPayment(
            params.orderCompObj,
            { proceed() },
            {
                // The alert view is recorded before the dialog opens, and the dialog's action
                // launches the payment discount flow.
                callback.onPaymentLimitedAlertViewed()
                callback.showOnlyForBoundPaymentDialog(
                    { callback.onLaunchPaymentDiscount() }
                )
            },
            { callback.showBoundPaymentExpiredDialog() }
        )
    }
}
