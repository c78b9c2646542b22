/*
 * Requests content for one transaction number and also sends a language tag as Lang.
 */
package com.weltavan.appapi.data.models.ncpm.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

/**
 * Lang is a val that defaults to zh-TW, so another tag must be passed at construction.
 */
data class NCPMTranNoContentRequest(
    @field:SerializedName("Lang")
    val lang: String = "zh-TW",

    @field:SerializedName("TranNo")
    var tranNo: String? = null,
) : BaseRequest()
