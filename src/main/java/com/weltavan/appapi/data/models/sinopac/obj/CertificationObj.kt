package com.weltavan.appapi.data.models.sinopac.obj

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**永豐憑證 Obj*/
data class CertificationObj(
    /**手機號碼*/
    @SerializedName("Mobile")
    var mobile: String? = null,
    /**永豐網址*/
    @SerializedName("RedirectUrl")
    var redirectUrl: String? = null
) : Serializable
