/*
 * Offers a Google email account as the way to receive an OTP, then moves on to OTP entry or
 * explains why it cannot. Tapping the card signs out the last Google account and launches the
 * sign-in intent. The result goes to the view model, which either saves the account or reports the
 * email as unavailable. The view model answers with one action at a time, exposed as state. The
 * screen handles that action, by navigating with fields read from uiState or by expanding one of
 * three bottom sheets, and then calls clearAction so the same value is not handled again.
 */
package dbx.weltavan.v9.login.verification.method

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOTPMethodClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOTPMethodSelectionViewed
import dbx.weltavan.v9.base.compose.components.CloseButton
import dbx.weltavan.v9.base.compose.components.ConfirmBottomSheet
import dbx.weltavan.v9.base.compose.components.ProgressDialog
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.ComposeTheme
import dbx.weltavan.v9.base.compose.theme.Black
import dbx.weltavan.v9.base.compose.theme.Gray250
import dbx.weltavan.v9.base.compose.theme.Gray600
import dbx.weltavan.v9.base.compose.theme.PrimaryBlue
import dbx.weltavan.v9.base.compose.theme.White
import dbx.weltavan.v9.base.compose.theme.Body_1
import dbx.weltavan.v9.base.compose.theme.Body_2
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.login.userlogin.GoogleSingInContract
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Hosts the sign-in launcher, the three result sheets and the progress dialog.
 * onStartOTPVerification receives verifyCode, remainOtpCount, otpChannel and email, in that order.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VerificationMethodScreen(
    onVerificationMethodClose: () -> Unit,
    onStartOTPVerification: (String?, String?, Int, String?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: VerificationMethodViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val serverClientId = stringResource(id = R.string.default_web_client_id)
    val coroutineScope = rememberCoroutineScope()
    val uiState by viewModel.uiState.collectAsState()
    val action = viewModel.action.collectAsState().value
    // Wrapped so the action effect below calls the newest callback even if the parent passes a new
    // lambda while that effect, keyed only on the action, is still running.
    val onStartOTPVerificationState = rememberUpdatedState(onStartOTPVerification)
    // Remembered with no keys, so the contract is built once for as long as this screen stays
    // composed. A later change of context or client id does not rebuild it.
    val googleSignInContract = remember {
        GoogleSingInContract(context = context, clientId = serverClientId)
    }
    val toastUtils = remember { WeltaVanV9Toast() }

    // Mixpanel event for tracking
    LaunchedEffect(Unit) {
        setMixpanelEventForOTPMethodSelectionViewed(viewModel.methodOtpSource)
    }

    // Any returned result goes through handleSignInResult. A null account takes the unavailable
    // path, which can lead to the ShowGetEmailFailSheet action.
    val signInLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val account = googleSignInContract.handleSignInResult(result)
            if (account != null) {
                viewModel.saveGoogleSignInAccountInfo(account)
            } else {
                viewModel.onGoogleEmailUnavailable()
            }
        }

    // Each sheet starts hidden and skips the half-expanded stop, so show() opens it straight to
    // full height.
    val cantGetThirdPartEmailState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val memberUnbindState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    val sendOtpFailState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        topBar = {
            WhiteTopAppBar(
                title = stringResource(id = R.string.login_common_otp_send_way),
                showBack = false,
                content = {
                    CloseButton(onClick = onVerificationMethodClose, color = PrimaryBlue)
                }
            )
        }
    ) {
        // The first argument 2 is passed to the click event as it stands. If signInClient is null,
        // the last account is still signed out, but nothing launches and the user sees no
        // response.
        VerificationMethodBody(
            modifier = Modifier.padding(it),
            onGoogleVerificationClick = {
                setMixpanelEventForOTPMethodClicked(2, viewModel.methodOtpSource)

                googleSignInContract.signOutLastAccount(context)
                googleSignInContract.signInClient?.let { signInClient ->
                    val signInIntent = signInClient.signInIntent
                    signInLauncher.launch(signInIntent)
                }
            }
        )
    }

    // Every branch that handles an action uses LaunchedEffect keyed on that action, so it runs
    // once per distinct value. clearAction sets the action back to null, which lands in the empty
    // branch and removes the effect from composition.
    when (action) {
        is VerificationMethodAction.NavigateToOtp -> {
            LaunchedEffect(action) {
                // The dev OTP toast appears only when devOtp is non-null, and always before
                // navigation starts.
                val devOtpMessage = (action as? VerificationMethodAction.NavigateToOtp)?.devOtp
                if (devOtpMessage != null) {
                    toastUtils.showToast(context, devOtpMessage)
                }

                // The uiState delegate is read when this line runs, so the callback gets the state
                // current at that moment, not the state from when the effect started.
                onStartOTPVerificationState.value.invoke(
                    uiState.verifyCode,
                    uiState.remainOtpCount,
                    uiState.otpChannel,
                    uiState.email
                )
                viewModel.clearAction()
            }
        }

        // show() suspends until the sheet has expanded, and clearAction runs only after it.
        // Clearing first would let the next recomposition drop this effect and cancel the show
        // animation partway through.
        VerificationMethodAction.ShowNotBoundMemberSheet -> {
            LaunchedEffect(action) {
                memberUnbindState.show()
                viewModel.clearAction()
            }
        }

        VerificationMethodAction.ShowGetEmailFailSheet -> {
            LaunchedEffect(action) {
                cantGetThirdPartEmailState.show()
                viewModel.clearAction()
            }
        }

        VerificationMethodAction.ShowSendOtpFailSheet -> {
            LaunchedEffect(action) {
                sendOtpFailState.show()
                viewModel.clearAction()
            }
        }

        null -> {}
    }

    // The title and description are both formatted with thirdPartyName. The confirm button and a
    // dismissal do the same thing and only hide the sheet.
    ConfirmBottomSheet(
        sheetState = cantGetThirdPartEmailState,
        title = stringResource(
            id = R.string.login_common_cant_get_third_part,
            uiState.thirdPartyName
        ),
        description = stringResource(
            id = R.string.login_common_cant_get_third_part_detail,
            uiState.thirdPartyName
        ),
        onConfirmBtnClicked = {
            coroutineScope.launch { cantGetThirdPartEmailState.hide() }
        },
        confirmBtnTitle = stringResource(id = R.string.alert_button_IKnow),
        onHide = {
            coroutineScope.launch { cantGetThirdPartEmailState.hide() }
        }
    )

    // The description is uiState.apiErrorMsg shown unformatted, under a fixed notify title.
    ConfirmBottomSheet(
        sheetState = sendOtpFailState,
        title = stringResource(id = R.string.callCarNotify_alertTitle_notify),
        description = uiState.apiErrorMsg,
        onConfirmBtnClicked = {
            coroutineScope.launch { sendOtpFailState.hide() }
        },
        confirmBtnTitle = stringResource(id = R.string.alert_button_confirm),
        onHide = {
            coroutineScope.launch { sendOtpFailState.hide() }
        }
    )

    // The progress dialog is shown for as long as isLoading stays true.
    if (uiState.isLoading) {
        ProgressDialog()
    }

    // The description formats phoneNumber first and thirdPartyName second, and this order must
    // match the placeholders in the string resource.
    ConfirmBottomSheet(
        sheetState = memberUnbindState,
        title = stringResource(
            id = R.string.login_common_member_unbind_third_part,
            uiState.thirdPartyName
        ),
        description = stringResource(
            id = R.string.login_common_member_unbind_third_part_detail,
            uiState.phoneNumber,
            uiState.thirdPartyName
        ),
        onConfirmBtnClicked = {
            coroutineScope.launch { memberUnbindState.hide() }
        },
        confirmBtnTitle = stringResource(id = R.string.alert_button_confirm),
        onHide = {
            coroutineScope.launch { memberUnbindState.hide() }
        }
    )
}

