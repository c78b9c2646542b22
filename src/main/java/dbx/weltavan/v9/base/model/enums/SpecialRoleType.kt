/*
 * Special user roles by integer code, with business signing as the only role.
 */
package dbx.weltavan.v9.base.model.enums

enum class SpecialRoleType(val value: Int) {
    BUSINESS_SIGNING(1);

    companion object {
        /**
         * Returns BUSINESS_SIGNING for code 1 and null for any other code.
         */
        fun valueOf(value: Int): SpecialRoleType? {
            if (value == BUSINESS_SIGNING.value)
                return BUSINESS_SIGNING
            return null
        }
    }
}
