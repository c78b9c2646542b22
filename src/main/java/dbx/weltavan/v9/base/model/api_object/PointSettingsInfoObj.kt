/*
 * Groups the list of point settings with an explanation link and optional per-program account
 * info, all filled by Gson from JSON.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only settings has no default, so Kotlin callers must pass it, even if they pass null.
 */
data class PointSettingsInfoObj(
    @SerializedName("ExplainLink")
    var explainLink: String? = null,

    @SerializedName("Settings")
    var settings: List<PointSettingObj>?,

    @SerializedName("HappyGoInfo")
    var happyGoInfo: HappyGoInfoObj? = null,

    @SerializedName("AsiaMilesInfo")
    var asiamilesinfo: AsiaMilesCardInfoObj? = null,

    @SerializedName("CtbcBankInfo")
    var ctbcBankInfo: CtbcBankInfoObj? = null,

    @SerializedName("TPointInfo")
    var tPointInfo: TPointInfoObj? = null

) : Serializable
