/*
 * Renders a form for choosing a signing reason and writing a note for a business ride, driven by a
 * view model whose uiState flow supplies the form values, error flag and button state. User
 * actions go back to the model through updateChooseReason, updateNote and onReasonSavedClick, and
 * the last of these receives the onReasonSaved callback. Two modal bottom sheets, one listing
 * reasons and one confirming a leave, are opened and closed from a remembered coroutine scope
 * because their show and hide calls suspend. System back and the top-bar back icon share one rule:
 * open the confirm sheet when the state asks for it, otherwise call onNavigateUp.
 */
package dbx.weltavan.v9.payment.signing.reason

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.EmptyView
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.TextFieldWithCount
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.theme.caption_1
import dbx.weltavan.v9.base.compose.theme.gray50
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.model.api_object.NoteReason
import dbx.weltavan.v9.payment.signing.bottomsheet.SigningReasonBackBottomSheet
import dbx.weltavan.v9.payment.signing.bottomsheet.SigningReasonDialog
import dbx.weltavan.v9.payment.signing.supplement.ChooseReasonTextField
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The model defaults to koinViewModel(), so callers normally pass only the two callbacks.
 * onReasonSaved is not called here; it is handed to the model when Save is tapped.
 */
@Composable
fun BusinessSigningReasonScreen(
    modifier: Modifier = Modifier,
    model: BusinessSigningReasonViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    onReasonSaved: (String) -> Unit,
) {
    // Kept as a State and read through .value inside the lambdas, so a back press checks
    // isShowBackConfirmDialog as it is at press time, not as it was when the lambda was created.
    val uiState = model.uiState.collectAsState()
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded set, show() opens the sheet straight to full height. Both sheets start
    // hidden.
    val reasonSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )
    // A separate state lets the confirm sheet open and close without touching the reason sheet.
    val backSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )

    // System back runs the same confirm check as the top-bar back icon below.
    BackHandler(true) {
        // BackHandler is enabled unconditionally, so every system back press on this screen passes
        // through this check.
        if (uiState.value.isShowBackConfirmDialog) {
            coroutineScope.launch {
                backSheetState.show()
            }
        } else {
            onNavigateUp()
        }
    }

    // Padding from safeDrawingPadding is applied before the Scaffold adds its own innerPadding for
    // the bars.
    Scaffold(
        modifier = modifier.fillMaxSize().safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(R.string.business_ride_title),
                showBack = true,
                onBack = {
                    if (uiState.value.isShowBackConfirmDialog) {
                        coroutineScope.launch {
                            backSheetState.show()
                        }
                    } else {
                        onNavigateUp()
                    }
                },
            )
        },
        bottomBar = {
            if (!uiState.value.isShowErrorView) {
                // The whole save area is left out while the error view shows, so Save cannot be
                // tapped without a form. Otherwise its enabled flag follows confirmButtonEnabled.
                Column {
                    FullWidthDivider()
                    // The click passes onReasonSaved to the model first and then drops focus from
                    // the note field.
                    PrimaryButton(
                        modifier =
                            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
                        enabled = uiState.value.confirmButtonEnabled,
                        text = stringResource(R.string.alert_button_save),
                        onClick = {
                            model.onReasonSavedClick(onReasonSaved)
                            focusManager.clearFocus()
                        },
                    )
                }
            }
        },
    ) { innerPadding ->
        BusinessSigningTransactionBody(
            modifier = Modifier.padding(innerPadding),
            showErrorView = uiState.value.isShowErrorView,
            chooseReason = uiState.value.chooseReason,
            note = uiState.value.note,
            noteTopLabelResId = uiState.value.noteTopLabelResId,
            onChooseReasonClick = {
                coroutineScope.launch {
                    // show() suspends while the sheet animates, so it runs in the remembered scope
                    // and not in the click handler.
                    reasonSheetState.show()
                }
            },
            onNoteChanged = { model.updateNote(it) },
        )
    }

    // Picking a reason updates the model first and then hides the sheet. The new chooseReason
    // comes back through uiState both as the field text and as defaultReason here.
    SigningReasonDialog(
        bottomSheetState = reasonSheetState,
        reasonList = uiState.value.chooseReasonList,
        defaultReason = uiState.value.chooseReason,
        onReasonClick = {
            model.updateChooseReason(it)
            coroutineScope.launch {
                reasonSheetState.hide()
            }
        },
        onDismiss = {
            coroutineScope.launch {
                reasonSheetState.hide()
            }
        },
    )

    // Cancelling an edit calls onNavigateUp right after launching hide(), without waiting for the
    // hide animation to finish, because launch returns at once.
    SigningReasonBackBottomSheet(
        sheetState = backSheetState,
        onCancelEdit = {
            coroutineScope.launch {
                backSheetState.hide()
            }
            onNavigateUp()
        },
        onCloseBottomSheet = {
            coroutineScope.launch {
                backSheetState.hide()
            }
        },
    )
}

