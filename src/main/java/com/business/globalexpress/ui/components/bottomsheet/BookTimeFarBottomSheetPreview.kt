/*
 * Previews BookTimeFarBottomSheet inside a Surface, with an expanded sheet state, a sample count
 * of 2 and a confirm handler that does nothing.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun BookTimeFarBottomSheetPreview() {

    // Starting Expanded with skipHalfExpanded set means the sheet is shown at full height rather
    // than half-open.
    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )

    Surface {
        BookTimeFarBottomSheet(
            sheetState = bottomSheetState,
            count = 2,
            onConfirmBtnClicked = { }
        )
    }
}
