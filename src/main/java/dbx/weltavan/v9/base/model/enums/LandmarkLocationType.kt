/*
 * Landmark location permissions by integer code, saying whether pick-up, drop-off, both or neither
 * is allowed.
 */
package dbx.weltavan.v9.base.model.enums

enum class LandmarkLocationType(val value: Int) {
    PICK_UP_ONLY(1),
    DROP_OFF_ONLY(2),
    PICK_UP_AND_DROP_OFF(3),
    UNAVAILABLE(4)
}

private const val UNAVAILABLE_VALUE = 4

private const val PICK_UP_ONLY_VALUE = 1

private const val DROP_OFF_ONLY_VALUE = 2

private const val PICK_UP_AND_DROP_OFF_VALUE = 3
