/*
 * Holds two composable lambdas that show the payment detail sheet content with fixed sample data:
 * the first passes three fee rows and a final price, and the second wraps the first in a Surface.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.data.model.api.api_obj.FeeDetailObj

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsPaymentDetailBottomSheetKt {
    @JvmField
    var `lambda-1882323189`: @Composable (() -> Unit) = @Composable {
        PaymentDetailBottomSheetContent(
            fees =
                listOf(
                    FeeDetailObj("平台服務費", "+ $10"),
                    FeeDetailObj("優惠折抵", "-20%"),
                    FeeDetailObj("司機小費", "+ $20"),
                ),
            finalPrice = "560",
        )
    }

    @JvmField
    var `lambda-235159097`: @Composable (() -> Unit) = @Composable {
        // Surface takes the first lambda field, which is read each time this lambda runs, so
        // reassigning that var changes what is shown.
        Surface(
            content = ComposableSingletonsPaymentDetailBottomSheetKt.`lambda-1882323189`,
        )
    }
}
