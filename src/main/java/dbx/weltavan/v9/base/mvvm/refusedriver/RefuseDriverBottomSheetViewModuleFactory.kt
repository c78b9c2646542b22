/*
 * All view models this factory creates share the single repository it was built with.
 */
package dbx.weltavan.v9.base.mvvm.refusedriver

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

/** Makes the sheet's view model on the repository that Dagger hands in. */
class RefuseDriverBottomSheetViewModuleFactory @Inject constructor(
    private val repository: RefuseDriverBottomSheetRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is not looked at; asking for a different ViewModel type ends in
     * ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RefuseDriverBottomSheetViewModel(repository) as T
}
