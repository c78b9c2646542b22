/*
 * Chat token request carrying customer alias, account, device OS, OS version, app version and
 * token; building one calls setSignature with DispatchType.CHAT.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DeviceOsType
import dbx.weltavan.v9.base.model.enums.DispatchType

/**
 * deviceOs defaults to the ANDROID value of DeviceOsType, the only default here that is not null.
 */
data class MemberGetChatTokenInfoRequest(
    @SerializedName("CAliasId")
    var cAliasId:Long?=null
    ,@SerializedName("CustAcct")
    var custAcct:String?=null
    ,@SerializedName("DeviceOs")
    var deviceOs:Int=DeviceOsType.ANDROID.value
    ,@SerializedName("DeviceOsVersion")
    var deviceOsVersion:String?=null
    ,@SerializedName("AppVersion")
    var appVersion:String? =null
    ,@SerializedName("Token")
var token:String? = null

): BaseRequest(){
    init {
        setSignature(DispatchType.CHAT)
    }
}
