/*
 * Renders MissionPopPollingBottomSheet with a sample MissionPopObj whose title and subtitle are
 * fixed strings, a no-op onClose, and a sheet state built inline that opens fully expanded.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import com.business.globalexpress.data.model.api.response.MissionPopObj

/**
 * Unlike the other sheets in this package, this one has no Surface around it.
 */
@OptIn(ExperimentalMaterialApi::class)
private val missionPopPollingBottomSheetPreview: @Composable () -> Unit = {
    MissionPopPollingBottomSheet(
        sheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Expanded,
            skipHalfExpanded = true
        ),
        obj = MissionPopObj(
            title = "Title",
            subtitle = "Content"
        ),
        onClose = { }
    )
}
