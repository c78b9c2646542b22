/*
 * Request body that Gson maps onto the CompanyId, ServiceToken, App and ThirdPartyAppTokenInfo
 * JSON keys.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Every field has a default: companyId is 1, serviceToken is read from ServiceConstants each time
 * an instance is built, and the other two start null.
 */
data class IsExistsRequest(
    @SerializedName("CompanyId")
    var companyId:Int = 1
    ,@SerializedName("ServiceToken")
var serviceToken:String = ServiceConstants.serviceTkn
    ,@SerializedName("App")
    var app:Int ?=null
    ,@SerializedName("ThirdPartyAppTokenInfo")
    var thirdPartyAppTokenInfo: ThirdPartyAppTokenInfoObj ?=null

): BaseRequest()
