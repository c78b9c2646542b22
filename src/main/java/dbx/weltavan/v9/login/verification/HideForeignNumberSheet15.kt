/*
 * Suspends until the passed foreign-number sheet state animates closed, so it must run inside a
 * coroutine.
 */
package dbx.weltavan.v9.login.verification

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideForeignNumberSheet15(foreignNumberSheetState: ModalBottomSheetState) {
    foreignNumberSheetState.hide()
}
