/*
 * Loading state of the sheet's requests: either loading has started, or an error with an optional
 * message.
 */
package dbx.weltavan.v9.base.mvvm.cancelorder

sealed class CancelOrderBottomSheetApiState {
    object StartLoadingView : CancelOrderBottomSheetApiState()
    data class Error(val msg: String? = null) : CancelOrderBottomSheetApiState()
}
