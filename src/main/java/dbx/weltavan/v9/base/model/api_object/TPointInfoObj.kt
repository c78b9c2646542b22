/*
 * Carries Account, IDNO, CAID and CardNO values mapped from JSON by Gson.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only caid lacks a default, so Kotlin callers must always pass it, even as null.
 */
data class TPointInfoObj (
    @SerializedName("Account")
    var account: String? = null,
    @SerializedName("IDNO")
    var idNo: String? = null,
    @SerializedName("CAID")
    var caid: Int?,
    @SerializedName("CardNO")
    var cardNO: String? = null
): Serializable {}
