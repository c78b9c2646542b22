package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

/**
 * Nullable Booleans keep an absent setting apart from an explicit false.
 */
data class NotificationSettings(
    @SerializedName("PromotionsAndOffersPush")
    val promotionsAndOffersPush: Boolean? = null,

    @SerializedName("RideAlertSound")
    val rideAlertSound: Boolean? = null
)
