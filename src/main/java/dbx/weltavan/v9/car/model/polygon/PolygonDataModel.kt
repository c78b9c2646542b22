package dbx.weltavan.v9.car.model.polygon

import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.base.model.api_object.LandmarkGeocode

/**
 * This class is used to explain polygon data
 */
data class PolygonDataModel(
    var latLngList: List<List<LatLng>>? = null,
    val landmarkGeocodes: List<LandmarkGeocode>? = null,
    var areaType : Int? = null
)
