/*
 * Signals either a loading start or an error whose message may be absent.
 */
package dbx.weltavan.v9.cancelorder.mvvm

sealed class CancelOrderApiState {

    data class Error(val msg: String? = null) : CancelOrderApiState()

    object StartLoadingView : CancelOrderApiState()
}
