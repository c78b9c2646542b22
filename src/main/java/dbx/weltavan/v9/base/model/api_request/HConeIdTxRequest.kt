/*
 * Holds the body of an API request for Gson to turn into JSON; each property is written under the
 * key in its @SerializedName annotation, so Kotlin property names can change without changing the
 * JSON keys.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Every property is a nullable var with a default, so an instance can be built empty and filled in
 * step by step; the four Boolean flags start as false and all other fields start as null.
 * advOption, a String-to-Boolean map, is written by Gson as a JSON object such as {"key": true}.
 * As a data class, its equals, hashCode, toString and copy use only these constructor properties,
 * not members inherited from BaseRequest.
 */
data class HConeIdTxRequest(
    @SerializedName("SubServiceId")
    var subServiceId: Int? = null,
    @SerializedName("CouponCode")
    var couponCode: String? = null,
    @SerializedName("CityId")
    var cityId: Int? = null,
    @SerializedName("DistrictId")
    var districtId: Int? = null,
    @SerializedName("ServicedName")
    var servicedName: String? = null,
    @SerializedName("ServicedPhone")
    var servicedPhone: String? = null,
    @SerializedName("Address")
    var address: String? = null,
    @SerializedName("ServiceDate")
    var serviceDate: String? = null,
    @SerializedName("ServiceTime")
    var serviceTime: String? = null,
    @SerializedName("AdvOption")
    var advOption: Map<String, Boolean>? = null,
    @SerializedName("HKName")
    var hKName: String? = null,
    @SerializedName("Remark")
    var remark: String? = null,
    @SerializedName("PaymentID")
    var paymentID: String? = null,
    @SerializedName("CustomName")
    var customName: String? = null,
    @SerializedName("IsDefault")
    var isDefault: Boolean? = false,
    @SerializedName("MemberLevel")
    var memberLevel: Int? = null,
    @SerializedName("IsTPointsUsed")
    var isTPointsUsed: Boolean? = false,
    @SerializedName("IsChinaTrustPointsUsed")
    var isChinaTrustPointsUsed: Boolean? = false,
    @SerializedName("IsHappyGoPointsUsed")
    var isHappyGoPointsUsed: Boolean? = false,
    @SerializedName("InvoiceType")
    var invoiceType: Int? = null,
    @SerializedName("LoveCode")
    var loveCode: String? = null,
    @SerializedName("CarrierNum")
    var carrierNum: String? = null,
    @SerializedName("CustomerEmail")
    var customerEmail: String? = null,
    @SerializedName("CompanyTitle")
    var companyTitle: String? = null,
    @SerializedName("CompanyOrgId")
    var companyOrgId: String? = null,
) : BaseRequest()
