/*
 * Shows a modal confirmation sheet with a title, body text and two buttons. The caller owns
 * sheetState and decides what each callback does. The primary button calls onCancelEdit, while the
 * secondary button and the frame's close action both call onCloseBottomSheet. The layout's own
 * content is empty, so this composable adds only the sheet layer over whatever the caller draws.
 */
package dbx.weltavan.v9.payment.signing.bottomsheet

import androidx.compose.foundation.layout.imePadding
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.bottomsheet.PrimarySecondaryButtonGroup

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography

// 離開附註編輯 Bottom Sheet
@Composable
fun SigningReasonBackBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    onCancelEdit: () -> Unit,
    onCloseBottomSheet: () -> Unit,
) {
    // Read during composition so that the effect below can use it later.
    val focusManager = LocalFocusManager.current

    // Drop focus (and the keyboard) once the sheet expands
    LaunchedEffect(sheetState.targetValue) {
        // Keyed on targetValue, the effect restarts on every change of the sheet's destination, so
        // focus is cleared as expansion begins rather than after the animation settles.
        if (sheetState.targetValue == ModalBottomSheetValue.Expanded)
            focusManager.clearFocus()
    }

    // imePadding lifts the layout above a keyboard that is still showing, until the effect above
    // dismisses it.
    ModalBottomSheetLayout(
        modifier = modifier.imePadding(),
        sheetState = sheetState,
        sheetShape = RectangleShape,
        sheetContent = {
            BaseBottomSheetFrame(
                title = stringResource(R.string.company_payment_back_to_log_title),
                true,
                onCloseClick = onCloseBottomSheet,
                {
                    // This body lambda and the preceding true are passed by position, so they must
                    // match the parameter order of BaseBottomSheetFrame.
                    Text(
                        text = stringResource(R.string.company_payment_back_to_log_content),
                        color = gray700,
                        style = myTypography.body1,
                    )
                },
                bottomContent = {
                    PrimarySecondaryButtonGroup(
                        primaryText = stringResource(R.string.business_ride_signing_reason_edit_cancel_button),
                        secondaryText = stringResource(R.string.business_ride_signing_reason_edit_continue_button),
                        primaryEnabled = true,
                        secondaryEnabled = true,
                        onPrimaryClick = onCancelEdit,
                        onSecondaryClick = onCloseBottomSheet
                    )
                }
            )
        },
        content = {}
    )
}

@Preview
@Composable
fun SigningReasonBackBottomSheetPreview() {
    // Starting the state at Expanded renders the sheet open at once, without calling show.
    ModalBottomSheetLayout(
        sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded),
        sheetShape = RectangleShape,
        content = {},
        sheetContent = {}
    )
}
