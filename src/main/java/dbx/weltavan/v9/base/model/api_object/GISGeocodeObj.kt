/*
 * Holds one geocoded location decoded by Gson from JSON keys, and is Serializable so it can be
 * passed as a whole. Identity rests on addrId alone: equals and hashCode both use it, while
 * compareFullDataClass checks the content. The display title takes the first non-empty of
 * displayTitle, memo, a resolved part of address, then address itself.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import java.io.Serializable

data class GISGeocodeObj(
    @SerializedName("AddrId") var addrId: String? = null,
    @SerializedName("City") var city: String? = null,
    @SerializedName("Lat") var lat: Double? = null,
    @SerializedName("Lng") var lng: Double? = null,
    @SerializedName("Address") var address: String? = null,
    @SerializedName("Memo") var memo: String? = null,
    @SerializedName("Provider") var provider: Int? = null,
    @SerializedName("ProviderKey") var providerKey: String? = null,
    @SerializedName("Accuracy") var accuracy: Number? = null,
    @SerializedName("Flag") var flag: Int? = null,
    @SerializedName("DisplayTitle") var displayTitle: String? = null,
    @SerializedName("MemoForDriver") var memoForDriver: String? = null,
    @SerializedName("Distance") var distance: Int? = null
) : Serializable {
    // Equality is based on addrId only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a null other or an object of another class is never
        // equal.
        if (javaClass != other?.javaClass) return false
        other as GISGeocodeObj
        if (addrId != other.addrId) return false

        return true
    }

    // Compares every field except distance.
    fun compareFullDataClass(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GISGeocodeObj) return false
        // Unlike equals, this returns false for two objects with the same addrId whose city, lat
        // or memo differ; a change in distance alone still gives true.
        return addrId == other.addrId
                && city == other.city
                && lat == other.lat
                && lng == other.lng
                && address == other.address
                && memo == other.memo
                && provider == other.provider
                && providerKey == other.providerKey
                && accuracy == other.accuracy
                && flag == other.flag
                && displayTitle == other.displayTitle
                && memoForDriver == other.memoForDriver
    }

    override fun hashCode(): Int {
        // Uses only addrId, so objects that equals calls equal share a hash; a null addrId hashes
        // to 0, and two objects with null addrId are equal.
        return addrId?.hashCode() ?: 0
    }

    /** The title below, read as a property. */
    val locationTitleForDisplay: String?
        @JvmName("locationTitleForDisplayValue") get() = getLocationTitleForDisplay()

    /**
     * Resolves address on every call, so each read of the property above repeats the resolution.
     */
    fun getLocationTitleForDisplay(): String? {
        val addrRsObj = AddressResolutionUtil.addressResolution(address)
        // When the resolution has no others part, the raw address is used here instead.
        val locationTitleForDisplay = addrRsObj.others ?: address
        // Preference order is displayTitle, then memo, then the value above; for example, an empty
        // displayTitle and a null memo with no others part return address.
        return if (!this.displayTitle.isNullOrEmpty()) {
            displayTitle
        } else if (!this.memo.isNullOrEmpty()) {
            memo
        } else if (!locationTitleForDisplay.isNullOrEmpty()) {
            locationTitleForDisplay
        } else {
            // Reached when the resolved value is null or empty; if others was empty but address is
            // not, address is still returned.
            address
        }
    }
}
