/*
 * Immutable state holding bind-card data plus success and loading flags, all defaulted so an empty
 * state needs no arguments.
 */
package com.business.globalexpress.ui.addpayment

import com.weltavan.appapi.data.models.credit.obj.BindCardDataObj

data class BindCardUiState(
    val cardInfo: BindCardDataObj = BindCardDataObj(), val isBindCardSuccess: Boolean = false,
    val isLoading: Boolean = false
)
