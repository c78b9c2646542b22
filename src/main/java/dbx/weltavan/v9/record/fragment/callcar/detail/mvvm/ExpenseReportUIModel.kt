/*
 * One expense-report option row; itemMessageResId and loginExpenseReportServiceState stay null
 * until the mapper overlays provider login state.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ExpenseReportUIModel(
    @StringRes val title: Int,
    @DrawableRes val iconDrawableRes: Int? = null,

    val isEnabled: Boolean = true,
    @StringRes val itemMessageResId: Int? = null,

    val expenseReportType: ExpenseReportType,
    val loginExpenseReportServiceState: Int? = null,
)
