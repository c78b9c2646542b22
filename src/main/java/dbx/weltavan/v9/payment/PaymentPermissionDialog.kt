/*
 * Keeps process-wide state for the "never ask again" photo permission dialog. It shows that dialog
 * at most once until resetNeverAskAgainDialogClose is called. This is because the close callback
 * sets a flag that later calls check.
 */
package dbx.weltavan.v9.payment

import android.content.Context

import androidx.fragment.app.FragmentManager

import dbx.weltavan.v9.base.permission.PermissionDialogFragment
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog

object PaymentPermissionDialog {
    private var neverAskAgainDialog: PermissionDialogFragment? = null
    private var isNeverAskAgainDialogClose = false
    private var permissionDialog = PermissionDialog()


    // 顯示再也不詢問權限的dialog,已顯示中或使用者關閉過後就不再顯示
    fun showOnNeverAskAgainDialog(context: Context, manager: FragmentManager) {
        // Skips the call if the dialog is already on screen, so repeated permission denials do not
        // stack copies.
        if (neverAskAgainDialog?.dialog?.isShowing == true) {
            return
        }
        if (isNeverAskAgainDialogClose) {
            return
        }
        // The lambda sets the flag, so once it has run, every later call returns early until the
        // flag is reset.
        neverAskAgainDialog = permissionDialog.showOnNeverAskTakePhoto(context, manager){
            isNeverAskAgainDialogClose = true
        }
    }

    fun dismissDialog(){
        neverAskAgainDialog?.dismiss()
    }

    fun resetNeverAskAgainDialogClose() {
        isNeverAskAgainDialogClose = false
    }
}
