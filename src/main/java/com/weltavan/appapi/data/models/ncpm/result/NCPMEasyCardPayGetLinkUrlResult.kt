/*
 * Has the same shape as NCPMEasyCardPayConfirmResult: one EasyCardPayObj read from
 * "EasyCardPayResp", left null if that key is missing.
 */
package com.weltavan.appapi.data.models.ncpm.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.ncpm.obj.EasyCardPayObj

data class NCPMEasyCardPayGetLinkUrlResult(
    @field:SerializedName("EasyCardPayResp")
    var easyCardPayResp: EasyCardPayObj? = null
) : BaseResult()
