/*
 * Immutable state of the coupon QR screen: last scan, API load state, error display.
 */
package dbx.weltavan.v9.mine.coupon.qrcode

import dbx.weltavan.v9.base.util.LoadApiState

data class CouponQRCodeUiState(
    val lastBarCode: String? = null,
    val loadApiState: LoadApiState? = null,
    val isShowQRCodeErrorBottomSheet: Boolean = false,
    val apiErrorMsg: String? = null,
)
