/*
 * Suspends the caller's coroutine while the given bottom sheet animates to its hidden state.
 */
package dbx.weltavan.v9.login.verification

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideApiErrorSheet13(apiErrorSheetState: ModalBottomSheetState) {
    apiErrorSheetState.hide()
}
