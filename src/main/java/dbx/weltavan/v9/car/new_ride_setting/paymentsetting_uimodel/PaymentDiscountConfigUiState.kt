package dbx.weltavan.v9.car.new_ride_setting.paymentsetting_uimodel

/**
 * UI manager of payment discount configuration (yes/no)
 */
data class PaymentDiscountConfigUiState(
    val showInCarPayments: Boolean = true
)
