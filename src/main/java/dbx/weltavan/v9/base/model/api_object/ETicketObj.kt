/*
 * Carries seven nullable String fields that are read from or written to JSON under the key named
 * in each SerializedName annotation.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON leaves its field null.
 */
data class ETicketObj(
    @SerializedName("BusinessIdNumber")
    var businessIdNumber: String ?=null,
    @SerializedName("EmployeeNumber")
    var employeeNumber: String?=null,
    @SerializedName("TransactionNo")
    var transactionNo: String?=null,
    @SerializedName("AccountID")
    var accountID: String?=null,
    @SerializedName("CompanyID")
    var companyID: String?=null,
    @SerializedName("UUID")
    var uuid: String?=null,
    @SerializedName("NoteReasonBeforePayment")
    var noteReasonBeforePayment: String? = null
) : Serializable
