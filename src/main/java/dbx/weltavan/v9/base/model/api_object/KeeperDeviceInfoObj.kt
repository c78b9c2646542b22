/*
 * Carries device and app details for an API, each property mapped by Gson to the JSON key named in
 * its annotation.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not a data class, so equality is by identity; imei, platform and pushWay start with non-null
 * defaults, while every other field starts as null.
 */
class KeeperDeviceInfoObj(
    @SerializedName("CarID")
    var carID: String? = null,

    @SerializedName("Phone")
    var phone: String? = null,

    @SerializedName("IMEI")
    var imei: String = "Android IMEI N/A",

    @SerializedName("Platform")
    var platform: Int = 1,

    @SerializedName("Osversion")
    var osversion: String? = null,

    @SerializedName("Appversion")
    var appversion: String? = null,

    @SerializedName("Token")
    var token: String? = null,

    @SerializedName("FCMToken")
    var fcmToken: String? = null,

    @SerializedName("IsEnable")
    var isEnable: Boolean? = null,

    @SerializedName("ADID")
    var adid: String? = null,

    @SerializedName("BrandInfo")
    var brandInfo: String? = null,

    @SerializedName("PushWay")
    var pushWay: Int = 0

) : Serializable
