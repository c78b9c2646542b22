/*
 * Holds a pickup area's type, optional landmark title, nested coordinate lists, candidate pickup
 * points and the selected one.
 */
package dbx.weltavan.v9.car.pickup_confirm

import dbx.weltavan.v9.base.model.api_object.LandmarkGeocode

data class PickupTrafficAreaData(
    val areaType: Int,
    val landmarkTitle: String?,
    val areaPolygon: List<List<PickupCoordinate>>,
    val pickupPoints: List<LandmarkGeocode>,
    val selectedPickupPoint: LandmarkGeocode
)
