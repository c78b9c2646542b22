/*
 * Supplies RecordListViewModel instances built from the injected Context and RecordListRepository
 * to Android's ViewModelProvider.
 */
package dbx.weltavan.v9.record.fragment.record.mvvm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class RecordListViewModuleFactory @Inject constructor(
    private val context: Context,
    private val repository: RecordListRepository
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Every request yields a RecordListViewModel, whatever modelClass is passed.
        return RecordListViewModel(context, repository) as T
    }

}
