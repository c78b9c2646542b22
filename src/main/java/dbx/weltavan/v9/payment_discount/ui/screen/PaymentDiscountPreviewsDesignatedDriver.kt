/*
 * Renders four design-time previews of the designated-driver payment content, each wrapping it in
 * a Surface and feeding it a hand-built PaymentDetailUiState. The variants differ only in which
 * state fields they set: identity id with credit-card source, a coupon, a one-entry point list, or
 * coupon and point list together. Fields left out take their constructor defaults.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true, backgroundColor = 0xFFF9F9F9)
@Composable
private fun PaymentContentPreviewForDesignatedDriveInCarPayment() {
    Surface {
        // hasCoupon is true but useCoupon is left out, so this state has a coupon available
        // without one being applied.
        PaymentContentForDesignatedDrive(
            uiState = PaymentDetailUiState(
                hasCoupon = true,
                useIdentityId = "91W07",
                paymentSource = PaymentSourceUi.CREDIT_CARD,
            ),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF9F9F9)
@Composable
private fun PaymentContentPreviewForDesignatedDriveHasCoupon() {
    Surface {
        // The applied coupon is a default-built CouponUi.
        PaymentContentForDesignatedDrive(
            uiState = PaymentDetailUiState(
                hasCoupon = true,
                useCoupon = CouponUi(),
            ),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF9F9F9)
@Composable
private fun PaymentContentPreviewForDesignatedDriveHasPointList() {
    Surface {
        // The point list holds a single default PointListUi entry.
        PaymentContentForDesignatedDrive(
            uiState = PaymentDetailUiState(
                pointList = listOf(
                    PointListUi(),
                ),
            ),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF9F9F9)
@Composable
private fun PaymentContentPreviewForDesignatedDriveHasCouponAndPointList() {
    Surface {
        // Combines both states to show coupon and point sections together.
        PaymentContentForDesignatedDrive(
            uiState = PaymentDetailUiState(
                pointList = listOf(
                    PointListUi(),
                ),
                hasCoupon = true,
                useCoupon = CouponUi(),
            ),
        )
    }
}
