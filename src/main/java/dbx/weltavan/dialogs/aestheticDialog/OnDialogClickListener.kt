/*
 * Click callbacks that receive the Builder, so a handler can dismiss it.
 */
package dbx.weltavan.dialogs.aestheticDialog

interface OnDialogClickListener {

    fun onButtonClick(dialog: AestheticDialog.Builder)

   fun onCloseClick(dialog: AestheticDialog.Builder)
}
