/*
 * Sets the order's insurance flag from eligibility and the user's dialog answer, then continues.
 * Each path that proceeds writes the flag first, so later steps see it.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase.gate

import dbx.weltavan.v9.car.new_ride_setting.usecase.RideConfirmDecisionUseCase

class InsuranceGate : DecisionGate {
    override fun check(
        params: RideConfirmDecisionUseCase.Params,
        callback: RideConfirmDecisionUseCase.Callback,
        proceed: () -> Unit
    ) {
        fun enableInsurance() {
            params.orderCompObj.insuranceEnabled = true
            proceed()
        }

        fun disableInsurance() {
            params.orderCompObj.insuranceEnabled = false
            proceed()
        }

        if (callback.hasInsuranceBasicEligibility(params.callCarTypeValue, params.subscriptionStatus)) {
            if (callback.hasInsuranceDisqualifyingFactors()) {
                callback.showCannotActivateInsuranceDialog(
                    onConfirmInsurance = { disableInsurance() },
                    onDeclineInsurance = {}
                )
            } else {
                callback.showConfirmInsuranceDialog(
                    onConfirmInsurance = { enableInsurance() },
                    onDeclineInsurance = { disableInsurance() }
                )
            }
        } else {
            // Users who are not eligible skip the dialogs and get insurance turned off.
            disableInsurance()
        }
    }
}
