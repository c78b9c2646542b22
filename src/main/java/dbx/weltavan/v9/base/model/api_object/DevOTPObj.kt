/*
 * Gson fills these fields from the JSON keys VerifyCode, Otp, IsEnable, CreateTime and ExpireTime,
 * and each one stays null when its key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * IsEnable is kept as text rather than a Boolean, so callers must compare or parse the string
 * themselves.
 */
data class DevOTPObj(
    @SerializedName("VerifyCode")
    var verifyCode: String? = null,
    @SerializedName("Otp")
    var otp: String? = null,
    @SerializedName("IsEnable")
    var isEnable: String? = null,
    @SerializedName("CreateTime")
    /**
     * 记录创建时间
     */
    var CreateTime: String? = null,
    @SerializedName("ExpireTime")
    /**
     * 记录过期时间
     */
    var ExpireTime: String? = null,
) : Serializable
