/*
 * One check before a ride is confirmed: calling proceed continues the flow, and not calling it
 * stops the flow at this check.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase.gate

import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase

interface DecisionGate {
    fun check(
        params: RideConfirmDecisionUseCase.Params,
        callback: RideConfirmDecisionUseCase.Callback,
        proceed: () -> Unit
    )
}
