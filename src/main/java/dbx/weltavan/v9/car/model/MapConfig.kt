/*
 * Holds mutable map state (last GPS fix, pickup point, zoom, visible region, geocode result) along
 * with a fixed starting center and two starting bounds.
 */
package dbx.weltavan.v9.car.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.constants.MapConstants

data class MapConfig(
    val MAP_INIT_LAT_LNG: LatLng = LatLng(23.668089, 120.967346),
    var lastKnowLatitude: Double = MAP_INIT_LAT_LNG.latitude, //直接反映GPS的變數
    var lastKnowLongitude: Double = MAP_INIT_LAT_LNG.longitude,//直接反映GPS的變數
    var pickUpLatLng: LatLng? = null,
    var currentZoomLevel: Float = MapConstants.MAP_INIT_ZOOM_LEVEL,//當前地圖的縮放
    var visibleRegionLatLngBounds: LatLngBounds? = null,//當前視野範圍
    var currentLocationInfo: GISGeocodeObj? = null,//當前圖資反解資訊
    val MAP_INIT_BOUNDS: LatLngBounds = LatLngBounds(
        LatLng(21.35, 119.650000),//southwest
        LatLng(26.41, 122.150000)//northeast
    ),
    val MAP_INIT_BOUNDS_DESIGNATED_DRIVE: LatLngBounds = LatLngBounds(
        LatLng(19.07, 119.650000),//southwest
        LatLng(25.23, 122.150000)//northeast
    )
)
