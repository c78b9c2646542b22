/*
 * Holds a captcha reply parsed by Gson; each field stays null when its key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

class CaptchaObj(
        @SerializedName("Img")
        val img: String? = null,
        @SerializedName("ExpiredUTCT")
        val expiredUTCT: Long? = null,
        @SerializedName("ID")
        val iD: String? = null
)
