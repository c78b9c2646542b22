/*
 * Sets whether the expense report success notice is shown and which provider name resource it
 * uses, and it is Serializable.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import androidx.annotation.StringRes
import java.io.Serializable

data class ExpenseReportSuccessNoticeUIModel(
    val showNotice: Boolean = false,
    @StringRes val providerNameResId: Int? = null
) : Serializable
