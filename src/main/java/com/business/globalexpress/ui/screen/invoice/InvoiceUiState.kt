/*
 * Holds invoice screen state as an immutable data class, so changes come from copy(); every field
 * has a default, so InvoiceUiState() is a valid empty state.
 */
package com.business.globalexpress.ui.screen.invoice

import com.business.globalexpress.data.model.api.api_obj.InvoiceObj

data class InvoiceUiState(
    val isLoading: Boolean = false,
    val initInvoiceList: List<InvoiceObj>? = null,
    val selectedType: Int? = null,
    val selectedVehicle: Int? = null,
    val email: String? = null,
    val companyRegisterNum: String? = null,
    val companyTitle: String? = null,
    val companyEmail: String? = null,
    val cloudNumber: String? = null,
    val citizenDigitalCertificate: String? = null,
    val preserveCode: String? = null,
    val socialOrgTitle: String? = null,
    val isButtonEnabled: Boolean = false,
    // 保存错误提示
    val saveInvoiceErrorCode: Int? = null,
    val saveInvoiceErrorMessage: String? = null,
    // 前端错误提示
    val frontendError: InvoiceDisplayError = InvoiceDisplayError()
)
