/*
 * Holds a hierarchy row's place detail: marker type, geocoded location and icon URL under explicit
 * JSON keys, plus distance and currentPosition, which have no explicit key.
 */
package dbx.weltavan.v9.base.widget.hierarchyRecyclerView.model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.manager.MarkerManager

data class SubHierarchyModel(
    @SerializedName("mark_type")var mark_type:Int = MarkerManager.MarkerIconType.HOME.value,
    @SerializedName("Location") var locationInfo: GISGeocodeObj?=null,
    @SerializedName("icon_url")var iconUrl:String? = null ,
    var distance: Double? = null,
    /** The row of the address list that the place is for. */
    var currentPosition: Int? = null
)
