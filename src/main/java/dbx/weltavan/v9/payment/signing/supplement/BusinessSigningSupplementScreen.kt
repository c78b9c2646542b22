/*
 * Builds the Compose screen where the user fills in a transaction number and/or a signing reason
 * and note before submitting. BusinessSigningSupplementScreen collects uiState and loadingState
 * from the view model and loads data once on entry. It passes plain values and callbacks down to
 * BusinessSigningSupplementBody, which picks the fields to show from the flags and from
 * NoteReasonType. User edits go back through those callbacks to the view model's update methods,
 * and the submit button calls onConfirmBtmClick. When uiState.postRePayApiSuccess turns true, the
 * result goes to onRePayResult. Three modal sheets (API error, reason picker, back confirmation)
 * each have their own state and are opened and closed from coroutines in one remembered scope.
 */
package dbx.weltavan.v9.payment.signing.supplement

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForBusinessInfoViewed
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.EmptyView
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.NormalInputField
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.TextFieldWithCount
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.Gray250
import dbx.weltavan.v9.base.compose.theme.Gray500
import dbx.weltavan.v9.base.compose.theme.Gray50
import dbx.weltavan.v9.base.compose.theme.Gray600
import dbx.weltavan.v9.base.compose.theme.PrimaryRed
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.compose.theme.Body_1
import dbx.weltavan.v9.base.compose.theme.Body_2
import dbx.weltavan.v9.base.compose.theme.Caption_1
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_object.RePayObj
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.payment.signing.bottomsheet.SigningReasonBackBottomSheet
import dbx.weltavan.v9.payment.signing.bottomsheet.SigningReasonDialog
import org.koin.androidx.compose.koinViewModel
import kotlinx.coroutines.launch

/**
 * Stateful entry point: it owns the view model and the sheet states, while the body below only
 * receives values. noteReasonType comes from the caller and is passed both to initData and to the
 * body.
 */
