/*
 * Defines the Gson request body for querying a member. companyId defaults to 1, and serviceToken
 * is read from ServiceConstants.serviceTkn at construction unless a value is passed.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * appVersion and thirdPartyAppTokenInfo stay null unless the caller sets them.
 */
data class QueryMemberRequest(
    @SerializedName("CompanyId")
    var companyId: Int = 1,
    @SerializedName("ServiceToken")
    var serviceToken: String = ServiceConstants.serviceTkn,
    @SerializedName("AppVersion")
    var appVersion: String? = null,
    @SerializedName("ThirdPartyAppTokenInfo")
    var thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj? = null
) : BaseRequest()
