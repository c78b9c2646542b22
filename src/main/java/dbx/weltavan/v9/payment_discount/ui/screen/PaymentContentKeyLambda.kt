/*
 * Adapts an index-and-item key function into a key lookup by index over items.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

private class PaymentContentKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
