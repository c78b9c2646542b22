/*
 * Expense-report options, each with the provider code it matches and whether it needs login.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

enum class ExpenseReportType(
    val value: String,
    val needLogin: Boolean,
) {
    SAP_CONCUR("SapConcur", true),
    SEND_PROOF("SendProof", false),
    SCREENSHOT("Screenshot", false),
}
