/*
 * Runs the rating flow for an express order, where the user picks a star rating, may add free-text
 * feedback and sends both through RatingViewModel. RatingScreen owns navigation, the exit
 * confirmation sheet and the success toast. RatingScreenContent holds the in-progress rating and
 * feedback only in local Compose state and passes them up when the send button is pressed.
 * Completion is detected by watching the view model's uiState, not by the send callback, so
 * leaving the screen after a send depends on the view model setting ratingComplete.
 */
package com.business.globalexpress.ui.screen.rating

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventReviewSend
import com.business.globalexpress.ui.components.bottomsheet.ConfirmBottomSheet
import com.business.globalexpress.ui.components.common.BottomButtonWithDivider
import com.business.globalexpress.ui.components.common.RatingBlock
import com.business.globalexpress.utils.WeltaVanV9ToastView
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.CommonTextField
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun RatingScreen(
    modifier: Modifier = Modifier,
    viewModel: RatingViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onGoMainScreen: () -> Unit,
) {
    val context = LocalContext.current
    // Reading the collected state here makes RatingScreen recompose whenever uiState emits, so the
    // LaunchedEffect below sees each new ratingComplete value.
    val ratingComplete = viewModel.uiState.collectAsState().value.ratingComplete
    // With skipHalfExpanded the sheet moves only between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val coroutineScope = rememberCoroutineScope()
    // Keyed on ratingComplete, so the effect restarts only when the flag changes; a change back to
    // false does nothing, while true shows the toast and then leaves the screen by one of two
    // routes.
    LaunchedEffect(ratingComplete) {
        if (ratingComplete) {
            WeltaVanV9ToastView.makeText(
                context,
                context.getString(R.string.globalexpress_rating_success)
            ).show()
            // 判斷是否導航到主頁
            if (viewModel.isNavigateToMain) {
                // isNavigateToMain is read from the view model when the effect runs, not from
                // uiState.
                onGoMainScreen()
            } else {
                onNavigateUp()
            }
        }
    }
    // imePadding shrinks the scaffold above the soft keyboard, which the auto-scroll in the
    // feedback field relies on to keep the input visible. The lambda given to sendRating logs the
    // review event with the rating, a fixed label and the feedback, and sendRating decides when it
    // runs.
    Scaffold(
        modifier = modifier.imePadding(),
        topBar = {
            AppBar(
                title = stringResource(R.string.globalexpress_rate_title),
                onNavigationClick = {
                    coroutineScope.launch {
                        // The app bar's navigation icon does not leave directly; it opens the
                        // confirmation sheet, and show() suspends, hence the coroutine.
                        sheetState.show()
                    }
                },
            )
        },
        content = { innerPadding ->
            RatingScreenContent(
                modifier = Modifier.padding(innerPadding),
                rating = viewModel.rating,
                onButtonClick = { rating, feedback ->
                    viewModel.sendRating(rating, feedback) {
                        // 記錄評分上傳事件
                        setMixpanelEventReviewSend(rating, "即時快遞", feedback)
                    }
                },
            )
        },
    )
    // Only onConfirmBtnClicked leaves the screen; the cancel and close buttons just hide the sheet
    // and keep the typed rating and feedback.
    ConfirmBottomSheet(
        sheetState = sheetState,
        title = stringResource(id = R.string.globalexpress_common_back),
        message = stringResource(id = R.string.globalexpress_rating_screen_exit_desc),
        onCancelBtnClicked = {
            coroutineScope.launch {
                sheetState.hide()
            }
        },
        onConfirmBtnClicked = {
            onNavigateUp()
        },
        cancelBtnTitle = stringResource(id = R.string.globalexpress_rating_screen_exit_confirm),
        confirmBtnTitle = stringResource(id = R.string.globalexpress_rating_screen_exit_cancel),
        showCloseBtn = true,
        onCloseBtnClicked = {
            coroutineScope.launch {
                sheetState.hide()
            }
        },
    )
}

@Composable
fun RatingScreenContent(
    modifier: Modifier = Modifier,
    rating: Int,
    onButtonClick: (rating: Int, feedback: String) -> Unit,
) {
    // remember keeps the first value of rating, so later changes to the rating parameter do not
    // reset what the user has picked.
    val ratingState = remember { mutableStateOf(rating) }
    val feedbackState = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    // A rating of 0 means no star is chosen, so the button stays disabled until at least one star
    // is set, while empty feedback is allowed.
    val isEnabled = ratingState.value != 0
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // The 80dp bottom padding reserves space under the scrolling content for the button that
        // the Box draws on top of it at the bottom.
        Column(
            modifier = Modifier
                .padding(bottom = 80.dp)
                .verticalScroll(scrollState)
        ) {
            // Both callbacks write the same state, so dragging and tapping give the same result.
            RatingBlock(
                modifier = Modifier.padding(start = 16.dp, top = 44.dp, end = 16.dp),
                rating = ratingState.value,
                onRatingChanged = {
                    ratingState.value = it
                },
                onRatingClick = {
                    ratingState.value = it
                },
            )
            CommonTextField(
                modifier = Modifier.padding(start = 16.dp, top = 30.dp, end = 16.dp),
                labelText = stringResource(id = R.string.globalexpress_rating_feedback),
                inputText = feedbackState.value,
                hintText = stringResource(id = R.string.globalexpress_rating_leave_feedback),
                onTextChange = {
                    feedbackState.value = it
                    // keep the text field visible while typing
                    coroutineScope.launch {
                        // Each keystroke scrolls to the end so the growing multi-line field stays
                        // above the button and keyboard; animateScrollTo suspends, hence the
                        // launch.
                        scrollState.animateScrollTo(scrollState.maxValue)
                    }
                },
                singleLine = false,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
            )
            // Extra space so the field's last line is not flush against the padded edge when
            // scrolled to the end.
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Sends the values from local state at click time, not the initial rating parameter.
        BottomButtonWithDivider(
            modifier = Modifier
                .align(alignment = Alignment.BottomCenter),
            text = stringResource(id = R.string.globalexpress_send_rating),
            enabled = isEnabled,
            onClick = {
                onButtonClick(ratingState.value, feedbackState.value)
            }
        )
    }
}

@Preview
@Composable
fun RatingScreenPreview() {
    // The preview renders only an empty Surface and shows none of the rating UI.
    Surface {
    }
}
