/*
 * Builds a two-step sign-up flow, a password step followed by a member-data form, driven by
 * RegisterViewModel. RegisterScreen collects the model's uiState and loadApiState flows and reads
 * its plain name, birthday and email fields. It shows one step or the other and routes every edit
 * to a model updater. It then reacts to the API state by navigating, showing a progress dialog or
 * raising an error sheet, and after handling Success, NavToPromo or Error it calls
 * resetLoadingState. RegisterBody and PrivacyCheckBox hold no state of their own: they render the
 * values passed in and report edits through callbacks, which lets the preview feed them fixed
 * data.
 */
package dbx.weltavan.v9.login.register

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPasswordSetClicked
import dbx.weltavan.v9.base.compose.components.BirthdayField
import dbx.weltavan.v9.base.compose.components.BottomTowButton
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.NameField
import dbx.weltavan.v9.base.compose.components.NormalInputField
import dbx.weltavan.v9.base.compose.components.NormalRadioGroup
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.WebViewScreen
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.gray600
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.transparent
import dbx.weltavan.v9.base.compose.util.forceShow
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun RegisterScreen(
    modifier: Modifier = Modifier,
    model: RegisterViewModel = koinViewModel(),
    onRegisterSuccess: () -> Unit,
    navToPromoCode: () -> Unit,
    backToHome: () -> Unit,
) {
    // Kept as a State object rather than delegated, so every read below goes through state.value
    // and sees the latest UI state.
    val state = model.uiState.collectAsState()
    val loadApiState by model.loadApiState.collectAsState()
    // Both bottom buttons are enabled only when last name, first name and birthday are non-empty,
    // a sex is selected and privacy is agreed. Email is not checked, so an empty email with
    // everything else filled still gives true.
    val isReady =
        model.lastName.isNotEmpty() && model.firstName.isNotEmpty() && model.birthday.isNotEmpty() && state.value.sex != null && state.value.isPrivacyAgreed

    val context = LocalContext.current
    val focusManager: FocusManager = LocalFocusManager.current
    // Resolved from resources once per composition and passed to both register calls along with
    // the navigation flag.
    val mdsid: String = stringResource(id = R.string.MDSID)
    val toastState = remember { mutableStateOf(WeltaVanV9Toast()) }
    // Survives configuration changes, so an open privacy web view stays open after rotation. It
    // also gates the BackHandler at the end of this screen.
    val shouldNavPrivacyWebView = rememberSaveable { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()

    // Both sheets start hidden and skip the half-expanded stop. They open fully or not at all.
    val alertState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val errorState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // While the password step is active, the member form is not composed at all. The two steps
    // share the sheets, dialogs and back handling below.
    if (state.value.isSettingPassword) {
        SetPasswordScreen(navigateBack = {
            focusManager.clearFocus()
            coroutineScope.launch {
                // Leaving the password step does not navigate directly. It opens the
                // cancel-confirmation sheet, whose second button calls backToHome.
                alertState.show()
            }
        }, nextBtnText = stringResource(id = R.string.common_title_next), onNextClick = {
            setMixpanelEventForPasswordSetClicked()
        }, onPasswordSet = {
            focusManager.clearFocus()
            model.toFillRegisterData(it)
        })
    } else {
        // Safe-drawing padding keeps the app bar and the two bottom buttons clear of the system
        // bars and the keyboard.
        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            topBar = {
                WhiteTopAppBar(
                    title = stringResource(R.string.register_title_member_data),
                    onBack = model::backToSetPassword,
                    showBack = true
                )
            },
            bottomBar = {
                BottomTowButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    primaryBtnTitle = stringResource(R.string.register_btn_complete),
                    enabled = isReady,
                    onPrimaryBtnClicked = {
                        focusManager.clearFocus()
                        model.register(isNavToPromo = false, mdsid)
                    },
                    secondBtnTitle = stringResource(R.string.register_btn_input_promo),
                    secondEnabled = isReady,
                    onSecondBtnClicked = {
                        focusManager.clearFocus()
                        model.register(isNavToPromo = true, mdsid)
                    },
                )
            }
        ) { innerPadding ->
            RegisterBody(
                modifier = (Modifier.padding(innerPadding)).padding(16.dp).semantics {
                    // Disables exposing test tags as resource IDs for this subtree, so the testTag
                    // values set in RegisterBody are not mapped to resource IDs here.
                    testTagsAsResourceId = false
                },
                lastName = model.lastName,
                isLastNameError = state.value.isLastNameError,
                onLastNameChanged = model::updateLastName,
                firstName = model.firstName,
                isFirstNameError = state.value.isFirstNameError,
                onFirstNameChanged = model::updateFirstName,
                sex = state.value.sex,
                onSelectionChanged = model::selectSex,
                birthday = model.birthday,
                isBirthdayError = state.value.isBirthdayError,
                onBirthdayChanged = model::updateBirthday,
                email = model.email,
                isEmailError = state.value.isEmailError,
                onEmailChanged = model::updateEmail,
                privacyAgreed = state.value.isPrivacyAgreed,
                onAgreementChecked = model::agreePrivacy,
                onPrivacyClicked = {
                    focusManager.clearFocus()
                    shouldNavPrivacyWebView.value = true
                    model.handlePrivacyWebViewViewed()
                }
            )
        }
    }

    // Handles each one-shot API result. After Success, NavToPromo and Error it calls
    // resetLoadingState so the same result is not handled again on the next recomposition. Loading
    // is not reset, so the progress dialog stays until the model moves to another state.
    when (loadApiState) {
        is RegisterApiState.Success -> {
            // Shows a fixed, non-localised toast before handing control to the caller's success
            // navigation.
            toastState.value.showToast(context, "註冊成功")
            onRegisterSuccess()
            model.resetLoadingState()

        }

        is RegisterApiState.Loading -> {
            // Composed only while the state is Loading, so the dialog disappears as soon as the
            // state changes.
            ProgressDialog()
        }

        is RegisterApiState.NavToPromo -> {
            // Reached when register was called with isNavToPromo = true and the model reports this
            // state. The caller then opens the promo-code flow.
            navToPromoCode()
            model.resetLoadingState()
        }

        is RegisterApiState.Error -> {
            (loadApiState as RegisterApiState.Error).throwable?.let {
                // The effect is keyed on Unit, so it opens the error sheet once per entry into
                // this branch. The message is pushed to the model at the same time, so the sheet's
                // description comes from state.value.apiErrorMsg. A null throwable skips both the
                // sheet and the message but still resets the state.
                LaunchedEffect(Unit) { forceShow(errorState) }
                model.updateApiErrorMsg(
                    NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                        context,
                        it
                    )
                )
            }
            // Resetting here moves loadApiState off Error, so this branch leaves composition after
            // the effect has been launched.
            model.resetLoadingState()
        }

        else -> Unit
    }

    //alert canceling fill data sheet.
    ConfirmBottomSheet(
        sheetState = alertState,
        title = stringResource(R.string.registerFillDataAlert_title_alertTitle),
        description = stringResource(R.string.registerFillDataAlert_content_alertContent),
        onHide = { coroutineScope.launch { alertState.hide() } },
        confirmBtnTitle = stringResource(R.string.alert_button_edit),
        onConfirmBtnClicked = { coroutineScope.launch { alertState.hide() } },
        secondBtnTitle = stringResource(R.string.registerFillDataAlert_btn_goBack),
        onSecondBtnClicked = {
            coroutineScope.launch { alertState.hide() }
            backToHome.invoke()
        }
    )
    // A single-button sheet for API errors. Both dismissing it and confirming it only hide it.
    ConfirmBottomSheet(
        sheetState = errorState,
        title = stringResource(R.string.callCarNotify_alertTitle_notify),
        description = state.value.apiErrorMsg,
        onHide = { coroutineScope.launch { errorState.hide() } },
        confirmBtnTitle = stringResource(R.string.alert_button_confirm),
        onConfirmBtnClicked = { coroutineScope.launch { errorState.hide() } }
    )

    // Always composed, and shown or hidden through visible. onClose notifies the model first and
    // then clears the flag, which also re-enables the BackHandler.
    WebViewScreen(
        title = stringResource(R.string.register_privacy_title),
        url = state.value.privacyUrl,
        visible = shouldNavPrivacyWebView.value,
        onClose = {
            model.handleWebViewOnClose()
            shouldNavPrivacyWebView.value = false
        }
    )

    // Disabled while the privacy web view is visible, so the web view's own back handling applies
    // there. On the password step, back opens the cancel sheet. On the form, it returns to the
    // password step, the same action as the top bar's back arrow.
    BackHandler(enabled = !shouldNavPrivacyWebView.value) {
        if (state.value.isSettingPassword) {
            coroutineScope.launch {
                alertState.show()
            }
        } else model.backToSetPassword()
    }
}

