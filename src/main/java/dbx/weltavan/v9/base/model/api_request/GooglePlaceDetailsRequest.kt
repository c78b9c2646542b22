/*
 * Holds a place-details query for Gson: a provider key and memo with optional coordinates.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Extends BaseRequest; every field here defaults to null and may stay unset.
 */
data class GooglePlaceDetailsRequest(
    @SerializedName("ProviderKey")
    var providerKey: String? = null,
    @SerializedName("Memo")
    var memo: String? = null,
    @SerializedName("Lng")
    var lng: Double? = null,
    @SerializedName("Lat")
    var lat: Double? = null
) : BaseRequest()
