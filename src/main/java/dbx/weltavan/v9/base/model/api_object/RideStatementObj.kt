/*
 * Bundles one ride's route stations, driver detail, ride content and trace into a single
 * Gson-mapped object; a part is null when its key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class RideStatementObj(
    @field:SerializedName("RouteStation")
    val routeStation: List<RouteStationObj>? = null,
    @field:SerializedName("DriverDetail")
    val driverDetail: DriverDetailObj? = null,
    @field:SerializedName("RideContent")
    val rideContent: RideContentObj? = null,
    @field:SerializedName("RideTrace")
    val rideTrace: RideTraceObj? = null,
)
