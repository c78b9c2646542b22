/*
 * Holds one customer's account and profile record as parsed from JSON by Gson, with each property
 * bound to its JSON key through SerializedName. Some properties are nested objects or lists of
 * other API object types, and BaseResult supplies the fields every result shares. The properties
 * are mutable vars, so code can change a record after it is parsed.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * that Gson can use, so a key missing from the JSON leaves its property null instead of failing
 * the parse. Nullable Boolean and Int types let callers tell a missing value from false or zero.
 * For example, showBackPhone stays null, not false, when ShowBackPhone is absent. The generated
 * equals, hashCode, copy and toString cover only these constructor properties, not fields
 * inherited from BaseResult.
 */
data class CustInfoObj(
    @SerializedName("CustAcct")
    var custAcct: String? = null,

    @SerializedName("CustPwd")
    var custPwd: String? = null,

    @SerializedName("CustName")
    var custName: String? = null,


    @SerializedName("PortraitVer")
    var portraitVer: Int? = null,

    @SerializedName("ShareLocJobID")
    var shareLocJobID: String? = null,

    @SerializedName("ShowBackPhone")
    var showBackPhone: Boolean? = null,

    @SerializedName("NotArrivalNotice")
    var notArrivalNotice: Boolean? = null,


    @SerializedName("SEX")
    var sex: String? = null,

    @SerializedName("EMAIL")
    var email: String? = null,

    @SerializedName("BIRTHDAY")
    var birthday: String? = null,

    @SerializedName("ADDRZIP")
    var addrzip: String? = null,

    @SerializedName("ADDRESS")
    var address: AddressObj? = null,

    @SerializedName("ReferCode")
    var referCode: String? = null,

    @SerializedName("Job")
    var job: String? = null,

    @SerializedName("JobType")
    var jobType: String? = null,

    @SerializedName("Marriage")
    var marriage: String? = null,

    @SerializedName("Education")
    var education: String? = null,

    @SerializedName("Salary")
    var salary: String? = null,

    @SerializedName("WishInfo")
    var wishInfo: String? = null,

    @SerializedName("ADYN")
    var adyn: String? = null,

    @SerializedName("DisUseYN")
    var disUseYN: String? = null,

    @SerializedName("DisType")
    var disType: String? = null,

    @SerializedName("DisSubType")
    var disSubType: String? = null,

    @SerializedName("DisLv")
    var disLv: String? = null,

    @SerializedName("ContactName")
    var contactName: String? = null,

    @SerializedName("ContactTel")
    var contactTel: String? = null,

    @SerializedName("ContactAddr")
    var contactAddr: String? = null,

    @SerializedName("ConcurInfo")
    var concurInfo: ConcurObj? = null,

    @SerializedName("HappyGoInfo")
    var happyGoInfo: List<HappyGoInfoObj>? = null,

    @SerializedName("UUPONInfo")
    var UUPONInfo: List<UUPONInfoObj>? = null,

    @SerializedName("CtbcBankInfo")
    var ctbcBankInfo: List<CtbcBankInfoObj>? = null,

    @SerializedName("VIPLv")
    var vipLv: Int? = null,

    @SerializedName("VIPSDate")
    var vipSDate: String? = null,

    @SerializedName("VIPEDate")
    var vipEDate: String? = null,

    @SerializedName("BannedStatus")
    var bannedStatus: Int? = null,

    @SerializedName("CID")
    var CID: Int? = null,

    @SerializedName("DiscountOpts2nd")
    var discountOpts2nd: List<DiscountOpt2ndObj>? = null,

    @SerializedName("RewardInfo")
    var rewardInfo: List<RewardOptObj>? = null,

    @SerializedName("IsCreditBanned")
    var isCreditBanned: Boolean? = null,

    @SerializedName("UserId")
    var userId: String? = null,


    ) : BaseResult()
