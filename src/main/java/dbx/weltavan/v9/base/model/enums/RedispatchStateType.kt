/*
 * Redispatch states keyed by integer code.
 */
package dbx.weltavan.v9.base.model.enums

enum class RedispatchStateType(val value: Int) {
    WAITING(0),
    REDISPATCHED(1),
    NOT_REDISPATCHED(2);

    companion object {
        /**
         * A null or unknown code yields null because no entry matches.
         */
        fun fromValue(value: Int?): RedispatchStateType? =
            entries.firstOrNull { it.value == value }
    }
}
