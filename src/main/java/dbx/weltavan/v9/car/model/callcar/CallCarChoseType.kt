package dbx.weltavan.v9.car.model.callcar

/**
 * value differs from ordinal: STOPOVER has ordinal 0 but value 1.
 */
enum class CallCarChoseType(val value:Int) {
    STOPOVER(1),
    BOARDING(2),
    DROPOFF(3);

    /** Whether this choice fills in the destination. */
    val isSetDestination: Boolean
        get() = this == DROPOFF
}
