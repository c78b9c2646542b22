/*
 * Three location-sharing states, each with an Int value equal to the number in its Gson serialized
 * name.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

enum class LocationSharingType (val value:Int) {
    @SerializedName("0")
    Shared(0)
    ,@SerializedName("1")
    NotSharedOnce(1)
    ,@SerializedName("2")
    NeverShared(2)
}
