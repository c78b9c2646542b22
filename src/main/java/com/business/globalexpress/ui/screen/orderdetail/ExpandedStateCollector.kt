/*
 * Collects boolean emissions and increments recenterSignal when a true value arrives while the
 * sheet, expanded at the previous emission, is no longer expanded; previousExpanded carries that
 * state between emissions.
 */
package com.business.globalexpress.ui.screen.orderdetail

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ExpandedStateCollector(
    private val scaffoldState: BottomSheetScaffoldState,
    private val previousExpanded: MutableState<Boolean>,
    private val recenterSignal: MutableState<Int>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Read live at each emission, independent of the emitted value.
        val isFullyExpanded = scaffoldState.bottomSheetState.isExpanded
        // Request a recenter once the sheet has left the expanded state.
        if (previousExpanded.value && value && !isFullyExpanded) {
            recenterSignal.value = recenterSignal.value + 1
        }
        // Stores the sheet's real state rather than value; e.g. previous true, value true,
        // collapsed moves recenterSignal 3 to 4.
        previousExpanded.value = isFullyExpanded
    }
}
