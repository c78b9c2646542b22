/*
 * Loading states for the sheet: a single in-progress marker, or an error with an optional message.
 */
package dbx.weltavan.v9.base.mvvm.refusedriver

sealed class RefuseDriverBottomSheetApiState {
    object StartLoadingView : RefuseDriverBottomSheetApiState()

    data class Error(val msg: String? = null) : RefuseDriverBottomSheetApiState()
}
