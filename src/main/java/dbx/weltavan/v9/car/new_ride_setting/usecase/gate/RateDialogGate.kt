/*
 * Decides whether ride confirmation pauses on a rate dialog. Only a rate above 1.0 on one of the
 * two diversified-comfort service types shows the dialog, and proceed then runs from the dialog's
 * callback. Every other case proceeds at once.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase.gate

import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase

class RateDialogGate : DecisionGate {

    override fun check(
        params: RideConfirmDecisionUseCase.Params,
        callback: RideConfirmDecisionUseCase.Callback,
        proceed: () -> Unit
    ) {
        // A missing rate counts as 1.0 and proceeds. For example, 1.5 reaches the type check,
        // while 1.0 or 0.8 proceeds straight away.
        val rate = params.rate ?: 1.0
        if (rate <= 1.0) {
            proceed()
            return
        }
        if (params.orderInfoSvcType != OrderInfoSvcType.DiversifiedComfort &&
            params.orderInfoSvcType != OrderInfoSvcType.AirportDiversifiedComfort
        ) {
            proceed()
            return
        }
        callback.showRateDialog(rate) {
            proceed()
        }
    }
}
