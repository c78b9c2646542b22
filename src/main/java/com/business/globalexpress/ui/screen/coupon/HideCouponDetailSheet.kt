/*
 * Suspends until the coupon detail bottom sheet has hidden, so it must run in a coroutine.
 */
package com.business.globalexpress.ui.screen.coupon

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideCouponDetailSheet(couponDetailSheetState: ModalBottomSheetState) {
    couponDetailSheetState.hide()
}
