/*
 * Data is a JSON object whose keys Gson parses into Int, each mapped to an Int.
 */
package com.weltavan.appapi.data.models.credit.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult

data class CoBranderCardStatusResult(
    @SerializedName("Data") var data: MutableMap<Int, Int>? = null
): BaseResult()
