/*
 * Shows a bottom sheet that offers to add a suggested fee and reports how that attempt ends. It
 * collects two flows from the view model: `uiState` supplies the suggested fee for the button
 * label and the success callback, and `noTipTimeoutDialogViewState` picks the outcome. The button
 * calls `addTip()`. The view state then calls `onAddFeeSuccess` on success, shows a toast and
 * closes on failure, or overlays a progress dialog while loading. A preview renders the same sheet
 * with a fixed fee and no view model.
 */
package dbx.weltavan.v9.callcar.dialog.timeout.notip

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.bottomsheet.PrimaryButtonGroup
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.extension.toThousandComma
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import org.koin.androidx.compose.koinViewModel

@Composable
fun NoTipTimeoutDialog(
    onAddFeeSuccess: (Int) -> Unit,
    modifier: Modifier = Modifier,
    model: NoTipTimeoutDialogViewModel = koinViewModel(),
    onClose: () -> Unit = {},
) {
    val uiState by model.uiState.collectAsState()
    val viewState by model.noTipTimeoutDialogViewState.collectAsState()

    val context = LocalContext.current
    // The toast sits in remembered state, so the same `WeltaVanV9Toast` instance survives
    // recompositions.
    val toast = remember {
        mutableStateOf(WeltaVanV9Toast())
    }

    val title = stringResource(id = R.string.searching_car_alert_title_add_fee_hint)
    BaseBottomSheetFrame(
        modifier = modifier,
        title = title,
        showClose = true,
        onCloseClick = remember(onClose) {
            {
                setAnalyticsEventForCloseClicked()
                onClose()
            }
        },
        content = {
            NoTipTimeoutDialogContent()
        },
        bottomContent = {
            PrimaryButtonGroup(
                primaryText = stringResource(
                    id = R.string.searching_car_alert_button_title_add_suggested_fee_hint,
                    "$${uiState.suggestedNormalFee?.toThousandComma()}"
                ),
                enabled = true,
                onPrimaryClick = {
                    model.addTip()
                }
            )
        },
    )

    // Each `LaunchedEffect(Unit)` runs once when its branch enters composition. It runs again only
    // if the state leaves that branch and later comes back.
    when (viewState) {
        is NoTipTimeoutDialogViewState.AddFeeSuccess -> {
            LaunchedEffect(Unit) {
                // With a null `suggestedNormalFee`, the success state calls nothing, so the caller
                // is never notified.
                uiState.suggestedNormalFee?.let { onAddFeeSuccess(it) }
            }
        }

        is NoTipTimeoutDialogViewState.AddFeeFail -> {
            LaunchedEffect(Unit) {
                toast.value.showToast(
                    context,
                    context.getString(R.string.searching_car_toast_add_fee_fail)
                )
                // `onClose` runs only after `showToast` returns, so the failure message is
                // requested before the sheet is dismissed.
                onClose()
            }
        }

        is NoTipTimeoutDialogViewState.Loading -> {
            // `ProgressDialog` stays composed only while the state is `Loading`; any state not
            // named above adds nothing to the sheet.
            ProgressDialog()
        }

        else -> {}
    }
}

/**
 * Stacks the illustration above the description text, aligned top-start, with no state or
 * callbacks of its own.
 */
@Composable
private fun NoTipTimeoutDialogContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // `FillWidth` scales the image to the column width while keeping its aspect ratio, and the
        // bottom padding leaves 12 dp before the text. The image's content description reuses the
        // text shown below it.
        Image(
            painter = painterResource(id = R.drawable.popup_image_add_new_tips),
            contentDescription = stringResource(id = R.string.searching_car_alert_desc_add_suggested_fee_hint),
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
        )
        val text = stringResource(id = R.string.searching_car_alert_desc_add_suggested_fee_hint)
        Text(
            text = text,
            style = body_1,
            color = gray700
        )
    }
}

/**
 * Builds the sheet directly with no-op callbacks and a fixed fee of 70, so it can render without
 * Koin or a view model.
 */
@Preview
@Composable
private fun NoTipTimeoutDialogPreview70() {
    Surface {
        BaseBottomSheetFrame(
            title = stringResource(id = R.string.searching_car_alert_title_add_fee_hint),
            showClose = true,
            onCloseClick = { },
            content = {
                NoTipTimeoutDialogContent()
            },
            bottomContent = {
                PrimaryButtonGroup(
                    primaryText = stringResource(
                        id = R.string.searching_car_alert_button_title_add_suggested_fee_hint,
                        "$${70.toThousandComma()}"
                    ),
                    enabled = true,
                    onPrimaryClick = { }
                )
            },
        )
    }
}
