/*
 * Builds a bottom sheet that asks for camera permission by filling the shared ConfirmBottomSheet
 * with a title, an image-and-text body and two buttons. CameraRequestBottomSheet only passes the
 * caller's three callbacks on to that sheet: allow goes to the confirm button, temporary deny to
 * the cancel button, and cancel to the close button. The caller owns the sheet state, so it
 * decides when the sheet shows or hides. CameraRequestContent draws the body by itself, so the
 * preview can render it in the app theme without a sheet.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.body_1
import com.business.globalexpress.ui.theme.gray700

@Composable
fun CameraRequestBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    onAllowClick: () -> Unit,
    onDenyClick: () -> Unit,
    onCancelClick: () -> Unit
) {
    // The close button and the deny button have separate callbacks, so the caller can handle
    // closing the sheet differently from denying permission.
    ConfirmBottomSheet(
        modifier = modifier,
        sheetState = sheetState,
        onCloseBtnClicked = onCancelClick,
        title = stringResource(
            id = R.string.globalexpress_qrcode_camera_permission_bottom_sheet_request_title
        ),
        content = {
            CameraRequestContent()
        },
        confirmBtnTitle = stringResource(
            id = R.string.globalexpress_qrcode_camera_permission_bottom_sheet_confirm_button
        ),
        onConfirmBtnClicked = onAllowClick,
        cancelBtnTitle = stringResource(
            id = R.string.globalexpress_common_temporary_deny
        ),
        onCancelBtnClicked = onDenyClick
    )
}

@Composable
fun CameraRequestContent(modifier: Modifier = Modifier) {
    // The 20dp horizontal padding and centred alignment apply to both the image and the text below
    // it.
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 12dp bottom padding is the only space between the illustration and the explanatory
        // text.
        Image(
            painterResource(id = R.drawable.globalexpress_image_camera_request),
            contentDescription = "",
            modifier = Modifier.padding(bottom = 12.dp)
        )

        Text(
            text = stringResource(
                id = R.string.globalexpress_qrcode_camera_permission_bottom_sheet_request_content
            ),
            color = gray700,
            style = body_1
        )
    }
}

/**
 * This preview renders only the body inside a Surface, because the full sheet needs a
 * ModalBottomSheetState and callbacks.
 */
@Preview
@Composable
fun CameraRequestContentPreview() {
    GlobalExPressTheme {
        Surface {
            CameraRequestContent()
        }
    }
}
