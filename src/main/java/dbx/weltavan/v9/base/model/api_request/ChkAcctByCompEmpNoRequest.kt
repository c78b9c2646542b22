/*
 * Holds a tax number, employee number and phone, all null until set, on top of the
 * SigningBaseRequest body.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

data class ChkAcctByCompEmpNoRequest(
    @SerializedName("TaxNumber")
    var taxNumber: String? = null,

    @SerializedName("EmpNumber")
    var empNumber: String? = null,

    @SerializedName("Phone")
    var phone: String? = null
) : SigningBaseRequest()
