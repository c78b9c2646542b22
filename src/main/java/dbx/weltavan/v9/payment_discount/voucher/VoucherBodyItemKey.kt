package dbx.weltavan.v9.payment_discount.voucher

import dbx.weltavan.v9.base.model.api_object.TicketObj

/**
 * Lambda: Returns key for list item at index.
 * Replaces: inline (Int) -> Any { key(index, items[index]) }
 */
internal class VoucherBodyItemKey(
    private val key: (Int, TicketObj) -> Any,
    private val items: List<TicketObj>
) : (Int) -> Any {
    /**
     * Index must lie within items; an out-of-range index throws instead of giving a key.
     */
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
