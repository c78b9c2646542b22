/*
 * Groups a ride's title with a nullable list of DetailObj entries, read by Gson from the Title and
 * RideDetails keys.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RideBodyObj(
    @SerializedName("Title")
    var title: String? = null,

    @SerializedName("RideDetails")
    var rideDetails: List<DetailObj>? = null,
) : Serializable
