/*
 * Names the ticket status codes, whose values match those listed for TicketObj.status.
 */
package dbx.weltavan.v9.base.model.api_object

enum class TicketStatusType(val value:Int) {
    USABLE(0), USED(1), EXPIRED(2), EXPIRING(3)
}
