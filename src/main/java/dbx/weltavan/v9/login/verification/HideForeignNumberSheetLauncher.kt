/*
 * Closes the passed foreign-number bottom sheet, suspending until hidden; same effect as
 * hideForeignNumberSheet15, since both only call hide.
 */
package dbx.weltavan.v9.login.verification

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideForeignNumberSheetLauncher(foreignNumberSheetState: ModalBottomSheetState) {
    //外國人 用的
    foreignNumberSheetState.hide()
}
