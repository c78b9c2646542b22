/*
 * Suspends the calling coroutine while the given bottom sheet animates hidden.
 */
package dbx.weltavan.v9.login.userlogin

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideLoginFailedSheetA(loginFailedSheetState: ModalBottomSheetState){
    loginFailedSheetState.hide()
}
