/*
 * Sealed set of card-binding events, each carrying either a network error or sheet message text.
 */
package com.business.globalexpress.ui.addpayment

import com.weltavan.appapi.utils.NetworkErrorType

sealed class BindCardEvent {
    /**
     * errorCode is nullable, so networkErrorType is the only error detail guaranteed to be
     * present.
     */
    data class ShowNetWorkErrorMessage(val errorCode: Int?, val networkErrorType: NetworkErrorType) : BindCardEvent()
    data class ShowNotifySheet(val message: String) : BindCardEvent()
}
