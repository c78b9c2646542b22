package dbx.weltavan.v9.base.model.base

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.ConcurObj
import dbx.weltavan.v9.base.model.api_object.DiscountOpt2ndObj

import java.io.Serializable

/**
 * The signed-in member, filled from the member data of login and of the member page (the same
 * JSON keys).
 */
data class CustomerInfo(
    @SerializedName("CustAcct") var customerAccount: String? = null,
    @SerializedName("CustName") var custName: String? = null,
    @SerializedName("LastName") var lastName: String? = null,
    @SerializedName("FirstName") var firstName: String? = null,
    @SerializedName("SEX") var sex: String? = null,
    @SerializedName("EMAIL") var email: String? = null,
    @SerializedName("BIRTHDAY") var birthday: String? = null,
    @SerializedName("CountryCode") var countryCode: String? = null,
    @SerializedName("VIPLv") var vipLv: Int? = null,
    @SerializedName("VIPLevelString") var vipLevelString: String? = null,
    @SerializedName("CAliasId") var cAliasId: Long? = null,
    @SerializedName("ConcurInfo") var concurInfo: ConcurObj? = null,
    @SerializedName("DiscountOpts2nd") var discountOpts2nd: List<DiscountOpt2ndObj>? = null,
    @SerializedName("CID") var cid: Int? = null
) : Serializable
