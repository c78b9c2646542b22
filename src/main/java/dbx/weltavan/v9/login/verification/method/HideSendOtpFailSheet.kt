/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package dbx.weltavan.v9.login.verification.method

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideSendOtpFailSheet(sendOtpFailSheetState: ModalBottomSheetState) {
    sendOtpFailSheetState.hide()
}
