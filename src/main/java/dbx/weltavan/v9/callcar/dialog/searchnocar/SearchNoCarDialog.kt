/*
 * Shows the bottom sheet for when no car was found, with a message and two buttons. The view model
 * supplies the fee from its state flow and a content type that picks the string resources. The
 * user's choice goes back to the caller through two callbacks. SearchNoCarDialogContent draws the
 * body text, and the preview builds a similar sheet from fixed resources.
 */
package dbx.weltavan.v9.callcar.dialog.searchnocar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.bottomsheet.PrimarySecondaryButtonGroup

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.extension.toThousandComma

import org.koin.androidx.compose.koinViewModel

/**
 * The primary button passes the view model's confirm action string to onSearchAgain, with null
 * turned into an empty string. The secondary button calls onCancelCallCar. Koin provides the view
 * model unless the caller passes one.
 */
@Composable
fun SearchNoCarDialog(
    onSearchAgain: (String) -> Unit,
    onCancelCallCar: () -> Unit,
    modifier: Modifier = Modifier,
    model: SearchNoCarDialogViewModel = koinViewModel()
) {
    // Collecting the flow as Compose state makes the sheet recompose on each emission, so the
    // primary label always shows the latest fee, formatted and prefixed with a literal dollar
    // sign.
    val state = model.uiState.collectAsState()
    // The content type gives the three resource ids used below: the body text, the call-to-action
    // label and the cancel label.
    val contentType = model.getContentType()

    // The close icon is shown, but its handler is empty, so only the two buttons reach the
    // caller's callbacks.
    BaseBottomSheetFrame(
        title = stringResource(id = R.string.searching_car_alert_title_no_car),
        modifier = modifier,
        showClose = true,
        onCloseClick = { },
        content = {
            SearchNoCarDialogContent(
                content =
                stringResource(
                    id = contentType.contentStringId
                )
            )
        },
        bottomContent = {
            PrimarySecondaryButtonGroup(
                primaryText =
                stringResource(
                    id = contentType.ctaBtnTextId,
                    "$${state.value.currentFee?.toThousandComma()}"
                ),
                secondaryText =
                stringResource(
                    id = contentType.cancelBtnTextId
                ),
                primaryEnabled = true,
                secondaryEnabled = true,
                onPrimaryClick = {
                    onSearchAgain(model.getConfirmBtnActionString().orEmpty())
                },
                onSecondaryClick = {
                    onCancelCallCar()
                }
            )
        }
    )
}

/**
 * The caller passes an already resolved string, which is drawn in gray700 with the body_1 style
 * and aligned to the top start.
 */
@Composable
fun SearchNoCarDialogContent(
    content: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = content,
            color = gray700,
            style = body_1
        )
    }
}

/**
 * The preview needs no view model or Koin, and it adds padding and spacing around the buttons.
 */
@Preview
@Composable
private fun SearchNoCarDialogPreview() {
    BaseBottomSheetFrame(
        title = stringResource(id = R.string.searching_car_alert_title_no_car),
        bottomContent = {
            Column(
                modifier = Modifier.padding(bottom = 5.dp, top = 10.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // The trailing empty lambda fills the group's last function parameter.
                PrimarySecondaryButtonGroup(
                    primaryText = stringResource(
                        id = R.string.searching_car_alert_btn_confirm_one,
                        "aaa"
                    ),
                    secondaryText = stringResource(id = R.string.searching_car_alert_btn_cancel_two), primaryEnabled = true, secondaryEnabled = true, onPrimaryClick = {}
                ) {
                }
            }
        },
        content = {
            SearchNoCarDialogContent(
                content = stringResource(
                    id =
                    R.string
                        .searching_car_alert_content_no_car_two
                )
            )
        },
        onCloseClick = {},
        showClose = true
    )
}
