/*
 * Toggles the back sheet; each call hides it when visible, otherwise shows it via forceShow.
 */
package dbx.weltavan.v9.login.register

import androidx.compose.material.ModalBottomSheetState
import dbx.weltavan.v9.base.compose.util.forceShow

private suspend fun showOrHideBackSheet(backSheetState: ModalBottomSheetState) {
    if (backSheetState.isVisible) {
        backSheetState.hide()
    } else {
        backSheetState.forceShow()
    }
}
