/*
 * Holds a bottom sheet's text and callbacks; the cancel title and handler are optional and default
 * to null.
 */
package dbx.weltavan.v9.base.compose.components

data class BottomSheetContent(
    val title: String,
    val description: String,
    val confirmBtnTitle: String,
    val onConfirmBtnClicked: () -> Unit,
    val cancelBtnTitle: String? = null,
    val onCancelBtnClicked: (() -> Unit)? = null
)
