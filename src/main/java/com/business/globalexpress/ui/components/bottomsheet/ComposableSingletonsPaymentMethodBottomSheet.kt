/*
 * Holds two composable lambdas that show the payment method sheet content: the first fills it with
 * a generated payment list and empty callbacks, and the second wraps the first in a Surface.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.utils.DummyCreateHelper

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsPaymentMethodBottomSheetKt {
    @JvmField
    var `lambda-276286210`: @Composable (() -> Unit) = @Composable {
        // The list is not remembered, so it is built again on every recomposition, and both
        // callbacks below ignore taps.
        val pmList = DummyCreateHelper.createPaymentList()
        PaymentMethodBottomSheetContent(
            list = pmList,
            onPaymentMethodClick = { _ -> },
            onAddPaymentClick = {},
        )
    }

    @JvmField
    var `lambda-1924344382`: @Composable (() -> Unit) = @Composable {
        Surface(
            content = ComposableSingletonsPaymentMethodBottomSheetKt.`lambda-276286210`,
        )
    }
}
