package dbx.weltavan.v9.car.pickup_confirm

/**
 * One corner of a traffic area's outline.
 */
data class PickupCoordinate(
    val latitude: Double,
    val longitude: Double
)
