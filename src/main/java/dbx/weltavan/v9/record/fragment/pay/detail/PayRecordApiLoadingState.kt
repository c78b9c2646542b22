/*
 * Closed set of loading states: a start-loading marker, or an error with an optional message.
 */
package dbx.weltavan.v9.record.fragment.pay.detail

sealed class PayRecordApiLoadingState {
    object StartLoadingView : PayRecordApiLoadingState()
    data class Error(val msg: String? = null) : PayRecordApiLoadingState()
}
