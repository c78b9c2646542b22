/*
 * Holds one company row's display data, check state and selectability for the signing company
 * list.
 */
package dbx.weltavan.v9.payment.signing.viewholder

data class CompanyItemUIInfo(
    var isChecked: Boolean,
    val companyName: String,
    val iconURL: String,
    val companyId: String,
    val accountId: String,
    val taxNumber: String,
    val empNo: String,
    val isSelectable: Boolean = true
)
