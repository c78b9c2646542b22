/*
 * Previews BookTimeClosedBottomSheet inside a Surface, with an expanded sheet state, a sample
 * count of 30 and a confirm handler that does nothing.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun BookTimeClosedBottomSheetPreview() {

    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )

    // Surface draws a background and sets a content color from the theme behind the sheet.
    Surface {
        BookTimeClosedBottomSheet(
            sheetState = bottomSheetState,
            count = 30,
            onConfirmBtnClicked = { }
        )
    }
}
