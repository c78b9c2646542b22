/*
 * Holds a JSON object whose capitalized keys Gson maps onto these mutable Kotlin properties, each
 * nullable, so an absent key leaves its field null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DynamicExtObj(
    @SerializedName("DownTime")
    var downTime: String? = null,
    @SerializedName("ManualMeterPrice")
    var manualMeterPrice: Int? = null,
    @SerializedName("ETATime")
    var etaTime: String? = null,
    @SerializedName("IsFavoriteDriver")
    var isFavoriteDriver: Boolean? = null
) : Serializable
