package dbx.weltavan.v9.payment.signing.supplement

import androidx.compose.material.ModalBottomSheetState

import dbx.weltavan.v9.base.compose.util.forceShow

/**
 * Force show the "choose reason" sheet.
 */
suspend fun forceShowChooseReasonSheet(state: ModalBottomSheetState) = forceShow(state)
