/*
 * Carries a company ID, service token and third-party flag, each non-null with a default.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * With no arguments, it sends company 1, the ServiceConstants token and false.
 */
data class CheckRegisterConditionRequest(
    @SerializedName("CompanyId")
    var companyId: Int = 1,

    @SerializedName("ServiceToken")
    var serviceToken: String = ServiceConstants.serviceTkn,

    @SerializedName("IsThirdParty")
    var isThirdParty: Boolean = false
) : BaseRequest()
