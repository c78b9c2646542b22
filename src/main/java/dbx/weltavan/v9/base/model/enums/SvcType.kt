/*
 * Call-car service types carried as string codes: "0" for immediate, "1" for booking.
 */
package dbx.weltavan.v9.base.model.enums

enum class SvcType(val value: String) {
    SVCTYPE_IMMEDIATECALLCAR_TYPE("0"),
    SVCTYPE_BOOKINGCALLCAR_TYPE("1");

    companion object {
        /**
         * Matching is by exact string equality, so values such as " 0" or "00" give null.
         */
        fun valueOf(value: String): SvcType? {
            if (value == SVCTYPE_IMMEDIATECALLCAR_TYPE.value)
                return SVCTYPE_IMMEDIATECALLCAR_TYPE
            if (value == SVCTYPE_BOOKINGCALLCAR_TYPE.value)
                return SVCTYPE_BOOKINGCALLCAR_TYPE
            return null
        }
    }
}
