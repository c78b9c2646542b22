package dbx.weltavan.v9.payment.signing.supplement

import androidx.compose.material.ModalBottomSheetState

/**
 * Hide the "choose reason" sheet (Sheet B).
 */
suspend fun hideChooseReasonSheetB(state: ModalBottomSheetState) = state.hide()
