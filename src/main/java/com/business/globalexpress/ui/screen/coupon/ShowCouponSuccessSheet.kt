/*
 * Suspends while showing one of two success bottom sheets, picked by isMultiple.
 */
package com.business.globalexpress.ui.screen.coupon

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun showCouponSuccessSheet(
    isMultiple: Boolean,
    addMultipleCouponSuccessSheetState: ModalBottomSheetState,
    addCouponSuccessSheetState: ModalBottomSheetState
) {
    // True opens the multiple-coupon sheet and false the single one; the other sheet is left as it
    // is.
    if (isMultiple) {
        addMultipleCouponSuccessSheetState.show()
    } else {
        addCouponSuccessSheetState.show()
    }
}
