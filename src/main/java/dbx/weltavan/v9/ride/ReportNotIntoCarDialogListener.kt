/*
 * Dialog listener that handles close and button clicks the same way: it dismisses the dialog
 * first, then runs the confirm callback once.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener

internal class ReportNotIntoCarDialogListener(private val onConfirm: () -> Unit) : OnDialogClickListener {
    override fun onCloseClick(dialog: AestheticDialog.Builder) {
        dialog.dismiss()
        onConfirm.invoke()
    }

    override fun onButtonClick(dialog: AestheticDialog.Builder) {
        dialog.dismiss()
        onConfirm.invoke()

    }
}
