/*
 * Awaits the hide of the passed modal sheet state; needs a coroutine scope.
 */
package dbx.weltavan.v9.login.verification.method

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideNotBoundMemberSheet(notBoundMemberSheetState: ModalBottomSheetState) {
    notBoundMemberSheetState.hide()
}
