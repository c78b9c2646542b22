/*
 * Runs the one-time-code verification step: the screen collects UI state and an API result state
 * from a view model, draws the code entry body, and reacts to the API state with a progress
 * dialog, toasts, an error sheet or one of the navigation callbacks. A code reaches the view model
 * by typing, which verifies automatically at full length, or from the SMS Retriever broadcast,
 * whose receiver is registered only while the screen is resumed. One-shot results such as
 * navigation, the dev code and API errors are followed by resetLoadingState in the same pass,
 * while the two success results run their callback inside a LaunchedEffect. Both the top bar's
 * back and the system back either open a leave-confirmation sheet or call navigateBack, depending
 * on showConfirmBeforeBack. InputOTPBody keeps no state of its own: it renders the values passed
 * in and reports every action through callbacks.
 */
package dbx.weltavan.v9.login.verification

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.weltavan.compose.ui.theme.subtitle_2
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCodeVerifiedResent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOTPSwitchClicked
import dbx.weltavan.v9.base.compose.components.ComposableLifecycle
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.NormalInputField
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.SecureWindowEffect
import dbx.weltavan.v9.base.compose.components.UnderlineTextButton
import dbx.weltavan.v9.base.compose.components.WebViewScreen
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.Gray150
import dbx.weltavan.v9.base.compose.theme.Gray400
import dbx.weltavan.v9.base.compose.theme.Gray600
import dbx.weltavan.v9.base.compose.theme.MyTypography
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.receiver.SMSReceiver
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * goBack defaults to navigateBack but is only used by the leave sheet's second button, while
 * navigateBack is called directly when no confirmation is wanted. The navTo callbacks receive
 * fields copied from the matching OTPApiLoadingState when that state arrives.
 */
