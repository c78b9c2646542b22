/*
 * Holds the add-tip dialog state in a StateFlow that the view collects, and changes it only
 * through update with copy. initTips sets the minimum tip and the increment, then rebuilds the
 * preset list from them. After that, updateTip checks each entered amount against that minimum and
 * MAX_TIP, and records any error in invalidInput.
 */
package dbx.weltavan.v9.callcar.dialog

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AddTipViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(AddTipUiState())
    val uiState: StateFlow<AddTipUiState> = _uiState.asStateFlow()

    /**
     * A null tip sets WRONG_FORMAT, clears the radio selection and falls back to a minimum of 50.
     */
    fun initTips(tip: Int?, tipIncrement: Int?) {
        _uiState.update {
            it.copy(
                tip = tip,
                invalidInput = if (tip == null) TipInvalidInput.WRONG_FORMAT else null,
                bottomTip = tip ?: 50,
                tipIncrement = tipIncrement ?: 50,
                rbCheckedPosition = if (tip == null) null else 1
            )
        }
        // Runs as a second update, so it reads the bottomTip and tipIncrement just stored. For
        // example, 100 and 30 give 100, 130, 160 and 190.
        updateDefaultTips()
    }

    /**
     * 根據遞增值更新預設的打賞金額
     */
    private fun updateDefaultTips() {
        _uiState.update {
            it.copy(
                defaultTips = it.defaultTips.indices.map { index ->
                    it.bottomTip + it.tipIncrement * index
                }
            )
        }
    }

    fun updateTip(tip: Int?) {
        _uiState.update {
            it.copy(
                tip = tip,
                invalidInput = when {
                    tip == null -> TipInvalidInput.WRONG_FORMAT
                    tip < it.bottomTip -> TipInvalidInput.TOO_LOW
                    tip > MAX_TIP -> TipInvalidInput.TOO_MUCH
                    else -> null
                }
            )
        }
    }

    fun updateRbCheckedPosition(p: Int?) {
        _uiState.update {
            it.copy(rbCheckedPosition = p)
        }
    }

    fun setCancelled() {
        _uiState.update {
            it.copy(isCancelled = true)
        }
    }
}
