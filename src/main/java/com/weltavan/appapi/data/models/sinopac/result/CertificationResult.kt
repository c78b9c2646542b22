package com.weltavan.appapi.data.models.sinopac.result

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.sinopac.obj.CertificationObj

/**永豐憑證 Result*/
data class CertificationResult(
    @SerializedName("Data")
    val data: CertificationObj? = null
) : BaseResult()
