/*
 * Reads JSON key "LinePayResp" into one LinePayObj beside BaseResult's members, and is null if
 * that key is absent.
 */
package com.weltavan.appapi.data.models.ncpm.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.ncpm.obj.LinePayObj

data class NCPMLinePayConfirmResult(
    @field:SerializedName("LinePayResp")
    var linePayResp: LinePayObj? = null
) : BaseResult()
