/*
 * Renders NoteRemindBottomSheet inside a Surface with a remembered sheet state that starts
 * Expanded, a bare Modifier and a no-op onCheckedChange, so toggling in the sheet reaches nothing
 * outside it.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * The opt-in is needed because the Material modal sheet state API is marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
private val noteRemindBottomSheetPreview: @Composable () -> Unit = {
    val noteRemindBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )
    var showBottomSheet by remember { mutableStateOf(false) }
    Surface {
        NoteRemindBottomSheet(
            modifier = Modifier,
            sheetState = noteRemindBottomSheetState,
            onCheckedChange = { }
        )
    }
}
