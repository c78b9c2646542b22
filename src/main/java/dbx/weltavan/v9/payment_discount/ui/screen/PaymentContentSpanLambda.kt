/*
 * Adapts an item-aware span function to the grid's scope-and-index span callback. It looks up the
 * item at that index and passes the scope on as the receiver; the index must lie within items.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class PaymentContentSpanLambda(
    private val span: (
        LazyGridItemSpanScope.(index: Int, item: Any?) -> GridItemSpan
    ),
    private val items: List<Any?>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, index, items[index])
}
