/*
 * Carries out the navigation and UI side effects of the business-signing remark screen: popping
 * the page, a leave-confirmation popup, long toasts, posting a fragment result and opening the
 * reason picker. Every action goes through the nullable fragment reference and reads its context
 * or fragment manager at call time. Once unregister clears that reference, each call quietly does
 * nothing. The popup's confirm button reuses closePage, so confirming leaves the page the same way
 * the direct close does.
 */
package dbx.weltavan.v9.mine.signing.remark

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.NoteReason
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.mine.signing.remark.dialog.BusinessSigningReasonDialogFragment
import dbx.weltavan.v9.notification.extension.popBack

class BusinessSigningRemarkRouter(
    var fragment: BusinessSigningRemarkFragment?,
    private val alertDialogBuilder: AlertDialogBuilder,
    private val weltaVanV9Toast: WeltaVanV9Toast
) : BusinessSigningRemarkContract.Router {

    override fun closePage() {
        fragment?.popBack()
    }

    /**
     * Dropping the fragment reference makes every later router call a no-op instead of touching a
     * fragment that has gone.
     */
    override fun unregister() {
        fragment = null
    }

    /**
     * Nothing is shown when the fragment is detached and has no context.
     */
    override fun showPopUpLeaveRemark() {
        fragment?.let {
            it.context?.let { context ->
                val confirm = { closePage() }
                alertDialogBuilder.showTwoButtonPopupDialog(
                    context = context,
                    fragmentManager = it.parentFragmentManager,
                    title = context.getString(R.string.company_payment_back_to_log_title),
                    content = context.getString(R.string.company_payment_back_to_log_content),
                    confirmCallBack = confirm
                )
            }
        }
    }

    override fun showToastRemark(msg: String) {
        fragment?.let {
            it.context?.let { context ->
                weltaVanV9Toast.showToast(context, msg, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * This only posts a result and leaves the back stack unchanged; the listener for this key
     * receives true under the same key.
     */
    override fun backToPreviousPage() {
        fragment?.setFragmentResult(
            "BACK_FROM_REMARK_REFRESH",
            bundleOf("BACK_FROM_REMARK_REFRESH" to true)
        )
    }

    override fun showChooseReasonDialog(
        reasonList: List<NoteReason>?,
        defaultReason: String?,
        onConfirm: (String) -> Unit
    ) {
        // The local copy shadows the mutable property, so the dialog is shown on one non-null
        // snapshot even if unregister runs meanwhile.
        val fragment = fragment ?: return

        BusinessSigningReasonDialogFragment.newInstance(
            reasonList = reasonList,
            defaultReason = defaultReason,
            onConfirm = onConfirm
        ).also {
            it.show(fragment.parentFragmentManager, it.tag)
        }
    }
}
