package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * The Assist previews leave isAssistService at its default; only the JumpStart previews set it to
 * false.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF9F9F9)
@Composable
private fun PaymentContentPreviewForAssistNoCouponAndPointList() {
    Surface {
        PaymentContentForOtherServices(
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
private fun PaymentContentPreviewForAssistHasCouponAndPointList() {
    Surface {
        // Same fields as the preview above, plus one point entry and a default coupon, so the two
        // differ only in those fields.
        PaymentContentForOtherServices(
            uiState = PaymentDetailUiState(
                hasCoupon = true,
                useIdentityId = "91W07",
                paymentSource = PaymentSourceUi.CREDIT_CARD,
                pointList = listOf(
                    PointListUi(),
                ),
                useCoupon = CouponUi(),
            ),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF9F9F9)
@Composable
private fun PaymentContentPreviewForJumpStartNoCouponAndPointList() {
    Surface {
        // hasCoupon is set to false explicitly rather than left at its default.
        PaymentContentForOtherServices(
            uiState = PaymentDetailUiState(
                hasCoupon = false,
                isAssistService = false,
            ),
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFF9F9F9)
@Composable
private fun PaymentContentPreviewForJumpStartHasCouponAndPointList() {
    Surface {
        // Adds an identity id, one point entry and a coupon to the non-assist state; paymentSource
        // keeps its default.
        PaymentContentForOtherServices(
            uiState = PaymentDetailUiState(
                hasCoupon = false,
                useIdentityId = "91W07",
                pointList = listOf(
                    PointListUi(),
                ),
                useCoupon = CouponUi(),
                isAssistService = false,
            ),
        )
    }
}
