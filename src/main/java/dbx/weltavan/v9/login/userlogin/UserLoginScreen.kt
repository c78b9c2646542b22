/*
 * A phone-and-password login screen with Google sign-in, a privacy-policy link and a login-failed
 * sheet. UserLoginScreen collects uiState and loadApiState from UserLoginViewModel, hands values
 * and callbacks to the stateless UserLoginBody, and reacts to each loading state. It shows
 * progress, navigates or opens the sheet, and then usually calls resetLoadingState so the same
 * state is not handled twice. The Google sign-in result goes from an activity-result launcher into
 * the view model's third-party binding check. A file-level debugTapDetector is shared: in debug
 * builds the logo feeds it taps, and the login button releases it.
 */
package dbx.weltavan.v9.login.userlogin

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dbx.weltavan.BuildConfig
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLoginStarted
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPasswordForgotClicked
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.LogoImage
import dbx.weltavan.v9.base.compose.components.PasswordField
import dbx.weltavan.v9.base.compose.components.PhoneNumberField
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.SecondButton
import dbx.weltavan.v9.base.compose.components.SecureWindowEffect
import dbx.weltavan.v9.base.compose.components.UnderlineTextButton
import dbx.weltavan.v9.base.compose.components.WebViewScreen
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.black
import dbx.weltavan.v9.base.compose.theme.gray250
import dbx.weltavan.v9.base.compose.theme.gray500
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.model.api_object.CountryObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.debug.DebugOverlayTapDetector
import dbx.weltavan.v9.login.verification.PhoneVerifyType
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/** Tag for clickable privacy policy link in annotated string */
private const val PRIVACY_POLICY_LINK_TAG = "privacy_policy_link"

/** Debug overlay tap detector */
private val debugTapDetector = DebugOverlayTapDetector()

