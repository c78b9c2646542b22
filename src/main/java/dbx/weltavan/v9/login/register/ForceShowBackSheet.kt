/*
 * Suspends until the back sheet is shown through the project's forceShow extension.
 */
package dbx.weltavan.v9.login.register

import androidx.compose.material.ModalBottomSheetState
import dbx.weltavan.v9.base.compose.util.forceShow

private suspend fun forceShowBackSheet(backSheetState: ModalBottomSheetState) {
    backSheetState.forceShow()
}
