/*
 * Gson result mapping JSON Param to preloadParamObj, left null when absent, alongside BaseResult's
 * fields.
 */
package com.weltavan.appapi.data.models.login.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult

data class GetDefaultResult(
    @SerializedName("Param")
    val preloadParamObj: PreloadParamObj? = null
) : BaseResult()
