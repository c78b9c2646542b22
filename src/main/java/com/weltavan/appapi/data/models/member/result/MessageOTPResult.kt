/*
 * Response type that adds a read-only VerifyObj payload, read from the Data key, to BaseResult's
 * fields.
 */
package com.weltavan.appapi.data.models.member.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.member.obj.VerifyObj

data class MessageOTPResult(
    @SerializedName("Data")
    val data: VerifyObj? = null
):BaseResult()
