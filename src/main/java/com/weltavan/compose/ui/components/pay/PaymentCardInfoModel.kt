/*
 * Card data read by PaymentCardInfo; expiredText, passed as the row's description, defaults to
 * null.
 */
package com.weltavan.compose.ui.components.pay

data class PaymentCardInfoModel(
    val customName: String,
    val lastFourNumber: String,
    val paymentIconUrl: String?,
    val isExpired: Boolean,
    val expiredText: String? = null,
    val isEnable: Boolean,
)