@Composable
fun OTPVerificationScreen(
    modifier: Modifier = Modifier,
    viewModel: OTPVerificationViewModel = koinViewModel(),
    navigateBack: () -> Unit,
    goBack: () -> Unit = navigateBack,
    showConfirmBeforeBack: Boolean = true,
    onLoginSuccess: () -> Unit = {},
    onRegisterSuccess: () -> Unit = {},
    navToForgetPassword: (phone: String, otp: String, channel: Int?, email: String?) -> Unit = { _, _, _, _ -> },
    navToRegister: (phone: String, otp: String, registerToken: String, channel: Int?, email: String?) -> Unit = { _, _, _, _, _ -> },
    navToSetPassword: (phone: String, otp: String, resetPasswordToken: String) -> Unit = { _, _, _ -> },

    ) {
    val context = LocalContext.current

    // uiState is read through a delegate so every field read below recomposes on change, while
    // loadApiState is read once as a value so the when block further down works on one fixed state
    // per composition.
    val otpUiState by viewModel.uiState.collectAsState()
    val loadApiState = viewModel.loadApiState.collectAsState().value
    SecureWindowEffect()

    // rememberSaveable keeps the web view open across configuration changes; this flag also
    // switches off the BackHandler at the end while the web view is visible.
    var isShowWebView by rememberSaveable { mutableStateOf(false) }


    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // Two separate sheet states exist: this one is for API error messages, the one below is for
    // the leave confirmation. skipHalfExpanded makes show go straight to the expanded state.
    val apiErrorSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // remember keeps one toast object across recompositions, so the dev-code and registration
    // toasts share it.
    val toast = remember {
        mutableStateOf(WeltaVanV9Toast())
    }


    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // stringResource can only be called during composition, so the id is read here and handed to
    // setSource inside the effect.
    val mdsId = stringResource(id = R.string.MDSID)
    LaunchedEffect(Unit) { // keyed on Unit, so this runs once when entering composition
        viewModel.setSource(mdsId)
    }


    // A code taken from an SMS is stored and verified at once, without the length check or focus
    // clearing that typed input goes through.
    ObservableSMSReceiver(
        context = context,
        onOTPReceived = {
            viewModel.updateOTP(it)
            viewModel.verifyOTP()
        }
    )

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            WhiteTopAppBar(
                title = stringResource(
                    id = if (viewModel.verifyType != PhoneVerifyType.CHANGE_PHONE) {
                        R.string.loginCommon_text_inputVerifyCode
                    } else {
                        R.string.change_phone_number_title_verify_code
                    }
                ),
                showBack = true,
                onBack = {
                    focusManager.clearFocus()
                    if (showConfirmBeforeBack) {
                        coroutineScope.launch {
                            sheetState.show()
                        }
                    } else {
                        navigateBack()
                    }
                }
            )
        }
    ) { innerPadding ->
        InputOTPBody(
            modifier = Modifier
                .padding(innerPadding)
                .padding(16.dp),
            otp = viewModel.otp,
            otpType = otpUiState.otpType,
            isOTPError = otpUiState.isOTPError,
            otpErrorMsg = otpUiState.otpErrorMsg,
            otpLength = otpUiState.otpLength,
            verifyType = viewModel.verifyType,
            nextBtnEnabled = viewModel.otp.isNotEmpty(),
            canResendOTP = otpUiState.canResendOTP,
            canSwitchOtpType = otpUiState.canSwitchOtpType,
            timeState = viewModel.timeState,
            otpResendRemainingCount = otpUiState.otpRemainCount ?: "",
            // region user text desc
            countryCode = viewModel.getCurrentCountryCode().toString(),
            phoneNumber = viewModel.getFormattedPhoneNumber(),
            verificationEmail = viewModel.getVerificationEmail(),
            // endregion
            onOTPChanged = { otp ->
                viewModel.updateOTP(otp)
                // verify automatically once a full code has been entered
                if (otp.length == otpUiState.otpLength) {
                    // This fires once the input reaches otpUiState.otpLength characters.
                    // Focus is cleared first so the keyboard closes before verification starts.
                    focusManager.clearFocus()
                    // With otpLength 6, typing "12345" only stores the value, while typing or
                    // pasting "123456" stores it and verifies in the same call. InputOTPBody
                    // already drops input longer than otpLength, so the length can match but never
                    // exceed it here.
                    viewModel.verifyOTP()
                }
            },
            onNotReceivedClicked = {
                focusManager.clearFocus()
                isShowWebView = true
            },
            onChangeVerificationMethod = {
                setMixpanelEventForOTPSwitchClicked(
                    if (otpUiState.otpType == OTPType.PHONE_VERIFY) 2 else 1,
                    viewModel.verifyType.requestOTPCode
                )
                viewModel.switchOtpTypeAndResend()
            },
            onResendBtnClicked = {
                setMixpanelEventForCodeVerifiedResent(viewModel.verifyType)
                viewModel.sendOTP()
            },
            onNextBtnClicked = {
                focusManager.clearFocus()
                viewModel.verifyOTP()
            }
        )
    }

    // Branches that navigate, show a toast or store an error call resetLoadingState right after
    // acting, in the same composition pass. Loading and the two success branches do not reset.
    when (loadApiState) {
        is OTPApiLoadingState.Loading -> {
            // Loading has no reset, so the dialog stays up for as long as the view model keeps the
            // state at Loading.
            ProgressDialog()
        }

        is OTPApiLoadingState.DevOTP -> {
            // The dev code is only shown when it is non-null, but the reset below runs in either
            // case.
            loadApiState.otp?.let {
                toast.value.showToast(context, it)
            }
            viewModel.resetLoadingState()
        }

        is OTPApiLoadingState.LoginSuccess -> {
            // Keyed on Unit, so it runs once per entry into LoginSuccess, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                // No resetLoadingState follows, so the state stays LoginSuccess after the callback
                // runs.
                onLoginSuccess()
            }
        }

        is OTPApiLoadingState.NavToForgetPassword -> {
            // The navigation callback is called straight from composition and the state is reset
            // at once.
            navToForgetPassword(
                loadApiState.phone,
                loadApiState.otp,
                loadApiState.otpChannel,
                loadApiState.otpEmail
            )
            viewModel.resetLoadingState()
        }

        is OTPApiLoadingState.NavToRegister -> {
            // The state's verifyCode is handed over as the registerToken argument.
            navToRegister(
                loadApiState.phone,
                loadApiState.otp,
                loadApiState.verifyCode,
                loadApiState.otpChannel,
                loadApiState.otpEmail
            )
            viewModel.resetLoadingState()
        }

        is OTPApiLoadingState.RegisterSuccess -> {
            // Keyed on Unit, so the toast and navigation run once per entry into RegisterSuccess.
            LaunchedEffect(Unit) {
                // The toast and the callback run in order inside one coroutine, so the toast is
                // posted before onRegisterSuccess navigates away.
                toast.value.showToast(
                    context,
                    "註冊成功"
                )
                onRegisterSuccess()
            }
        }

        is OTPApiLoadingState.NavToSetPassword -> {
            // verifyCode is passed as the resetPasswordToken argument.
            navToSetPassword(
                loadApiState.phone,
                loadApiState.otp,
                loadApiState.verifyCode
            )
            viewModel.resetLoadingState()
        }

        is OTPApiLoadingState.ApiError -> {
            // Showing a sheet is a suspending call, so it is launched from an effect instead of
            // being made directly during composition.
            LaunchedEffect(key1 = Unit) {
                apiErrorSheetState.forceShow()
            }
            // The throwable is turned into a user-facing message and stored through the view
            // model; it returns as otpUiState.apiErrorMsg for the error sheet below. If throwable
            // is null, apiErrorMsg is left as it was.
            loadApiState.throwable?.let {
                viewModel.updateApiErrorMsg(
                    NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                        context,
                        it
                    )
                )
            }
            viewModel.resetLoadingState()
        }


        else -> {
            // Any state not listed above is reset without further action.
            viewModel.resetLoadingState()
        }
    }

    val errorMsg = otpUiState.apiErrorMsg
    // Both confirming and dismissing only hide the sheet; the user stays on this screen.
    ConfirmBottomSheet(
        sheetState = apiErrorSheetState,
        title = stringResource(R.string.callCarNotify_alertTitle_notify),
        description = errorMsg,
        onConfirmBtnClicked = {
            coroutineScope.launch {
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

    // The primary button only hides the sheet, keeping the user on this screen, while the second
    // button calls goBack to leave.
    ConfirmBottomSheet(
        sheetState = sheetState,
        title = stringResource(R.string.register_otp_bottom_sheet_title),
        description = stringResource(R.string.register_otp_bottom_sheet_desc),
        onConfirmBtnClicked = {
            coroutineScope.launch {
                // close the bottom sheet
                sheetState.hide()
            }
        },
        confirmBtnTitle = stringResource(R.string.register_otp_bottom_sheet_nav_back_cancel),
        onHide = {
            coroutineScope.launch {
                sheetState.hide()
            }
        },
        secondBtnTitle = stringResource(R.string.forgetPwdSettingAlert_btn_goBack),
        onSecondBtnClicked = goBack
    )


    // On close, handleWebViewOnClose is called before the flag is cleared and the web view is
    // hidden.
    WebViewScreen(
        title = stringResource(R.string.login_common_title_sms_service),
        url = viewModel.issueUrl,
        visible = isShowWebView,
        onClose = {
            viewModel.handleWebViewOnClose()
            isShowWebView = false
        },
    )

    /* 處理攔截回上頁的情況，讓他也可以回到前面的頁面 */
    BackHandler(enabled = !isShowWebView) {
        // This mirrors the top bar's back action, except that focus is not cleared here.
        if (showConfirmBeforeBack) {
            coroutineScope.launch {
                sheetState.show()
            }
        } else {
            navigateBack()
        }
    }

}

/**
 * otpLength both caps the input length and is formatted into the placeholder; timeState is read as
 * the remaining countdown, and any value of 1 or more disables the resend and switch buttons.
 */
@Composable
fun InputOTPBody(
    modifier: Modifier = Modifier,
    otp: String,
    otpType: OTPType,
    isOTPError: Boolean,
    otpErrorMsg: String? = null,
    otpLength: Int = 6,
    onOTPChanged: (value: String) -> Unit,
    onNotReceivedClicked: () -> Unit,
    verifyType: PhoneVerifyType,
    nextBtnEnabled: Boolean,
    onNextBtnClicked: () -> Unit,

    // region resendable Button
    canResendOTP: Boolean,
    canSwitchOtpType: Boolean,
    onChangeVerificationMethod: () -> Unit,
    onResendBtnClicked: () -> Unit,
    timeState: Long,
    // endregion

    // region user text desc
    countryCode: String,
    phoneNumber: String,
    verificationEmail: String?,
    otpResendRemainingCount: String,
    // endregion
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(
                id = if (otpType == OTPType.EMAIL_VERIFY) {
                    R.string.login_common_email_otp_send_to_user
                } else {
                    R.string.login_common_otp_send_to_user
                }
            ),
            modifier = Modifier.padding(start = 12.dp, bottom = 4.dp),
            color = Gray600,
            style = MyTypography.caption1,
        )
        // For email verification the address is shown, falling back to the phone line when it is
        // null; for example countryCode "1" and phoneNumber "555 0100" give "+1 555 0100".
        Text(
            text = if (otpType == OTPType.EMAIL_VERIFY) {
                verificationEmail ?: "+$countryCode $phoneNumber"
            } else {
                "+$countryCode $phoneNumber"
            },
            modifier = Modifier.padding(start = 12.dp),
            style = MyTypography.body1
        )

        Spacer(modifier = Modifier.height(16.dp))

        NormalInputField(
            value = otp,
            label = stringResource(id = R.string.loginCommon_text_verify),
            placeholder = stringResource(
                id = R.string.loginCommon_text_verifyPlaceholder,
                otpLength
            ),
            isError = isOTPError,
            errorMsg = otpErrorMsg
                ?: stringResource(id = R.string.login_common_error_text_otp),
            keyboardType = KeyboardType.Number,
            singleLine = true,
            onValueChanged = {
                if (it.length <= otpLength) {
                    // Input longer than otpLength is dropped whole, not cut short: with otpLength
                    // 6, pasting seven characters leaves the field unchanged.
                    onOTPChanged(it)
                }
            }
        )

        UnderlineTextButton(
            modifier = Modifier.padding(start = 4.dp, top = 6.dp),
            text = stringResource(id = R.string.loginCommon_text_cannotReceiveCode),
            onClick = onNotReceivedClicked
        )

        // Resending needs both canResendOTP and a countdown below 1; with canResendOTP true and
        // timeState 5 the button stays disabled.
        Button(
            onClick = onResendBtnClicked,
            enabled = canResendOTP && timeState < 1,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                hoveredElevation = 0.dp,
                focusedElevation = 0.dp
            ),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Gray150,
                disabledBackgroundColor = Gray150
            ),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 10.dp),
            modifier = Modifier
                .padding(top = 24.dp)
                .height(40.dp)

        ) {
            // With timeState 30 the label shows the countdown text with 30; with timeState 0 it
            // shows the resend text with the remaining count, or with "0" when resending is not
            // allowed. The text colour follows the same condition as enabled.
            Text(
                text = if (timeState < 1) {
                    if (canResendOTP) {
                        stringResource(
                            id = R.string.loginCommon_text_resendCode,
                            otpResendRemainingCount,
                        )
                    } else {
                        stringResource(
                            id = R.string.loginCommon_text_resendCode,
                            "0",
                        )
                    }
                } else {
                    stringResource(
                        id = R.string.loginCommon_text_afterFewSecToResend,
                        timeState
                    )
                },
                color = if (canResendOTP && timeState < 1) Black else Gray400,
                style = subtitle_2
            )
        }

        // The switch button only appears when both flags are true, and its label names the other
        // channel: email verification offers the message option and phone verification offers
        // email.
        if (canSwitchOtpType && canResendOTP) {
            val changeMethodText = stringResource(
                id = if (otpType == OTPType.EMAIL_VERIFY) {
                    R.string.login_common_change_send_message_otp
                } else {
                    R.string.login_common_change_send_email_otp
                }
            )
            // show the remaining countdown while switching is not yet allowed
            val changeMethodBtnText = if (timeState >= 1) {
                "$changeMethodText (${timeState}s)"
            } else {
                changeMethodText
            }
            // enabled checks only the countdown, because this whole block is only composed when
            // canResendOTP is already true. With timeState 12 the label reads the text followed by
            // "(12s)"; at 0 it is the plain text.
            Button(
                onClick = onChangeVerificationMethod,
                enabled = timeState < 1,
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    focusedElevation = 0.dp
                ),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Gray150,
                    disabledBackgroundColor = Gray150
                ),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(40.dp)
            ) {
                Text(
                    text = changeMethodBtnText,
                    color = if (timeState < 1) Black else Gray400,
                    style = subtitle_2
                )
            }
        }

        // The weighted spacer takes the leftover height of the Column, pushing the divider and the
        // primary button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        FullWidthDivider()

        // Label choice: NEW_LOGIN and FORGOT_PWD use the email-code label for email verification
        // and forget_pwd_verify_btn otherwise; THIRD_REGISTER uses the register-complete label for
        // email and register-and-bind for phone; every other verify type uses its own
        // otpNextBtnText.
        PrimaryButton(
            Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            stringResource(
                id = if (verifyType != PhoneVerifyType.NEW_LOGIN && verifyType != PhoneVerifyType.FORGOT_PWD) {
                    if (verifyType == PhoneVerifyType.THIRD_REGISTER && otpType == OTPType.EMAIL_VERIFY) {
                        R.string.social_login_btn_title_register_complete
                    } else if (verifyType == PhoneVerifyType.THIRD_REGISTER && otpType == OTPType.PHONE_VERIFY) {
                        R.string.social_login_btn_title_register_and_bind
                    } else {
                        verifyType.otpNextBtnText
                    }
                } else if (otpType == OTPType.EMAIL_VERIFY) {
                    R.string.loginCommon_verify_email_code
                } else {
                    R.string.forget_pwd_verify_btn
                }
            ),
            nextBtnEnabled,
            onNextBtnClicked
        )

    }
}


