/*
 * Suspends until the given bottom sheet finishes its hide animation, then returns.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideApiErrorSheetFive(apiErrorSheetState: ModalBottomSheetState) {
    apiErrorSheetState.hide()
}
