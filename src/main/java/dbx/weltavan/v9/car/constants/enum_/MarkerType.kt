/*
 * Gives each map marker kind a numeric code from 1 to 4, and maps a code back to its kind.
 */
package dbx.weltavan.v9.car.constants.enum_

enum class MarkerType(
    val value: Int
) {
    COMMON(
        value = 1
    ),

    STORE(
        value = 2
    ),

    FAVORITE(
        value = 3
    ),

    HISTORY(
        value = 4
    );

    companion object {
        /**
         * Returns null for an unknown code; this is separate from the enum's built-in valueOf by
         * name.
         */
        fun valueOf(value: Int): MarkerType? = when (value) {
            COMMON.value -> COMMON
            STORE.value -> STORE
            FAVORITE.value -> FAVORITE
            HISTORY.value -> HISTORY
            else -> null
        }
    }
}
