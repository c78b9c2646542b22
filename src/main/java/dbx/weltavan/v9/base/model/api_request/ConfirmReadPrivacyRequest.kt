/*
 * Privacy-read confirmation body whose device brand and CAID are required, non-null and fixed once
 * built, unlike the defaulted fields elsewhere.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

class ConfirmReadPrivacyRequest(
    @SerializedName("DeviceBrand") val deviceBrand: String,
    @SerializedName("CAID") val caid: Long,
): BaseRequest()
