/*
 * Builds the business-ride signing screen, where the user enters a transaction number and a
 * signing reason before the payment moves on. The main composable collects the view model's UI
 * state and loading state, turns one-shot flags in the UI state into calls to the caller's
 * callbacks, and lays out a Scaffold holding the body and a submit button. The body and its reason
 * widgets hold no state of their own; they take values and change lambdas as parameters, and every
 * edit goes back to the view model. Two modal sheet states live here, one for API errors and one
 * for the reason picker, and both are opened and hidden from coroutines on the composition's
 * scope. The previews feed the body fixed values to show its normal and error layouts.
 */
package dbx.weltavan.v9.payment.signing.datainput

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.collectAsState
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
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.body_1
import dbx.weltavan.v9.base.compose.theme.body_2
import dbx.weltavan.v9.base.compose.theme.caption_1
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray50
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.primaryRed
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.model.api_object.RePayObj
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.payment.dialog.PaymentStatementModel
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import dbx.weltavan.v9.payment.signing.bottomsheet.SigningReasonDialog
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Results leave this screen only through the callback parameters. Each callback runs from an
 * effect keyed on its flag in the UI state, so a flag that stays true fires once; it fires again
 * only after the flag changes and turns true again.
 */
@Composable
fun BusinessSigningDataInputScreen(modifier: Modifier = Modifier,
                                   viewModel: BusinessSigningDataInputViewModel = koinViewModel(),
                                   onNavigateUp: () -> Unit,
                                   checkTransactionNoSuccess: () -> Unit,
                                   showPaymentStatementDialog: (PaymentStatementModel) -> Unit,
                                   goToPaymentResultPage: (
                                           PaymentSuccessModel?,
                                           PaymentFailModel?,
                                   ) -> Unit,
                                   onRePayResult: (RePayObj) -> Unit,
) {
    val context = LocalContext.current
    // Reading state.value inside composition or inside the Scaffold slots subscribes that scope,
    // so any new UI state recomposes the parts that read it.
    val state = viewModel.uiState.collectAsState()
    val loadState = viewModel.loadingState.collectAsState()
    // This scope is tied to the composition, so sheet show and hide animations launched from click
    // lambdas are cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()
    // skipHalfExpanded makes both sheets go straight between Hidden and Expanded.
    val apiState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
    )
    // This is a separate sheet state, so the reason picker and the error sheet are opened and
    // hidden on their own.
    val chooseReasonSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
    )
    // Clearing focus after submit moves focus out of the text field that was being edited.
    val focusManager = LocalFocusManager.current


    // 初始化資料
    LaunchedEffect(key1 = Unit) {
        // With a Unit key this block runs on the first composition only, not on recompositions. It
        // runs again only if the screen leaves composition and comes back.
        setMixpanelEventForBusinessInfoViewed()
        viewModel.initData()
    }

    // 交易編號檢查成功，通知呼叫端
    LaunchedEffect(state.value.checkTransactionNoSuccess) {
        // The effect restarts whenever the flag changes, including from true back to false, so
        // this check keeps the false case from calling back.
        if (state.value.checkTransactionNoSuccess) {
            checkTransactionNoSuccess()
        }
    }

    // RePay API 成功，回傳 RePayObj
    LaunchedEffect(state.value.postRePayApiSuccess) {
        // If rePayResult or its data is null, onRePayResult is never called even though the API
        // flag is true.
        if (state.value.postRePayApiSuccess) {
            state.value.rePayResult?.data?.let(onRePayResult)
        }
    }

    // 前往付款結果頁
    LaunchedEffect(key1 = state.value.goToPaymentResultPage) {
        if (state.value.goToPaymentResultPage) {
            // Both models are passed exactly as held in the state. Either may be null, and the
            // callback gets whatever combination is there.
            goToPaymentResultPage(state.value.paymentSuccessModel, state.value.paymentFailModel)
        }
    }

    // This runs during composition, not in an effect, so the flag must be reset right after the
    // call. Otherwise the dialog callback would fire on every recomposition.
    if (state.value.showPaymentStatementDialog) {
        val paymentStatementModel =
                state.value.signingPaymentModel?.paymentStatementModel ?: return
        showPaymentStatementDialog(paymentStatementModel)
        viewModel.resetShowPaymentStatementDialogStatus()
    }

    // Re-runs whenever the loading state changes, so each new Error value opens the error sheet
    // again after it was hidden.
    LaunchedEffect(key1 = loadState.value) {
        when (loadState.value) {
            is ApiLoadingState.Error -> apiState.forceShow()
            else -> Unit
        }
    }

    // System back goes to the same handler as the toolbar back button.
    BackHandler {
        onNavigateUp()
    }

    // safeDrawingPadding keeps the scaffold clear of the system bars and the keyboard inset, and
    // the content's paddingValues keep the body out from under the top and bottom bars.
    Scaffold(modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(), topBar = {
        TopAppBarWithColor(title = stringResource(id = R.string.business_ride_title),
                showBack = true,
                onBack = onNavigateUp)
    }, bottomBar = {
        if (!state.value.isShowErrorView) {
            // The whole bottom bar is dropped while the error view shows, so there is no submit
            // button in that state.
            Column {
                FullWidthDivider()
                // enabled is computed by calling the view model during composition. It is worked
                // out again only when this bottomBar slot recomposes, which happens when the UI
                // state it reads changes.
                PrimaryButton(modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                        text = stringResource(id = R.string.feedback_button_title_submit),
                        onClick = {
                            viewModel.onConfirmBtmClick(context)
                            focusManager.clearFocus()
                        },
                        enabled = viewModel.checkConfirmBtnIsEnable())
            }
        }

    }, content = { paddingValues ->
        BusinessSigningDataInputBody(modifier = Modifier.padding(paddingValues),
                isShowTransactionNoTextField = state.value.isShowTransactionNoTextField,
                isShowReasonTextField = state.value.isShowReasonTextField,
                isShowErrorView = state.value.isShowErrorView,
                isShowTransactionNoErrMsg = state.value.isShowTransactionNoErrMsg,
                transNo = state.value.transactionNo,
                chooseReason = state.value.chooseReason,
                reason = state.value.reason,
                onTransNoChange = { newTransNo -> viewModel.updateTransactionNo(newTransNo) },
                onChooseReasonClick = { scope.launch { chooseReasonSheetState.forceShow() } },
                onReasonChange = viewModel::updateReason,
                onTransNoGetFocus = { viewModel.resetTransactionNoErrorStatus() })
    })

    // This `state` shadows the UI state above. Inside this block it is the loading state.
    when (val state = loadState.value) {
        is ApiLoadingState.Loading -> {
            // Loading draws the progress dialog on top of the scaffold and Error draws the confirm
            // sheet. Every other loading value adds nothing.
            ProgressDialog()
        }
        is ApiLoadingState.Error -> ConfirmBottomSheet(
                sheetState = apiState,
                title = stringResource(id = R.string.callCarNotify_alertTitle_notify),
                description = state.errorMessage,
                confirmBtnTitle = stringResource(id = R.string.alert_button_confirm),
                onConfirmBtnClicked = {
                    scope.launch { apiState.hide() }
                },
                onHide = {
                    scope.launch { apiState.hide() }
                },
        )
        else -> { // pass
        }
    }

    // 事由選單
    SigningReasonDialog(
            bottomSheetState = chooseReasonSheetState,
            reasonList = state.value.chooseReasonList,
            defaultReason = state.value.chooseReason,
            onReasonClick = {
                viewModel.updateChooseReason(it)
                scope.launch { chooseReasonSheetState.hide() }
            },
            onDismiss = { scope.launch { chooseReasonSheetState.hide() } })
}

