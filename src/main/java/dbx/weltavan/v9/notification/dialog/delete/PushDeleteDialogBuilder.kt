/*
 * Wraps the fragment's showHintDialog as a delete confirmation and reports the user's choice to
 * the caller as a Boolean.
 */
package dbx.weltavan.v9.notification.dialog.delete

import dbx.weltavan.R
import dbx.weltavan.v9.payment.base.BaseV9Fragment

class PushDeleteDialogBuilder(val fragment: BaseV9Fragment) {

    fun showDeleteHintDialog(callBack: (Boolean) -> Unit) {
        // If the fragment has no context, nothing is shown and callBack is never invoked.
        val context = fragment.context ?: return
        fragment.showHintDialog(
            title = context.getString(R.string.push_remove),
            msg = context.getString(R.string.delete_message),
            confirmString = context.getString(R.string.comfirm_delete_msg),
            confirmCallBack = { callBack(true) },
            cancelCallBack = { callBack(false) }
        )
    }
}
