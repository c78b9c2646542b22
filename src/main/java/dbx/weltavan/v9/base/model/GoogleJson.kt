package dbx.weltavan.v9.base.model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.api_google_map.OverviewPolyline

/** Routes as the directions service answers them (the fare estimate hands them on as JSON text). */
data class GoogleJson(
    @SerializedName("routes") var routes: List<Route>? = null
) {
    /** One route; its whole path is the encoded overview polyline. */
    data class Route(
        @SerializedName("overview_polyline") var overviewPolylineObj: OverviewPolyline? = null
    )
}
