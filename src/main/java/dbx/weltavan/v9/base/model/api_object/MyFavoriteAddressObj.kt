/*
 * Gson-mapped saved address entry pairing a geocoded location with identifying and descriptive
 * fields, all nullable and mutable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MyFavoriteAddressObj (
    @SerializedName("Type")
    var type: Int? = null,
    @SerializedName("Id")
    var id: Int? = null,
    @SerializedName("Memo")
    var memo: String? = null,
    @SerializedName("Addr")
    var gisGeocodeObj: GISGeocodeObj? = null,
    @SerializedName("Name")
    var name: String? = null
) : Serializable
