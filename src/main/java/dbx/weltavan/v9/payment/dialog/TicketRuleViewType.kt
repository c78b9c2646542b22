/*
 * Integer view-type codes that TicketRuleAdapter returns for each row and switches on.
 */
package dbx.weltavan.v9.payment.dialog

enum class TicketRuleViewType(val value: Int) {
    TIME_TITLE(0),
    CONDITION_TITLE(1),
    CONTENT(2)
}
