/*
 * Names sources of cancellation data by integer code.
 */
package dbx.weltavan.v9.base.model.enums

enum class CancelDataSource(val value: Int) {
    TGDS(0),
    SYSTEM_X(1),
    MEITETSU(2);

    companion object {
        /**
         * A null or unknown value, such as 5, falls back to TGDS (0) instead of null.
         */
        fun fromValue(value: Int?): CancelDataSource {
            return entries.find { value == it.value } ?: TGDS
        }
    }
}
