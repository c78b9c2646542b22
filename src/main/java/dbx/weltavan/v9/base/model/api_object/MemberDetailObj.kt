/*
 * Holds a member's profile as read from JSON by Gson, with each property tied to its exact,
 * case-sensitive key through SerializedName. Every constructor parameter defaults to null, so
 * Kotlin also generates a no-argument constructor; keys missing from the JSON therefore stay null
 * rather than failing.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON keys mix casing, such as "SEX" and "EMAIL" beside "CustName", and must match exactly.
 * The last three properties are val, so only the constructor or Gson's reflection sets them.
 */
data class MemberDetailObj(
    /**車隊帳號*/
    @SerializedName("CustAcct")
    var custAcct : String? = null,
    /**會員名稱*/
    @SerializedName("CustName")
    var custName : String? = null,
    @SerializedName("PortraitVer")
    var portraitVer : Int? = null,
    /**性別*/
    @SerializedName("SEX")
    var sex : String? = null,
    /**電子信箱*/
    @SerializedName("EMAIL")
    var email : String? = null,
    /**生日*/
    @SerializedName("BIRTHDAY")
    var birthday : String? = null,
    /**開心GO卡綁定情報*/
    @SerializedName("HappyGoInfo")
    var happyGoInfo : List<HappyGoInfoObj>? = null,
    /**信用卡綁定綁定情報*/
    @SerializedName("CtbcBankInfo")
    var ctbcBankInfo : List<CtbcBankInfoObj>? = null,
    /**呼叫資本機ID*/
    @SerializedName("CID")
    var CID : Int? = null,
    @SerializedName("DiscountOpts2nd")
    var discountOpts2nd : List<DiscountOpt2ndObj>? = null,
    /**信用卡被停權*/
    @SerializedName("IsCreditBanned")
    var isCreditBanned : Boolean? = null,
    /**消費者別稱*/
    @SerializedName("CAliasId")
    var cAliasId : String? = null,
    /**消費者的VIPLevel*/
    @SerializedName("VIPLevelString")
    val vipLevelString: String? = null,
    /**會員姓*/
    @SerializedName("LastName")
    val lastName : String? = null,
    /**會員名*/
    @SerializedName("FirstName")
    val firstName: String? = null
): Serializable