/**
 * Wires UserLoginViewModel into the screen and turns its one-shot loading states into navigation,
 * dialogs and sheets. Callers supply only navigation callbacks and an optional country picked
 * elsewhere.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun UserLoginScreen(
    modifier: Modifier = Modifier,
    model: UserLoginViewModel = koinViewModel(),
    navToPhoneVerification: (verifyType: Int) -> Unit,
    navToOTPVerification: (
        verifyType: Int,
        account: String,
        password: String?,
        shouldShowVerificationMethod: Boolean
    ) -> Unit,
    onLoginSuccess: () -> Unit,
    onBackPressed: () -> Unit,
    countryObj: CountryObj? = null,
    onCountryCodeClicked: () -> Unit,
) {
    val uiState: UserLoginUiState by model.uiState.collectAsState()
    // A null loadApiState means nothing is pending and falls into the empty else branch below.
    val loadApiState: UserLoginApiLoadingState? by model.loadApiState.collectAsState()
    val context = LocalContext.current
    val manager = LocalFocusManager.current
    SecureWindowEffect()
    val coroutineScope = rememberCoroutineScope()
    // rememberSaveable keeps the web view open across configuration changes. The same flag also
    // disables the BackHandler at the end of this function.
    var showWebView by rememberSaveable { mutableStateOf(false) }
    // skipHalfExpanded makes the sheet move only between Hidden and fully expanded.
    val loginFailedSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // Keyed on Unit, so the country passed in is forwarded once, when the screen enters
    // composition. A different countryObj passed while the screen stays composed is not forwarded
    // again.
    LaunchedEffect(Unit) {
        countryObj?.let { model.updateCountryObj(it) }
    }

    // Google Sign-In
    val googleSignInClientId = stringResource(R.string.default_web_client_id)
    // remember has no keys, so the contract is built once with the first context and client ID,
    // and later recompositions reuse it.
    val googleSingInContract =
        remember { GoogleSingInContract(context, googleSignInClientId) }
    // The launcher callback turns the raw activity result into an account; a null account, from a
    // cancelled or failed sign-in, leaves everything unchanged.
    val googleSignInLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val account: GoogleSignInAccount? =
                googleSingInContract.handleSignInResult(result = result)

            // Saving the account comes before the binding check. The screen reacts to the check
            // only through loadApiState, so whatever follows it must be driven by the state the
            // view model emits.
            if (account != null) {
                model.saveGoogleSignInAccountInfo(googleAccount = account)
                model.checkUserBoundThirdPartyAccount(
                    app = ThirdPartyAppType.GOOGLE.value,
                    userId = account.id,
                    idToken = account.idToken
                )
            }
        }

    // The login button's callback runs in a fixed order: clear focus, store the current country
    // code, log the start event, call userLogin, then release the debug detector. If countryObj is
    // null, the body gets "886" as the code and an empty flag URL.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding()
    ) { innerPadding ->
        UserLoginBody(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .semantics {
                    // Keeps the test tags set below in the Compose semantics tree only, without
                    // exposing them as Android resource IDs for this subtree.
                    testTagsAsResourceId = false
                },
            phoneNumber = model.phoneNumber,
            phoneError = uiState.isPhoneError,
            countryCode = uiState.countryObj?.code ?: "886",
            flagUrl = uiState.countryObj?.icon ?: "",
            onCountryCodeClicked = onCountryCodeClicked,
            onPhoneNumberChanged = model::updatePhoneNumber,
            password = model.password,
            minPasswordLength = uiState.minPasswordLength,
            maxPasswordLength = uiState.maxPasswordLength,
            passwordError = uiState.isPasswordError,
            onPasswordChanged = model::updatePassword,
            onForgotPasswordBtnClicked = {
                manager.clearFocus()
                setMixpanelEventForPasswordForgotClicked()
                navToPhoneVerification(PhoneVerifyType.FORGOT_PWD.ordinal)
            },
            onLoginBtnClicked = {
                manager.clearFocus()
                model.updateCommonBeanCurrentCountryCode()
                setMixpanelEventForLoginStarted()
                model.userLogin()
                debugTapDetector.release()
            },
            onRegisterBtnClicked = {
                manager.clearFocus()
                navToPhoneVerification(PhoneVerifyType.REGISTER.ordinal)
            },
            onGoogleLoginClicked = {
                manager.clearFocus()
                googleSingInContract.signOutLastAccount(context)
                googleSingInContract.signInClient?.let { client ->
                    googleSignInLauncher.launch(client.signInIntent)
                }
            },
            onPrivacyClick = {
                manager.clearFocus()
                model.handlePrivacyClick { url ->
                    if (url.isNotBlank()) {
                        // The web view opens only when the view model hands back a non-blank URL;
                        // a blank URL makes the privacy tap a no-op.
                        showWebView = true
                        model.handlePrivacyWebViewViewed()
                    }
                }
            },
        )
    }

    // Handle each API loading state
    when (val loadState = loadApiState) {
        is UserLoginApiLoadingState.Loading -> {
            // Composed only while the state stays Loading, so the dialog disappears as soon as any
            // other state arrives.
            ProgressDialog()
        }

        is UserLoginApiLoadingState.LoginSuccess -> {
            // Unlike the branches below, this one does not reset the loading state. Keyed on
            // Unit, so onLoginSuccess runs once per entry into LoginSuccess, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                onLoginSuccess()
            }
        }

        is UserLoginApiLoadingState.LoginError -> {
            // forceShow is launched from an effect because showing the sheet has to happen in a
            // coroutine.
            LaunchedEffect(Unit) { forceShow(loginFailedSheetState) }
            // The message is copied into uiState before the reset, so the sheet still has its
            // description after loadApiState is cleared.
            model.updateLoginFailedMsg(loadState.errorMsg)
            // Without this reset, every later recomposition would handle the same LoginError
            // again.
            model.resetLoadingState()
        }

        is UserLoginApiLoadingState.ThirdRegister -> {
            // verifyType is passed through unchanged; the reset on the next line stops a
            // recomposition from navigating a second time.
            navToPhoneVerification(loadState.verifyType)
            model.resetLoadingState()
        }

        is UserLoginApiLoadingState.NewLogin -> {
            // Unlike the other callbacks, this passes the account and password held in the state,
            // and the password may be null.
            navToOTPVerification(
                loadState.verifyType,
                loadState.account,
                loadState.password,
                loadState.shouldShowVerificationMethod
            )
            model.resetLoadingState()
        }

        else -> {}
    }

    // Show the login-failed bottom sheet with the error message.
    ConfirmBottomSheet(
        sheetState = loginFailedSheetState,
        title = stringResource(R.string.callCarNotify_alertTitle_notify),
        description = uiState.loginFailedMsg,
        onHide = {
            coroutineScope.launch {
                // hide suspends, so it runs in the remembered scope. Dismissing the sheet and
                // pressing confirm both only hide it and trigger nothing else.
                loginFailedSheetState.hide()
            }
        },
        confirmBtnTitle = stringResource(R.string.alert_button_confirm),
        onConfirmBtnClicked = {
            coroutineScope.launch {
                loginFailedSheetState.hide()
            }
        },
    )

    // Visibility comes from showWebView alone. On close, the view model is told first and then the
    // flag is cleared.
    WebViewScreen(
        title = stringResource(R.string.register_privacy_title),
        url = uiState.privacyUrl,
        visible = showWebView,
        onClose = {
            model.handleWebViewOnClose()
            showWebView = false
        }
    )

    // While the web view is visible this handler is disabled, so back presses are left to other
    // handlers instead of leaving the screen.
    BackHandler(enabled = !showWebView) {
        onBackPressed()
    }
}

/**
 * Holds no state of its own: every value and action comes from parameters, which is why the
 * preview below can render it with literals.
 */
