package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.runtime.Composable
import dbx.weltavan.v9.base.model.mock.FakeData
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

/**
 * Each value renders PaymentContent with fake data and no-op callbacks, so taps do nothing. All
 * previews call first() on the fake lists, which throws on an empty list, so those lists must keep
 * at least one item.
 */
object PaymentDiscountPreviewsCallCarComposables {
    /**
     * Preview with every section filled: in-car options, a coupon, and the same point list as both
     * usable and shareable points.
     */
    val lambda428939716 = @Composable {
        PaymentContent(
            paymentOptionType = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
            parentPaymentOption = FakeData.boundPaymentList.first(),
            onParentPaymentOptionChange = {},
            inCarPaymentOptions = FakeData.inCarPaymentItemList,
            onCouponClick = { },
            showCouponSection = true,
            showPointSection = true,
            couponData = FakeData.coupon,
            inCarPaySwitch = true,
            onPointClick = {},
            // Add point data
            usablePoints = FakeData.pointList,
            shareablePoints = FakeData.pointList,
            onPointSwitchChange = { _, _ -> }
        )
    }

    /**
     * Preview with in-car options and points but no coupon, to show the coupon section without a
     * coupon.
     */
    val lambda782180417 = @Composable {
        PaymentContent(
            paymentOptionType = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
            parentPaymentOption = FakeData.boundPaymentList.first(),
            onParentPaymentOptionChange = {},
            inCarPaymentOptions = FakeData.inCarPaymentItemList,
            onCouponClick = { },
            showCouponSection = true,
            showPointSection = true,
            couponData = null,
            inCarPaySwitch = true,
            onPointClick = {},
            usablePoints = FakeData.pointList,
            shareablePoints = FakeData.pointList,
            onPointSwitchChange = { _, _ -> },
        )
    }

    // Preview with the coupon flag set and no in-car options, coupon or points
    val lambda844337115 = @Composable {
        PaymentContent(
            paymentOptionType = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
            parentPaymentOption = FakeData.boundPaymentList.first(),
            onParentPaymentOptionChange = {},
            inCarPaymentOptions = null,
            onCouponClick = { },
            showCouponSection = true,
            showPointSection = true,
            couponData = null,
            inCarPaySwitch = true,
            onPointClick = {},
            usablePoints = null,
            shareablePoints = null,
            isCoupon = true,
            onPointSwitchChange = { _, _ -> },
        )
    }

    // Preview with a coupon and no in-car options or points
    val lambda_326420487 = @Composable {
        PaymentContent(
            paymentOptionType = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
            parentPaymentOption = FakeData.boundPaymentList.first(),
            onParentPaymentOptionChange = {},
            inCarPaymentOptions = null,
            onCouponClick = { },
            showCouponSection = true,
            showPointSection = true,
            inCarPaySwitch = true,
            couponData = FakeData.coupon,
            onPointClick = {},
            usablePoints = null,
            shareablePoints = null,
            onPointSwitchChange = { _, _ -> },
        )
    }

    /**
     * Preview with in-car options and a coupon but no points, to show the point section without
     * points.
     */
    val lambda_1157010003 = @Composable {
        PaymentContent(
            paymentOptionType = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
            parentPaymentOption = FakeData.boundPaymentList.first(),
            onParentPaymentOptionChange = {},
            inCarPaymentOptions = FakeData.inCarPaymentItemList,
            onCouponClick = { },
            showCouponSection = true,
            showPointSection = true,
            couponData = FakeData.coupon,
            inCarPaySwitch = true,
            onPointClick = {},
            usablePoints = null,
            shareablePoints = null,
            onPointSwitchChange = { _, _ -> }
        )
    }

    /**
     * Preview with the first in-car item selected while the parent option stays the first bound
     * payment, with no coupon or points.
     */
    val lambda_309963068 = @Composable {
        PaymentContent(
            paymentOptionType = PaymentOptionType.InCar(FakeData.inCarPaymentItemList.first()),
            parentPaymentOption = FakeData.boundPaymentList.first(),
            onParentPaymentOptionChange = {},
            inCarPaymentOptions = FakeData.inCarPaymentItemList,
            onCouponClick = { },
            showCouponSection = true,
            showPointSection = true,
            inCarPaySwitch = true,
            couponData = null,
            onPointClick = {},
            usablePoints = null,
            shareablePoints = null,
            onPointSwitchChange = { _, _ -> }
        )
    }
}
