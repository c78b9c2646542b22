package dbx.weltavan.v9.schedule.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.model.api_object.PaymentReserveObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType

// Payment reservation summary: the pay info title and the detail rows for
// estimate, payment method, invoice, coupon, discount and total.
@Composable
fun PaymentReserveUi(
    bookingRequestType: Int?,
    paymentReserveObj: PaymentReserveObj?
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(id = R.string.common_title_pay_info),
            modifier = Modifier.padding(bottom = 4.dp),
            style = myTypography.subtitle2
        )

        DetailContent(
            title = stringResource(id = run {
                // Only JumpStart gets the plain estimate label; any other type, including null,
                // gets the meter-and-estimate label.
                if (bookingRequestType == OrderInfoSvcType.JumpStart.value) {
                    R.string.schedule_description_estimated
                } else {
                    R.string.schedule_description_meter_and_estimate
                }
            }),
            content = paymentReserveObj?.estimate
        )
        DetailContent(
            title = stringResource(id = R.string.common_title_pay),
            content = paymentReserveObj?.paymentMethod
        )
        // The title here comes from the data, not a string resource.
        DetailContent(
            title = paymentReserveObj?.invoiceType,
            content = paymentReserveObj?.invoiceIdentifier
        )
        // Shown only when coupon is exactly true; a null object or a null or false flag hides the
        // row. That check also proves paymentReserveObj non-null here. A null discountAmount falls
        // back to the selected-coupon label.
        if (paymentReserveObj?.coupon == true) {
            DetailContent(
                title = stringResource(id = R.string.common_title_coupons),
                content = paymentReserveObj.discountAmount
                    ?: stringResource(id = R.string.payment_title_selected_coupon)
            )
        }

        // Unlike the coupon row, this row and the total always render, even with a null
        // paymentReserveObj.
        DetailContent(
            title = stringResource(id = R.string.common_title_dividend_discount),
            content = paymentReserveObj?.discount
        )
        DetailContent(
            title = stringResource(id = R.string.schedule_description_total_payment_amount),
            content = paymentReserveObj?.totalAmount
        )
    }
}
