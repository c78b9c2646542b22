/*
 * Holds app-wide settings that arrive as one JSON object, which Gson maps field by field through
 * the SerializedName keys. Every property is nullable with a null default, so any key the server
 * leaves out stays null, and each reader must supply its own fallback.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName

/**
 * Limits and counts such as password length, distance reminder and record quantities or days are
 * Int; explanation pages, privacy policy and icon are String values.
 */
data class DefaultParameter(

	@SerializedName("PhoneApi")
	val phoneApi: String? = null,

	@SerializedName("HappyGoDiscountExplainUrl")
	val happyGoDiscountExplainUrl: String? = null,

	@SerializedName("PrivacyPolicy")
	val privacyPolicy: String? = null,

	@SerializedName("PayOptIconUrl")
	val payOptIconUrl: String? = null,

    @SerializedName("MoveHouseServiceExplainUrl")
	val moveHouseServiceExplainUrl: String? = null,

    @SerializedName("MemPwdLenMax") 
	val memPwdLenMax: Int? = null,

    @SerializedName("BabyTeamServiceExplainUrl")
	val babyTeamServiceExplainUrl: String? = null,

    @SerializedName("RemindOnAddrTooFarDistance")
	val remindOnAddrTooFarDistance: Int? = null,

    @SerializedName("ElectricalConnServiceExplainUrl")
	val electricalConnServiceExplainUrl: String? = null,

    @SerializedName("ShowRecordQty")
	val showRecordQty: Int? = null,

    @SerializedName("LoadingPageMsg")
	val loadingPageMsg: String? = null,

    @SerializedName("WomenDriverServiceExplainUrl")
	val womenDriverServiceExplainUrl: String? = null,

    @SerializedName("ShowUnfinishedRecordDays")
	val showUnfinishedRecordDays: Int? = null,

    @SerializedName("MemPwdLenMin")
	val memPwdLenMin: Int? = null,

    @SerializedName("ShowRecordMonths")
	val showRecordMonths: Int? = null
)
