/*
 * Six composable lambdas each render PaymentContent from FakeData with a different mix of selected
 * payment type, in-car options, coupon and points, so the screen can be viewed for each
 * combination. Every lambda passes the first bound payment as boundPayment and sets the ticket,
 * discount and in-car flags to true. Every callback is an empty lambda, so interacting with a
 * preview changes nothing. The lambdas share no state, and each reads FakeData only when it runs;
 * first() throws NoSuchElementException if the list it reads is empty.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.runtime.Composable
import dbx.weltavan.v9.base.model.mock.FakeData
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

/**
 * Each member is a composable lambda stored as a property rather than a function, so it has to be
 * invoked inside a composition, such as a preview or setContent.
 */
object PaymentDiscountPreviewsCallCarComposables {
    /**
     * Preview with every section filled: in-car options, a coupon, and the same point list as both
     * the point list and the selected points.
     */
    val lambda428939716 = @Composable {
        // In five of the six previews the Bound type wraps the same first bound payment that is
        // passed as boundPayment, so the selected option and the bound card refer to one item.
        PaymentContent(
            type = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onCouponSelected = { },
            isTicketEnable = true,
            isSomeDiscountEnable = true,
            selectedTicket = FakeData.coupon,
            showInCarPayments = true,
            // Add point data
            pointList = FakeData.pointList,
            selectedPoint = FakeData.pointList,
            onPointSelect = { _, _ -> },
            onAddPayment = {},
        )
    }

    /**
     * Same inputs as the full preview above except selectedTicket is null, showing in-car options
     * and points with no coupon chosen.
     */
    val lambda782180417 = @Composable {
        PaymentContent(
            type = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onCouponSelected = { },
            isTicketEnable = true,
            isSomeDiscountEnable = true,
            selectedTicket = null,
            showInCarPayments = true,
            pointList = FakeData.pointList,
            selectedPoint = FakeData.pointList,
            onPointSelect = { _, _ -> },
            onAddPayment = {},
        )
    }

    // Preview with the ticket section on and no in-car options, coupon or points
    val lambda844337115 = @Composable {
        // showInCarPayments is true while inCarPayments is null, so this preview shows what
        // PaymentContent renders when the flag is on but there is no list.
        PaymentContent(
            type = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = null,
            onCouponSelected = { },
            isTicketEnable = true,
            isSomeDiscountEnable = true,
            selectedTicket = null,
            showInCarPayments = true,
            pointList = null,
            selectedPoint = null,
            onPointSelect = { _, _ -> },
            onAddPayment = {},
        )
    }

    // Preview with a coupon and no in-car options or points
    val lambda_326420487 = @Composable {
        PaymentContent(
            type = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = null,
            onCouponSelected = { },
            isTicketEnable = true,
            isSomeDiscountEnable = true,
            showInCarPayments = true,
            selectedTicket = FakeData.coupon,
            pointList = null,
            selectedPoint = null,
            onPointSelect = { _, _ -> },
            onAddPayment = {},
        )
    }

    /**
     * In-car options and a coupon are given, but pointList and selectedPoint are both null, so the
     * point section has no data.
     */
    val lambda_1157010003 = @Composable {
        PaymentContent(
            type = PaymentOptionType.Bound(FakeData.boundPaymentList.first()),
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onCouponSelected = { },
            isTicketEnable = true,
            isSomeDiscountEnable = true,
            selectedTicket = FakeData.coupon,
            showInCarPayments = true,
            pointList = null,
            selectedPoint = null,
            onPointSelect = { _, _ -> },
            onAddPayment = {},
        )
    }

    /**
     * This is the only preview whose type is InCar; it wraps the first in-car item, which is also
     * in the inCarPayments list passed below, with no coupon or points.
     */
    val lambda_309963068 = @Composable {
        PaymentContent(
            type = PaymentOptionType.InCar(FakeData.inCarPaymentItemList.first()),
            boundPayment = FakeData.boundPaymentList.first(),
            onPaymentSelected = {},
            inCarPayments = FakeData.inCarPaymentItemList,
            onCouponSelected = { },
            isTicketEnable = true,
            isSomeDiscountEnable = true,
            showInCarPayments = true,
            selectedTicket = null,
            pointList = null,
            selectedPoint = null,
            onPointSelect = { _, _ -> },
            onAddPayment = {},
        )
    }
}