@Composable
fun BusinessSigningSupplementScreen(
    modifier: Modifier = Modifier,
    viewModel: BusinessSigningSupplementViewModel = koinViewModel(),
    noteReasonType: NoteReasonType,
    onNavigateUp: () -> Unit,
    onRePayResult: (RePayObj) -> Unit,
) {
    // Captured during composition because onConfirmBtmClick takes a Context and runs later from a
    // click lambda, where LocalContext cannot be read.
    val context = LocalContext.current
    // collectAsState makes this composable recompose on each new emission, so every uiState field
    // read below reflects the latest state.
    val uiState by viewModel.uiState.collectAsState()
    val loadingState by viewModel.loadingState.collectAsState()

    val scope = rememberCoroutineScope()
    // Each sheet gets its own state so opening one never moves another. skipHalfExpanded means
    // show() goes straight to fully expanded with no middle stop.
    val apiStateSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val reasonSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val backBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Used after submit to clear focus from the text fields, which also dismisses the soft
    // keyboard.
    val manager = LocalFocusManager.current

    /*
     * LaunchedEffect
     */
    LaunchedEffect(Unit) {
        // The Unit key makes this block run once when the screen enters composition and not on
        // later recompositions, so the analytics event and initData are not repeated when state
        // changes.
        setMixpanelEventForBusinessInfoViewed()
        viewModel.initData(noteReasonType)
    }
    // Keyed on the success flag, so the block re-runs only when the flag changes. It forwards the
    // result only when the flag is true and rePayResult.data is non-null; with null data nothing
    // is reported.
    LaunchedEffect(uiState.postRePayApiSuccess) {
        if (uiState.postRePayApiSuccess) {
            uiState.rePayResult?.data?.let { onRePayResult(it) }
        }
    }

    // Re-runs whenever loadingState changes to an unequal value, so each new Error calls forceShow
    // on the error sheet. Loading and other states leave the sheet as it is.
    LaunchedEffect(loadingState) {
        if (loadingState is ApiLoadingState.Error) {
            apiStateSheetState.forceShow()
        }
    }

    // Intercepts system back with the same rule as the top bar's back arrow. When
    // isShowBackConfirmDialog is true, the confirmation sheet opens instead of leaving, so unsaved
    // input is not lost silently. Both places must be kept in sync.
    BackHandler {
        if (uiState.isShowBackConfirmDialog){
            // show() is a suspend function, so it must be launched in the composition-scoped
            // coroutine scope and cannot be called directly from the callback.
            scope.launch {
                backBottomSheetState.show()
            }
        }else {
            onNavigateUp()
        }
    }

    /*
     * Composable
     */
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(id = R.string.business_ride_title),
                showBack = true,
                onBack = {
                    if (uiState.isShowBackConfirmDialog){
                        // Same branch as the BackHandler above: the confirmation sheet when the
                        // flag is set, immediate navigation otherwise.
                        scope.launch {
                            backBottomSheetState.show()
                        }
                    }else {
                        onNavigateUp()
                    }
                }
            )
        },
        bottomBar = {
            if (uiState.isShowErrorView.not()) {
                // The bottom bar, and with it the submit button, is left out entirely while the
                // error view is shown, so submitting is only possible once data has loaded.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                ) {
                    FullWidthDivider()
                    // enabled comes from calling checkConfirmBtnIsEnable during composition, not
                    // from a uiState field. It is re-evaluated only when this bar recomposes.
                    // Clicking submits first, then clears focus.
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        text = stringResource(R.string.feedback_button_title_submit),
                        enabled = viewModel.checkConfirmBtnIsEnable(),
                        onClick = {
                            viewModel.onConfirmBtmClick(context)
                            manager.clearFocus()
                        }
                    )
                }
            }
        }
    )
    { innerPadding ->
        BusinessSigningSupplementBody(
            modifier = Modifier.padding(innerPadding),
            showTransactionNoTextField = uiState.isShowTransactionNoTextField,
            showErrorView = uiState.isShowErrorView,
            showTransactionNoErrMsg = uiState.isShowTransactionNoErrMsg,
            transactionNo = uiState.transactionNo,
            chooseReason = uiState.chooseReason,
            note = uiState.note,
            type = noteReasonType,
            onTransactionNoChange = {
                viewModel.updateTransactionNo(it)
            },
            onChooseReasonClick = {
                scope.launch { reasonSheetState.show() }
            },
            onNoteChange = viewModel::updateReason,
            onTransactionNoReset = {
                viewModel.resetTransactionNoErrorStatus()
            }
        )
    }
    // An overlay chosen from loadingState. Loading draws a ProgressDialog over the screen, Error
    // composes the message sheet, and every other state adds nothing.
    when (loadingState) {
        is ApiLoadingState.Loading -> {
            ProgressDialog()
        }

        is ApiLoadingState.Error -> {
            // An explicit cast is needed because loadingState is a delegated property, which
            // Kotlin will not smart-cast after the is check.
            val errorMsg = (loadingState as ApiLoadingState.Error).errorMessage
            // Both hide and confirm only hide the sheet. It stays in composition while
            // loadingState is still Error, so the same sheet state is reused for the next
            // forceShow.
            ConfirmBottomSheet(
                sheetState = apiStateSheetState,
                title = stringResource(R.string.callCarNotify_alertTitle_notify),
                description = errorMsg,
                onHide = {
                    scope.launch { apiStateSheetState.hide() }
                },
                confirmBtnTitle = stringResource(R.string.alert_button_confirm),
                secondBtnTitle = null,
                onConfirmBtnClicked = {
                    scope.launch { apiStateSheetState.hide() }
                }
            )
        }
        else -> {}
    }

    /*
     * Bottom Sheet
     */
    SigningReasonDialog(
        bottomSheetState = reasonSheetState,
        reasonList = uiState.chooseReasonList,
        defaultReason = uiState.chooseReason,
        onReasonClick = {
            viewModel.updateChooseReason(it)
            scope.launch { reasonSheetState.hide() }
        },
        onDismiss = { scope.launch { reasonSheetState.hide() } }
    )
    // onCancelEdit launches hide() without waiting for it and calls onNavigateUp at once, so
    // navigation does not wait for the sheet animation. onCloseBottomSheet only hides the sheet
    // and keeps the user on the screen.
    SigningReasonBackBottomSheet(
        sheetState = backBottomSheetState,
        onCancelEdit = {
            scope.launch { backBottomSheetState.hide() }
            onNavigateUp()
        },
        onCloseBottomSheet = { scope.launch { backBottomSheetState.hide() } }
    )
}

