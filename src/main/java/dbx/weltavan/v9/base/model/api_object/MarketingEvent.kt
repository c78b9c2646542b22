/*
 * Carries a marketing event parsed from JSON, and is Serializable, unlike MainDetailObj; any
 * absent key stays null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MarketingEvent(
        @SerializedName("EventId")
        val eventId: Int? = null,
        @SerializedName("Data")
        val data: List<String>? = null,
        @SerializedName("LabelDate")
        val labelDate: String? = null
): Serializable
