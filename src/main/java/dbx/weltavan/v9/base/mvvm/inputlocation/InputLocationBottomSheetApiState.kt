/*
 * Loading is the only state; the view model uses null when idle.
 */
package dbx.weltavan.v9.base.mvvm.inputlocation

sealed class InputLocationBottomSheetApiState {

    object Loading : InputLocationBottomSheetApiState()

}
