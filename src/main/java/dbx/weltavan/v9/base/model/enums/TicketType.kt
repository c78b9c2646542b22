/*
 * Ticket and points kinds by integer code. valueOf maps any code to an entry, falling back to
 * NONE.
 */
package dbx.weltavan.v9.base.model.enums

enum class TicketType(val value: Int) {
    NONE(0),
    TICKET(1),
    HAPPY_GO_LIMITED(2),
    HAPPY_GO_UNLIMITED(4),
    /**
     * HAPPY_GO's code 99 sits out of numeric order between codes 4 and 6.
     */
    HAPPY_GO(99),
    CTBC_BP(6),
    SINOPAC_T_POINTS(8),
    ;

    companion object {
        /**
         * This never returns null: code 0 and unknown codes both give NONE. For example, 3 or 7
         * yield NONE.
         */
        fun valueOf(value: Int): TicketType {
            return when (value) {
                TICKET.value -> TICKET
                HAPPY_GO_LIMITED.value -> HAPPY_GO_LIMITED
                HAPPY_GO_UNLIMITED.value -> HAPPY_GO_UNLIMITED
                CTBC_BP.value -> CTBC_BP
                HAPPY_GO.value -> HAPPY_GO
                SINOPAC_T_POINTS.value -> SINOPAC_T_POINTS
                else -> NONE
            }
        }
    }
}
