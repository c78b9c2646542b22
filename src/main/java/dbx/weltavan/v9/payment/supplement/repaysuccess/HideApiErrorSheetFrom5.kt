package dbx.weltavan.v9.payment.supplement.repaysuccess

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

// Coroutine block that hides the API error bottom sheet.
@OptIn(ExperimentalMaterialApi::class)
internal fun hideApiErrorSheetFrom5(apiErrorSheetState: ModalBottomSheetState): suspend CoroutineScope.() -> Unit = {
    apiErrorSheetState.hide()
}
