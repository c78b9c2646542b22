/*
 * Renders CreditExpireBottomSheet inside a Surface, given only a remembered sheet state that
 * starts Expanded with the half-expanded stop skipped.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterialApi::class)
private val creditExpireBottomSheetPreview: @Composable () -> Unit = {
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )
    Surface {
        // The sheet receives only its state, so no callbacks are wired up here.
        CreditExpireBottomSheet(
            sheetState = sheetState
        )
    }
}
