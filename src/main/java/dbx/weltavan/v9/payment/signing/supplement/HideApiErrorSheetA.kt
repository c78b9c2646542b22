package dbx.weltavan.v9.payment.signing.supplement

import androidx.compose.material.ModalBottomSheetState

/**
 * Hide the API error sheet (Sheet A).
 */
suspend fun hideApiErrorSheetA(state: ModalBottomSheetState) = state.hide()
