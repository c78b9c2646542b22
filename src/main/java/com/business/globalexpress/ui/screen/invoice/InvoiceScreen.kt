/*
 * Shows the invoice settings screen and keeps it in step with InvoiceViewModel. InvoiceScreen
 * collects the view model's uiState and seeds it from either a donate selection or the user's
 * saved invoice. It then turns server error codes or frontend validation resource ids into one
 * error string per field. InvoiceScreenContent holds no state: it lays out the form and a pinned
 * save button, and sends every edit back through callbacks. A save runs saveInvoice, and on
 * success updates the caller's invoice, logs the analytics event and navigates up.
 */
package com.business.globalexpress.ui.screen.invoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventReceiptSettingConfirmed
import com.business.globalexpress.data.local.GlobalExpressAPIErrorCode
import com.business.globalexpress.data.model.api.api_obj.DonateObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.ui.components.common.BottomButtonWithDivider
import com.business.globalexpress.ui.components.invoice.InvoiceCloudType
import com.business.globalexpress.ui.components.invoice.InvoiceContent
import com.business.globalexpress.ui.components.type.InvoiceType
import com.weltavan.compose.ui.components.common.AppBar
import com.weltavan.compose.ui.components.common.ProgressDialog
import com.weltavan.compose.ui.components.common.TitleTextWithBadge
import org.koin.androidx.compose.koinViewModel

/**
 * Changing the type in the form resets the vehicle to the one from userInvoice when the form
 * passes none, falling back to CloudNumber. It also reloads the list from state.initInvoiceList.
 * Every field edit clears any stored server error, so a stale server message no longer masks the
 * frontend check for that field.
 */
