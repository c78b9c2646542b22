/*
 * Reads "Data" into NCPMObj items and "Banned" into strings, beside BaseResult's members.
 */
package com.weltavan.appapi.data.models.ncpm.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.ncpm.obj.NCPMObj

data class NCPMGetResult(
    @field:SerializedName("Data")
    var data: List<NCPMObj>? = null,

    @field:SerializedName("Banned")
    var banned: List<String>? = null

) : BaseResult()
