package dbx.weltavan.v9.payment.signing.supplement

import androidx.compose.material.ModalBottomSheetState

/**
 * Hide the API error sheet (Sheet B).
 */
suspend fun hideApiErrorSheetB(state: ModalBottomSheetState) = state.hide()
