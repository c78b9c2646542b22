/*
 * Keeps screen state in a private mutable flow and exposes it read-only. Each setter copies the
 * current state with one field changed.
 */
package dbx.weltavan.v9.lifehouse.mvvm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class LifeHouseViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(LifeHouseUiState())
    val uiState: StateFlow<LifeHouseUiState> = _uiState.asStateFlow()

    fun updateErrorMsg(msg: String?) {
        // update retries the copy if another call changed the state meanwhile, so no field change
        // is lost.
        _uiState.update { current ->
            current.copy(errorMsg = msg)
        }
    }

    fun updateUrl(url: String?) {
        _uiState.update { current ->
            current.copy(url = url)
        }
    }

}
