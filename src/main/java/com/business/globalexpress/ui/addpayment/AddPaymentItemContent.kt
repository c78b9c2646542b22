/*
 * Renders one lazy-list row by drawing an AddPaymentMethodCard for the entry at the given index.
 * The click handler is remembered, so a new CreditCardItemClick is built only when the item, view
 * model, context or callback changes.
 */
package com.business.globalexpress.ui.addpayment

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weltavan.appapi.data.models.credit.obj.LinkCreditCardObj

class AddPaymentItemContent(
    private val items: List<LinkCreditCardObj>,
    private val viewModel: AddPaymentViewModel,
    private val context: Context,
    private val onItemClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or an IndexOutOfBoundsException is thrown.
        val item = items[index]
        val clickHandler = remember(item, viewModel, context, onItemClick) {
            CreditCardItemClick(item, viewModel, context, onItemClick)
        }
        AddPaymentMethodCard(
            item = item,
            onClick = clickHandler
        )
    }
}