/**
 * Stateless layout taking only values and callbacks, which is why the previews below can render it
 * without a view model.
 */
@Composable
private fun BusinessSigningSupplementBody(
    modifier: Modifier = Modifier,
    showTransactionNoTextField: Boolean,
    showErrorView: Boolean,
    showTransactionNoErrMsg: Boolean,
    transactionNo: String?,
    chooseReason: String?,
    note: String?,
    type: NoteReasonType,
    onTransactionNoChange: (String) -> Unit,
    onChooseReasonClick: () -> Unit,
    onNoteChange: (String) -> Unit,
    onTransactionNoReset: () -> Unit
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The transaction number field depends only on its own flag, so it can appear even above
        // the error view.
        if (showTransactionNoTextField) {
            // A null value is shown as an empty string. Focusing the field calls
            // onTransactionNoReset, which lets the view model clear the error state as soon as the
            // user returns to correct the number.
            NormalInputField(
                modifier = Modifier.padding(top = 16.dp),
                label = stringResource(R.string.business_ride_transaction_number_title),
                focusedLabel = stringResource(R.string.business_ride_transaction_number_subtitle),
                placeholder = stringResource(R.string.business_ride_transaction_number_title),
                value = transactionNo ?: "",
                keyboardType = KeyboardType.Text,
                isError = showTransactionNoErrMsg,
                errorMsg = stringResource(R.string.business_ride_error_transaction_number),
                onValueChanged = onTransactionNoChange,
                onFocus = onTransactionNoReset
            )
        }

        // The error view takes the place of the whole reason section, so reason and note cannot be
        // edited while it shows.
        if (showErrorView) {
            EmptyView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 120.dp)
            )
        } else {
            // With NONE no reason section is shown. Only OPTIONAL_NOTE and MANDATORY_NOTE reach
            // ReasonTextField from here.
            if (type != NoteReasonType.NONE) {
                ReasonTextField(
                    modifier = Modifier.padding(top = 16.dp),
                    chooseReason = chooseReason,
                    note = note,
                    type = type,
                    onChooseReasonClick = onChooseReasonClick,
                    onNoteChange = onNoteChange
                )
            }
        }
    }
}

/**
 * Groups the reason picker, the note input and a fixed hint box. The note subtitle depends on
 * whether the note is mandatory.
 */
@Composable
private fun ReasonTextField(
    modifier: Modifier = Modifier,
    chooseReason: String?,
    note: String?,
    type: NoteReasonType,
    onChooseReasonClick: () -> Unit,
    onNoteChange: (String) -> Unit
) {
    // The when is used as a value, so it must cover every NoteReasonType; adding an enum entry
    // fails to compile until it is handled here. NONE shares the optional subtitle even though the
    // body never passes NONE.
    val subtitleRes = when (type) {
        NoteReasonType.NONE,
        NoteReasonType.OPTIONAL_NOTE ->
            R.string.business_ride_signing_reason_subtitle

        NoteReasonType.MANDATORY_NOTE ->
            R.string.business_ride_signing_reason_mandatory_subtitle
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
     ) {
        // isError is fixed to false here, so the red border and the missing-reason text never
        // appear on this screen.
        ChooseReasonTextField(
            chooseReason = chooseReason,
            isError = false,
            onChooseReasonClick = onChooseReasonClick,
        )
        // Passes 85 as maxCount and a fixed 120.dp height. A null note is shown as an empty
        // string, and each edit goes straight to onNoteChange.
        TextFieldWithCount(
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            hint = stringResource(R.string.business_ride_signing_reason_title),
            supportingText = stringResource(subtitleRes),
            value = note ?: "",
            height = 120.dp,
            maxCount = 85,
            onValueChanged = onNoteChange
        )
        // Static hint on a rounded Gray50 background, shown under the note field whatever the
        // input is.
        Box(
            modifier = Modifier
                .background(
                    color = Gray50,
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                text = stringResource(id = R.string.pay_input_reason_note),
                style = Caption_1,
                color = Gray500,
            )
        }
    }
}

