/*
 * Wraps a single NcpmTranNoContentObj, not a list, read from JSON key "Data", and is null when
 * that key is absent.
 */
package com.weltavan.appapi.data.models.ncpm.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.ncpm.obj.NcpmTranNoContentObj

data class NCPMTranNoContentResult(
    @field:SerializedName("Data")
    var data: NcpmTranNoContentObj? = null
) : BaseResult()
