package com.weltavan.appapi.data.models.sinopac.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

/**永豐憑證 Request*/
class CertificationRequest : BaseRequest() {
    /**身分證字號*/
    @SerializedName("ID")
    var id: String? = null

    /**生日*/
    @SerializedName("Birthday")
    var birthday: String? = null
}
