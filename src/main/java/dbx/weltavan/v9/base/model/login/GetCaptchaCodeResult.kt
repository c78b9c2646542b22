/*
 * Response model for a captcha request, parsing the JSON Data object into a CaptchaObj, or null
 * when it is missing.
 */
package dbx.weltavan.v9.base.model.login

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.CaptchaObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetCaptchaCodeResult(
    @SerializedName("Data")
    val data: CaptchaObj? = null
) : BaseResult()
