/*
 * Immutable QR screen state: loading flag, optional message and scanned coupon code.
 */
package com.business.globalexpress.ui.screen.qrcode

data class QRCodeUiState(
    val isLoading: Boolean = false,
    val userMessage: String? = null,
    val qrCodeCouponCode: String? = null
)
