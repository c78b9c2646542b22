/*
 * An expense report error is shown in one of two ways: a bottom sheet built from its UI model, or
 * a toast with a single string resource.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import androidx.annotation.StringRes

sealed class ExpenseReportErrorUiModel {
    data class BottomSheet(val uiModel: ExpenseReportBottomSheetUIModel) :
        ExpenseReportErrorUiModel()

    data class Toast(
        @StringRes val messageResId: Int
    ) : ExpenseReportErrorUiModel()
}
