/*
 * Shows a phone-number entry screen whose Next button does one of four things: it opens a
 * foreign-number sheet, goes straight to OTP verification for forgotten passwords, asks the view
 * model for an OTP, or checks a changed phone number against the current one. Results come back
 * through model.loadApiState. The when block below turns each state into a navigation, toast,
 * sheet or login callback, and then resets the state. For every type except CHANGE_PHONE, the
 * screen first offers a system phone-number hint to prefill the field. A foreign-number sheet can
 * also start Google sign-in, whose result goes to a third-party binding check.
 * PhoneVerificationBody is the stateless layout; the screen passes it all values and callbacks.
 */
package dbx.weltavan.v9.login.verification

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material.ExperimentalMaterialApi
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPhoneVerifiedClicked
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.FullWidthDivider
import dbx.weltavan.v9.base.compose.components.MemberCondition
import dbx.weltavan.v9.base.compose.components.MemberConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.PhoneNumberField
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.components.SecureWindowEffect
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.model.api_object.CountryObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.login.internationalRegistration.ThirdPartyBottomSheet
import dbx.weltavan.v9.login.userlogin.GoogleSingInContract
import dbx.weltavan.v9.login.userlogin.getPhonePlaceHolder
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PhoneVerificationScreen(
    modifier: Modifier = Modifier,
    model: PhoneVerificationViewModel = koinViewModel(),
    navigateBack: () -> Unit,
    navToOTPVerification: (
        type: Int,
        phone: String,
        country: String?,
        countryCode: String?,
        hasPassword: Boolean,
        bindType: Int?,
        bindId: String?,
    ) -> Unit,
    onPhoneNumberChanged: (String) -> Unit = {},
    currentPhoneNumber: String? = null,
    countryCodeLabel: String? = null,
    onCountryCodeClicked: () -> Unit,
    countryObj: CountryObj? = null,
    onLoginSuccess: (() -> Unit)? = null,
) {
    // Both flows are collected as Compose state, so any new uiState or loadApiState value
    // recomposes the screen and reruns the when block below.
    val uiState by model.uiState.collectAsState()
    val loadApiState by model.loadApiState.collectAsState()
    SecureWindowEffect()

    val context = LocalContext.current
    val manager = LocalFocusManager.current
    val scope = rememberCoroutineScope()

    // Apply the country passed in by the caller, if any
    LaunchedEffect(Unit) {
        // The key is Unit, so the caller's countryObj is applied only once, when the screen enters
        // composition. A different countryObj passed on later recompositions is not reapplied.
        countryObj?.let { model.updateCountryObj(it) }
    }

    // With skipHalfExpanded true, each of the three sheets is either hidden or fully expanded.
    val apiErrorSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val isMemberSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val foreignNumberSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    // Initialize Google Sign-In with the default_web_client_id from strings.xml
    val googleSignInClientId = stringResource(id = R.string.default_web_client_id)

    // It is remembered without keys, so the contract is built once with the first context and
    // client id and reused across recompositions.
    val googleSingInContract =
        remember { GoogleSingInContract(context, googleSignInClientId) }
    val googleSignInLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        val googleUser =
            googleSingInContract.handleSignInResult(activityResult)
        // When handleSignInResult gives no user, nothing is saved or checked and the
        // foreign-number sheet stays as it is.
        if (googleUser != null) {
            // Save Google account info for future use
            model.saveGoogleSignInAccountInfo(googleUser)
            // Check if user is already bound to Google
            model.checkUserBoundThirdPartyAccount(
                app = ThirdPartyAppType.GOOGLE.value,
                userId = googleUser.id,
                idToken = googleUser.idToken,
            )

            // The sheet is hidden in a coroutine because hide() suspends while it animates. The
            // binding check above has already been started by then.
            scope.launch {
                foreignNumberSheetState.hide()
            }
        }
    }

    // Holds the condition from the last ShowIsMemberSheet state for MemberConfirmBottomSheet.
    // Until such a state arrives it stays REGISTER_NOT_ACTIVE.
    var checkRegisterCondition by remember {
        mutableStateOf(MemberCondition.REGISTER_NOT_ACTIVE)
    }
    // It is remembered so the same toast instance is reused for every DevOTP message.
    var toast by remember {
        mutableStateOf(WeltaVanV9Toast())
    }

    // Phone number hint launcher for auto-filling phone number
    val phoneNumberHintLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // Only RESULT_OK is handled, so a dismissed picker leaves the field unchanged. Any
            // exception while reading the number is recorded, and nothing is shown to the user.
            try {
                val phoneNumber = Identity.getSignInClient(context)
                    .getPhoneNumberFromIntent(result.data)
                model.handlePhoneNumberHint(phoneNumber)
            } catch (e: Exception) {
                CrashlyticsUtil.recordException(e)
            }
        }
    }

    // Request phone number hint when screen loads (only for new phone input, not change phone)
    if (model.verifyType != PhoneVerifyType.CHANGE_PHONE) {
        // This effect sits inside the type check and is keyed on Unit. The hint request therefore
        // starts once when the screen is composed with a type other than CHANGE_PHONE.
        LaunchedEffect(Unit) {
            val request = GetPhoneNumberHintIntentRequest.builder().build()
            Identity.getSignInClient(context)
                .getPhoneNumberHintIntent(request)
                .addOnSuccessListener { pendingIntent ->
                    try {
                        // The picker opens only from the success listener. A launch that throws is
                        // recorded and does not reach the user.
                        phoneNumberHintLauncher.launch(
                            IntentSenderRequest.Builder(pendingIntent).build()
                        )
                    } catch (e: Exception) {
                        CrashlyticsUtil.recordException(e)
                    }
                }
        }
    }

    // Both the top-bar back arrow and BackHandler call navigateBack. Only the arrow clears focus
    // first.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            WhiteTopAppBar(
                title = stringResource(id = model.initialVerifyType.title),
                showBack = true,
                onBack = {
                    manager.clearFocus()
                    navigateBack()
                },
            )
        }
    ) { padding ->
        PhoneVerificationBody(
            modifier = Modifier
                .padding(padding)
                .padding(16.dp),
            phoneNumber = model.phoneNumber,
            flagUrl = uiState.countryObj?.icon.orEmpty(),
            phoneError = uiState.isPhoneError,
            phoneErrorMsg = uiState.phoneErrorMsg,
            onPhoneNumberChanged = { model.updatePhoneNumber(it) },
            verifyType = model.verifyType,
            initialVerifyType = model.initialVerifyType,
            nextEnabled = model.phoneNumber.length > 0,
            onNextBtnClicked = {
                manager.clearFocus()
                model.updateCommonBeanCurrentCountryCode()
                if (uiState.isForeignNumber && model.shouldShowForeignSheet()) {
                    // Returning here skips the OTP and change-phone paths entirely. A foreign
                    // number that should get the sheet never requests an OTP from this click.
                    model.showForeignSheet()
                    return@PhoneVerificationBody
                } else {
                    // This path skips the OTP request and analytics. It navigates with hasPassword
                    // true, empty strings in the two String? slots and null bindType and bindId.
                    if (model.shouldShowVerificationMethodForForgotPassword()) {
                        navToOTPVerification(
                            model.verifyType.ordinal,
                            model.getFinalPhoneNumber(true),
                            "",
                            "",
                            true,
                            null,
                            null,
                        )
                    } else {
                        // The analytics event is sent before either the OTP request or the
                        // change-phone check starts.
                        setMixpanelEventForPhoneVerifiedClicked(model.verifyType)
                        if (model.verifyType != PhoneVerifyType.CHANGE_PHONE) {
                            model.requestOTP()
                        } else {
                            // The current number defaults to an empty string when absent. The two
                            // localized messages are resolved here, because the model cannot read
                            // Android resources, so it can report the same-account case or a
                            // missing current phone.
                            val currentPhone = currentPhoneNumber.orEmpty()
                            val sameAccountErrorMsg = context.getString(R.string.change_phone_number_same_account_error_message)
                            val phoneNotFoundMsg = context.getString(R.string.common_label_require_current_phone)
                            model.checkChangePhoneNumber(currentPhone, sameAccountErrorMsg, phoneNotFoundMsg)
                        }
                    }
                }
            },
            currentPhoneNumber = currentPhoneNumber,
            countryCodeLabel = countryCodeLabel,
            countryCode = uiState.countryObj?.code ?: "886",
            onCountryCodeClicked = onCountryCodeClicked,
        )
    }

    // React to the OTP API state
    when (val apiState = loadApiState) {
        is OTPApiLoadingState.Loading -> ProgressDialog()
        is OTPApiLoadingState.SendSuccess -> {
            // The arguments follow navToOTPVerification's parameter order: hasPassword is false,
            // bindType is 1 and bindId is null. A null verifyCode or resend count is passed as an
            // empty string.
            navToOTPVerification(
                model.verifyType.ordinal,
                model.getFinalPhoneNumber(true),
                model.verifyCode ?: "",
                model.otpResendRemainingCount ?: "",
                false,
                1,
                null,
            )
            model.resetLoadingState()
        }
        is OTPApiLoadingState.SendFailed -> model.resetLoadingState()
        is OTPApiLoadingState.DevOTP -> {
            // The dev OTP is shown as a toast only when it is non-null. Navigation then goes ahead
            // with the same arguments as SendSuccess.
            apiState.otp?.let { toast.showToast(context, it) }
            navToOTPVerification(
                model.verifyType.ordinal,
                model.getFinalPhoneNumber(true),
                model.verifyCode ?: "",
                model.otpResendRemainingCount ?: "",
                false,
                1,
                null,
            )
            model.resetLoadingState()
        }
        is OTPApiLoadingState.ShowIsMemberSheet -> {
            // The effect stores the state's condition before forcing the sheet open, so
            // MemberConfirmBottomSheet is composed with the matching condition.
            LaunchedEffect(Unit) {
                checkRegisterCondition = apiState.condition
                isMemberSheetState.forceShow()
            }
            model.resetLoadingState()
        }
        is OTPApiLoadingState.ApiError -> {
            // With a null throwable, no sheet opens and no message is stored. The state is still
            // reset below.
            apiState.throwable?.let { throwable ->
                LaunchedEffect(Unit) {
                    apiErrorSheetState.forceShow()
                }
                // The message is turned into UI text here and stored in the model, and the error
                // sheet reads it back through uiState.apiErrorMsg.
                model.updateApiErrorMsg(
                    NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, throwable)
                )
            }
            model.resetLoadingState()
        }
        is OTPApiLoadingState.ShowForeignNumberSheet -> {
            LaunchedEffect(Unit) {
                foreignNumberSheetState.forceShow()
            }
            model.resetLoadingState()
        }
        is OTPApiLoadingState.NewLogin -> {
            // Unlike SendSuccess, the type and the account come from the state itself rather than
            // from the model's verifyType and phone number.
            navToOTPVerification(
                apiState.verifyType,
                apiState.account,
                model.verifyCode ?: "",
                model.otpResendRemainingCount ?: "",
                false,
                1,
                null,
            )
            model.resetLoadingState()
        }
        is OTPApiLoadingState.LoginSuccess -> {
            // When no onLoginSuccess is given, this state only resets.
            onLoginSuccess?.invoke()
            model.resetLoadingState()
        }
        else -> Unit
    }

    // The member sheet is composed only outside CHANGE_PHONE. Its callbacks go back, hand the
    // final phone number to the caller, or send the OTP SMS.
    if (model.verifyType != PhoneVerifyType.CHANGE_PHONE) {
        MemberConfirmBottomSheet(
            isMemberSheetState,
            checkRegisterCondition,
            model.getFinalPhoneNumber(true),
            { navigateBack() },
            { finalPhoneNumber -> onPhoneNumberChanged(finalPhoneNumber) },
            { model.sendOTPSMS() },
        )
    }

    // Both dismissing and confirming just hide the sheet, and the stored error message is left in
    // place.
    ConfirmBottomSheet(
        sheetState = apiErrorSheetState,
        title = stringResource(R.string.callCarNotify_alertTitle_notify),
        description = uiState.apiErrorMsg,
        onHide = {
            scope.launch { apiErrorSheetState.hide() }
        },
        confirmBtnTitle = stringResource(R.string.alert_button_confirm),
        onConfirmBtnClicked = {
            scope.launch { apiErrorSheetState.hide() }
        },
    )

    // Before Google sign-in, the last Google account is signed out. When signInClient is null, no
    // sign-in intent is launched.
    ThirdPartyBottomSheet(
        sheetState = foreignNumberSheetState,
        onHide = {
            scope.launch { foreignNumberSheetState.hide() }
        },
        onGoogleClicked = {
            manager.clearFocus()
            googleSingInContract.signOutLastAccount(context)
            googleSingInContract.signInClient?.let { signInClient ->
                googleSignInLauncher.launch(signInClient.signInIntent)
            }
        },
    )

    BackHandler {
        navigateBack()
    }
}

