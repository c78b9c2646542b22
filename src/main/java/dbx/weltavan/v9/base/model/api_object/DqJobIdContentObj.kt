/*
 * Holds one job's content parsed by Gson, with mutable nullable fields that stay null when their
 * keys are absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because this is Serializable, any DicDataObj and MarketingEvent values it holds must also be
 * serializable.
 */
data class DqJobIdContentObj(
    @SerializedName("JobID")
    var jobID:String? = null,
    @SerializedName("TraStateDesc")
    var traStateDesc:String? = null,
    @SerializedName("OriginalFare")
    var originalFare:String? = null,
    @SerializedName("ShowFavoriteDriverOpt")
    var showFavoriteDriverOpt:Boolean? = null,
    @SerializedName("Detail")
    var detail:List<DicDataObj>? = null,
    @SerializedName("MarketingEvent")
    var marketingEvent:MarketingEvent? = null

) : Serializable
