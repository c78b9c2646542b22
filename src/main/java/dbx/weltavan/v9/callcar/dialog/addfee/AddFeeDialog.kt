/*
 * Shows a bottom sheet where the user picks an extra fee from four preset chips and then submits
 * it through AddFeeDialogViewModel. The view model's uiState supplies the current fee, the fee
 * config and the selected amount. Chip taps go back through updateSelectedFeeValue, and the
 * primary button calls addTip. A second flow, addFeeDialogViewState, reports the request's
 * outcome: success hands the added fee to the caller, failure shows a toast and closes, and
 * loading overlays a progress dialog. The private helpers lay out the chip row and turn
 * FeeDescriptionUiData segments into one styled string.
 */
package dbx.weltavan.v9.callcar.dialog.addfee

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.weltavan.compose.ui.components.bottomsheet.BaseBottomSheetFrame
import com.weltavan.compose.ui.components.bottomsheet.PrimaryButtonGroup
import com.weltavan.compose.ui.components.common.ChipButton
import com.weltavan.compose.ui.components.common.ChipButtonState
import com.weltavan.compose.ui.components.common.rememberChipButtonHeightSyncState
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.body_2
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray750
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryOrange
import dbx.weltavan.v9.base.extension.toThousandComma
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import org.koin.androidx.compose.koinViewModel

/**
 * The caller owns dismissal: onClose runs after the close icon and after a failed request, while a
 * successful one reports the fee through onAddFeeSuccess without calling onClose here.
 */
@Composable
fun AddFeeDialog(
    onAddFeeSuccess: (addFee: Int) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: AddFeeDialogViewModel = koinViewModel(),
) {
    // Sheet content and the button's enabled flag are read from this state, so each selection
    // update recomposes the sheet.
    val state by model.uiState.collectAsState()
    // Kept apart from uiState so that request outcomes drive only the effects at the end and never
    // rebuild the sheet's inputs.
    val addFeeDialogViewState by model.addFeeDialogViewState.collectAsState()
    val context = LocalContext.current
    // Remembered so every recomposition reuses the same toast instance instead of creating a new
    // one.
    val toast: WeltaVanV9Toast by remember { mutableStateOf(WeltaVanV9Toast()) }

    // AddTipBottomSheet UI
    BaseBottomSheetFrame(
        title = stringResource(R.string.searching_car_alert_title_add_fee),
        showClose = true,
        onCloseClick = {
            model.onCloseClick()
            onClose()
        },
        content = {
            AddTipBottomSheetContent(
                currentFee = state.currentFeeValue,
                increaseUnit = state.feeConfig?.increaseUnit,
                selectedFee = state.selectedFeeValue,
                maxFee = state.feeConfig?.maxFeeAmount,
                feeDescriptionData = model.getFeeDescriptionData(),
                onSelectedFeeChange = { model.updateSelectedFeeValue(it) },
            )
        },
        modifier = modifier,
        bottomContent = {
            val ctaBtnFeeText = model.getCtaBtnFeeText()
            PrimaryButtonGroup(
                primaryText = stringResource(
                    id = ctaBtnFeeText.first,
                    ctaBtnFeeText.second,
                ),
                enabled = state.selectedFeeValue != null && state.selectedFeeValue != 0,
                onPrimaryClick = {
                    model.addTip()
                },
            )
        },
    )

    // Binding to a local val lets the branches smart-cast and read addedFee.
    when (val viewState = addFeeDialogViewState) {
        is AddFeeDialogViewState.AddFeeSuccess -> {
            // Keyed on Unit, the effect runs once when this branch enters composition. A second
            // AddFeeSuccess arriving while the branch stays composed does not fire the callback
            // again.
            LaunchedEffect(Unit) {
                onAddFeeSuccess(viewState.addedFee)
            }
        }

        is AddFeeDialogViewState.AddFeeFail -> {
            // The toast is shown before onClose, so the message still appears while the caller
            // removes the dialog.
            LaunchedEffect(Unit) {
                toast.showToast(context, context.getString(R.string.searching_car_toast_add_fee_fail))
                onClose()
            }
        }

        is AddFeeDialogViewState.Loading -> {
            // Composed after the sheet and only while the state is Loading. It disappears as soon
            // as any other state arrives.
            ProgressDialog()
        }

        else -> {
            // Do nothing
        }
    }
}

/**
 * Every amount may be null because the config and the current fee can be missing. Each missing
 * value gets its own fallback below.
 */
@Composable
fun AddTipBottomSheetContent(
    currentFee: Int?,
    increaseUnit: Int?,
    selectedFee: Int?,
    maxFee: Int?,
    feeDescriptionData: FeeDescriptionUiData,
    onSelectedFeeChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // For example, a current fee of 300 and a selected fee of 100 give a total of 400. With a
    // maxFee of 350, that total shows the limit line.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Total after adding the selected fee; 0 when the current fee is unknown.
        val total = currentFee?.plus(selectedFee ?: 0) ?: 0

        // Increase fee btns
        TipButtonBlock(
            increaseUnit = increaseUnit ?: 50,
            selectedFee = selectedFee,
            modifier = Modifier,
            onSelectedFeeChange = onSelectedFeeChange,
        )

        // Description text.
        FeeDescriptionText(
            data = feeDescriptionData,
            modifier = Modifier.padding(top = 16.dp),
        )

        // Max fee
        if (maxFee != null && total > maxFee) {
            // Shown only when the total strictly exceeds maxFee, so a total equal to the limit
            // shows nothing. The limit is formatted with thousands separators after a literal
            // dollar sign.
            Text(
                text = stringResource(
                    id = R.string.searching_car_alert_sub_desc_reached_limit,
                    "$" + maxFee.toThousandComma(),
                ),
                modifier = Modifier
                    .padding(top = 4.dp),
                color = gray500,
                style = body_2,
            )
        }
    }
}

