package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.runtime.Composable
import dbx.weltavan.v9.base.model.mock.FakeData
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

/**
 * Every preview sets isSomeDiscountEnable = true and isTicketEnable = true, with no-op callbacks;
 * they differ only in option type, coupon and the two point lists.
 */
internal object ComposableSingletonsPaymentDiscountPreviewsAirPort {
    /**
     * In-car option taken from the first inCarPaymentItemList entry; pointList and selectedPoint
     * are both null here. first() throws if the fake list is empty.
     */
    val inCarPreview: @Composable () -> Unit = {
        PaymentContent(
            type = PaymentOptionType.InCar(
                data = FakeData.inCarPaymentItemList.first()
            ),
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onAddPayment = {},
            isSomeDiscountEnable = true,
            selectedTicket = FakeData.coupon,
            onCouponSelected = {},
            pointList = null,
            selectedPoint = null,
            onPointSelect = { _, _ -> },
            isTicketEnable = true,
        )
    }
    /**
     * The only preview with selectedTicket = null, while both point lists are filled, so the no-coupon
     * case is shown next to points.
     */
    val boundNoCouponPreview: @Composable () -> Unit = {
        PaymentContent(
            type = PaymentOptionType.Bound(
                data = FakeData.boundPaymentList.first()
            ),
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onAddPayment = {},
            isSomeDiscountEnable = true,
            selectedTicket = null,
            onCouponSelected = {},
            pointList = FakeData.pointList,
            selectedPoint = FakeData.pointList,
            onPointSelect = { _, _ -> },
            isTicketEnable = true,
        )
    }
    /**
     * Same as boundWithPointsPreview except selectedPoint is null, so only the pointList side of
     * the point section has data.
     */
    val boundWithOnePointListPreview: @Composable () -> Unit = {
        PaymentContent(
            type = PaymentOptionType.Bound(
                data = FakeData.boundPaymentList.first()
            ),
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onAddPayment = {},
            isSomeDiscountEnable = true,
            selectedTicket = FakeData.coupon,
            onCouponSelected = {},
            pointList = FakeData.pointList,
            selectedPoint = null,
            onPointSelect = { _, _ -> },
            isTicketEnable = true,
        )
    }
    val boundWithPointsPreview: @Composable () -> Unit = {
        PaymentContent(
            type = PaymentOptionType.Bound(
                data = FakeData.boundPaymentList.first()
            ),
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onAddPayment = {},
            isSomeDiscountEnable = true,
            selectedTicket = FakeData.coupon,
            onCouponSelected = {},
            pointList = FakeData.pointList,
            selectedPoint = FakeData.pointList,
            onPointSelect = { _, _ -> },
            isTicketEnable = true,
        )
    }
}