/**
 * Shows the explanatory text, then a column of method cards spaced 8dp apart. Only the Google card
 * is present, and its title is formatted with the literal "Google".
 */
@Composable
fun VerificationMethodBody(
    onGoogleVerificationClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        Text(
            text = stringResource(id = R.string.login_common_confirm_user_desc),
            color = Gray600,
            style = Body_2,
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 20.dp)
        )

        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            VerificationMethodCard(
                iconRes = R.drawable.icon_google,
                onCardClick = onGoogleVerificationClick,
                titleString = stringResource(
                    id = R.string.login_common_choose_email_verify_way,
                    "Google"
                )
            )
        }
    }
}

/**
 * Modifier order matters here. The border and background sit outside the 12dp padding. The height
 * of 66dp includes that padding, so 42dp remains for the 24dp icon and the text. Because clickable
 * comes before padding, the whole bordered area takes taps.
 */
@Composable
fun VerificationMethodCard(
    iconRes: Int,
    onCardClick: () -> Unit,
    titleString: String,
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .border(
                width = 1.dp,
                color = Gray250,
                shape = RoundedCornerShape(12.dp)
            )
            .background(White)
            .height(66.dp)
            .clickable(onClick = onCardClick)
            .padding(12.dp)
    ) {
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        // weight(1f) gives the text all the free width, which pushes the chevron to the end of the
        // row even though the row uses Arrangement.Center.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f)
        ) {
            Text(
                text = titleString,
                color = Black,
                style = Body_1
            )
        }

        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            tint = Black
        )
    }
}

/**
 * Passes no-op callbacks. The view model still comes from the default koinViewModel() argument.
 */
@Preview
@Composable
private fun VerificationMethodScreenPreview() {
    ComposeTheme {
        VerificationMethodScreen(
            onVerificationMethodClose = { },
            onStartOTPVerification = { _, _, _, _ -> }
        )
    }
}
