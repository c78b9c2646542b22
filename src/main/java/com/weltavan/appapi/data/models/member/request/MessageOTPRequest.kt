/*
 * Request body that adds a type, a company and a service token to the fields inherited from
 * BaseRequest.
 */
package com.weltavan.appapi.data.models.member.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.constant.TokenConstants
import com.weltavan.appapi.data.models.base.request.BaseRequest

class MessageOTPRequest : BaseRequest() {
    @SerializedName("Type")
    var type: Int? = null

    /**
     * Defaults to company 1 unless the caller overrides it.
     */
    @SerializedName("CompanyId")
    var companyId: Int = 1

    /**
     * Read from TokenConstants each time a request is constructed.
     */
    @SerializedName("ServiceToken")
    var serviceToken: String = TokenConstants.serviceToken

}
