package dbx.weltavan.v9.housekeeping.data

import java.io.Serializable

//發票類型與內容儲存結構
data class InvoiceObj(
    var invoiceType: Int? = null,
    var loveCode: String? = null,
    var carrierNum: String? = null,
    var customerEmail: String? = null,
    var companyTitle: String? = null,
    var companyOrgId: String? = null) : Serializable
