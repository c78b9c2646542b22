/*
 * Holds nullable tax, employee and transaction numbers, layered onto whatever SigningBaseRequest
 * adds to the request.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

data class ChkTransNoRequest(
    @SerializedName("TaxNumber")
    var taxNumber: String? = null,

    @SerializedName("EmpNumber")
    var empNumber: String? = null,

    @SerializedName("TransNumber")
    var transNumber: String? = null
) : SigningBaseRequest()
