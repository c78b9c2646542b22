package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import dbx.weltavan.v9.base.model.mock.FakeData
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

// 目前叫車服務使用付款方式Bottom Sheet 畫面預覽
@Preview("目前叫車服務-已綁定付款")
@Composable
private fun BoundPaymentPreview() {
    // first() throws on an empty FakeData list, which makes the preview fail to render. The
    // callbacks are no-ops, so the preview is static.
    PaymentContent(
        paymentType = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
        activatedBoundPaymentOption = FakeData.boundPaymentList.first(),
        onChangePaymentOption = {},
        enableInCarPayment = true,
        inCarPaymentOptions = FakeData.inCarPaymentItemList,
        onClickPlanA = {},
        onSyncCouponFinish = {},
        inAnyRequest = false,
        enableDiscount = true,
        quickTicket = FakeData.coupon,
        activatedAvailableCoupon = null,
        availablePoints = FakeData.pointList,
        onPointCheckedChange = { _, _ -> }
    )
}

@Preview("目前叫車服務-車上付款")
@Composable
private fun InCarPaymentPreview() {
    // quickTicket and availablePoints are null here, so the in-car case renders without coupon or
    // point data. The bound option is still passed as the active bound option.
    PaymentContent(
        paymentType = PaymentOptionType.InCar(FakeData.inCarPaymentItemList.first()),
        activatedBoundPaymentOption = FakeData.boundPaymentList.first(),
        onChangePaymentOption = {},
        enableInCarPayment = true,
        inCarPaymentOptions = FakeData.inCarPaymentItemList,
        onClickPlanA = {},
        onSyncCouponFinish = {},
        inAnyRequest = false,
        enableDiscount = true,
        quickTicket = null,
        activatedAvailableCoupon = null,
        availablePoints = null,
        onPointCheckedChange = { _, _ -> }
    )
}


// 上一筆叫車行程使用付款方式Bottom Sheet 畫面預覽
@Preview
@Composable
private fun BoundPaymentPreview2() {
    // These are the same arguments as BoundPaymentPreview. Only the unnamed @Preview entry
    // differs.
    PaymentContent(
        paymentType = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
        activatedBoundPaymentOption = FakeData.boundPaymentList.first(),
        onChangePaymentOption = {},
        enableInCarPayment = true,
        inCarPaymentOptions = FakeData.inCarPaymentItemList,
        onClickPlanA = {},
        onSyncCouponFinish = {},
        inAnyRequest = false,
        enableDiscount = true,
        quickTicket = FakeData.coupon,
        activatedAvailableCoupon = null,
        availablePoints = FakeData.pointList,
        onPointCheckedChange = { _, _ -> }
    )
}

@Preview
@Composable
private fun InCarPaymentPreview2() {
    // These are the same arguments as InCarPaymentPreview. Only the unnamed @Preview entry
    // differs.
    PaymentContent(
        paymentType = PaymentOptionType.InCar(FakeData.inCarPaymentItemList.first()),
        activatedBoundPaymentOption = FakeData.boundPaymentList.first(),
        onChangePaymentOption = {},
        enableInCarPayment = true,
        inCarPaymentOptions = FakeData.inCarPaymentItemList,
        onClickPlanA = {},
        onSyncCouponFinish = {},
        inAnyRequest = false,
        enableDiscount = true,
        quickTicket = null,
        activatedAvailableCoupon = null,
        availablePoints = null,
        onPointCheckedChange = { _, _ -> }
    )
}
