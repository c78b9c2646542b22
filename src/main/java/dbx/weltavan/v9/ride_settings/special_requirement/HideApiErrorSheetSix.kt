/*
 * Hides the passed error sheet and suspends the caller until hiding completes.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideApiErrorSheetSix(apiErrorSheetState: ModalBottomSheetState) {
    apiErrorSheetState.hide()
}
