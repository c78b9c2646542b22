/*
 * Every view model made here gets the same repository instance that the factory holds.
 */
package dbx.weltavan.v9.base.mvvm.inputlocation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

/** Makes the sheet's view model on the repository that Dagger hands in. */
class InputLocationBottomSheetViewModuleFactory @Inject constructor(
    private val repository: InputLocationBottomSheetRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, so a request for any other ViewModel type fails with
     * ClassCastException at the use site.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = InputLocationBottomSheetViewModel(repository) as T
}
