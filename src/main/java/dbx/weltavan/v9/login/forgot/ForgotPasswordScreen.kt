/*
 * Resets a forgotten password: SetPasswordScreen collects the new password, and
 * ForgetPasswordViewModel.resetPassword sends it, while this composable reacts to the model's
 * loadApiState. On Success it shows a toast, calls backToHome and calls resetLoadingState. On
 * Error it picks a message, stores it through updateApiErrorMsg and shows the error bottom sheet,
 * whose description reads that message back through apiErrorMsg. A second bottom sheet asks for
 * confirmation before leaving, and both the screen's back action and the system back button open
 * it.
 */
package dbx.weltavan.v9.login.forgot

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.util.LoadApiState
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.login.register.SetPasswordScreen
import dbx.weltavan.v9.login.verification.PhoneVerifyType
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@Composable
fun ForgotPasswordScreen(
    modifier: Modifier = Modifier,
    model: ForgetPasswordViewModel = koinViewModel(),
    backToHome: () -> Unit,
    navToOTPVerification: (Int, String, Int?, String?) -> Unit,
) {

    val loadApiState by model.loadApiState.collectAsState()
    val apiErrorMsg by model.apiErrorMsg.collectAsState()

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // The toast object lives inside remember, so the same WeltaVanV9Toast instance is kept across
    // recompositions.
    val weltaVanToast = remember { mutableStateOf(WeltaVanV9Toast()) }
    val scope = rememberCoroutineScope()
    val backConfirmBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val errorMsgBottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // Keyed on focus manager, scope and sheet state, so the lambda passed to SetPasswordScreen is
    // rebuilt only when one of them changes; clearing focus first drops the keyboard before the
    // sheet opens.
    val onChangeBackConfirmBottomSheetState: () -> Unit = remember(
        key1 = focusManager,
        key2 = scope,
        key3 = backConfirmBottomSheetState,
        calculation = {
            {
                focusManager.clearFocus()
                scope.launch {
                    backConfirmBottomSheetState.forceShow()
                }
            }
        },
    )

    //第一步:設置新密碼輸入框
    SetPasswordScreen(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        navigateBack = onChangeBackConfirmBottomSheetState,
        nextBtnText = stringResource(R.string.forgetPwdSetting_btn_complete),
        onPasswordSet = {
            focusManager.clearFocus()
            model.resetPassword(it)
        },
    )

    // Confirm Back Bottom Sheet
    ConfirmBottomSheet(
        sheetState = backConfirmBottomSheetState,
        title = stringResource(R.string.common_title_ask_back),
        description = stringResource(R.string.common_content_ask_back),
        onHide = {
            scope.launch {
                backConfirmBottomSheetState.hide()
            }
        },
        confirmBtnTitle = stringResource(R.string.alert_button_edit),
        onConfirmBtnClicked = {
            scope.launch {
                backConfirmBottomSheetState.hide()
            }
        },
        secondBtnTitle = stringResource(R.string.forgetPwdSettingAlert_btn_goBack),
        onSecondBtnClicked = {
            scope.launch {
                // The hide runs in a launched coroutine, so backToHome is called right away
                // without waiting for the sheet animation to end.
                backConfirmBottomSheetState.hide()
            }
            backToHome()
        },
    )

    // API load state
    when (loadApiState) {
        LoadApiState.Loading -> {
            ProgressDialog()
        }

        // This branch runs directly in composition rather than in an effect, so the toast,
        // navigation and state reset all happen on the recomposition that first observes Success.
        LoadApiState.Success -> {
            weltaVanToast.value.showToast(
                context,
                stringResource(id = R.string.forgetPwdSetting_title_success),
            )
            backToHome()
            model.resetLoadingState()
        }

        is LoadApiState.Error -> {
            val errorMsg = stringResource(R.string.forget_pwd_verify_fail_alert_context)

            // Keyed on Unit, the effect launches once while the Error branch stays composed, and
            // again only if the branch leaves and re-enters composition.
            LaunchedEffect(Unit) {
                errorMsgBottomSheetState.forceShow()
            }

            // Falls back to the localized failure text when the throwable or its msg is null.
            val exceptionMsg = (loadApiState as LoadApiState.Error).throwable?.msg ?: errorMsg

            // For the two verification-code codes the localized text is used, whatever the server
            // sent; for example, an expired code shows errorMsg, while any other code, or a null
            // throwable, shows exceptionMsg.
            when ((loadApiState as LoadApiState.Error).throwable?.code) {
                State.FAIL_VERIFICATION_CODE_NOT_EXIST.value,
                State.FAIL_VERIFICATION_CODE_EXPIRED.value,
                -> {
                    errorMsg
                }

                else -> {
                    exceptionMsg
                }
            }.let(model::updateApiErrorMsg)
            model.resetLoadingState()
        }

        else -> Unit
    }

    // Error Message Bottom Sheet
    ConfirmBottomSheet(
        sheetState = errorMsgBottomSheetState,
        title = stringResource(R.string.forget_pwd_verify_fail_alert_title),
        description = apiErrorMsg,
        onHide = {
            scope.launch {
                errorMsgBottomSheetState.hide()
            }
        },
        confirmBtnTitle = stringResource(R.string.forget_pwd_verify_fail_alert_back_button),
        onConfirmBtnClicked = {
            scope.launch {
                // Retrying sends the user back to OTP verification for the FORGOT_PWD flow,
                // passing the phone number, channel and email held in the model.
                errorMsgBottomSheetState.hide()
            }
            navToOTPVerification(
                PhoneVerifyType.FORGOT_PWD.ordinal,
                model.finalPhoneNumber,
                model.otpChannel,
                model.otpEmail,
            )
        },
        secondBtnTitle = stringResource(R.string.forgetPwdSettingAlert_btn_goBack),
        onSecondBtnClicked = {
            scope.launch {
                errorMsgBottomSheetState.hide()
            }
            backToHome()
        },
    )

    // Intercepts the system back press so it opens the confirmation sheet instead of leaving;
    // unlike the navigateBack path, it does not clear focus first.
    BackHandler {
        scope.launch {
            backConfirmBottomSheetState.forceShow()
        }
    }
}
