/*
 * Suspends while the coupon error bottom sheet hides, so callers need a coroutine.
 */
package com.business.globalexpress.ui.screen.coupon

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideCouponErrorSheet(couponErrorSheetState: ModalBottomSheetState) {
    couponErrorSheetState.hide()
}
