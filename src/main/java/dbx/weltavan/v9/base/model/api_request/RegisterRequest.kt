/*
 * Holds the registration payload sent as JSON. Gson maps each property to the wire key in its
 * SerializedName annotation and nests AddressObj as a sub-object. Every field is a mutable var
 * with a default, so a caller can build an empty instance and fill in only what it needs.
 * companyId starts at 1 and serviceToken at the shared ServiceConstants value; the rest start as
 * null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.api_object.AddressObj
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * As a data class, its equals, hashCode, toString and copy use only these constructor properties,
 * not any state kept in BaseRequest. Unlike the other requests here, it has no init block that
 * calls setSignature or setKeyToken. With Gson's default settings, which skip nulls, fields left
 * unset are left out of the JSON entirely rather than sent as null.
 */
data class RegisterRequest(

    //CompanyId
    @SerializedName("CompanyId")
    var companyId: Int = 1,

    //ServiceToken
    @SerializedName("ServiceToken")
    var serviceToken: String = ServiceConstants.serviceTkn,

    //REGSRC
    @SerializedName("REGSRC")
    var registerSrc: String? = null,

    //REGTYPE
    @SerializedName("REGTYPE")
    var registerType: String? = null,

    //OTPCode
    @SerializedName("OTPCode")
    var otpCode: String? = null,

    //CUSTPIN
    @SerializedName("CUSTPIN")
    var customPin: String? = null,

    //CUSTNAME
    @SerializedName("CUSTNAME")
    var customName: String? = null,

    //SEX
    @SerializedName("SEX")
    var sex: String? = null,

    //EMAIL
    @SerializedName("EMAIL")
    var email: String? = null,

    //BIRTHDAY
    @SerializedName("BIRTHDAY")
    var birthday: String? = null,

    //ADDRZIP
    @SerializedName("ADDRZIP")
    var addressZip: String? = null,

    //ADDRESS
    @SerializedName("ADDRESS")
    var address: AddressObj? = null,

    //ReferCode
    @SerializedName("ReferCode")
    var referCode: String? = null,

    //Job
    @SerializedName("Job")
    var job: String? = null,

    //JobType
    @SerializedName("JobType")
    var jobType: String? = null,

    //Marriage
    @SerializedName("Marriage")
    var marriage: String? = null,

    //Education
    @SerializedName("Education")
    var education: String? = null,

    //Salary
    @SerializedName("Salary")
    var salary: String? = null,

    //WishInfo
    @SerializedName("WishInfo")
    var wishInfo: String? = null,

    //DisUseYN
    @SerializedName("DisUseYN")
    var disUseYN: String? = null,

    //DisType
    @SerializedName("DisType")
    var disType: String? = null,

    //DisSubType
    @SerializedName("DisSubType")
    var disSubType: String? = null,

    //DisLv
    @SerializedName("DisLv")
    var disLv: String? = null,

    //ContactName
    @SerializedName("ContactName")
    var contactName: String? = null,

    //ContactTel
    @SerializedName("ContactTel")
    var contactTel: String? = null,

    //ContactAddr
    @SerializedName("ContactAddr")
    var contactAddress: String? = null


    ) : BaseRequest()