@Composable
fun InvoiceScreen(
    modifier: Modifier = Modifier,
    viewModel: InvoiceViewModel = koinViewModel(),
    userInvoice: InvoiceObj?,
    onNavigateUp: () -> Unit,
    onUpdateGlobalUiState: (InvoiceObj?) -> Unit,
    onDonateEditClick: () -> Unit,
    selectedDonate: DonateObj?,
    isNavigateFromDonateList: Boolean,
    onClearSelectedDonate: () -> Unit,
) {
    // Recomposes on each uiState emission. The lambdas built below read state from the composition
    // that created them, so saveInvoice gets the type and vehicle shown at that moment.
    val state by viewModel.uiState.collectAsState()

    // ⭐ 確保當 userInvoice 存在時，viewModel 狀態會正確恢復
    LaunchedEffect(userInvoice) {
        // 判斷是否從捐贈明細頁面跳轉
        if (isNavigateFromDonateList) {
            // 如果從捐贈明細回來，優先使用 selectedDonate
            if (selectedDonate != null) {
                // This runs in a LaunchedEffect keyed only on userInvoice. A change of
                // selectedDonate or isNavigateFromDonateList alone does not re-run it. When the
                // user comes back from the donate list with a choice, the type is forced to Donate
                // and only preserveCode and socialOrgTitle are copied into a fresh InvoiceObj.
                // Every other field of that object is left at its default.
                viewModel.setSelectedInvoiceType(InvoiceType.Donate.typeID)
                viewModel.setSelectedInvoiceInfo(
                    invoiceObj = InvoiceObj(
                        invoiceType = InvoiceType.Donate.typeID,
                        preserveCode = selectedDonate.preserveCode,
                        socialOrgTitle = selectedDonate.socialOrgTitle
                    )
                )
                // The donate choice is cleared only after it has been copied into the view model.
                // A later run of the effect then cannot apply the same selection again.
                onClearSelectedDonate() // 清除 selectedDonate
            } else {
                // 如果沒有 selectedDonate 但是從捐贈明細來,使用 userInvoice
                viewModel.setSelectedInvoiceType(InvoiceType.Donate.typeID)
                // There is no new choice, so the type stays Donate but falls back to the donate
                // fields of userInvoice. If userInvoice is null, both fields are null and the form
                // shows an empty donate entry.
                viewModel.setSelectedInvoiceInfo(
                    invoiceObj = InvoiceObj(
                        invoiceType = InvoiceType.Donate.typeID,
                        preserveCode = userInvoice?.preserveCode,
                        socialOrgTitle = userInvoice?.socialOrgTitle
                    )
                )
            }
        } else {
            // For example, with no saved invoice the form opens as Personal with the CloudNumber
            // vehicle. Only this branch passes a vehicle; the donate branches call
            // setSelectedInvoiceType with the type alone.
            val type = userInvoice?.invoiceType ?: InvoiceType.Personal.typeID
            val vehicle = userInvoice?.invoiceVehicle ?: InvoiceCloudType.CloudNumber.typeID

            // 設置類型和雲端載具
            viewModel.setSelectedInvoiceType(type, vehicle)
        }
    }

    // The dialog is drawn over the Scaffold for as long as isLoading is true. This composable has
    // no way to dismiss it.
    if (state.isLoading) {
        ProgressDialog()
    }

    // imePadding shrinks the layout above the soft keyboard, so the bottom save button and the
    // focused field stay visible while typing.
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .imePadding(),
        topBar = {
            AppBar(
                onNavigationClick = onNavigateUp,
                title = stringResource(R.string.globalexpress_common_invoice_info),
            )
        },
        content = { innerPadding ->

            val saveInvoiceErrorCode = state.saveInvoiceErrorCode
            val saveInvoiceErrorMessage = state.saveInvoiceErrorMessage

            val emailError = when (saveInvoiceErrorCode) {
                // A field shows the server message only when saveInvoiceErrorCode matches one of
                // the codes handled for that field. Otherwise it shows the frontend resource id
                // resolved through stringResource, or null, which means no error. For example, an
                // email format code from the server replaces any frontend email message until an
                // edit clears the code.
                GlobalExpressAPIErrorCode.INVOICE_EMAIL_FORMAT_INVALID.value ->
                    saveInvoiceErrorMessage

                GlobalExpressAPIErrorCode.PERSONAL_INVOICE_EMAIL_CANNOT_EMPTY.value ->
                    saveInvoiceErrorMessage

                else -> state.frontendError.emailErrorResId?.let { stringResource(id = it) }
            }

            val companyEmailError = when (saveInvoiceErrorCode) {
                // The same format code is handled for both email fields. One server error
                // therefore marks the personal and the company email at once, whichever type is
                // showing.
                GlobalExpressAPIErrorCode.INVOICE_EMAIL_FORMAT_INVALID.value ->
                    saveInvoiceErrorMessage

                GlobalExpressAPIErrorCode.COMPANY_INVOICE_EMAIL_CANNOT_EMPTY.value ->
                    saveInvoiceErrorMessage

                else -> state.frontendError.companyEmailErrorResId?.let { stringResource(id = it) }
            }

            val registerNumError = when (saveInvoiceErrorCode) {
                // Three server codes map to the register number field: empty, invalid and the
                // rejected-value code. Any other code falls through to the frontend check.
                GlobalExpressAPIErrorCode.UNIFORM_NUMBER_CANNOT_EMPTY.value ->
                    saveInvoiceErrorMessage

                GlobalExpressAPIErrorCode.UNIFORM_NUMBER_INVALID.value ->
                    saveInvoiceErrorMessage

                GlobalExpressAPIErrorCode.UNIFORM_NUMBER_CANNOT_BE_24721773.value ->
                    saveInvoiceErrorMessage

                else -> state.frontendError.registerNumErrorResId?.let { stringResource(id = it) }

            }

            val companyTitleError =
                when (saveInvoiceErrorCode) {
                    // Only the format code is handled here, so a company title that the server
                    // rejects for another reason shows no message on this field.
                    GlobalExpressAPIErrorCode.COMPANY_TITLE_FORMAT_INVALID.value ->
                        saveInvoiceErrorMessage

                    else -> state.frontendError.companyTitleErrorResId?.let {
                        stringResource(id = it)
                    }
                }


            val cloudError =
                when (saveInvoiceErrorCode) {
                    // The format code and the empty code for the carrier both route the server
                    // message to the cloud number field.
                    GlobalExpressAPIErrorCode.MOBILE_CARRIER_FORMAT_INVALID.value ->
                        saveInvoiceErrorMessage

                    GlobalExpressAPIErrorCode.MOBILE_CARRIER_CANNOT_EMPTY.value ->
                        saveInvoiceErrorMessage

                    else -> state.frontendError.cloudErrorResId?.let { stringResource(id = it) }

                }

            val citizenError =
                when (saveInvoiceErrorCode) {
                    // The natural person certificate codes go to the citizen field. They are kept
                    // apart from the carrier codes, so each field shows only its own server error.
                    GlobalExpressAPIErrorCode.NATURAL_PERSON_CERTIFICATE_FORMAT_INVALID.value ->
                        saveInvoiceErrorMessage

                    GlobalExpressAPIErrorCode.NATURAL_PERSON_CERTIFICATE_CANNOT_EMPTY.value ->
                        saveInvoiceErrorMessage

                    else -> state.frontendError.citizenCertificateErrorResId?.let {
                        stringResource(
                            id = it
                        )
                    }
                }

            InvoiceScreenContent(
                modifier = Modifier.padding(innerPadding),
                selectedType = state.selectedType,
                selectedVehicle = state.selectedVehicle,
                email = state.email,
                companyRegisterNum = state.companyRegisterNum,
                companyTitle = state.companyTitle,
                companyEmail = state.companyEmail,
                cloudNumber = state.cloudNumber,
                citizenDigitalCertificate = state.citizenDigitalCertificate,
                preserveCode = state.preserveCode,
                socialOrgTitle = state.socialOrgTitle,
                onSelectedTypeChange = { type, vehicle ->
                    viewModel.setSelectedInvoiceType(type, vehicle ?: (userInvoice?.invoiceVehicle ?: InvoiceCloudType.CloudNumber.typeID))
                    viewModel.setInvoiceList(state.initInvoiceList)
                },
                onInvoiceInfoChange = {
                    viewModel.setSelectedInvoiceInfo(it)
                    viewModel.clearSaveInvoiceErrorCode()
                },
                onClearSaveError = {
                    viewModel.clearSaveInvoiceErrorCode()
                },
                emailError =  emailError,
                companyEmailError = companyEmailError,
                registerNumError = registerNumError,
                companyTitleError =  companyTitleError,
                cloudError = cloudError,
                citizenError = citizenError,
                buttonEnabled = state.isButtonEnabled,
                onButtonEnabledChange = {
                    viewModel.setNextButtonEnabled(it)
                },
                onDonateEditClick = onDonateEditClick,
                selectedDonate = selectedDonate,
                onSaveClick = {
                    viewModel.saveInvoice(state.selectedType, state.selectedVehicle) { invoiceObj ->
                        // 更新 global ui state
                        onUpdateGlobalUiState(invoiceObj)
                        // Mixpanel_Event_Receipt_Setting_Confirmed
                        setMixpanelEventReceiptSettingConfirmed(state.selectedType ?: 0)

                        // This runs only from saveInvoice's success callback, after the caller's
                        // invoice state is updated and the event is logged, with a null
                        // selectedType reported as 0. Leaving first would skip neither step but
                        // would update state for a screen already gone.
                        onNavigateUp()
                    }
                }
            )
        }
    )
}


