/*
 * Enum of statuses with integer codes 1 to 5, plus a lookup from a raw code to its status.
 */
package com.weltavan.appapi.data.models.credit.result

enum class NCPMStatusType(val value: Int) {
    AUTO_BINDING(1),
    UNACTIVATED(2),
    OTP(3),
    BOUND(4),
    APPLYING(5);

    companion object {
        /**
         * Gives null for any code outside 1..5; taking Int keeps it apart from the generated
         * valueOf(String).
         */
        fun valueOf(value: Int): NCPMStatusType? = when (value) {
            1 -> AUTO_BINDING
            2 -> UNACTIVATED
            3 -> OTP
            4 -> BOUND
            5 -> APPLYING
            else -> null
        }
    }
}