/**
 * Chooses which sections to show from four flags. With the transaction and reason flags true and
 * the error flag false, both input areas show. With the error flag also true, the transaction
 * field stays and the error image takes the place of the reason area. A field is drawn only when
 * its own flag is true.
 */
@Composable
internal fun BusinessSigningDataInputBody(modifier: Modifier = Modifier,
                                          isShowTransactionNoTextField: Boolean,
                                          isShowReasonTextField: Boolean,
                                          isShowErrorView: Boolean,
                                          isShowTransactionNoErrMsg: Boolean,
                                          transNo: String?,
                                          chooseReason: String?,
                                          reason: String?,
                                          onTransNoChange: (String) -> Unit,
                                          onChooseReasonClick: () -> Unit,
                                          onReasonChange: (String) -> Unit,
                                          onTransNoGetFocus: () -> Unit,
) {
    Column(modifier = modifier.padding(horizontal = 16.dp)) {
        // This field and the reason section are checked separately, so the screen can show either
        // one, both, or neither.
        if (isShowTransactionNoTextField) {
            // A null transaction number is shown as an empty field.
            NormalInputField(modifier = Modifier.padding(top = 16.dp),
                    value = transNo ?: "",
                    label = stringResource(id = R.string.business_ride_transaction_number_title),
                    focusedLabel = stringResource(id = R.string.business_ride_transaction_number_subtitle),
                    placeholder = stringResource(id = R.string.business_ride_transaction_number_title),
                    isError = isShowTransactionNoErrMsg,
                    errorMsg = stringResource(id = R.string.business_ride_error_transaction_number),
                    keyboardType = KeyboardType.Text,
                    onValueChanged = onTransNoChange,
                    onFocus = onTransNoGetFocus)
        }

        if (isShowReasonTextField) {
            // The error image replaces only the reason section, and only when that section is
            // enabled. With isShowReasonTextField false, the error view never appears in the body.
            if (isShowErrorView) {
                // 顯示錯誤圖
                EmptyView(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 120.dp))
            } else {
                // 顯示填寫事由欄位
                ReasonTextField(modifier = Modifier.padding(top = 16.dp),
                        chooseReason = chooseReason,
                        reason = reason,
                        onChooseReasonClick = onChooseReasonClick,
                        onReasonChange = onReasonChange)
            }
        }

    }
}

/**
 * Stacks three parts: the reason picker row, a free-text box with a character counter, and a
 * static note. Edits go out through the two lambdas, and nothing is stored here.
 */