/**
 * Stateless: every value and callback comes from the caller, and showErrorView picks either the
 * empty view or the form.
 */
@Composable
private fun BusinessSigningTransactionBody(
    modifier: Modifier = Modifier,
    showErrorView: Boolean,
    chooseReason: String?,
    note: String?,
    noteTopLabelResId: Int,
    onChooseReasonClick: () -> Unit,
    onNoteChanged: (String) -> Unit,
) {
    Column(
        modifier =
            modifier.padding(horizontal = 16.dp),
    ) {
        if (showErrorView) {
            // The 120.dp top padding moves the empty view down from the top bar.
            EmptyView(Modifier.fillMaxWidth().padding(top = 120.dp))
        } else {
            ReasonTextField(
                modifier = Modifier.padding(top = 16.dp),
                chooseReason = chooseReason,
                note = note,
                noteTopLabelResId = noteTopLabelResId,
                onChooseReasonClick = onChooseReasonClick,
                onNoteChanged = onNoteChanged,
            )
        }
    }
}

@Composable
private fun ReasonTextField(
    modifier: Modifier = Modifier,
    chooseReason: String?,
    note: String?,
    noteTopLabelResId: Int,
    onChooseReasonClick: () -> Unit,
    onNoteChanged: (String) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // isError is fixed to false, so this field never shows an error state.
        ChooseReasonTextField(
            chooseReason = chooseReason,
            isError = false,
            onChooseReasonClick = onChooseReasonClick,
        )

        // A null note is shown as an empty string. Input is capped by maxCount 85. The label comes
        // from a resource id held in state, so the model can change it.
        TextFieldWithCount(
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            value = note ?: "",
            supportingText = stringResource(noteTopLabelResId),
            maxCount = 85,
            height = 120.dp,
            hint = stringResource(R.string.business_ride_signing_reason_title),
            onValueChanged = onNoteChanged,
        )

        // A fixed hint on a light gray panel with rounded corners under the note field. It does
        // not depend on any state.
        Box(
            modifier = Modifier.background(gray50, shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                text = stringResource(R.string.pay_input_reason_note),
                color = gray500,
                style = caption_1,
            )
        }
    }
}

/**
 * Preview built from fixed sample data with no view model: Save is always enabled and most
 * callbacks do nothing. The reason field can still open the sheet, so the picker can be tried in
 * interactive preview.
 */
@Preview
@Composable
fun BusinessSigningTransactionScreenPreview() {
    val coroutineScope = rememberCoroutineScope()
    val reasonSheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )

    Scaffold(
        modifier = Modifier.fillMaxSize().safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(R.string.business_ride_title),
                showBack = true,
                onBack = {},
            )
        },
        bottomBar = {
            Column {
                FullWidthDivider()
                PrimaryButton(
                    modifier =
                        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp),
                    enabled = true,
                    text = "儲存",
                    onClick = {},
                )
            }
        },
    ) { innerPadding ->
        BusinessSigningTransactionBody(
            modifier = Modifier.padding(innerPadding),
            showErrorView = false,
            chooseReason = "客戶拜訪",
            note = "與客戶進行專案討論，需簽核交通費用。",
            noteTopLabelResId = R.string.business_ride_signing_reason_subtitle,
            onChooseReasonClick = { coroutineScope.launch { reasonSheetState.show() } },
            onNoteChanged = {},
        )
    }

    // The sample list holds three NoteReason entries, and the first one is the default, so the
    // picker opens with an item already selected.
    SigningReasonDialog(
        bottomSheetState = reasonSheetState,
        reasonList =
            listOf(
                NoteReason("客戶拜訪", 1),
                NoteReason("內部會議", 2),
                NoteReason("教育訓練", 3),
            ),
        defaultReason = "客戶拜訪",
        onReasonClick = {},
        onDismiss = {},
    )
}

/**
 * Top bar with a fixed literal title and a back action that does nothing, unlike the screen's bar,
 * which takes its title from a string resource.
 */
@Composable
fun BusinessSigningReasonTopBar() {
    TopAppBarWithColor(
        title = "填寫乘車資訊",
        showBack = true,
        onBack = {},
    )
}
