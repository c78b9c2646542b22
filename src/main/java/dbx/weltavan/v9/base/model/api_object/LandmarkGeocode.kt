/*
 * Holds a landmark's geocode record read by Gson from JSON and converts it to a GISGeocodeObj,
 * choosing either the default or the Intl text fields.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LandmarkGeocode(
    @SerializedName("AddrId")
    val addrId: String? = null,

    @SerializedName("City")
    val city: String? = null,

    @SerializedName("Lat")
    val lat: Double? = null,

    @SerializedName("Lng")
    val lng: Double? = null,

    @SerializedName("Address")
    val address: String? = null,

    @SerializedName("Memo")
    val memo: String? = null,

    @SerializedName("Polygon")
    val polygon: String? = null,

    @SerializedName("LocationType")
    val locationType: Int? = null,

    @SerializedName("Provider")
    val provider: Int? = null,

    @SerializedName("LandmarkTitle")
    val landmarkTitle: String? = null,

    @SerializedName("ProviderKey")
    val providerKey: String? = null,

    @SerializedName("AddressIntl")
    val addressIntl: String? = null,

    @SerializedName("MemoIntl")
    val memoIntl: String? = null

) : Serializable {

    /**
     * Copies addrId, city, lat, lng, provider and providerKey unchanged, and drops polygon,
     * locationType and landmarkTitle. When isChinese is true (the default), it uses address and
     * memo; otherwise it uses addressIntl and memoIntl. For example, isChinese=false with
     * addressIntl null gives a null address even when address is set.
     */
    fun toGISGeocodeObj(isChinese: Boolean = true): GISGeocodeObj {
        return GISGeocodeObj(
            addrId, city, lat, lng,
            if (isChinese) address else addressIntl,
            if (isChinese) memo else memoIntl,
            provider, providerKey
        )
    }
}
