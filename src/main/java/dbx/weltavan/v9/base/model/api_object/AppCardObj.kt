/*
 * Holds one card's fields, each bound by @SerializedName to its JSON key for Gson, all nullable
 * and defaulting to null. Equality and hash code rest on cid alone, so sets, maps and list lookups
 * treat two cards with the same cid as one, even when their titles, dates or content differ.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Cards
 */
data class AppCardObj(

    @SerializedName("CID")
    var cid: Int? = null,

    @SerializedName("SDate")
    var sDate: String? = null,

    @SerializedName("EDate")
    var eDate: String? = null,

    @SerializedName("IsEnable")
    var isEnable: Boolean? = null,

    @SerializedName("Online")
    var online: Boolean? = null,

    @SerializedName("Lang")
    var lang: String? = null,

    @SerializedName("CType")
    var cType: String? = null,

    @SerializedName("CName")
    var cName: String? = null,

    @SerializedName("CTitle")
    var cTitle: String? = null,

    @SerializedName("CContent")
    var cContent: String? = null,

    @SerializedName("CTAName")
    var ctaName: String? = null,

    @SerializedName("CTAType")
    var ctaType: Int? = null,

    @SerializedName("CTALinkUrl")
    var ctaLinkUrl: String? = null,

    @SerializedName("OrderTag")
    var orderTag: String? = null,

    @SerializedName("UpdDate")
    var updDate: String? = null,

    @SerializedName("CarouselSec")
    var carouselSec: Int? = null
): Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not an AppCardObj, and null, is unequal.
        if (javaClass != other?.javaClass) return false

        other as AppCardObj

        // Only cid decides, so two cards whose cid are both null compare equal.
        if (cid != other.cid) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals: a null cid hashes to 0, otherwise the Int's own hash.
        return cid?.hashCode() ?: 0
    }
}
