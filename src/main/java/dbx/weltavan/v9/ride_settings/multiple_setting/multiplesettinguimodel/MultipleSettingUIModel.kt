/*
 * Carries the multi-vehicle ride choices as a Serializable value, and its defaults describe one
 * taxi paid in cash with no multi-car flags and no default bound payment.
 */
package dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel

import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import java.io.Serializable

data class MultipleSettingUIModel(
    val vehiclesNumber: Int = 1,
    val multiplePaymentType: MultipleSettingPaymentType = MultipleSettingPaymentType.CASH,
    val callCarType: CallCarType? = CallCarType.TAXI,
    val realtimeMultiCars: Boolean? = false,
    val reserveMultiCars: Boolean? = false,
    val hasDefaultBoundPayment: Boolean = false,
) : Serializable
