/*
 * One payment option: numeric type, name, nullable icon URL and sub-payment flag.
 */
package com.weltavan.compose.ui.components.pay

data class InCarPaymentItemModel(
    val paymentType: Int,
    val paymentName: String,
    val iconUrl: String?,
    val hasSubPayment: Boolean
)
