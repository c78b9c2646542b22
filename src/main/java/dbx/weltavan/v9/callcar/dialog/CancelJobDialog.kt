/*
 * Shows a progress dialog carrying the wait-for-cancel string through ShowDialogManager, and hides
 * it again. The hide call takes no context, so it acts on whatever progress dialog that manager
 * currently holds.
 */
package dbx.weltavan.v9.callcar.dialog

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager

object CancelJobDialog {

  fun showWaitCancelDialog(context: Context) {
    val message = context.getString(R.string.dispatch_wait_cancel)
    ShowDialogManager.showProgressDialog(context, "", message, true)
  }

  fun hideWaitCancelDialog() {
    ShowDialogManager.hideProgressDialog()
  }
}
