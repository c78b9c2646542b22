/*
 * Adds a single nullable tax number to the SigningBaseRequest body.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

data class ChkAcctByCompNoRequest(
    @SerializedName("TaxNumber")
    var taxNumber: String? = null
) : SigningBaseRequest()
