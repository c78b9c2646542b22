/*
 * Builds the ride-certificate send page on top of SendProofViewModel. SendRideProofScreen collects
 * the view model's UI and loading state, runs the one-time setup, and turns its send events into
 * toasts. SendProofContent is a form with no state of its own, driven only by the state and
 * callbacks passed to it. The send button first calls submit, and only a true result starts the
 * request; while that request loads, the button is disabled and a spinner covers the page.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.components.PrimaryButton
import dbx.weltavan.v9.base.compose.components.TextFieldErrorText
import dbx.weltavan.v9.base.compose.components.WhiteTopAppBar
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.util.ApiLoadingState
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.SendProofEvent
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.SendProofUiState
import dbx.weltavan.v9.record.fragment.callcar.detail.mvvm.SendProofViewModel

import org.koin.androidx.compose.koinViewModel

/** The page index this screen reports (the expense report list is page 0). */
private const val SEND_PROOF_PAGE = 1

/**
 * Sends the ride certificate of one trip by e-mail: an optional 8-digit tax ID, the e-mail (the
 * member's own, when known) and whether to keep that e-mail on the account. A successful send
 * shows a toast and goes back to the expense report list; a failed one shows a toast and stays.
 */
@Composable
fun SendRideProofScreen(
    jobId: String,
    driverNumber: String,
    tripId: Int,
    customEmail: String?,
    onPress: () -> Unit,
    onCloseClick: (Int) -> Unit,
    onPageChange: (Int) -> Unit = {},
    viewModel: SendProofViewModel = koinViewModel(),
) {
    // Collected as Compose state, so each new UI state or loading change recomposes the form.
    val uiState by viewModel.uiState.collectAsState()
    val loadingState by viewModel.loadingState.collectAsState()
    val context = LocalContext.current

    // Keyed on jobId, so it runs when the screen enters composition and again only for a different
    // job: the form is reset from tripId and customEmail, and the viewed event and page index are
    // reported again.
    LaunchedEffect(jobId) {
        viewModel.initialize(tripId, customEmail)
        viewModel.setAnalyticsEventEmailRequiredViewed(jobId)
        onPageChange(SEND_PROOF_PAGE)
    }
    // Keyed on the view model, so one collector runs while this screen is composed and is
    // cancelled when the screen leaves.
    LaunchedEffect(viewModel) {
        viewModel.sendProofEvent.collect { event ->
            when (event) {
                is SendProofEvent.SendSuccess -> {
                    // The toast is shown first, then onPress leaves the page by the same path as
                    // the back arrow.
                    WeltaVanV9Toast().showToast(context, context.getString(event.toastMessageResId))
                    onPress()
                }
                is SendProofEvent.SendFail ->
                    WeltaVanV9Toast().showToast(context, context.getString(event.toastMessageResId))
            }
        }
    }

    // Every callback is a view model method reference, except send, which validates before
    // sending, and close, which adds the page index.
    SendProofContent(
        uiState = uiState,
        isSending = loadingState is ApiLoadingState.Loading,
        onTaxIdChange = viewModel::updateTaxId,
        onEmailChange = viewModel::updateEmail,
        onSyncEmailChange = viewModel::setUpdateSyncEmail,
        onSendClick = {
            if (viewModel.submit()) viewModel.sendProof(jobId, driverNumber)
        },
        onBackClick = onPress,
        onCloseClick = { onCloseClick(SEND_PROOF_PAGE) },
    )

    // Drawn after the form in the same composition, so the spinner sits on top of it while the
    // request runs.
    if (loadingState is ApiLoadingState.Loading) {
        SetLoadingView()
    }
}

/**
 * Renders only what uiState and isSending say and reports every edit or tap through its callbacks,
 * so the view model decides what each field finally shows.
 */
@Composable
fun SendProofContent(
    uiState: SendProofUiState,
    onTaxIdChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onSyncEmailChange: (Boolean) -> Unit,
    onSendClick: () -> Unit,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit = {},
    isSending: Boolean = false,
) {
    Column(modifier = Modifier.fillMaxSize().background(white)) {
        WhiteTopAppBar(
            title = stringResource(R.string.business_ride_btn_title_send_proof),
            showBack = true,
            onBack = onBackClick
        ) {
            IconButton(onClick = onCloseClick) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_red),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
        ) {
            // The field shows uiState.taxId, so typed text appears only once updateTaxId has put
            // it back into the state.
            OutlinedTextField(
                value = uiState.taxId,
                onValueChange = onTaxIdChange,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.send_proof_title_tax_id)) },
                isError = uiState.isShowTaxIdError,
                singleLine = true
            )
            // The error line appears only when the view model sets isShowTaxIdError; nothing here
            // checks the digits.
            if (uiState.isShowTaxIdError) {
                TextFieldErrorText(errorMsg = stringResource(R.string.send_proof_error_tax_id))
            }
            OutlinedTextField(
                value = uiState.email,
                onValueChange = onEmailChange,
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                label = { Text(stringResource(R.string.common_title_email)) },
                isError = uiState.isShowEmailError,
                singleLine = true
            )
            if (uiState.isShowEmailError) {
                TextFieldErrorText(errorMsg = stringResource(R.string.common_title_incorrect_email_format))
            }
            Row(modifier = Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // A tap changes the box only after setUpdateSyncEmail has updated
                // syncEmailToMember.
                Checkbox(checked = uiState.syncEmailToMember, onCheckedChange = onSyncEmailChange)
                Text(stringResource(R.string.send_proof_checkbox_sync_email), style = myTypography.body2)
            }
            // Disabled while a send is loading as well as when the form is not ready, which keeps
            // further taps from starting another request while one runs.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                text = stringResource(R.string.common_alert_button_send),
                enabled = uiState.confirmButtonEnabled && !isSending,
                onClick = onSendClick
            )
        }
    }
}
