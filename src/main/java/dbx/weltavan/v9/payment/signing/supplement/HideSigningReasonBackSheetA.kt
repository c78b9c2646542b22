package dbx.weltavan.v9.payment.signing.supplement

import androidx.compose.material.ModalBottomSheetState

/**
 * Hide the signing reason back sheet.
 */
suspend fun hideSigningReasonBackSheetA(state: ModalBottomSheetState) = state.hide()
