/*
 * Holds settings shared by all cards: count limits, config keys and badge icons. Every field is
 * nullable and defaults to null, so callers must handle missing values.
 */
package dbx.weltavan.v9.car.new_ride_setting.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CarCardGlobalConfigModel(
    @SerializedName("maxRealtimeCount")
    var maxRealtimeCount: Int? = null,
    @SerializedName("maxReserveCount")
    var maxReserveCount: Int? = null,
    @SerializedName("configKeys")
    var configKeys: List<String>? = null,
    @SerializedName("cardPromoBadgeIcons")
    var cardPromoBadgeIcons: CarCardPromoBadgeIcons? = null
): Serializable
