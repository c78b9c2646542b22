/*
 * Shows a modal bottom sheet offering third-party sign-in, with a title row, a close button, an
 * explanatory text and the third-party login layout. ThirdPartyBottomSheet owns the sheet frame
 * and back handling, while ThirdPartySheetContent lays out the body and only forwards clicks.
 * Neither composable changes the ModalBottomSheetState, so the caller must hide the sheet in
 * onHide, which both the close button and the system back press call.
 */
package dbx.weltavan.v9.login.internationalRegistration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.login.userlogin.ThirdLoginLayout

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ThirdPartyBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: ModalBottomSheetState,
    onHide: () -> Unit,
    onGoogleClicked: () -> Unit,
) {
    // The content slot holds only the back handler, so nothing is drawn beneath the sheet here,
    // and the sheet covers whatever screen hosts this composable.
    ModalBottomSheetLayout(
        sheetContent = {
            ThirdPartySheetContent(
                onClose = onHide,
                onGoogleClicked = onGoogleClicked
            )
        },
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = RectangleShape,
        content = {
            BackHandler(enabled = sheetState.isVisible) {
                // Back is intercepted only while sheetState.isVisible, so once the sheet is hidden
                // the press falls through to other handlers.
                onHide()
            }
        }
    )
}

@Composable
fun ThirdPartySheetContent(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onGoogleClicked: () -> Unit
) {
    // The padding comes before navigationBarsPadding, so the bottom gap is 24dp plus the
    // navigation bar inset.
    Column(
        modifier = modifier
            .padding(bottom = 24.dp)
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 16.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1F) gives the title all the width left after the 24dp close box, which
                // pushes the button to the row's end even though the row arranges from the start.
                Text(
                    modifier = Modifier.weight(1F),
                    text = stringResource(id = R.string.third_party_title_text),
                    style = myTypography.h6
                )

                // The box holds the close button at 24dp and clips its drawing to a circle.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .clip(CircleShape)
                ) {
                    IconButton(
                        onClick = onClose,
                        content = {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = "close"
                            )
                        }
                    )
                }
            }
            Text(
                modifier = Modifier.padding(bottom = 36.dp),
                text = stringResource(id = R.string.third_party_content_text),
                style = myTypography.body1,
            )
            // Google clicks pass straight to the caller, and the sheet does not hide itself on
            // that click.
            ThirdLoginLayout(
                onGoogleLoginClicked = onGoogleClicked
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Preview(showBackground = true)
@Composable
fun ThirdPartyBottomSheetPreview() {
    Surface {
        // Starting Expanded makes the preview show the sheet open, within a 400dp height.
        ThirdPartyBottomSheet(
            modifier = Modifier.height(400.dp),
            sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded),
            onHide = {},
            onGoogleClicked = {},
        )
    }
}
