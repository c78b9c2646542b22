/*
 * Gson response model that reads the Data JSON field into a BindCardDataObj.
 */
package com.weltavan.appapi.data.models.credit.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.credit.obj.BindCardDataObj

/**
 * As a data class, equals, hashCode and copy cover only data, not fields inherited from
 * BaseResult.
 */
data class CheckBindCardResult(
    @SerializedName("Data") var data: BindCardDataObj? = null
) : BaseResult()
