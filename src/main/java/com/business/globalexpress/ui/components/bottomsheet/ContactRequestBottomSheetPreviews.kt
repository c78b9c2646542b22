/*
 * Renders ContactsRequestBottomSheet with fixed inputs: a sheet state that opens fully expanded,
 * three no-op click handlers for allow, deny and cancel, and a Surface around the sheet.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterialApi::class)
private val contactRequestBottomSheetPreview: @Composable () -> Unit = {
    val contactRequestSheetSurfaceContent: @Composable () -> Unit = {
        val contactRequestSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            skipHalfExpanded = true
        )
        ContactsRequestBottomSheet(
            sheetState = contactRequestSheetState,
            onAllowClick = {},
            onDenyClick = {},
            onCancelClick = {}
        )
    }
    Surface(content = contactRequestSheetSurfaceContent)
}