/**
 * Public so it can be used outside this screen. isError switches the border from Gray250 to
 * PrimaryRed and adds an error line below the box.
 */
@Composable
fun ChooseReasonTextField(
    modifier: Modifier = Modifier,
    chooseReason: String?,
    isError: Boolean,
    onChooseReasonClick: () -> Unit
) {
    val borderColor = if (isError) {
        PrimaryRed
    } else {
        Gray250
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the same source survives recomposition. Paired with indication = null, the
        // box stays clickable but shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Column(
            modifier = Modifier
                .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onChooseReasonClick
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Vertical padding shrinks from 16.dp to 8.dp when a reason is chosen. That row holds
            // two lines of text (label and value) instead of one placeholder line, so the smaller
            // padding limits how much taller the box gets.
            Row(
                modifier = Modifier.padding(
                    horizontal = 12.dp,
                    vertical = if (!chooseReason.isNullOrEmpty()) {
                        8.dp
                    } else {
                        16.dp
                    },
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) makes the text column take the remaining width, which keeps the
                // chevron icon at the end of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Null and empty strings both count as no selection, so "" shows the
                    // placeholder rather than an empty value line.
                    if (!chooseReason.isNullOrEmpty()) {
                        Text(
                            text = stringResource(id = R.string.business_ride_signing_reason),
                            style = Caption_1,
                            color = Gray600,
                        )
                        Text(
                            text = chooseReason,
                            style = Body_1,
                            color = Black,
                        )
                    } else {
                        Text(
                            text = stringResource(id = R.string.edit_signing_choose_reason),
                            style = Body_1,
                            color = Gray600,
                        )
                    }
                }
                Icon(
                    painter = painterResource(id = R.drawable.icon_chevron_down_55688),
                    contentDescription = null
                )
            }
        }
        // The error text is placed below the bordered box, outside the clickable area.
        if (isError) {
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = stringResource(id = R.string.edit_signing_unchoose_reason),
                style = Body_2,
                color = PrimaryRed,
            )
        }
    }
}


/**
 * Design-time preview of the normal state with sample values and no-op callbacks.
 */
@Preview
@Composable
fun BusinessSigningTransactionNoScreenPreview() {
    Surface(
        color = White
    ) {
        BusinessSigningSupplementBody(
            modifier = Modifier,
            showTransactionNoTextField = true,
            showErrorView = false,
            showTransactionNoErrMsg = false,
            transactionNo = "24010",
            chooseReason = "aaa",
            note = "bbbb",
            type = NoteReasonType.OPTIONAL_NOTE,
            onTransactionNoChange = {},
            onChooseReasonClick = {},
            onNoteChange = {},
            onTransactionNoReset = {}
        )
    }
}

/**
 * Preview of the error state: the transaction field still shows above the EmptyView, while the
 * reason section is hidden.
 */
@Preview
@Composable
fun BusinessSigningTransactionNoScreenErrorPreview() {
    Surface(
        color = White
    ) {
        BusinessSigningSupplementBody(
            modifier = Modifier,
            showTransactionNoTextField = true,
            showErrorView = true,
            showTransactionNoErrMsg = false,
            transactionNo = "24010",
            chooseReason = "aaa",
            note = "bbbb",
            type = NoteReasonType.OPTIONAL_NOTE,
            onTransactionNoChange = {},
            onChooseReasonClick = {},
            onNoteChange = {},
            onTransactionNoReset = {}
        )
    }
}