/**
 * Stateless form: every value and error flag comes from the caller, and every edit is reported
 * through its callback, so nothing changes on screen until the caller passes new values.
 */
@Composable
fun RegisterBody(
    modifier: Modifier = Modifier,
    lastName: String,
    isLastNameError: Boolean,
    onLastNameChanged: (String) -> Unit,
    firstName: String,
    isFirstNameError: Boolean,
    onFirstNameChanged: (String) -> Unit,
    sex: Sex?,
    onSelectionChanged: (Int) -> Unit,
    birthday: String,
    isBirthdayError: Boolean,
    onBirthdayChanged: (String) -> Unit,
    email: String,
    isEmailError: Boolean,
    onEmailChanged: (String) -> Unit,
    privacyAgreed: Boolean,
    onAgreementChecked: (Boolean) -> Unit,
    onPrivacyClicked: () -> Unit,
) {
    // Shared with the email field's focus handler, so the column can be scrolled from code.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    // The Box takes the caller's padding and semantics. The scrolling Column inside fills only the
    // space those leave.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Both name fields use the same error text resource. Only label, placeholder, test tag
            // and callback differ.
            NameField(
                modifier = Modifier.testTag("register_last_name_text_field"),
                value = lastName,
                isError = isLastNameError,
                label = stringResource(R.string.register_input_label_last_name),
                placeholderText = stringResource(R.string.register_input_placeholder_last_name),
                supportingText = stringResource(R.string.register_error_text_name),
                onValueChanged = onLastNameChanged
            )

            NameField(
                modifier = Modifier.testTag("register_first_name_text_field"),
                value = firstName,
                isError = isFirstNameError,
                label = stringResource(R.string.register_input_label_first_name),
                placeholderText = stringResource(R.string.register_input_placeholder_first_name),
                supportingText = stringResource(R.string.register_error_text_name),
                onValueChanged = onFirstNameChanged
            )

            // Options follow the enum's declaration order, so a list index equals Sex.ordinal. A
            // null sex gives a null index and no option is selected. onSelectionChanged reports an
            // Int index, so the receiver must map it back in that same order.
            val list = Sex.values().map { stringResource(id = it.stringRes) }
            NormalRadioGroup(
                modifier = Modifier.testTag("register_sex_radio_group"),
                options = list,
                selectedIndex = sex?.ordinal,
                onSelectionChanged = onSelectionChanged
            )

            // Birthday takes an error-style flag but no error message, unlike the name and email
            // fields.
            BirthdayField(
                modifier = Modifier.testTag("register_birthday_text_field"),
                label = stringResource(R.string.register_input_label_birthday),
                useErrorStyle = isBirthdayError,
                value = birthday,
                onValueChanged = onBirthdayChanged
            )

            // Email sits near the end of the column, so it is the field most likely to be hidden
            // by the keyboard.
            NormalInputField(
                modifier = Modifier
                    .testTag("register_email_text_field")
                    .onFocusEvent { state ->
                        // Scroll the email field into view when it gains focus
                        if (state.isFocused) {
                            // The launch is needed because animateScrollTo suspends and
                            // onFocusEvent is not a coroutine.
                            coroutineScope.launch {
                                // Scrolls to maxValue, the bottom of the column, which brings the
                                // email field and the privacy row below it into view.
                                scrollState.animateScrollTo(scrollState.maxValue)
                            }
                        }
                    },
                label = stringResource(R.string.register_input_label_email),
                placeholder = "UserEmail@email.com",
                isError = isEmailError,
                errorMsg = stringResource(R.string.common_title_incorrect_email_format),
                keyboardType = KeyboardType.Email,
                value = email,
                onValueChanged = onEmailChanged,
            )

            // The extra start padding lines the checkbox row up with the fields above it.
            PrivacyCheckBox(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .testTag("register_privacy_checkbox"),
                privacyAgreed = privacyAgreed,
                onAgreementChecked = onAgreementChecked,
                onPrivacyClicked = onPrivacyClicked
            )
        }
    }
}