@Composable
fun UserLoginBody(
    modifier: Modifier = Modifier,
    phoneNumber: String,
    phoneError: Boolean,
    countryCode: String,
    flagUrl: String,
    onCountryCodeClicked: () -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    password: String,
    minPasswordLength: Int,
    maxPasswordLength: Int,
    passwordError: Boolean,
    onPasswordChanged: (String) -> Unit,
    onForgotPasswordBtnClicked: () -> Unit,
    onLoginBtnClicked: () -> Unit,
    onRegisterBtnClicked: () -> Unit,
    onGoogleLoginClicked: () -> Unit,
    onPrivacyClick: () -> Unit = {},
) {
    // The context is read here only to pass it to the debug tap detector on the logo.
    val context = LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LogoImage(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 69.dp)
                .padding(top = 24.dp)
                .then(
                    // Debug overlay tap detection on the logo, debug builds only
                    if (BuildConfig.DEBUG) {
                        // Keyed on Unit, so the gesture detector is installed once and every tap
                        // on the logo goes to the shared detector.
                        Modifier.pointerInput(Unit) {
                            detectTapGestures(onTap = { debugTapDetector.onTap(context) })
                        }
                    } else {
                        // Release builds add nothing to the logo, so it takes no pointer input.
                        Modifier
                    }
                ),
        )

        // The placeholder depends on the country code through getPhonePlaceHolder. The error text
        // shows only when phoneError is true.
        PhoneNumberField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .testTag("user_login_phone_number_text_field"),
            value = phoneNumber,
            helperText = stringResource(R.string.register_input_phoneNumberPlaceholder),
            label = stringResource(R.string.mobile_number),
            placeholder = getPhonePlaceHolder(countryCode = countryCode),
            isError = phoneError,
            errorText = stringResource(R.string.common_label_require_current_phone),
            countryCode = countryCode,
            flagUrl = flagUrl,
            showFlag = true,
            onFlagClick = onCountryCodeClicked,
            onValueChanged = onPhoneNumberChanged,
        )
        // The placeholder is formatted with both bounds, for example 6 and 16 in the preview. Only
        // the maximum is also passed on as maxLength.
        PasswordField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .testTag("user_login_password_text_field"),
            value = password,
            label = stringResource(R.string.loginCommon_text_pwd),
            placeholder = stringResource(
                R.string.login_common_input_placeholder_pwd,
                minPasswordLength,
                maxPasswordLength
            ),
            isError = passwordError,
            errorText = stringResource(R.string.login_common_error_text_pwd),
            maxLength = maxPasswordLength,
            onValueChanged = onPasswordChanged
        )
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The label is the resource string followed by a full-width question mark.
            UnderlineTextButton(
                modifier = Modifier
                    .padding(start = 8.dp, top = 6.dp)
                    .testTag("user_login_forgot_password_button"),
                text = "${stringResource(R.string.loginCommon_text_forgetPwd)}？",
                onClick = onForgotPasswordBtnClicked
            )
        }
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 80.dp)
                .testTag("user_login_login_button"),
            text = stringResource(R.string.login_button_login),
            onClick = onLoginBtnClicked
        )
        SecondButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .testTag("user_login_register_button"),
            text = stringResource(R.string.loginCommon_text_register),
            onClick = onRegisterBtnClicked
        )

        // Shows the privacy notice; only taps on the linked part of the text reach onPrivacyClick.
        PrivacyNoticeLayout(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 4.dp,
                        top = 16.dp,
                        end = 4.dp,
                    ),
            onPrivacyClick = onPrivacyClick
        )
        Spacer(Modifier.weight(1f))
        // Google sign-in is offered here in its default style, with the hint text shown below the
        // icon.
        ThirdLoginLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            onGoogleLoginClicked = onGoogleLoginClicked
        )
    }
}

/**
 * Get phone number placeholder based on country code.
 */
@Composable
fun getPhonePlaceHolder(countryCode: String): String {
    // "886" matches the fallback code used in UserLoginScreen, so a screen with no country
    // selected gets the first placeholder.
    return if (countryCode == "886") {
        stringResource(R.string.placeholder_phone_number)
    } else {
        stringResource(R.string.login_phone_number_hint)
    }
}

/**
 * Renders the privacy notice as one centered text in which only the privacy-link span responds to
 * taps. Taps are matched to characters through the most recent text layout.
 */
