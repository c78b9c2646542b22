/*
 * Maps list positions to payment types: each constant carries the index it is shown at, and any
 * unmatched index falls back to cash.
 */
package dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel

enum class MultipleSettingPaymentType(val value: Int) {
    CASH(0),
    BOUND(1);

    companion object {
        fun transferToMultiplePaymentType(itemIndex: Int): MultipleSettingPaymentType {
            return when (itemIndex) {
                CASH.value -> CASH
                BOUND.value -> BOUND
                else -> CASH
            }
        }
    }
}
