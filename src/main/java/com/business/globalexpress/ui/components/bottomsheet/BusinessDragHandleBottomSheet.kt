/*
 * Wraps Material's ModalBottomSheetLayout so that callers supply only the sheet's body, while the
 * handle image and the 16 dp rounded top corners are added here. The layout's own screen content
 * is empty, so this composable draws nothing but the sheet, which shows and hides through the
 * passed state.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R

/** A modal sheet with rounded top corners and the drag handle above its content. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BusinessDragHandleBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    content: @Composable () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetContent = {
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Image(
                    painter = painterResource(R.drawable.globalexpress_icon_bottom_dialog_drawer),
                    contentDescription = "drag handle",
                    modifier = Modifier.padding(top = 8.dp)
                )
                // Caller content sits below the handle in the same horizontally centred column, so
                // children without their own width modifiers end up centred.
                content()
            }
        },
        content = {}
    )
}