/**
 * Holds no state and only renders the values it is given. It sends edits, flag taps and Next
 * clicks back through its callbacks.
 */
@Composable
fun PhoneVerificationBody(
    modifier: Modifier = Modifier,
    phoneNumber: String,
    flagUrl: String,
    phoneError: Boolean,
    phoneErrorMsg: String? = null,
    onPhoneNumberChanged: (String) -> Unit,
    verifyType: PhoneVerifyType,
    initialVerifyType: PhoneVerifyType,
    nextEnabled: Boolean,
    onNextBtnClicked: () -> Unit,
    currentPhoneNumber: String? = null,
    countryCodeLabel: String? = null,
    countryCode: String? = null,
    onCountryCodeClicked: () -> Unit = {},
) {
    // The 16.dp spacing applies between every child, including the Spacer and the divider.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Change phone only: current phone display
        if (verifyType == PhoneVerifyType.CHANGE_PHONE) {
            // When a country code label is present it gets a plus sign and a trailing space, for
            // example "886" becomes "+886 ". An empty or null label gives an empty prefix.
            val countryCodeStr = if (!countryCodeLabel.isNullOrEmpty()) "+$countryCodeLabel " else ""
            // Only the label "886" uses the prefix built above. For example, label "886" and
            // number "912345678" give "+886 912345678". Any other label, null included, gives "+"
            // followed by currentPhoneNumber with no label.
            val phoneNumberStr = if (countryCodeLabel != "886")
                "+$currentPhoneNumber"
            else
                "$countryCodeStr${currentPhoneNumber.orEmpty()}"
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Label: current account
                    Text(
                        modifier = Modifier.padding(start = 12.dp),
                        text = stringResource(id = R.string.change_phone_number_current_account),
                        color = gray600,
                        style = myTypography.caption1,
                    )

                    // Phone: "+886 def5678"
                    Text(
                        modifier = Modifier.padding(start = 12.dp, top = 4.dp),
                        text = phoneNumberStr,
                        style = myTypography.body1,
                    )
                }
            }
        }

        // Common: phone number field (new number input)
        val placeholder = if (verifyType == PhoneVerifyType.CHANGE_PHONE)
            // The field's label and helper text switch to new-number wording only for
            // CHANGE_PHONE.
            stringResource(R.string.change_phone_number_input_new_number)
        else
            stringResource(R.string.register_input_phoneNumberPlaceholder)

        val hint = if (verifyType == PhoneVerifyType.CHANGE_PHONE)
            stringResource(R.string.change_phone_number_new_number)
        else
            stringResource(R.string.mobile_number)

        // When countryCode is null, "886" is used for both the placeholder and the flag code. When
        // phoneErrorMsg is null, the error text falls back to the require-current-phone string.
        PhoneNumberField(
            value = phoneNumber,
            label = placeholder,
            helperText = hint,
            placeholder = getPhonePlaceHolder(countryCode ?: "886"),
            isError = phoneError,
            errorText = phoneErrorMsg ?: stringResource(R.string.common_label_require_current_phone),
            showFlag = true,
            countryCode = countryCode ?: "886",
            flagUrl = flagUrl,
            onFlagClick = onCountryCodeClicked,
            onValueChanged = { onPhoneNumberChanged(it) },
        )

        // The weighted spacer takes the leftover height in the column, which pushes the divider
        // and button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // Common: bottom button
        FullWidthDivider()
        // The button text comes from initialVerifyType, like the top-bar title, so it does not
        // follow later changes to verifyType.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = initialVerifyType.phoneNextBtnText),
            enabled = nextEnabled,
            onClick = onNextBtnClicked
        )
    }
}

@Preview(showSystemUi = true)
@Composable
fun AccountVerificationBodyPreview() = ComposeTheme {
}
