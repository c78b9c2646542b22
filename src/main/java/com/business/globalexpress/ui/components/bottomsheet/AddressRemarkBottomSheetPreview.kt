/*
 * Shows AddressRemarkBottomSheet in the IDE preview with fixed sample arguments, a sheet state
 * that starts expanded, and callbacks that do nothing.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.ui.components.type.DeliverType

@Preview(showBackground = true)
@Composable
fun AddressRemarkBottomSheetPreview() {

    // Setting skipHalfExpanded to true removes the half-open resting state, so the sheet stays at
    // full height.
    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Expanded,
        skipHalfExpanded = true
    )

    Surface {
        // The address text repeats one segment three times, giving a long value. ConfirmRequest is
        // built with its default constructor.
        AddressRemarkBottomSheet(
            modalBottomSheetState = bottomSheetState,
            deliverType = DeliverType.Get,
            startPage = AddressRemarkStartPage.Main,
            detailAddress = "台北市信義區信義路五段7號信義區信義路五段7號信義區信義路五段7號",
            confirmRequest = ConfirmRequest(),
            onConfirm = { }) {
        }
    }
}
