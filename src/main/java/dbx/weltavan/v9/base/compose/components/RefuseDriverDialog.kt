/*
 * Renders a refusal form in Compose: a title row with a close button, a scrolling area with radio
 * rows for each reason and a multi-line description field, and a footer with confirm and cancel
 * buttons. The selected reason and the description text are read from the view model, while every
 * user action goes out through callbacks. The caller must therefore write the changes back into
 * the view model for the selection and text to change on screen. A separate loading state from the
 * view model adds a progress dialog or reports an error message. The input area tracks its own
 * height so that focusing it after it has grown scrolls the form to the bottom.
 */
package dbx.weltavan.v9.base.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.mvvm.refusedriver.RefuseDriverBottomSheetApiState
import dbx.weltavan.v9.base.mvvm.refusedriver.RefuseDriverBottomSheetViewModel
import kotlinx.coroutines.launch

/**
 * onReasonSelected and onDescribeChanged default to no-ops, and with those defaults taps and
 * typing leave the shown selection and text unchanged. onConfirm receives the reason first and the
 * description second.
 */
@Composable
fun RefuseDriverDialog(
    viewModel: RefuseDriverBottomSheetViewModel,
    onReasonSelected: (String) -> Unit = {},
    onDescribeChanged: (String) -> Unit = {},
    onConfirm: (String, String) -> Unit,
    closeCallBack: () -> Unit,
    errorMsgUi: (String) -> Unit
) {
    // Each new emission from these flows recomposes the dialog: uiState supplies the reason list,
    // and loadApiState drives the overlay at the end.
    val uiState by viewModel.uiState.collectAsState()
    val loadApiState by viewModel.loadApiState.collectAsState()

    val density = LocalDensity.current
    val scrollState = rememberScrollState()

    val coroutineScope = rememberCoroutineScope()
    // Heights are kept in dp. A prviousHeight of 0.dp means the area has not been measured yet, so
    // the first layout pass never sets isScrollToBottom.
    var titleHeight by remember { mutableStateOf(0.dp) }
    var prviousHeight by remember { mutableStateOf(0.dp) }
    var isScrollToBottom by remember { mutableStateOf(false) }

    // The form fills at most 90% of the available height, and SpaceBetween keeps the footer at the
    // bottom.
    Column(
        Modifier
            .padding(vertical = 16.dp)
            .fillMaxHeight(0.9f),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.refuseDriver_title_refuse),
                modifier = Modifier.weight(1f),
                style = myTypography.h6
            )
            CloseButton { closeCallBack() }
        }
        // weight(1f) gives the middle row the height left over after the header and footer, so
        // only this part scrolls and the buttons stay visible.
        Row(
            Modifier
                .fillMaxSize()
                .weight(1f)
        ) {
            Column(
                Modifier
                    .verticalScroll(scrollState), verticalArrangement = Arrangement.Top
                , horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.refuseDriver_headerTitle_reason),
                    style = myTypography.body1,
                    color = gray700,
                    modifier = Modifier.padding(start = 20.dp, top = 12.dp, bottom = 12.dp)
                )
                // A null reasonList shows no options. Selection compares strings with ==, so
                // duplicate reason texts would both show as selected.
                uiState.reasonList?.forEach { item ->
                    Row(
                        Modifier
                            .padding(start = 16.dp, bottom = 16.dp)
                            .fillMaxWidth()
                            .selectable(
                                selected = (item == viewModel.selectRefuseReason),
                                onClick = { onReasonSelected(item) }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The row's selectable and the RadioButton both call onReasonSelected, so
                        // tapping the label or the button has the same effect.
                        RadioButton(
                            selected = (item == viewModel.selectRefuseReason),
                            onClick = { onReasonSelected(item) },
                            colors = RadioButtonDefaults.colors(black, gray500),
                            modifier = Modifier.size(24.dp),
                        )

                        Text(
                            text = item,
                            style = myTypography.body2, modifier = Modifier.padding(start = 4.dp)
                        )
                    }
                }
                Column(
                    Modifier
                        // When the input area grows, mark that the next focus should scroll to the bottom
                        .onGloballyPositioned { coordinates ->
                            titleHeight = with(density) { coordinates.size.height.toDp() }
                            // For example, heights of 56dp and then 80dp after a new text line set
                            // the flag, because 80 > 56. Shrinking never sets it, and once set the
                            // flag stays until the next focus consumes it.
                            if (prviousHeight != 0.dp && titleHeight > prviousHeight) isScrollToBottom =
                                true
                            // Stores the latest measured height for comparison on the next layout
                            // pass.
                            if (prviousHeight != titleHeight) prviousHeight = titleHeight
                        },
                ) {
                    NormalInputField(
                        Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                            .onFocusEvent {
                                if (it.isFocused) {
                                    // animateScrollTo suspends, so it runs in the remembered
                                    // scope. Focus while the flag is false does nothing, and the
                                    // flag is cleared only after the scroll call returns.
                                    coroutineScope.launch {
                                        if (isScrollToBottom) {
                                            scrollState.animateScrollTo(scrollState.maxValue)
                                            isScrollToBottom = false
                                        }
                                    }
                                }
                            },
                        viewModel.refuseDescribe,
                        stringResource(R.string.history_add_top_label_additional),
                        stringResource(R.string.history_add_top_label_additional),
                        stringResource(R.string.history_add_place_holder_additional),
                        singleLine = false,
                        keyboardType = KeyboardType.Text,
                        onValueChanged = {
                            onDescribeChanged(it)
                        },
                    )
                }
            }
        }

        Row(
            Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top,
        ) {
            Column(Modifier) {
                FullWidthDivider()
                // Confirm needs a non-empty reason, but the description may be empty.
                val isEnabled =
                    viewModel.selectRefuseReason.isNotEmpty()
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    text = stringResource(id = R.string.alert_button_confirm),
                    enabled = isEnabled,
                    onClick = {
                        onConfirm(viewModel.selectRefuseReason, viewModel.refuseDescribe)
                    },
                )

                // Cancel uses the same closeCallBack as the close button in the header.
                SecondButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                    text = stringResource(R.string.alert_button_cancel),
                    enabled = true,
                    onClick = closeCallBack,
                )
            }
        }
    }

    // This is evaluated after the form, and any state other than these two adds nothing.
    when (loadApiState) {
        is RefuseDriverBottomSheetApiState.StartLoadingView -> {
            ProgressDialog()
        }

        is RefuseDriverBottomSheetApiState.Error -> {
            // Keying on loadApiState makes errorMsgUi run once per new Error value instead of on
            // every recomposition. An Error with a null msg reports nothing.
            LaunchedEffect(loadApiState) {
                (loadApiState as RefuseDriverBottomSheetApiState.Error).msg?.let { error ->
                    errorMsgUi(error)
                }
            }
        }
        else -> {}
    }
}
