/*
 * Checks whether a pickup lies in a traffic-control or airport-control polygon and, if so, chooses
 * the landmark pickup point to offer there. resolve validates the pickup coordinates and finds the
 * first polygon of an allowed area type that contains the pickup, either geometrically or through
 * a shared address id. prepareTrafficAreaData then keeps the usable landmarks, and
 * selectPickupPoint picks the nearest one by haversine distance. Missing coordinates or no usable
 * landmark give Failure, a null or empty polygon list gives PolygonUnavailable, and no matching
 * area gives NotInTrafficArea.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import com.google.maps.android.PolyUtil
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.LandmarkGeocode
import dbx.weltavan.v9.base.model.enums.LandmarkLocationType
import dbx.weltavan.v9.base.model.enums.PolygonAreaType
import dbx.weltavan.v9.car.manager.GeoJsonManager
import dbx.weltavan.v9.car.model.polygon.PolygonDataModel
import dbx.weltavan.v9.car.pickup_confirm.PickupCoordinate
import dbx.weltavan.v9.car.pickup_confirm.PickupTrafficAreaData
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class PickupTrafficAreaUseCase(
    private val geoJsonManager: GeoJsonManager = GeoJsonManager(),
) {

    sealed class Result {
        data object NotInTrafficArea : Result()

        data object PolygonUnavailable : Result()

        data object Failure : Result()

        data class InTrafficArea(
            val data: PickupTrafficAreaData,
        ) : Result()
    }

    fun resolve(
        pickup: GISGeocodeObj,
        polygonDataList: List<PolygonDataModel>?,
    ): Result {
        // Coordinates are checked before the polygon list, so a pickup without lat or lng yields
        // Failure even when no polygons are supplied.
        val latitude = pickup.lat ?: return Result.Failure
        val longitude = pickup.lng ?: return Result.Failure

        if (polygonDataList.isNullOrEmpty()) {
            return Result.PolygonUnavailable
        }

        // The first match in list order wins, and polygons with a null or unlisted areaType are
        // skipped.
        val matchedArea = polygonDataList.firstOrNull { polygonData ->
            polygonData.areaType?.let { it in pickupAreaTypes } == true &&
                pickup.isInsideArea(
                    latitude = latitude,
                    longitude = longitude,
                    polygonData = polygonData,
                )
        } ?: return Result.NotInTrafficArea

        return prepareTrafficAreaData(
            pickup = pickup,
            latitude = latitude,
            longitude = longitude,
            matchedArea = matchedArea,
        )
    }

    private fun prepareTrafficAreaData(
        pickup: GISGeocodeObj,
        latitude: Double,
        longitude: Double,
        matchedArea: PolygonDataModel,
    ): Result {
        // Only pick-up-only or pick-up-and-drop-off landmarks with both coordinates are kept, and
        // this whole filtered list goes into the result alongside the chosen point.
        val pickupPoints = matchedArea.landmarkGeocodes
            .orEmpty()
            .filter { it.isAvailablePickupPoint() }
        if (pickupPoints.isEmpty()) {
            return Result.Failure
        }

        val selectedPickupPoint = selectPickupPoint(
            pickup = pickup,
            latitude = latitude,
            longitude = longitude,
            pickupPoints = pickupPoints,
        ) ?: return Result.Failure

        return Result.InTrafficArea(
            PickupTrafficAreaData(
                areaType = requireNotNull(matchedArea.areaType),
                landmarkTitle = selectedPickupPoint.landmarkTitle,
                areaPolygon = matchedArea.latLngList.orEmpty().map { points ->
                    points.map { point -> PickupCoordinate(point.latitude, point.longitude) }
                },
                pickupPoints = pickupPoints,
                selectedPickupPoint = selectedPickupPoint,
            )
        )
    }

    private fun selectPickupPoint(
        pickup: GISGeocodeObj,
        latitude: Double,
        longitude: Double,
        pickupPoints: List<LandmarkGeocode>,
    ): LandmarkGeocode? {
        // Landmarks whose own polygon contains the pickup take precedence. Only when none do are
        // landmarks sharing the pickup's addrId used. If both lists are empty, null is returned
        // and the caller reports Failure.
        val containingPickupPoints = pickupPoints.filter { pickupPoint ->
            pickupPoint.containsLocation(latitude, longitude)
        }
        val sameLocationPickupPoints = pickupPoints.filter { pickupPoint ->
            pickup.addrId != null && pickupPoint.addrId == pickup.addrId
        }
        val candidates = containingPickupPoints.takeIf { it.isNotEmpty() }
            ?: sameLocationPickupPoints

        return candidates
            .minByOrNull { pickupPoint ->
                distanceMeter(
                    fromLatitude = latitude,
                    fromLongitude = longitude,
                    toLatitude = requireNotNull(pickupPoint.lat),
                    toLongitude = requireNotNull(pickupPoint.lng),
                )
            }
    }

    private fun GISGeocodeObj.isInsideArea(
        latitude: Double,
        longitude: Double,
        polygonData: PolygonDataModel,
    ): Boolean {
        // The final true makes PolyUtil treat polygon edges as geodesic rather than straight lines
        // on the map projection.
        val containsByPolygon = polygonData.latLngList
            .orEmpty()
            .any { polygon ->
                PolyUtil.containsLocation(latitude, longitude, polygon, true)
            }
        // A pickup with a null addrId can only match by geometry.
        val containsByLandmark = addrId?.let { currentAddrId ->
            polygonData.landmarkGeocodes.orEmpty().any { landmark ->
                landmark.addrId == currentAddrId
            }
        } ?: false

        return containsByPolygon || containsByLandmark
    }

    private fun LandmarkGeocode.isAvailablePickupPoint(): Boolean {
        return (
            locationType == LandmarkLocationType.PICK_UP_ONLY.value ||
                locationType == LandmarkLocationType.PICK_UP_AND_DROP_OFF.value
            ) &&
            lat != null &&
            lng != null
    }

    private fun LandmarkGeocode.containsLocation(
        latitude: Double,
        longitude: Double,
    ): Boolean {
        // A parsing failure of the landmark polygon string yields false instead of propagating, so
        // that landmark simply drops out of the containing set.
        return runCatching {
            geoJsonManager
                .parsePolygonString(polygon)
                .orEmpty()
                .any { polygonPoints ->
                    PolyUtil.containsLocation(latitude, longitude, polygonPoints, true)
                }
        }.getOrDefault(false)
    }

    // Haversine distance
    private fun distanceMeter(
        fromLatitude: Double,
        fromLongitude: Double,
        toLatitude: Double,
        toLongitude: Double,
    ): Double {
        val deltaLatitude = Math.toRadians(toLatitude - fromLatitude)
        val deltaLongitude = Math.toRadians(toLongitude - fromLongitude)
        val fromLatitudeInRadian = Math.toRadians(fromLatitude)
        val toLatitudeInRadian = Math.toRadians(toLatitude)
        val a =
            sin(deltaLatitude / 2) * sin(deltaLatitude / 2) +
                cos(fromLatitudeInRadian) * cos(toLatitudeInRadian) *
                sin(deltaLongitude / 2) * sin(deltaLongitude / 2)
        // Clamping a to 0..1 keeps both square roots defined when rounding pushes it slightly
        // outside. For example, two points one degree of latitude apart give c = π/180, so the
        // distance is about 6,371,000 × 0.017453 ≈ 111,195 m.
        val c = 2 * atan2(sqrt(a.coerceIn(0.0, 1.0)), sqrt(1 - a.coerceIn(0.0, 1.0)))

        return EARTH_RADIUS_METER * c
    }

    companion object {
        private const val EARTH_RADIUS_METER = 6_371_000.0

        private val pickupAreaTypes = setOf(
            PolygonAreaType.TRAFFIC_CONTROL_AREA.value,
            PolygonAreaType.CTA_AIRPORT_CONTROL_AREA.value,
            PolygonAreaType.AIRPORT_CONTROL_AREA.value,
        )
    }
}
