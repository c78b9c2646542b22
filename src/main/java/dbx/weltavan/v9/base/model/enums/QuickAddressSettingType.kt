/*
 * Codes for quick-address entries: saved-place kinds below 100, list actions from 100 up.
 */
package dbx.weltavan.v9.base.model.enums

enum class QuickAddressSettingType(val value: Int) {
    ADD_FAVORITE(0),
    HOME(1),
    COMPANY(2),
    OTHER(99),

    RIDE_HISTORY(100),
    MORE(101),;

    companion object {
        /**
         * Scans entries in order and returns null for any unknown code, such as 3.
         */
        fun valueOf(value: Int): QuickAddressSettingType? {
            for (type in entries) {
                if (type.value == value)
                    return type
            }
            return null
        }
    }
}
