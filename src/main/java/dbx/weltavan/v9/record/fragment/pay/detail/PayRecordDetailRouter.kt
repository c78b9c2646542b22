/*
 * Handles navigation for the detail page: closing it, asking the user to confirm a delete, and
 * returning the deleted transaction number to PayRecordRouter's listener through the activity's
 * fragment manager. Once unregister clears the fragment, every method becomes a no-op.
 */
package dbx.weltavan.v9.record.fragment.pay.detail

import androidx.core.os.bundleOf
import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.record.fragment.pay.PayRecordRouter

class PayRecordDetailRouter(
    private val alert: AlertDialogBuilder,
    private var fragment: PayRecordDetailFragment?
) : PayRecordDetailContract.Router {

    companion object {
        /**
         * Bundle key that PayRecordRouter's result listener reads.
         */
        const val RESULT_TRANSACTIONNO_KEY = "result_transactionno_key"
    }

    override fun finishPage() {
        fragment?.popBack()
    }

    override fun finishPageWithResult(transactionNo: String) {
        // The result is set before popping back, so the list page's listener receives it.
        fragment?.activity?.supportFragmentManager?.setFragmentResult(
            PayRecordRouter.PAY_RECORD_DETAIL_REQUEST,
            bundleOf(RESULT_TRANSACTIONNO_KEY to transactionNo)
        )

        finishPage()
    }

    override fun showDeletePopUp(confirm: () -> Unit) {
        // confirm is handed to the dialog's confirm callback. Without a context or child fragment
        // manager, no dialog is shown and confirm never runs.
        val context = fragment?.context ?: return

        alert.showTwoButtonPopupDialog(
            context = context,
            fragmentManager = fragment?.childFragmentManager ?: return,
            title = context.getString(R.string.delete_pay_title),
            content = context.getString(R.string.delete_pay_content),
            confirmCallBack = { confirm() }
        )
    }

    override fun unregister() {
        fragment = null
    }
}