/* Listens for the SMS Retriever broadcast while the screen is resumed. */
@Composable
fun ObservableSMSReceiver(
    context: Context,
    onOTPReceived: (String) -> Unit,
) {
    // Plain local variables captured by the event lambda: they are set on ON_CREATE, used on
    // ON_RESUME and ON_PAUSE, and cleared by the dispose action.
    var receiver: SMSReceiver? = null
    var intentFilter: IntentFilter? = null

    val mOnEvent: (LifecycleOwner, Lifecycle.Event) -> Unit = { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The retriever is started, and the filter and the receiver with its listener are
                // built once on create; registering them is left to ON_RESUME.
                val client: SmsRetrieverClient = SmsRetriever.getClient(context)
                client.startSmsRetriever()
                intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                receiver = SMSReceiver()
                receiver?.setOTPListener(object : SMSReceiver.OTPReceiveListener {
                    override fun onOTPReceived(otp: String?) {
                        // Null codes from the receiver are dropped, so onOTPReceived only ever
                        // gets a non-null string.
                        otp?.let { onOTPReceived.invoke(it) }
                    }
                })
            }

            Lifecycle.Event.ON_RESUME -> {
                // Android 13 and later take an explicit export flag; the receiver is exported
                // because the broadcast comes from outside the app, and SEND_PERMISSION restricts
                // which senders it accepts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(
                        receiver,
                        intentFilter,
                        SmsRetriever.SEND_PERMISSION,
                        null,
                        Context.RECEIVER_EXPORTED
                    )
                } else {
                    context.registerReceiver(
                        receiver,
                        intentFilter,
                        SmsRetriever.SEND_PERMISSION,
                        null
                    )
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                // Unregistering on pause pairs with the register on resume, so codes are only
                // delivered while the screen is in the foreground.
                context.unregisterReceiver(receiver)
            }

            else -> {}
        }
    }

    // The dispose action drops the receiver and filter references once this composable leaves
    // composition.
    ComposableLifecycle(
        onDisposeAction = {
            intentFilter = null
            receiver = null
        },
        onEvent = mOnEvent
    )
}

/**
 * Preview with fixed sample values: canResendOTP false and timeState 0 render a disabled resend
 * button labelled with "0", and canSwitchOtpType false hides the switch button.
 */
@Preview(showBackground = true)
@Composable
fun InputOTPBodyPreview() {

    ComposeTheme {
        InputOTPBody(
            otp = "",
            otpType = OTPType.PHONE_VERIFY,
            isOTPError = false,
            onOTPChanged = {},
            onNotReceivedClicked = {},
            verifyType = PhoneVerifyType.NEW_LOGIN,
            nextBtnEnabled = false,
            onNextBtnClicked = {},
            canResendOTP = false,
            canSwitchOtpType = false,
            onChangeVerificationMethod = {},
            onResendBtnClicked = {},
            timeState = 0L,
            countryCode = "+886",
            phoneNumber = "0987654321",
            verificationEmail = null,
            otpResendRemainingCount = "1"

        )
    }
}
