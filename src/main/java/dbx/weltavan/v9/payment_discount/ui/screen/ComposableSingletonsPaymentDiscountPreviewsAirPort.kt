package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.runtime.Composable
import dbx.weltavan.v9.base.model.mock.FakeData
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

/**
 * Every preview sets isAirport = true, isDiscountEnabled = true and showPaymentError = false, with
 * no-op callbacks; they differ only in option type, coupon and the two point lists.
 */
internal object ComposableSingletonsPaymentDiscountPreviewsAirPort {
    /**
     * In-car option taken from the first inCarPaymentItemList entry; pointList and verifiedList
     * are both null here. first() throws if the fake list is empty.
     */
    val inCarPreview: @Composable () -> Unit = {
        PaymentContent(
            paymentOptionType = PaymentOptionType.InCar(
                payOptInfoObj = FakeData.inCarPaymentItemList.first()
            ),
            cardOptionDetail = FakeData.boundPaymentList.first(),
            onCardOptionSelected = {},
            isAirport = true,
            inCarPaymentList = FakeData.inCarPaymentItemList,
            onAddCardClick = {},
            showPaymentError = false,
            isDiscountEnabled = true,
            coupon = FakeData.coupon,
            onCouponClick = {},
            pointList = null,
            verifiedList = null,
            onPointChecked = { _, _ -> }
        )
    }
    /**
     * The only preview with coupon = null, while both point lists are filled, so the no-coupon
     * case is shown next to points.
     */
    val boundNoCouponPreview: @Composable () -> Unit = {
        PaymentContent(
            paymentOptionType = PaymentOptionType.Bound(
                payOptInfoObj = FakeData.boundPaymentList.first()
            ),
            cardOptionDetail = FakeData.boundPaymentList.first(),
            onCardOptionSelected = {},
            isAirport = true,
            inCarPaymentList = FakeData.inCarPaymentItemList,
            onAddCardClick = {},
            showPaymentError = false,
            isDiscountEnabled = true,
            coupon = null,
            onCouponClick = {},
            pointList = FakeData.pointList,
            verifiedList = FakeData.pointList,
            onPointChecked = { _, _ -> }
        )
    }
    /**
     * Same as boundWithPointsPreview except verifiedList is null, so only the pointList side of
     * the point section has data.
     */
    val boundWithOnePointListPreview: @Composable () -> Unit = {
        PaymentContent(
            paymentOptionType = PaymentOptionType.Bound(
                payOptInfoObj = FakeData.boundPaymentList.first()
            ),
            cardOptionDetail = FakeData.boundPaymentList.first(),
            onCardOptionSelected = {},
            isAirport = true,
            inCarPaymentList = FakeData.inCarPaymentItemList,
            onAddCardClick = {},
            showPaymentError = false,
            isDiscountEnabled = true,
            coupon = FakeData.coupon,
            onCouponClick = {},
            pointList = FakeData.pointList,
            verifiedList = null,
            onPointChecked = { _, _ -> }
        )
    }
    val boundWithPointsPreview: @Composable () -> Unit = {
        PaymentContent(
            paymentOptionType = PaymentOptionType.Bound(
                payOptInfoObj = FakeData.boundPaymentList.first()
            ),
            cardOptionDetail = FakeData.boundPaymentList.first(),
            onCardOptionSelected = {},
            isAirport = true,
            inCarPaymentList = FakeData.inCarPaymentItemList,
            onAddCardClick = {},
            showPaymentError = false,
            isDiscountEnabled = true,
            coupon = FakeData.coupon,
            onCouponClick = {},
            pointList = FakeData.pointList,
            verifiedList = FakeData.pointList,
            onPointChecked = { _, _ -> }
        )
    }
}
