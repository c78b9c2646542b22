/*
 * Hides the passed sheet state, suspending the caller until done.
 */
package dbx.weltavan.v9.login.verification.method

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideSendOtpFailSheet(sendOtpFailSheetState: ModalBottomSheetState) {
    sendOtpFailSheetState.hide()
}
