/*
 * Holds the repayment-failure screen state in a read-only StateFlow; each setter changes one field
 * through copy and leaves the other as it was.
 */
package dbx.weltavan.v9.payment.supplement.repayfail

import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.base.model.api_object.RePayObj

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RePayFailViewModel : ViewModel() {
  private val _uiState = MutableStateFlow(RePayFailUiState())

  val uiState: StateFlow<RePayFailUiState> = _uiState.asStateFlow()

  /**
   * update retries its copy if another thread changed the state meanwhile, so concurrent calls to
   * both setters keep both changes.
   */
  fun setRePayObj(rePayObj: RePayObj?) {
    _uiState.update { oldValue ->
      oldValue.copy(rePayObj = rePayObj)
    }
  }

  fun setIsBusinessSigning(isBusinessSigning: Boolean) {
    _uiState.update { oldValue ->
      oldValue.copy(isBusinessSigning = isBusinessSigning)
    }
  }
}