/**
 * Stateless layout. Every value arrives as a parameter and every change leaves through a callback,
 * so the screen's state lives only in the view model.
 */
@Composable
private fun InvoiceScreenContent(
    modifier: Modifier = Modifier,
    selectedType: Int?,
    selectedVehicle: Int?,
    email: String?,
    companyRegisterNum: String?,
    companyTitle: String?,
    companyEmail: String?,
    cloudNumber: String?,
    citizenDigitalCertificate: String?,
    preserveCode: String?,
    socialOrgTitle: String?,
    onSelectedTypeChange: (Int?, Int?) -> Unit,
    onInvoiceInfoChange: (InvoiceObj) -> Unit,
    onClearSaveError: () -> Unit,
    emailError: String?,
    companyEmailError: String?,
    registerNumError: String?,
    companyTitleError: String?,
    cloudError: String?,
    citizenError: String?,
    buttonEnabled: Boolean,
    onButtonEnabledChange: (Boolean) -> Unit,
    onDonateEditClick: () -> Unit,
    selectedDonate: DonateObj?,
    onSaveClick: () -> Unit,
) {
    // A Box lets the save button sit over the bottom of the scrolling column instead of taking
    // part in its layout.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // The 80dp bottom padding reserves room under the last field so it can scroll clear of the
        // overlaid save button.
        Column(
            modifier = Modifier
                .padding(bottom = 80.dp)
                .wrapContentHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TitleTextWithBadge(
                modifier = Modifier.padding(top = 12.dp),
                titleText = stringResource(R.string.globalexpress_invoice_title_type),
            )

            // Parameters are renamed on the way in, for example preserveCode becomes loveCode,
            // companyTitle becomes invoiceHead and cloudNumber becomes carrier. InvoiceContent
            // reports button enablement back through onEnableNextButton.
            InvoiceContent(
                selectInvoiceType = selectedType,
                invoiceCloudType = selectedVehicle,
                personalEmail = email,
                personalEmailError = emailError,
                companyEmailError = companyEmailError,
                unitBusinessNumError = registerNumError,
                invoiceHeadError = companyTitleError,
                carrierError = cloudError,
                naturalPersonError = citizenError,
                unitBusinessNum = companyRegisterNum,
                invoiceHead = companyTitle,
                companyEmail = companyEmail,
                carrier = cloudNumber,
                naturalPerson = citizenDigitalCertificate,
                loveCode = preserveCode,
                socialOrgTitle = socialOrgTitle,
                selectedDonateItem = selectedDonate,
                onDonateEditClick = onDonateEditClick,
                onSelectedTypeChange = onSelectedTypeChange,
                onClearApiErrorCode = onClearSaveError,
                onUpdateInvoiceInfo = onInvoiceInfoChange,
                onEnableNextButton = onButtonEnabledChange
            )
        }

        // enabled comes from state.isButtonEnabled, which changes only through the
        // onButtonEnabledChange callback passed to InvoiceContent.
        BottomButtonWithDivider(
            modifier = Modifier.align(Alignment.BottomCenter),
            enabled = buttonEnabled,
            text = stringResource(R.string.globalexpress_common_save_change),
            onClick = onSaveClick,
        )
    }
}

@Composable
@Preview(name = "Personal")
private fun InvoiceScreenPersonalPreview() {
    Surface {
    }
}


@Composable
@Preview(name = "Company")
private fun InvoiceScreenCompanyPreview() {
    Surface {
    }
}


@Composable
@Preview(name = "Cloud")
private fun InvoiceScreenCloudPreview() {
    Surface {
    }
}


@Composable
@Preview(name = "Donate")
private fun InvoiceScreenDonatePreview() {
    Surface {
    }
}
