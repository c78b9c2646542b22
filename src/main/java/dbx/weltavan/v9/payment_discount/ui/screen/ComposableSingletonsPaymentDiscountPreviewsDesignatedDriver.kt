package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.runtime.Composable

import dbx.weltavan.v9.base.model.mock.FakeData
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

/**
 * Holds four preview scenes for PaymentContent, one per combination: a bound option with coupon
 * and points, with coupon only, or with points only, and an in-car option with neither. Each scene
 * calls first() on a FakeData list, so an empty boundPaymentList or inCarPaymentItemList throws
 * NoSuchElementException when the scene is built. boundPayment is always the first bound payment, even
 * in the in-car scene. pointList and selectedPoint are always given the same list or are both null.
 * Every enabled flag is true, so no scene shows a disabled state. All callbacks do nothing.
 */
internal object `ComposableSingletons$PaymentDiscountPreviewsDesignatedDriverKt` {
    //region> Lambda-1
    // Bound payment with coupon and point lists
    val `lambda$-1814959264`: @Composable () -> Unit = {
        val paymentType = PaymentOptionType.Bound(FakeData.boundPaymentList.first())
        PaymentContent(
            type = paymentType,
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onAddPayment = {},
            showInCarPayments = true,
            isSomeDiscountEnable = true,
            selectedTicket = FakeData.coupon,
            onCouponSelected = {},
            pointList = FakeData.pointList,
            selectedPoint = FakeData.pointList,
            onPointSelect = { _, _ -> },
            isTicketEnable = true,
        )
    }
    //endregion

    //region> Lambda-2
    // Bound payment with coupon, no point lists
    val `lambda$672912279`: @Composable () -> Unit = {
        val paymentType = PaymentOptionType.Bound(FakeData.boundPaymentList.first())
        PaymentContent(
            type = paymentType,
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onAddPayment = {},
            showInCarPayments = true,
            isSomeDiscountEnable = true,
            selectedTicket = FakeData.coupon,
            onCouponSelected = {},
            pointList = null,
            selectedPoint = null,
            onPointSelect = { _, _ -> },
            isTicketEnable = true,
        )
    }
    //endregion

    //region> Lambda-3
    // Bound payment with point lists, no coupon
    val `lambda$-1002140421`: @Composable () -> Unit = {
        val paymentType = PaymentOptionType.Bound(FakeData.boundPaymentList.first())
        PaymentContent(
            type = paymentType,
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onAddPayment = {},
            showInCarPayments = true,
            isSomeDiscountEnable = true,
            selectedTicket = null,
            onCouponSelected = {},
            pointList = FakeData.pointList,
            selectedPoint = FakeData.pointList,
            onPointSelect = { _, _ -> },
            isTicketEnable = true,
        )
    }
    //endregion

    //region> Lambda-4
    // In-car payment without coupon or point lists
    val `lambda$1487862232`: @Composable () -> Unit = {
        val paymentType = PaymentOptionType.InCar(FakeData.inCarPaymentItemList.first())
        PaymentContent(
            type = paymentType,
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onAddPayment = {},
            showInCarPayments = true,
            isSomeDiscountEnable = true,
            selectedTicket = null,
            onCouponSelected = {},
            pointList = null,
            selectedPoint = null,
            onPointSelect = { _, _ -> },
            isTicketEnable = true,
        )
    }
    //endregion
}
