/*
 * Hides the given sheet, suspending until its animation ends; it opts in to experimental Material
 * API.
 */
package dbx.weltavan.v9.login.verification

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
private suspend fun hideApiErrorSheet(state: ModalBottomSheetState) {
    state.hide()
}
