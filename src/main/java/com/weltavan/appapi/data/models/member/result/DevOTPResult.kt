/*
 * Response type that adds a DevOTPObj payload, read from the Data key, to BaseResult's fields.
 */
package com.weltavan.appapi.data.models.member.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.member.obj.DevOTPObj

data class DevOTPResult(
    @SerializedName("Data")
    var data: DevOTPObj? = null
):BaseResult()
