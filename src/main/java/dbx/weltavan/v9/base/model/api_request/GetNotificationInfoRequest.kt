/*
 * Sends optional coordinates and an app version with a mobile OS code that defaults to 1; all
 * properties are var, so callers can fill them after construction.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class GetNotificationInfoRequest(

    @SerializedName("Lng")
    var lng:Double? = null,

    @SerializedName("Lat")
    var lat:Double? = null,

    @SerializedName("AppVersion")
    var appVersion:String?=null,

    @SerializedName("MobileOs")
    var mobileOs :Int = 1

):BaseRequest()
