/*
 * Renders one coupon row of a lazy list from a ticket, mapping its nullable fields to a
 * CouponItemModel with fallback values. Tapping the row toggles selection through the selection
 * callback, and the info action hands the ticket to the info callback.
 */
package dbx.weltavan.v9.payment_discount.voucher

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.pay.CouponItem
import com.weltavan.compose.ui.components.pay.CouponItemModel
import dbx.weltavan.v9.base.model.api_object.TicketObj

/**
 * Lambda: LazyList item content composable.
 * Replaces: inline @Composable LazyItemScope.(Int) -> Unit
 */
internal class VoucherBodyItemContent(
    private val items: List<TicketObj>,
    private val selectedTicketObj: TicketObj?,
    private val onCouponSelect: (TicketObj?) -> Unit,
    private val onCouponInfoClick: (TicketObj) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within the bounds of items, or the lookup throws.
        val item = items[index]
        // Rows match by tid, so with no selected ticket a row still counts as selected if its own
        // tid is null.
        val isSelected = item.tid == selectedTicketObj?.tid
        // Missing data falls back: no expiry flag counts as expired and no remaining count shows
        // 1. A ticketValue of "10%" marks a percentage.
        CouponItem(
            modifier = Modifier.padding(top = 12.dp),
            couponItemModel = CouponItemModel(
                activityName = item.aname ?: "",
                isEnable = item.ticketEnable ?: false,
                isExpiry = item.isExpiry ?: true,
                numberOfCoupons = item.remainingTickets ?: 1,
                isPercentage = (item.ticketValue?.contains("%") ?: false),
                discountString = "${item.price}"
            ),
            isSelected = isSelected,
            onCouponSelect = {
                if (isSelected)
                    onCouponSelect(null)
                else
                    onCouponSelect(item)
            },
            onCouponInfoClick = {
                onCouponInfoClick(item)
            }
        )
    }
}
