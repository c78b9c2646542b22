/*
 * Data class whose Lang defaults to zh-TW, while JobId stays null until set.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class JobIdContentRequest(
    @SerializedName("Lang") var lang: String? = "zh-TW",
    @SerializedName("JobId") var jobid: String? = null
) : BaseRequest()
