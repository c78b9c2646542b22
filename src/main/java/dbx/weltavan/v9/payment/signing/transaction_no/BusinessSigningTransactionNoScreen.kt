/*
 * Compose screen where the user types a transaction number and submits it for checking through the
 * view model, then moves on or shows an error. It collects uiState and loadingState from the view
 * model and redraws from them. Typing and focusing the field call back into the view model, and
 * the submit button starts the check and drops focus. Two keyed effects react to state: an Error
 * loading state opens the error sheet, and a true checkTransactionNoSuccess hands control to the
 * caller. The loading state also chooses the overlay drawn after the Scaffold: a progress dialog
 * while Loading, a confirm sheet on Error. A preview builds the same layout from fixed values with
 * no view model.
 */
package dbx.weltavan.v9.payment.signing.transaction_no

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.NormalInputField
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.TopAppBarWithColor
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.util.ApiLoadingState
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The caller owns navigation. The system back gesture and the top-bar back arrow both run
 * onNavigateUp, and a successful check runs checkTransactionNoSuccess instead of navigating here.
 */
@Composable
fun BusinessSigningTransactionNoScreen(
    modifier: Modifier = Modifier,
    model: BusinessSigningTransactionNoViewModel = koinViewModel(),
    onNavigateUp: () -> Unit,
    checkTransactionNoSuccess: () -> Unit
) {
    // Both flows are collected as Compose state, so any new value from the view model recomposes
    // the screen and can restart the effects keyed on them below.
    val uiState by model.uiState.collectAsState()
    val manager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    val loadingState by model.loadingState.collectAsState()
    val context = LocalContext.current

    // 顯示錯誤的Error訊息視窗
    val apiErrorSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Intercepts the system back press so it takes the same onNavigateUp path as the top-bar arrow
    // rather than the default back handling.
    BackHandler {
        onNavigateUp.invoke()
    }
    // Keyed on loadingState, so it reruns only when the collected value is not equal to the
    // previous one. Returning to an equal Error value does not reopen a sheet the user has
    // dismissed.
    LaunchedEffect(loadingState) {
        if(loadingState is ApiLoadingState.Error){
            forceShow(apiErrorSheetState)
        }
    }
    // Runs when the flag changes and calls the callback only when it is true. A flag that stays
    // true across recompositions does not fire the callback again.
    LaunchedEffect(uiState.checkTransactionNoSuccess) {
        if (uiState.checkTransactionNoSuccess) {
            checkTransactionNoSuccess.invoke()
        }
    }

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(id = R.string.business_ride_title),
                showBack = true,
                onBack = {
                    onNavigateUp.invoke()
                }
            )
        },
        bottomBar = {
            Column {
                FullWidthDivider()
                // uiState.confirmButtonEnabled controls whether the button can be pressed. A press
                // posts the check with the current Context and then clears focus from the input
                // field.
                PrimaryButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    stringResource(R.string.feedback_button_title_submit),
                    enabled = uiState.confirmButtonEnabled,
                    onClick = {
                        model.postCheckTransactionNoApi(context)
                        manager.clearFocus()
                    }
                )
            }
        }
    ) { innerPadding ->
        BusinessSigningTransactionNoBody(
            modifier = Modifier.padding(innerPadding),
            showTransactionNoErrMsg = uiState.isShowTransactionNoErrMsg,
            transactionNo = uiState.transactionNo,
            onTransactionNoChange = {
                model.updateTransactionNo(it)
            },
            onResetError = {
                model.resetTransactionNoErrorStatus()
            }
        )
    }

    // 監控api狀態
    when (loadingState) {
        is ApiLoadingState.Loading -> {
            // Drawn after the Scaffold, so the dialog sits over the screen for the whole time the
            // state is Loading.
            ProgressDialog()
        }
        is ApiLoadingState.Error -> {
            // The explicit cast is needed because loadingState is a delegated property, and Kotlin
            // cannot smart-cast it inside the when branch.
            val errorMessage = (loadingState as ApiLoadingState.Error).errorMessage
            // The sheet exists in composition only while the state is Error. Hiding it collapses
            // it but leaves the state at Error, so the sheet stays composed while hidden.
            ConfirmBottomSheet(
                sheetState = apiErrorSheetState,
                title =
                stringResource(R.string.callCarNotify_alertTitle_notify),
                description = errorMessage,
                onConfirmBtnClicked = {
                    coroutineScope.launch {
                        // hide is a suspend function, so both dismiss paths launch it in the
                        // screen's remembered coroutine scope.
                        apiErrorSheetState.hide()
                    }
                },
                confirmBtnTitle = stringResource(R.string.alert_button_confirm),
                onHide = {
                    coroutineScope.launch {
                        apiErrorSheetState.hide()
                    }
                }
            )
        }
        else -> {}
    }

}

/**
 * A null transactionNo is shown as an empty field. Focusing the field calls onResetError, so a
 * shown error clears as soon as the user returns to edit.
 */
@Composable
private fun BusinessSigningTransactionNoBody(
    modifier: Modifier = Modifier,
    showTransactionNoErrMsg: Boolean,
    transactionNo: String?,
    onTransactionNoChange: (String) -> Unit,
    onResetError: () -> Unit
) {
    NormalInputField(
        modifier = modifier.padding(
            start = 16.dp,
            top = 16.dp,
            end = 16.dp
        ),
        value = transactionNo ?: "",
        label = stringResource(R.string.business_ride_transaction_number_title),
        placeholder = stringResource(R.string.business_ride_transaction_number_subtitle),
        focusedLabel = stringResource(R.string.business_ride_transaction_number_title),
        isError = showTransactionNoErrMsg,
        errorMsg = stringResource(R.string.business_ride_error_transaction_number),
        onValueChanged = onTransactionNoChange,
        keyboardType = KeyboardType.Text,
        onFocus = onResetError
    )
}

/**
 * Renders the screen with fixed values and no-op callbacks. It needs no view model, so the preview
 * can build without dependency injection.
 */
@Composable
@CityModePreview
fun BusinessSigningTransactionNoScreenPreview() {
    val manager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // Has its own sheet state starting at Hidden, because the preview has no loading state to
    // drive the sheet.
    val BottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            TopAppBarWithColor(
                title = stringResource(
                    id = R.string.business_ride_title
                ),
                showBack = true,
                onBack = {}
            )
        },
        bottomBar = {
            Column {
                FullWidthDivider()
                PrimaryButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    stringResource(R.string.feedback_button_title_submit),
                    enabled = true,
                    onClick = {
                        manager.clearFocus()
                    }
                )
            }
        }
    ) { innerPadding ->
        BusinessSigningTransactionNoBody(
            modifier = Modifier.padding(innerPadding),
            showTransactionNoErrMsg = false,
            transactionNo = "123",
            onTransactionNoChange = {
            },
            onResetError = {
            }
        )
    }

    // Composed unconditionally with a sample message. Because its state starts Hidden, the sheet
    // does not show in the still preview.
    ConfirmBottomSheet(
        sheetState = BottomSheetState,
        title =
        stringResource(R.string.callCarNotify_alertTitle_notify),
        description = "錯誤訊息範例",
        onConfirmBtnClicked = {
            coroutineScope.launch {
                BottomSheetState.hide()
            }
        },
        confirmBtnTitle = stringResource(R.string.alert_button_confirm),
        onHide = {
            coroutineScope.launch {
                BottomSheetState.hide()
            }
        }
    )
}