/**
 * Draws one row of four equal-width chips. A tap reports that chip's absolute fee, not an
 * increment added to the current selection.
 */
@Composable
private fun TipButtonBlock(
    increaseUnit: Int,
    selectedFee: Int?,
    modifier: Modifier = Modifier,
    onSelectedFeeChange: (Int) -> Unit = {},
) {
    // A single sync state is shared by every chip in the row, which is why it is created outside
    // the loop.
    val heightSyncState = rememberChipButtonHeightSyncState()
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // With the default unit of 50, the chips offer 50, 100, 150 and 200.
        for (multiplier in 1..4) {
            val fee = multiplier * increaseUnit
            ChipButton(
                modifier = Modifier
                    .weight(1f),
                text = "+ $" + fee.toThousandComma(),
                onClick = { onSelectedFeeChange(fee) },
                state = if (selectedFee == null || selectedFee != fee) {
                    // This covers both no selection and a selection that matches none of the four
                    // multiples, for example 75 with a unit of 50.
                    ChipButtonState.DEFAULT
                } else {
                    // At most one chip can be selected, because the four fees are distinct
                    // whenever increaseUnit is nonzero.
                    ChipButtonState.SELECTED
                },
                heightSyncState = heightSyncState,
            )
        }
    }
}

/**
 * Segments are appended in list order, and each style applies only to its own segment's text.
 */
@Stable
private fun FeeDescriptionUiData.toAnnotatedString(): AnnotatedString =
    buildAnnotatedString {
        for (segment in segments) {
            when (segment.role) {
                // Normal text gets no span, so it takes the color and style of the Text that shows
                // it.
                FeeDescriptionSegmentRole.Normal -> append(segment.text)
                // Original is struck through at body1 size, which matches the surrounding text.
                FeeDescriptionSegmentRole.Original -> withStyle(
                    SpanStyle(
                        fontSize = myTypography.body1.fontSize,
                        textDecoration = TextDecoration.LineThrough,
                    ),
                ) {
                    append(segment.text)
                }

                // Updated is set larger and in orange so the new amount stands out next to the
                // struck-through one.
                FeeDescriptionSegmentRole.Updated -> withStyle(
                    SpanStyle(
                        // Subtitle1 size and weight in orange
                        color = primaryOrange,
                        fontSize = myTypography.subtitle1.fontSize,
                        fontWeight = myTypography.subtitle1.fontWeight,
                    ),
                ) {
                    append(segment.text)
                }
            }
        }
    }

/**
 * A fixed label is followed by the styled amounts on the same line.
 */
@Composable
private fun FeeDescriptionText(
    data: FeeDescriptionUiData,
    modifier: Modifier = Modifier,
) {
    // Bottom alignment keeps the two texts on a common bottom edge, even though the Updated span
    // is larger than body1.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        Text(
            modifier = Modifier,
            text = stringResource(id = R.string.searching_car_alert_desc_add_fee),
            color = gray750,
            style = body_1,
        )
        // The 4dp start padding is the only gap between the label and the amounts, since neither
        // string supplies one.
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = data.toAnnotatedString(),
            color = gray750,
            style = body_1,
        )
    }
}

/**
 * Uses local state instead of the view model, so chip selection can be tried without any request
 * or Koin setup.
 */
@Composable
@Preview
private fun AddTipDialogPreview() {
    // Starts unselected, which leaves the preview button disabled until a chip is tapped.
    var selectedFee: Int? by remember { mutableStateOf(null) }

    ComposeTheme {
        // The frame is rebuilt directly so the preview needs none of the view-model-backed parts
        // of AddFeeDialog.
        BaseBottomSheetFrame(
            title = stringResource(R.string.searching_car_alert_title_add_fee),
            showClose = true,
            onCloseClick = {},
            content = {
                val previewFeeDescriptionUiData = FeeDescriptionUiData(
                    segments = listOf(
                        FeeDescriptionSegment(
                            text = "$" + 0.toThousandComma(),
                            role = FeeDescriptionSegmentRole.Normal,
                        ),
                    ),
                )

                AddTipBottomSheetContent(
                    currentFee = 0,
                    increaseUnit = 50,
                    selectedFee = selectedFee,
                    maxFee = 9999,
                    feeDescriptionData = previewFeeDescriptionUiData,
                    onSelectedFeeChange = { selectedFee = it },
                )
            },
            modifier = Modifier,
            bottomContent = {
                PrimaryButtonGroup(
                    primaryText = stringResource(R.string.searching_car_alert_button_title_add_fee_hint),
                    enabled = selectedFee != null,
                    onPrimaryClick = {},
                )
            },
        )
    }
}
