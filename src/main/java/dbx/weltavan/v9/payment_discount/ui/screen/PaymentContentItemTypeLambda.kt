/*
 * Gives every grid item a null content type, and throws for an index outside items.
 */
package dbx.weltavan.v9.payment_discount.ui.screen

private class PaymentContentItemTypeLambda(
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = items[index]?.let { null }
}
