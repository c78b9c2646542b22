/*
 * Gson binds these JSON keys to nullable fields, and any key missing from the payload leaves its
 * field null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DexInfoObj(
    @SerializedName("Series")
    var series: String? = null,
    @SerializedName("Brand")
    var brand: String? = null,
    @SerializedName("ManufactureYM")
    var manufactureYM: String? = null,
    @SerializedName("Rate")
    var rate: Number? = null,
    @SerializedName("BusiRegCertType")
    var busiRegCertType: Int? = null,
    @SerializedName("BusiRegCertData")
    var busiRegCertData: String? = null,
) : Serializable
