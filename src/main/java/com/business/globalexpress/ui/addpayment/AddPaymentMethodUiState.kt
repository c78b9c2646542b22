/*
 * Immutable state holding a loading flag and the linked card list, which is null until set.
 */
package com.business.globalexpress.ui.addpayment

import com.weltavan.appapi.data.models.credit.obj.LinkCreditCardObj

data class AddPaymentMethodUiState(
    val isLoading: Boolean = false,
    val paymentMethodList: List<LinkCreditCardObj>? = null
)
