/*
 * Shows a location-permission prompt as a modal bottom sheet by handing localized titles, button
 * labels and three callbacks to ConfirmBottomSheet, with an image-and-text body as its content.
 * The preview renders only that body inside the app theme.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.gray700

/**
 * The confirm button maps to onAllowClick, the temporary-deny button to onDenyClick and the close
 * button to onCancelClick, so closing the sheet stays separate from denying. The opt-in is
 * required because ModalBottomSheetState is experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LocationRequestBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    onAllowClick: () -> Unit,
    onDenyClick: () -> Unit,
    onCancelClick: () -> Unit,
) = ConfirmBottomSheet(
    modifier = modifier,
    sheetState = sheetState,
    title = stringResource(R.string.globalexpress_gps_permission_bottom_sheet_title),
    onCloseBtnClicked = onCancelClick,
    content = { LocationRequestContent() },
    confirmBtnTitle = stringResource(R.string.globalexpress_gps_permission_bottom_sheet_confirm_button),
    onConfirmBtnClicked = onAllowClick,
    cancelBtnTitle = stringResource(R.string.globalexpress_common_temporary_deny),
    onCancelBtnClicked = onDenyClick,
)

/**
 * The caller's modifier comes before the 20dp horizontal padding, so the caller's modifiers are
 * applied first.
 */
@Composable
fun LocationRequestContent(
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier
        .padding(horizontal = 20.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally,
) {
    // The image's 12dp bottom padding is the only gap between the picture and the text below it.
    Image(
        painter = painterResource(R.drawable.globalexpress_image_location_request),
        contentDescription = "",
        modifier = Modifier.padding(bottom = 12.dp),
    )
    Text(
        text = stringResource(id = R.string.globalexpress_gps_permission_bottom_sheet_content),
        color = gray700,
        style = body_1,
    )
}

/**
 * Only the body is previewed, because the full sheet needs a ModalBottomSheetState argument.
 */
@Preview
@Composable
fun LocationRequestContentPreview() {
    GlobalExPressTheme {
        LocationRequestContent()
    }
}
