/*
 * Outcomes the cancel-order sheet can signal: loading started, or an error with an optional
 * message.
 */
package dbx.weltavan.v9.cancelorder.mvvm

sealed class CancelOrderBottomSheetApiState {
    object StartLoadingView : CancelOrderBottomSheetApiState()

    data class Error(val msg: String? = null) : CancelOrderBottomSheetApiState()
}
