package dbx.weltavan.v9.payment.signing.supplement

import androidx.compose.material.ModalBottomSheetState

/**
 * Show the signing reason back sheet.
 */
suspend fun showSigningReasonBackSheetA(state: ModalBottomSheetState) = state.show()
