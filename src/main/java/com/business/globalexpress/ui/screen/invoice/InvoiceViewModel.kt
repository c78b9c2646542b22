/*
 * Fetches the invoice list from the index call, fills the editable invoice fields by type,
 * validates the entries and saves them. Every piece of screen state sits in one InvoiceUiState
 * held by a MutableStateFlow, and each method replaces it with an updated copy. At startup the
 * list is fetched and then copied into the fields, in that order, inside one coroutine. The UI
 * sets the selected type and vehicle and edits the fields, and saveInvoice then checks them,
 * builds a request for that type and sends it to the repository.
 */
package com.business.globalexpress.ui.screen.invoice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.business.globalexpress.analytics.mixpanel.setMixpanelEventReceiptSettingViewed
import com.business.globalexpress.data.local.FrontendErrorCode
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.request.InvoiceRequest
import com.business.globalexpress.data.repository.IndexRepository
import com.business.globalexpress.data.repository.InvoiceRepository
import com.business.globalexpress.ui.components.invoice.InvoiceCloudType
import com.business.globalexpress.ui.components.type.InvoiceType
import com.business.globalexpress.utils.EditTextCheckHelper
import com.business.globalexpress.utils.Resource
import com.business.globalexpress.utils.safeApiCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InvoiceViewModel(
    private val invoiceRepository: InvoiceRepository, private val indexRepository: IndexRepository
) : ViewModel() {

    /**
     * Each write goes through update with copy, so a write changes only the fields it names and
     * leaves the others as they were.
     */
    private val _uiState = MutableStateFlow(InvoiceUiState())
    val uiState: StateFlow<InvoiceUiState> = _uiState.asStateFlow()

    init {
        setMixpanelEventReceiptSettingViewed()
        // Both calls run one after the other in this coroutine, so setInvoiceList sees the
        // initInvoiceList that getIndex stored. If the call fails, that list is null and every
        // field is set to null.
        this@InvoiceViewModel.viewModelScope.launch {
            getIndex()
            setInvoiceList(_uiState.value.initInvoiceList)
        }
    }

    /**
     * Sets the loading flag, then stores the response's invoiceList, or null if any link in
     * result, response or list is missing, and clears the flag.
     */
    private suspend fun getIndex() {
        _uiState.update { it.copy(isLoading = true) }

        val resource = safeApiCall(apiCall = {
            indexRepository.getIndex()
        })

        _uiState.update {
            it.copy(isLoading = false, initInvoiceList = resource.result?.response?.invoiceList)
        }
    }

    // 提供給 Initialization 使用的方法
    fun setInvoiceList(invoiceList: List<InvoiceObj>?) {
        val companyType = InvoiceType.Company.typeID
        val personalType = InvoiceType.Personal.typeID
        val cloudType = InvoiceType.Cloud.typeID
        val donateType = InvoiceType.Donate.typeID

        // Personal, company and donate entries are looked up with a null vehicle, so they match
        // only entries whose invoiceVehicle is null. Cloud entries are told apart by vehicle, and
        // both write barcode into different fields. A type with no entry sets its fields to null,
        // which replaces any earlier value.
        _uiState.update {
            it.copy(
                // 個人
                email = findType(invoiceList, personalType)?.email,
                // 公司
                companyRegisterNum = findType(invoiceList, companyType)?.companyRegisterNum,
                companyTitle = findType(invoiceList, companyType)?.companyTitle,
                companyEmail = findType(invoiceList, companyType)?.companyEmail,
                // 雲端
                cloudNumber = findType(
                    invoiceList,
                    cloudType,
                    InvoiceCloudType.CloudNumber.typeID
                )?.barcode,
                citizenDigitalCertificate = findType(
                    invoiceList,
                    cloudType,
                    InvoiceCloudType.CitizenDigitalCertificate.typeID
                )?.barcode,
                // 捐贈
                preserveCode = findType(invoiceList, donateType)?.preserveCode,
                socialOrgTitle = findType(invoiceList, donateType)?.socialOrgTitle
            )
        }
    }

    /**
     * Copies one saved entry into the fields without touching selectedType. The barcode goes to
     * cloudNumber or citizenDigitalCertificate, whichever matches invoiceVehicle, and the other is
     * set to null. A null entry clears all of these fields.
     */
    fun setSelectedInvoiceInfo(invoiceObj: InvoiceObj?) {
        _uiState.update {
            it.copy(
                selectedVehicle = invoiceObj?.invoiceVehicle,
                email = invoiceObj?.email,
                companyRegisterNum = invoiceObj?.companyRegisterNum,
                companyTitle = invoiceObj?.companyTitle,
                companyEmail = invoiceObj?.companyEmail,
                cloudNumber = if (invoiceObj?.invoiceVehicle == InvoiceCloudType.CloudNumber.typeID) invoiceObj?.barcode else null,
                citizenDigitalCertificate = if (invoiceObj?.invoiceVehicle == InvoiceCloudType.CitizenDigitalCertificate.typeID) invoiceObj?.barcode else null,
                preserveCode = invoiceObj?.preserveCode,
                socialOrgTitle = invoiceObj?.socialOrgTitle
            )
        }
    }

    /**
     * The type is always replaced, even with null. The vehicle is replaced only when one is
     * passed, so switching type without a vehicle keeps the earlier one.
     */
    fun setSelectedInvoiceType(selectedInvoice: Int?, selectedVehicle: Int? = null) {
        _uiState.update { it.copy(selectedType = selectedInvoice) }
        if (selectedVehicle != null) {
            _uiState.update { it.copy(selectedVehicle = selectedVehicle) }
        }
    }

    fun setNextButtonEnabled(isEnabled: Boolean) {
        _uiState.update { it.copy(isButtonEnabled = isEnabled) }
    }

    fun saveInvoice(invoiceType: Int?, vehicle: Int?, onSuccess: (InvoiceObj?) -> Unit) {
        // With no type, nothing happens and onSuccess is never called.
        if (invoiceType == null) return

        this@InvoiceViewModel.viewModelScope.launch {
            // Validation reads selectedType and selectedVehicle from the state, not the arguments,
            // so these should be set through setSelectedInvoiceType first.
            val validationError = validateInvoiceInput()
            if (validationError != null) {
                _uiState.update {
                    it.copy(frontendError = validationError)
                }
                return@launch
            }
            // Old field errors are cleared only once every check has passed.
            clearFrontendError()

            val request: InvoiceRequest? = when (invoiceType) {
                InvoiceType.Personal.typeID -> {
                    InvoiceRequest(
                        invoiceType = invoiceType, email = _uiState.value.email
                    )
                }

                InvoiceType.Company.typeID -> {
                    InvoiceRequest(
                        invoiceType = invoiceType,
                        companyRegisterNum = _uiState.value.companyRegisterNum,
                        companyTitle = _uiState.value.companyTitle,
                        companyEmail = _uiState.value.companyEmail
                    )
                }

                InvoiceType.Cloud.typeID -> {
                    // The branch is chosen by the vehicle argument, but the request carries
                    // selectedVehicle from the state.
                    when (vehicle) {
                        InvoiceCloudType.CloudNumber.typeID -> {
                            InvoiceRequest(
                                invoiceType = invoiceType,
                                invoiceVehicle = _uiState.value.selectedVehicle,
                                barcode = _uiState.value.cloudNumber
                            )
                        }

                        InvoiceCloudType.CitizenDigitalCertificate.typeID -> {
                            InvoiceRequest(
                                invoiceType = invoiceType,
                                invoiceVehicle = _uiState.value.selectedVehicle,
                                barcode = _uiState.value.citizenDigitalCertificate
                            )
                        }

                        else -> null
                    }
                }

                InvoiceType.Donate.typeID -> {
                    InvoiceRequest(
                        invoiceType = invoiceType,
                        preserveCode = _uiState.value.preserveCode,
                        socialOrgTitle = _uiState.value.socialOrgTitle
                    )
                }

                else -> null
            }

            // An unknown type, or a cloud type with an unknown vehicle, sends nothing and leaves
            // isLoading unchanged.
            if (request == null) return@launch

            _uiState.update { it.copy(isLoading = true) }

            // The first lambda retries the whole save with the same arguments
            val resource = safeApiCall({
                // The retry calls saveInvoice again from the top, so the input is validated and
                // the request rebuilt from the current state.
                saveInvoice(invoiceType, vehicle, onSuccess)
            }, apiCall = {
                invoiceRepository.saveInvoice(request)
            })
            if (resource.status == Resource.Status.SUCCESS) {
                // onSuccess gets the entry in the returned list whose type and vehicle match the
                // request, or null if none matches. For non-cloud types that vehicle is null.
                onSuccess(findType(resource.result?.response, request.invoiceType, request.invoiceVehicle))
            }

            // The error code and message are written on every outcome, so each save replaces the
            // previous result's values.
            _uiState.update {
                it.copy(
                    isLoading = false,
                    saveInvoiceErrorCode = resource.result?.errorCode,
                    saveInvoiceErrorMessage = resource.result?.message
                )
            }
        }
    }

    fun clearSaveInvoiceErrorCode() {
        _uiState.update {
            it.copy(saveInvoiceErrorCode = null, saveInvoiceErrorMessage = null)
        }
    }

    /**
     * Resets to an InvoiceDisplayError with no fields set, not to null, so the UI shows no field
     * errors.
     */
    fun clearFrontendError() {
        _uiState.update {
            it.copy(frontendError = InvoiceDisplayError())
        }
    }

    /**
     * Returns an error only when at least one checked field fails. Null fields are checked as
     * empty strings.
     */
    private fun validateInvoiceInput(): InvoiceDisplayError? {
        val currentState = _uiState.value

        // The donate type and any unmatched type or vehicle have no checks and give null, so
        // saving goes ahead.
        val displayError = when (currentState.selectedType) {
            InvoiceType.Personal.typeID -> InvoiceDisplayError(
                emailErrorResId = if (EditTextCheckHelper.checkEmail(currentState.email.orEmpty())) {
                    null
                } else {
                    FrontendErrorCode.INVOICE_EMAIL_FORMAT_INVALID.errorMessage
                }
            )

            InvoiceType.Company.typeID -> InvoiceDisplayError(
                companyEmailErrorResId = if (EditTextCheckHelper.checkEmail(currentState.companyEmail.orEmpty())) {
                    null
                } else {
                    FrontendErrorCode.INVOICE_EMAIL_FORMAT_INVALID.errorMessage
                },
                registerNumErrorResId = if (EditTextCheckHelper.checkTaxIdNumber(currentState.companyRegisterNum.orEmpty())) {
                    null
                } else {
                    FrontendErrorCode.UNIFORM_NUMBER_INVALID.errorMessage
                },
                companyTitleErrorResId = if (EditTextCheckHelper.checkCompanyTitle(currentState.companyTitle.orEmpty())) {
                    null
                } else {
                    FrontendErrorCode.COMPANY_TITLE_FORMAT_INVALID.errorMessage
                }
            )

            InvoiceType.Cloud.typeID -> when (currentState.selectedVehicle) {
                InvoiceCloudType.CloudNumber.typeID -> InvoiceDisplayError(
                    cloudErrorResId = if (EditTextCheckHelper.checkCloud(currentState.cloudNumber.orEmpty())) {
                        null
                    } else {
                        FrontendErrorCode.MOBILE_CARRIER_FORMAT_INVALID.errorMessage
                    }
                )

                InvoiceCloudType.CitizenDigitalCertificate.typeID -> InvoiceDisplayError(
                    citizenCertificateErrorResId = if (EditTextCheckHelper.checkCitizenDigitalCertificate(
                            currentState.citizenDigitalCertificate.orEmpty()
                        )
                    ) {
                        null
                    } else {
                        FrontendErrorCode.NATURAL_PERSON_CERTIFICATE_FORMAT_INVALID.errorMessage
                    }
                )

                else -> null
            }

            else -> null
        }

        // Drops an error whose six fields are all null. For example, personal with a valid email
        // gives InvoiceDisplayError(emailErrorResId = null), which this turns into null.
        return displayError?.takeIf {
            it.emailErrorResId != null ||
                    it.companyEmailErrorResId != null ||
                    it.registerNumErrorResId != null ||
                    it.companyTitleErrorResId != null ||
                    it.cloudErrorResId != null ||
                    it.citizenCertificateErrorResId != null
        }
    }

    /**
     * Returns the first entry whose type and vehicle both equal the ones given. A null type or a
     * null list gives null, and a null vehicle matches only entries with a null invoiceVehicle.
     */
    private fun findType(
        list: List<InvoiceObj>?,
        invoiceType: Int?,
        vehicle: Int? = null
    ): InvoiceObj? {
        if (invoiceType == null) return null
        return list?.find { it.invoiceType == invoiceType && it.invoiceVehicle == vehicle }
    }
}
