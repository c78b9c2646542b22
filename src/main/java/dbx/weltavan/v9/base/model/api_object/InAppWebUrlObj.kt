/*
 * Holds in-app web addresses that Gson reads from JSON keys such as LifeWebUrl. Each one is
 * nullable and defaults to null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only lifeWebUrl is a var, so it alone can be reassigned after parsing. Serializable lets the
 * whole object be written through Java serialization.
 */
data class InAppWebUrlObj(
    @SerializedName("LifeWebUrl") var lifeWebUrl: String? = null,
    @SerializedName("AirPortOfficialWebsiteUrl") val airPortOfficialWebsiteUrl: String? = null,
    @SerializedName("AirPortPickUpWebUrl") val airPortPickUpWebUrl: String? = null,
    @SerializedName("SAPConcurWebUrl") val sapConcurWebUrl: String? = null,
    @SerializedName("SinoPacBankWebUrl") val sinoPacBankWebUrl: String? = null
) : Serializable
