package dbx.weltavan.v9.payment_discount.voucher

import dbx.weltavan.v9.base.model.api_object.TicketObj

/**
 * Lambda: Returns content type for list item at index.
 * Replaces: inline (Int) -> Any? { null }
 */
internal class VoucherBodyItemType(
    private val items: List<TicketObj>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Item is still looked up, so an invalid index fails here
        items[index]
        // Every valid index gets the same null type, whatever the ticket holds.
        return null
    }
}
