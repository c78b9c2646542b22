/*
 * Holds one service card entry that Gson reads from JSON: a mode, fare figures (estimated range,
 * final fare, discounted counterparts), a rate, normal fee, pilot and car type, ad text with an
 * icon URL, a promo badge key, and usage or enabled flags. Reading code must handle null for each
 * value, since none is checked here.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin generates a no-argument constructor; a JSON key
 * missing from the response leaves that property null.
 */
data class ServiceCardItemObj(
    @SerializedName("Mode")
    val mode: Int? = null,
    @SerializedName("QID")
    val qid: String? = null,
    @SerializedName("EstimatedFareMin")
    val estimatedFareMin: Int? = null,
    @SerializedName("EstimatedFareMax")
    val estimatedFareMax: Int? = null,
    @SerializedName("Rate")
    val rate: Double? = null,
    @SerializedName("NormalFee")
    val normalFee: Int? = null,
    @SerializedName("FinalFare")
    val finalFare: Int? = null,
    @SerializedName("IsFixedPrice")
    val isFixedPrice: Boolean? = null,
    @SerializedName("PilotId")
    val pilotId: Int? = null,
    @SerializedName("CarType")
    val carType: Int? = null,
    @SerializedName("SpecOrder")
    val specOrder: Map<String, Boolean>? = null,
    @SerializedName("AdTitle")
    val adTitle: String? = null,
    @SerializedName("AdIconURL")
    val adIconURL: String? = null,
    @SerializedName("AdContent")
    val adContent: String? = null,
    @SerializedName("PromoBadgeKey")
    val promoBadgeKey: String? = null,
    @SerializedName("DiscountedFareMin")
    val discountedFareMin: Int? = null,
    @SerializedName("DiscountedFareMax")
    val discountedFareMax: Int? = null,
    @SerializedName("DiscountedFinalFare")
    val discountedFinalFare: Int? = null,
    @SerializedName("IsTicketUsed")
    val isTicketUsed: Boolean? = null,
    @SerializedName("IsPointUsed")
    val isPointUsed: Boolean? = null,
    @SerializedName("IsEnabled")
    val isEnabled: Boolean? = null,
)
