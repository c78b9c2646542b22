/*
 * Stops the flow whenever the callback reports that the expired dialog should be shown; proceed
 * runs only when it says no.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase.gate

import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase

class ExpiredDialogGate : DecisionGate {
    override fun check(
        params: RideConfirmDecisionUseCase.Params,
        callback: RideConfirmDecisionUseCase.Callback,
        proceed: () -> Unit
    ) {
        if (!callback.checkShouldShowExpiredDialog()) {
            proceed()
        }
    }
}
