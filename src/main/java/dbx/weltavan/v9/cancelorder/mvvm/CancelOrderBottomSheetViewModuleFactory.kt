/*
 * A ViewModelProvider.Factory holding one injected repository.
 */
package dbx.weltavan.v9.cancelorder.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

/** Makes the cancel page's view model on the repository that Dagger hands in. */
class CancelOrderBottomSheetViewModuleFactory @Inject constructor(
    private val repository: CancelOrderBottomSheetRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so every request gets a CancelOrderBottomSheetViewModel. Asking for
     * another class fails once the result is used as that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CancelOrderBottomSheetViewModel(repository) as T
}
