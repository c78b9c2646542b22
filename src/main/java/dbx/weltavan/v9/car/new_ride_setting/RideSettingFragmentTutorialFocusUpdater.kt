/*
 * Keeps the compose view clickable and focusable exactly while the UI state's showTutorial is
 * true.
 */
package dbx.weltavan.v9.car.new_ride_setting

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView

internal class RideSettingFragmentTutorialFocusUpdater(
    private val composeView: ComposeView,
    private val uiStateDelegate: State<RideSettingUiState>,
) {
    fun updateFocus() {
        composeView.isClickable = uiState.showTutorial
        composeView.isFocusable = uiState.showTutorial
    }
    /**
     * Each access reads the State's current value, so updateFocus uses the latest UI state.
     */
    private val uiState: RideSettingUiState by uiStateDelegate
}
