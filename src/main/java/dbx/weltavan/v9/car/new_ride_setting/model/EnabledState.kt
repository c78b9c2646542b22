/*
 * Models an enabled or disabled result, where each disabled case carries one reason from a closed
 * set of singleton reasons and two payment-carrying reasons.
 */
package dbx.weltavan.v9.car.new_ride_setting.model

import dbx.weltavan.v9.base.model.enums.PaymentType

sealed class EnabledState {
    object Enabled : EnabledState()
    data class Disabled(val reason: DisabledReason) : EnabledState()

    sealed class DisabledReason {
        object BackendCardDisabled : DisabledReason()

        object ConfigForceDisabled : DisabledReason()

        /**
         * A plain class, not a data class, so two instances with the same type and name compare by
         * identity.
         */
        class BackendPaymentDisable(
            val paymentType: PaymentType,
            val paymentName: String
        ) : DisabledReason()
        object ConfigNotSupportMultiCar : DisabledReason()
        class NotSupportOtherPayment(
            val paymentType: PaymentType,
            val paymentName: String
        ) : DisabledReason()

        object NotMeetFixedFareCondition : DisabledReason()
    }
}
