/*
 * Gives three map listener modes fixed integer codes and provides a reverse lookup from a code
 * back to a mode.
 */
package dbx.weltavan.v9.base.model.enums

enum class MapListenerType(val value: Int) {
    MAP_WITH_BOTTOM_SHEET(0),
    MAP_WITH_ONLY_PIN(1),
    MAP_DO_NOT_FETCH_GPS(2),
    ;

    companion object {
        /**
         * Codes other than 0 and 1, such as 7 or -1, resolve to MAP_DO_NOT_FETCH_GPS, so this
         * never returns null.
         */
        fun valueOf(value: Int) = when (value) {

            0 -> MAP_WITH_BOTTOM_SHEET
            1 -> MAP_WITH_ONLY_PIN
            2 -> MapListenerType.MAP_DO_NOT_FETCH_GPS
            else -> MAP_DO_NOT_FETCH_GPS

        }
    }
}
