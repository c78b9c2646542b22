/*
 * Renders one in-car payment grid cell per index as a composable function object. It reads the
 * parent option at that index, lets any sub payment recorded for it in selectedSubPaymentMap
 * override what is shown, and builds an InCarPaymentItemModel. It then marks the cell selected by
 * comparing it against the current PaymentOptionType. A click reports the parent, not the shown
 * sub payment, to onInCarPaymentSelected.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.weltavan.compose.ui.components.pay.InCarPaymentItem
import com.weltavan.compose.ui.components.pay.InCarPaymentItemModel

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType

private class PaymentContentItemContent(
    private val items: List<PayOptInfoObj>,
    private val selectedSubPaymentMap: Map<Int?, PayOptInfoObj>?,
    private val selectedPaymentOption: PaymentOptionType?,
    private val onInCarPaymentSelected: (PayOptInfoObj) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The index must lie within items, otherwise the list lookup throws.
        val parentItem = items[index]
        // The map is keyed by parent paymentId. If id 3 maps to sub option id 7, the cell shows
        // option 7's id, name and icon. A null map or a missing key leaves the parent's own values
        // in place.
        val currentParentItem = selectedSubPaymentMap?.get(parentItem.paymentId)
                    
        // Fields fall back from sub payment to parent, then to 0 or "". hasSubPayment and the click
        // callback always use the parent.
        InCarPaymentItem(
            inCarPaymentItemModel = InCarPaymentItemModel(
                paymentType = currentParentItem?.paymentId ?: parentItem.paymentId ?: 0,
                paymentName = currentParentItem?.name ?: parentItem.name ?: "",
                iconUrl = currentParentItem?.icon ?: parentItem.icon,
                hasSubPayment = !parentItem.subPayment.isNullOrEmpty()
            ),
            iconRes = R.drawable.ic_invalid_image,
            // Selected when the chosen in-car payment is this item or one of its sub payments
            selected = selectedPaymentOption.let { 
                // A null selectedPaymentOption, or any non-InCar type, falls through to else and
                // leaves the cell unselected.
                when (it) {
                    is PaymentOptionType.InCar ->
                        it.data.paymentId == parentItem.paymentId ||
                        parentItem.subPayment?.any { subItem -> 
                            subItem.paymentId == it.data.paymentId 
                        } == true
                    else -> false
                }
            },
            onItemClick = { onInCarPaymentSelected(parentItem) },
        )
    }
}
