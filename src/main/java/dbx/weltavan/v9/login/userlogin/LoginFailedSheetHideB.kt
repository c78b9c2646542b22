/*
 * Hides the given sheet and must be called from a coroutine, because hide() suspends.
 */
package dbx.weltavan.v9.login.userlogin

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideLoginFailedSheetB(loginFailedSheetState: ModalBottomSheetState){
    loginFailedSheetState.hide()
}
