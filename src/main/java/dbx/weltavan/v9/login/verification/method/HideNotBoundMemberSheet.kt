/*
 * Suspends while the given bottom sheet animates hidden; call it from a coroutine.
 */
package dbx.weltavan.v9.login.verification.method

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideNotBoundMemberSheet(notBoundMemberSheetState: ModalBottomSheetState) {
    notBoundMemberSheetState.hide()
}
