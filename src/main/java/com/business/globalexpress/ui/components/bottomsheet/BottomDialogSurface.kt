/*
 * Shows BottomDialogSheetContent in an IDE preview, where a Surface wraps a sheet given an
 * expanded state, a title, two options and an empty click handler.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.R

@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
fun BottomDialogSurface() {
    Surface {
        // The state starts Expanded so the preview shows the sheet open without a gesture; the two
        // options differ in icon, label and third boolean argument.
        BottomDialogSheetContent(
            sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded),
            title = "自動帶入資料",
            options = listOf(
                BottomDialogOption(R.drawable.globalexpress_icon_people, "帶入個人會員資料", false),
                BottomDialogOption(R.drawable.globalexpress_icon_address_book, "從通訊錄中選擇", true)
            ),
            onOptionClick = {}
        )
    }
}
