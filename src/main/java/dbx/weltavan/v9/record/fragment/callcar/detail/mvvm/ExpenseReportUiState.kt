/*
 * Whole expense-report screen state; every field has a default, so ExpenseReportUiState() gives an
 * empty item list with no URL or toast message.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import androidx.annotation.StringRes

data class ExpenseReportUiState(
    val itemList: List<ExpenseReportUIModel> = emptyList(),
    val bottomSheetUIModel: ExpenseReportBottomSheetUIModel = ExpenseReportBottomSheetUIModel(),
    val successNoticeUIModel: ExpenseReportSuccessNoticeUIModel = ExpenseReportSuccessNoticeUIModel(),
    val expenseReportUrl: String? = null,
    @StringRes val toastMessageResId: Int? = null,
)
