package dbx.weltavan.v9.base.model.enums

/**
 * Value 3 allows both pick-up and drop-off; 4 allows neither.
 */
enum class LandmarkLocationType(val value: Int) {
    PICK_UP_ONLY(1),
    DROP_OFF_ONLY(2),
    PICK_UP_AND_DROP_OFF(3),
    UNAVAILABLE(4)
}
