/*
 * Has the same shape as NCPMLinePayConfirmResult: a LinePayObj parsed from "LinePayResp", which
 * stays null when the key is missing.
 */
package com.weltavan.appapi.data.models.ncpm.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.ncpm.obj.LinePayObj

data class NCPMLinePayReserveResult(
    @field:SerializedName("LinePayResp")
    var linePayResp: LinePayObj? = null
) : BaseResult()
