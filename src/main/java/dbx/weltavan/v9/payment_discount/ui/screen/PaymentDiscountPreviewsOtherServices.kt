/*
 * Compose previews for the payment bottom sheet; each function is private and nothing in this file
 * calls them. The first four call PaymentContent with FakeData fixtures and no-op callbacks,
 * switching the selected option between a bound payment and an in-car payment. The last four
 * render PaymentContentForOtherServices from a hand-built PaymentDetailUiState inside a Surface,
 * varying the coupon, point list and assist-service fields.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import dbx.weltavan.v9.base.model.mock.FakeData
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import androidx.compose.material.Surface

// 目前叫車服務使用付款方式Bottom Sheet 畫面預覽
@Preview("目前叫車服務-已綁定付款")
@Composable
private fun BoundPaymentPreview() {
    // The selected type wraps the same first bound item that is passed as boundPayment, so the
    // selection matches the bound option. first() throws if the fixture list is empty. The point
    // list is given but selectedPoint is null, so no point is chosen.
    PaymentContent(
        type = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
        boundPayment = FakeData.boundPaymentList.first(),
        onPaymentSelected = {},
        showInCarPayments = true,
        inCarPayments = FakeData.inCarPaymentItemList,
        onAddPayment = {},
        onCouponSelected = {},
        isSomeDiscountEnable = true,
        selectedTicket = FakeData.coupon,
        pointList = FakeData.pointList,
        onPointSelect = { _, _ -> },
        isTicketEnable = true,
        selectedPoint = null,
    )
}

@Preview("目前叫車服務-車上付款")
@Composable
private fun InCarPaymentPreview() {
    // selectedTicket and pointList are null here, so the in-car case renders without coupon or
    // point data. The bound option is still passed as the active bound option.
    PaymentContent(
        type = PaymentOptionType.InCar(FakeData.inCarPaymentItemList.first()),
        boundPayment = FakeData.boundPaymentList.first(),
        onPaymentSelected = {},
        showInCarPayments = true,
        inCarPayments = FakeData.inCarPaymentItemList,
        onAddPayment = {},
        onCouponSelected = {},
        isSomeDiscountEnable = true,
        selectedTicket = null,
        pointList = null,
        onPointSelect = { _, _ -> },
        isTicketEnable = true,
        selectedPoint = null,
    )
}


// 上一筆叫車行程使用付款方式Bottom Sheet 畫面預覽
@Preview
@Composable
private fun BoundPaymentPreview2() {
    // Same arguments as BoundPaymentPreview. The unnamed @Preview is listed under the function
    // name.
    PaymentContent(
        type = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
        boundPayment = FakeData.boundPaymentList.first(),
        onPaymentSelected = {},
        showInCarPayments = true,
        inCarPayments = FakeData.inCarPaymentItemList,
        onAddPayment = {},
        onCouponSelected = {},
        isSomeDiscountEnable = true,
        selectedTicket = FakeData.coupon,
        pointList = FakeData.pointList,
        onPointSelect = { _, _ -> },
        isTicketEnable = true,
        selectedPoint = null,
    )
}

@Preview
@Composable
private fun InCarPaymentPreview2() {
    // Same arguments as InCarPaymentPreview, including the null coupon and point list.
    PaymentContent(
        type = PaymentOptionType.InCar(FakeData.inCarPaymentItemList.first()),
        boundPayment = FakeData.boundPaymentList.first(),
        onPaymentSelected = {},
        showInCarPayments = true,
        inCarPayments = FakeData.inCarPaymentItemList,
        onAddPayment = {},
        onCouponSelected = {},
        isSomeDiscountEnable = true,
        selectedTicket = null,
        pointList = null,
        onPointSelect = { _, _ -> },
        isTicketEnable = true,
        selectedPoint = null,
    )
}

/**
 * backgroundColor is an ARGB Long, and the leading FF makes it opaque. It only takes effect
 * because showBackground is true.
 */
@Preview(showBackground = true, backgroundColor = 0xFFF9F9F9)
@Composable
private fun PaymentContentPreviewForAssistNoCouponAndPointList() {
    // Surface gives the content a themed background and content color, which
    // PaymentContentForOtherServices does not set for itself.
    Surface {
        // hasCoupon is true, but pointList, useCoupon and isAssistService are not set, so they
        // keep PaymentDetailUiState's defaults.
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
        // A single default-constructed PointListUi and CouponUi are enough to show the filled
        // point and coupon rows.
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
        // Only hasCoupon and isAssistService are set. There is no identity id or payment source,
        // so those also keep their defaults.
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
        // hasCoupon is false even though useCoupon is filled, which shows how the screen renders
        // that combination.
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
