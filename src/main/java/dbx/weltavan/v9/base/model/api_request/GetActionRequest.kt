/*
 * Request body for a business unit, an event name, an action to execute, UTM source, medium and
 * campaign values, and an international code. Gson writes each field under the key held in its
 * companion constant. Only utmCampaign is nullable and may be left out when constructing.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class GetActionRequest(
    @SerializedName(BUSINESS_UNIT)
    val businessUnit: Int,

    @SerializedName(MIXPANEL_EVENT)
    val mixpanelEvent: String,

    @SerializedName(EXECUTE_ACTION)
    val executeAction: String,

    @SerializedName(UTM_SOURCE)
    val utmSource: String,

    @SerializedName(UTM_MEDIUM)
    val utmMedium: String,

    @SerializedName(UTM_CAMPAIGN)
    val utmCampaign: String? = null, // (OPT)

    @SerializedName(INTERNATIONAL_CODE)
    val internationalCode: String
) : BaseRequest() {
    /**
     * The key names live here as constants, so each JSON key is spelled in one place for its
     * annotation and for any reader of it.
     */
    companion object {
        const val BUSINESS_UNIT = "BusinessUnit"
        const val MIXPANEL_EVENT = "MixpanelEvent"
        const val EXECUTE_ACTION = "ExecuteAction"
        const val UTM_SOURCE = "UtmSource"
        const val UTM_MEDIUM = "UtmMedium"
        const val UTM_CAMPAIGN = "UtmCampaign"
        const val INTERNATIONAL_CODE = "InternationalCode"
    }
}
