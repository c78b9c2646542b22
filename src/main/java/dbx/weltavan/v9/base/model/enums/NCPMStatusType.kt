/*
 * Gives binding status codes one to five, with a lookup from a code back to its status.
 */
package dbx.weltavan.v9.base.model.enums

enum class NCPMStatusType(val value: Int) {
    AUTO_BINDING(1),
    UNACTIVATED(2),
    OTP(3),
    BOUND(4),
    APPLYING(5),
    ;

    companion object {
        /**
         * Unlike MapListenerType.valueOf, unmatched codes such as 0 or 6 return null, so callers
         * must handle a missing status.
         */
        fun valueOf(value: Int): NCPMStatusType? {
            return when (value) {
                1 -> AUTO_BINDING
                2 -> UNACTIVATED
                3 -> OTP
                4 -> BOUND
                5 -> APPLYING
                else -> null
            }
        }
    }
}
