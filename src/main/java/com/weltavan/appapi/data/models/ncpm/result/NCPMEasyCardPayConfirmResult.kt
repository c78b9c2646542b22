/*
 * Maps JSON key "EasyCardPayResp" to one EasyCardPayObj beside BaseResult's fields, and stays null
 * when that key is absent.
 */
package com.weltavan.appapi.data.models.ncpm.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.ncpm.obj.EasyCardPayObj

data class NCPMEasyCardPayConfirmResult(
    @field:SerializedName("EasyCardPayResp")
    var easyCardPayResp: EasyCardPayObj? = null
) : BaseResult()
