package dbx.weltavan.v9.payment.signing.supplement

import androidx.compose.material.ModalBottomSheetState

/**
 * Hide the "choose reason" sheet (Sheet A).
 */
suspend fun hideChooseReasonSheetA(state: ModalBottomSheetState) = state.hide()