@Composable
fun PrivacyNoticeLayout(
    modifier: Modifier = Modifier,
    onPrivacyClick: () -> Unit = {},
) {
    val privacyLinkText = stringResource(R.string.login_common_privacy_agreement_link)
    // The link text is substituted into the message format, so it should appear once inside
    // fullText for the search below to find it.
    val fullText =
        stringResource(R.string.login_common_privacy_agreement_message, privacyLinkText)

    val annotatedText =
        buildAnnotatedString {
            // Use IndexOf to determine the position of the string
            // where it will be underlined, bolded, and clickable.
            val linkStartIndex = fullText.indexOf(privacyLinkText)

            // Example: with fullText 30 characters long and the link found at index 20 with length
            // 10, characters 0 to 19 are plain, 20 to 29 carry the tag and style, and the trailing
            // substring is empty. If the link is not found, the text is unstyled and no tap opens
            // anything.
            if (linkStartIndex >= 0) {
                // the text before the privacy link text
                append(fullText.substring(0, linkStartIndex))

                // Add the privacy link text using the annotation and color style
                pushStringAnnotation(
                    PRIVACY_POLICY_LINK_TAG,
                    privacyLinkText,
                )
                // Inside the annotation, the link is drawn black, medium weight and underlined,
                // while the rest keeps the gray style set on the Text.
                withStyle(
                    SpanStyle(
                        color = black,
                        fontWeight = FontWeight.Medium,
                        textDecoration = TextDecoration.Underline,
                    )
                ) {
                    append(privacyLinkText)
                }
                // pop closes the annotation so the trailing text is not tagged.
                pop()

                // Add any remaining text after the privacy link
                append(fullText.substring(linkStartIndex + privacyLinkText.length))
            } else {
                // reverts to the normal text if there is no match.
                append(fullText)
            }
        }

    // Filled by onTextLayout. It stays null until the first layout, and taps before then are
    // ignored.
    var layoutResult: TextLayoutResult? by remember { mutableStateOf(null) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = annotatedText,
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(annotatedText, onPrivacyClick) {
                    // The pointerInput keys are annotatedText and onPrivacyClick, so the detector
                    // restarts with fresh values whenever either changes.
                    detectTapGestures(
                        onTap = { offset ->
                            // to determine if a tapped location is an annotated string
                            layoutResult?.let { layout ->
                                val position = layout.getOffsetForPosition(offset)
                                // A zero-width range at the tapped character returns only
                                // annotations that cover it, so taps outside the link find nothing
                                // and do nothing.
                                annotatedText
                                    .getStringAnnotations(
                                        tag = PRIVACY_POLICY_LINK_TAG,
                                        start = position,
                                        end = position,
                                    )
                                    .firstOrNull()
                                    ?.let {
                                        onPrivacyClick()
                                    }
                            }
                        }
                    )
                },
            style = TextStyle(
                color = gray500,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            ),
            onTextLayout = { result ->
                layoutResult = result
            }
        )
    }
}

/**
 * Draws a divider with a centered label, the Google icon button and, in the default style, a hint.
 * isSeparatorStyle swaps the label string and drops the hint.
 */
@Composable
fun ThirdLoginLayout(
    modifier: Modifier = Modifier,
    onGoogleLoginClicked: () -> Unit,
    isSeparatorStyle: Boolean = false
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = gray250,
                thickness = 1.dp
            )
            // The Surface paints its background behind the label over the divider, so the line
            // looks broken around the text.
            Surface {
                Text(
                    text = stringResource(
                        if (isSeparatorStyle) R.string.third_party_separator_text
                        else R.string.login_common_text_third_login
                    ),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = gray500,
                    fontSize = 12.sp
                )
            }
        }
        // Google Login Button (Google logo icon)
        IconButton(
            onClick = onGoogleLoginClicked,
            modifier = Modifier.padding(top = 20.dp)
        ) {
            // Color.Unspecified leaves the drawable's own colors untinted.
            Icon(
                painter = painterResource(id = R.drawable.ic_google_login),
                contentDescription = "Google Sign In",
                tint = Color.Unspecified,
                modifier = Modifier.size(48.dp)
            )
        }
        // The hint appears only in the default style; the separator style shows just the divider
        // label and icon.
        if (isSeparatorStyle == false) {
            // Hint Text for Third Party Login
            Text(
                text = stringResource(R.string.login_common_text_hint_third_login),
                modifier = Modifier.padding(top = 20.dp),
                color = gray500,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Renders the body with fixed sample values on a 411 by 891 dp device, with every callback a no-op
 * and the privacy click left at its default.
 */
@Preview(device = "spec:shape=Normal,width=411,height=891,unit=dp,dpi=480")
@Composable
fun UserLoginBodyPreview() {
    ComposeTheme {
        UserLoginBody(
            phoneNumber = "0912345678",
            phoneError = false,
            countryCode = "886",
            flagUrl = "",
            onCountryCodeClicked = {},
            onPhoneNumberChanged = {},
            password = "password",
            minPasswordLength = 6,
            maxPasswordLength = 16,
            passwordError = false,
            onPasswordChanged = {},
            onForgotPasswordBtnClicked = {},
            onLoginBtnClicked = {},
            onRegisterBtnClicked = {},
            onGoogleLoginClicked = {}
        )
    }
}
