/*
 * Holds composable lambdas that draw the coupon screen with an empty list and nothing selected,
 * and no-op callbacks, the second wrapping the first in a Surface.
 */
package com.business.globalexpress.ui.screen.coupon

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Coupon screen with an empty coupon list and no-op callbacks
internal val couponScreenPreviewContent: @Composable () -> Unit = {
    CouponScreen(
        selectCoupon = null,
        couponList = ArrayList(),
        onSelectCoupon = {},
        onAddCoupon = {},
        onClearError = {},
        onScanClick = {},
        onMoreClick = {},
        clearCouponCodeTrigger = 0
    )
}

/**
 * Surface paints the theme's surface background and sets a matching content color beneath the
 * screen.
 */
internal val couponScreenPreview: @Composable () -> Unit = { Surface(content = couponScreenPreviewContent) }
