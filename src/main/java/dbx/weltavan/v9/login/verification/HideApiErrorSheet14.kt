/*
 * Hides the passed sheet state, returning only after its hide animation finishes; needs a
 * coroutine.
 */
package dbx.weltavan.v9.login.verification

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideApiErrorSheet14(apiErrorSheetState: ModalBottomSheetState) {
    apiErrorSheetState.hide()
}
