/*
 * Singleton of the ride-package cache class that exposes its per-job map and adds a lookup falling
 * back to the end of the driver's path.
 */
package dbx.weltavan.v9.superappride.model

import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.ride.model.CarLatLngCacheModel as RideCarLatLngCacheModel

/**
 * One cache of the last valid car coordinates per job, shared by the ride page, its marker
 * animation and the map utilities.
 */
object CarLatLngCacheModel : RideCarLatLngCacheModel() {

    fun getCarLatLngMap(): Map<String, LatLng> = carLatLngMap

    /**
     * As the per-page cache, but when neither the report nor the cache holds a position, the last
     * point of the driver's path stands in for it.
     */
    fun prepareVehicleLatLng(
        vehicleObj: VehicleObj,
        jobId: String?,
        pathList: List<LatLng>,
    ): Pair<Double?, Double?> {
        val (lat, lng) = prepareVehicleLatLng(vehicleObj, jobId)
        val lastPoint = pathList.lastOrNull()
        // A null coordinate or (0.0, 0.0) counts as no position. A (0.0, 0.0) result with a path
        // ending at P returns P; with an empty path it is returned as is.
        if ((lat == null || lng == null || (lat == 0.0 && lng == 0.0)) && lastPoint != null) {
            return Pair(lastPoint.latitude, lastPoint.longitude)
        }
        return Pair(lat, lng)
    }
}
