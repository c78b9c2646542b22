/*
 * Receives ticket selection changes, where null means the selection was cleared, and taps on a
 * ticket's info button.
 */
package dbx.weltavan.v9.payment_discount.voucher

import dbx.weltavan.v9.base.model.api_object.TicketObj

interface TicketClickInterface {
    fun onTicketSelected(ticketObj: TicketObj?)
    fun onInfoClick(ticketObj: TicketObj)
}
