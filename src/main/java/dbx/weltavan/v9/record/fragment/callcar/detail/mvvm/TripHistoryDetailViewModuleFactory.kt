/*
 * Builds the trip history detail view model for ViewModelProvider, handing it the injected context
 * and repository.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class TripHistoryDetailViewModuleFactory @Inject constructor(
    private  val context: Context,
    private val repository: TripHistoryDetailRepository
) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The modelClass argument is not checked, so every request yields a
        // TripHistoryDetailViewModel cast to T.
        return (TripHistoryDetailViewModel(context, repository) as T)
    }
}
