package com.weltavan.compose.ui.components.pay

/**
 * Internal to the kit: the value rows of CouponDetailBottomSheet use it.
 */
internal enum class DescriptionAlignment {
    ALIGNED, SPACED_BETWEEN
}
