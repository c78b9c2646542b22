/*
 * Passes the injected context and repository to a new PayRecordDetailViewModel on each call;
 * modelClass is never checked, so every request returns that view model type.
 */
package dbx.weltavan.v9.record.fragment.pay.detail.mvvm

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

class PayRecordDetailViewModuleFactory @Inject constructor(
    private val context: Context,
    private val repository: PayRecordDetailRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PayRecordDetailViewModel(context, repository) as T
    }
}
