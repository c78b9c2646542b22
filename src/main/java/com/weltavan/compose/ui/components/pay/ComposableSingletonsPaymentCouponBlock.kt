/*
 * Holds two stored composables that render PaymentCouponBlock with showDiscountInfo off and then
 * on. Each passes a remembered empty onSwitchToPaymentCoupon, so tapping does nothing.
 */
package com.weltavan.compose.ui.components.pay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * 本檔案包含 PaymentCouponBlock 元件在不同狀態下的 Composable 範例。
 * 
 * - `lambda-1`: showDiscountInfo 為 false
 * - `lambda-2`: showDiscountInfo 為 true，並展示折扣金額文字
 * 
 * @see PaymentCouponBlock
 */
internal object ComposableSingletonsPaymentCouponBlock {
    val `lambda-1`: @Composable (() -> Unit) = {
        PaymentCouponBlock(
            model = PaymentCouponBlockModel(
                showDiscountInfo = false,
            ),
            onSwitchToPaymentCoupon = remember { {} },
        )
    }

    /**
     * Only this variant sets priceTextSecondary; the first leaves it at the
     * PaymentCouponBlockModel default.
     */
    val `lambda-2`: @Composable (() -> Unit) = {
        PaymentCouponBlock(
            model = PaymentCouponBlockModel(
                showDiscountInfo = true,
                priceTextSecondary = "最高折抵100元",
            ),
            onSwitchToPaymentCoupon = remember { {} },
        )
    }
}