/**
 * Splits the row into two tap targets: the checkbox with its label toggles the agreement, and the
 * underlined text opens the privacy content.
 */
@Composable
fun PrivacyCheckBox(modifier: Modifier = Modifier, privacyAgreed: Boolean, onAgreementChecked: (Boolean) -> Unit, onPrivacyClicked: () -> Unit) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole row is clickable and reports the negation of the current value. Tapping the
        // label while privacyAgreed is false sends true.
        Row(
            modifier = Modifier
                .height(24.dp)
                .clickable { onAgreementChecked(!privacyAgreed) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The checkbox reports its own new value through the same callback. Either tap path
            // sends the same toggled Boolean to the caller.
            Checkbox(
                checked = privacyAgreed,
                onCheckedChange = { onAgreementChecked(it) },
                modifier = Modifier
                    .scale(0.8f)
                    .width(24.dp)
                    .clip(RoundedCornerShape(18.dp)),
            )
            // Text padding uses Float-based dp values. These give the same 2 dp as the integer
            // form.
            Text(
                modifier = Modifier.padding(start = 2f.dp, end = 2f.dp),
                text = stringResource(id = R.string.registerFillData_btn_agree),
                style = myTypography.caption1.copy(color = gray600),
            )
        }

        // A separate Box, so tapping the privacy text only calls onPrivacyClicked and never
        // changes the agreement.
        Box(
            modifier = Modifier
                .height(24.dp)
                .clickable { onPrivacyClicked() },
            contentAlignment = Alignment.Center,
        ) {
            // Underline and medium weight mark this text as a link. The agreement label beside it
            // uses the same caption style in gray.
            Text(
                modifier = Modifier.padding(horizontal = 2f.dp),
                text = stringResource(id = R.string.registerFillData_btn_privacy),
                style = myTypography.caption1.copy(
                    textDecoration = TextDecoration.Underline,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

/**
 * Previews the form on a white background with the system UI shown.
 */
@Preview(showBackground = true, showSystemUi = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun RegisterBodyPreview() {
    // Fields are empty and no sex is selected. isEmailError is true, so the preview also shows the
    // email error message.
    ComposeTheme(transparent) {
        RegisterBody(
            modifier = Modifier.padding(16.dp),
            lastName = "",
            isLastNameError = false,
            onLastNameChanged = {},
            firstName = "",
            isFirstNameError = false,
            onFirstNameChanged = {},
            sex = null,
            onSelectionChanged = {},
            birthday = "",
            isBirthdayError = false,
            onBirthdayChanged = {},
            email = "",
            isEmailError = true,
            onEmailChanged = {},
            privacyAgreed = false,
            onAgreementChecked = {},
            onPrivacyClicked = {},
        )
    }
}