@Composable
private fun ReasonTextField(modifier: Modifier = Modifier,
                            chooseReason: String?,
                            reason: String?,
                            onChooseReasonClick: () -> Unit,
                            onReasonChange: (String) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {

        // isError is fixed to false here, so the "no reason chosen" message never shows from this
        // screen.
        ChooseReasonTextField(
                chooseReason = chooseReason,
                isError = false,
                onChooseReasonClick = onChooseReasonClick
        )

        // Input is capped at 85 characters, and a null reason shows as empty text.
        TextFieldWithCount(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
                value = reason ?: "",
                hint = stringResource(id = R.string.business_ride_signing_reason_title),
                supportingText = stringResource(id = R.string.business_ride_signing_reason_subtitle),
                maxCount = 85,
                height = 120.dp,
                onValueChanged = onReasonChange)

        // The note box has a gray background and rounded corners. Its text is a fixed resource and
        // does not depend on the input.
        Box(modifier = Modifier.background(color = gray50, shape = RoundedCornerShape(8.dp)),
        ) {
            Text(text = stringResource(id = R.string.pay_input_reason_note),
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp),
                    color = gray500,
                    style = caption_1)
        }
    }
}

/**
 * Shows a placeholder when nothing is chosen, or a small label above the chosen reason. The whole
 * bordered box opens the picker.
 */
@Composable
fun ChooseReasonTextField(modifier: Modifier = Modifier,
                          chooseReason: String?,
                          isError: Boolean = false,
                          onChooseReasonClick: () -> Unit,
) {
    // Only the border colour and the extra message below depend on isError; the box's content does
    // not.
    val borderColor = if (isError) primaryRed else gray250
    // The inner column carries both the border and the click handler, with indication set to null,
    // so tapping anywhere in the box opens the picker without a ripple. The interaction source is
    // remembered so it survives recomposition.
    Column(modifier = modifier) {
        // The border turns red only when isError is true.
        Column(modifier = Modifier
                .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onChooseReasonClick)) {
            // Vertical padding is 16.dp when only the single placeholder line shows, and 8.dp when
            // the label and the chosen value stack as two lines.
            Row(modifier = Modifier.padding(
                    horizontal = 12.dp,
                    vertical = if (chooseReason.isNullOrEmpty()) 16.dp else 8.dp
            ),
                    verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text column all the width the icon does not use, which
                // keeps the chevron at the end of the row.
                Column(modifier = Modifier.weight(1f)) {
                    // An empty string is treated like null, so "" shows the placeholder rather
                    // than an empty value row.
                    if (!chooseReason.isNullOrEmpty()) {

                        Text(text = stringResource(R.string.business_ride_signing_reason),
                                color = gray600,
                                style = caption_1)

                        // chooseReason is smart-cast to non-null here because the isNullOrEmpty
                        // check just above rules out null.
                        Text(text = chooseReason, color = black, style = body_1)
                    } else {
                        Text(text = stringResource(R.string.edit_signing_choose_reason),
                                color = gray600,
                                style = body_1)
                    }
                }

                // The chevron has no content description, so accessibility services skip it. The
                // click belongs to the surrounding box, not to the icon.
                Icon(painter = painterResource(id = R.drawable.icon_chevron_down_55688),
                        contentDescription = null)
            }
        }
        // The error message sits outside the bordered box, so it does not change the box's own
        // height.
        if (isError) {
            // Start padding of 12.dp lines the message up with the text inside the box, which uses
            // the same horizontal padding.
            Text(text = stringResource(R.string.edit_signing_unchoose_reason),
                    modifier = Modifier.padding(start = 12.dp),
                    color = primaryRed,
                    style = body_2)
        }
    }
}

/**
 * Normal state with every section visible and empty inputs.
 */
@Preview
@Composable
fun BusinessSigningTransactionNoScreenPreview() {
    Surface(color = white) {
        // Empty strings take the placeholder path in the reason picker and show empty text in both
        // input fields.
        BusinessSigningDataInputBody(
                isShowTransactionNoTextField = true,
                isShowReasonTextField = true,
                isShowErrorView = false,
                isShowTransactionNoErrMsg = false,
                transNo = "",
                chooseReason = "",
                reason = "",
                onTransNoChange = {},
                onChooseReasonClick = {},
                onReasonChange = {},
                onTransNoGetFocus = {})
    }
}

/**
 * Error state: the reason section is replaced by the error image, and the transaction-number error
 * is shown.
 */
@Preview
@Composable
fun BusinessSigningTransactionNoScreenErrorPreview() {
    Surface(color = white) {
        // The reason values here are not drawn, because the error flag replaces the whole reason
        // section with the error image.
        BusinessSigningDataInputBody(
                isShowTransactionNoTextField = true,
                isShowReasonTextField = true,
                isShowErrorView = true,
                isShowTransactionNoErrMsg = true,
                transNo = "",
                chooseReason = "",
                reason = "",
                onTransNoChange = {},
                onChooseReasonClick = {},
                onReasonChange = {},
                onTransNoGetFocus = {})
    }
}
