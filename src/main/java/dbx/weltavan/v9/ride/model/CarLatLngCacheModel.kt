/*
 * Remembers the last valid position of each job's vehicle, so that a later update reporting
 * 0.0/0.0 can fall back to it. prepareVehicleLatLng both reads and refreshes the cache, while
 * setCarLatLngBoundBuilder only reads it to extend map bounds, and clear() empties it. The map is
 * a ConcurrentHashMap, so its individual reads and writes are thread-safe.
 */
package dbx.weltavan.v9.ride.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.TraStateType

import java.util.concurrent.ConcurrentHashMap

open class CarLatLngCacheModel {

    /**
     * Keyed by job id. Only non-zero positions seen while a task is in progress or waiting for a
     * car are stored here.
     */
    protected val carLatLngMap = ConcurrentHashMap<String, LatLng>()

    /**
     * for 車子抓不到時的預防作業
     */
    fun setCarLatLngBoundBuilder(
        currentVehicleObj: VehicleObj,
        builder: LatLngBounds.Builder,
        isIncludeLatLng: Boolean,
    ): Boolean {

        var tempIncludeLatLng = isIncludeLatLng

        // A position counts as missing only when both coordinates are exactly 0.0. For example,
        // 0.0/121.5 takes the else branch and is included as-is.
        if (currentVehicleObj.lat == 0.0 && currentVehicleObj.lng == 0.0) {
            if (carLatLngMap.containsKey(currentVehicleObj.jobId)) {
                val currentLat = carLatLngMap[currentVehicleObj.jobId]?.latitude
                val currentLng = carLatLngMap[currentVehicleObj.jobId]?.longitude
                if (currentLat != null && currentLng != null) {
                    builder.include(LatLng(currentLat, currentLng))
                    tempIncludeLatLng = true
                }
            }
        } else {
            val currentLat = currentVehicleObj.lat
            val currentLng = currentVehicleObj.lng
            if (currentLat == null || currentLng == null) {
                return tempIncludeLatLng
            }
            tempIncludeLatLng = true
            builder.include(LatLng(currentLat, currentLng))
        }

        return tempIncludeLatLng
    }

    // 這邊是更新有效的車子座標
    fun prepareVehicleLatLng(
        vehicleObj: VehicleObj,
        jobId: String?,
    ): Pair<Double?, Double?> {
        var lat: Double? = vehicleObj.lat
        var lng: Double? = vehicleObj.lng

        // from memory
        if (lat == 0.0 && lng == 0.0 && vehicleObj.jobId != null && jobId != null) {

            if (carLatLngMap.containsKey(jobId)) {
                lat = carLatLngMap[jobId]?.latitude
                lng = carLatLngMap[jobId]?.longitude
            }

        }

        run {
            if (vehicleObj.jobId == null) return@run

            // Example: an in-progress vehicle at 25.0/121.5 stores that pair under jobId. A
            // 0.0/0.0 update that was restored from the cache writes the same pair back unchanged.
            if ((vehicleObj.traState == TraStateType.TASK_IN_PROGRESS.value ||
                        vehicleObj.traState == TraStateType.WAITING_CAR.value ) &&
                lat != null && lng != null && lat != 0.0 && lng != 0.0 && jobId != null
            ) {
                carLatLngMap[jobId] = LatLng(lat, lng)
            }
        }
        return Pair(lat, lng)
    }

    fun clear() {
        if (carLatLngMap.isNotEmpty()) carLatLngMap.clear()
    }

}
