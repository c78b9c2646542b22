/*
 * Pairs a suggested map point with its landmark, optional polygon rings and a mutable selection
 * flag.
 */
package dbx.weltavan.v9.car.model.polygon

import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.base.model.api_object.LandmarkGeocode

data class SuggestPointModel(

    val latLng: LatLng,

    val latLngList: List<List<LatLng>>? = null,

    var isSelected: Boolean = false,

    val landmarkGeocode: LandmarkGeocode
)
