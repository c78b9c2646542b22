/*
 * Shows the menu's screens from the hosting dialog fragment: a web page activity for the service
 * link, and popup dialogs whose confirm button runs the presenter's callback. Each method does
 * nothing when the fragment has no activity or context.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.menu

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.webview.WebViewV9Activity

class HistoryDetailMenuRouter(
    private val fragment: HistoryDetailMenuDialogFragment,
    private val alertDialogBuilder: AlertDialogBuilder
) : HistoryDetailMenuContract.Router {
    override fun openServiceDescDialog(url: String, title: String) {
        fragment.activity?.let {
            WebViewV9Activity.launch(it, url)
        }
    }

    override fun openPhoneCallDialog(onConfirm: () -> Unit) {
        // Without a context there are no string resources and no dialog, so the confirm callback
        // is never offered.
        val context = fragment.context ?: return
        val manager = fragment.parentFragmentManager
        // Only a confirm callback is passed, and the content text is inline rather than a string
        // resource.
        alertDialogBuilder.showOneButtonPopupDialog(
            context = context,
            fragmentManager = manager,
            title = context.getString(R.string.common_title_callService),
            content = "撥電話至客服專線",
            confirmCallBack = {
                onConfirm()
            }
        )
    }

    override fun openDeleteHistoryDialog(onConfirm: () -> Unit) {
        val context = fragment.context ?: return
        val manager = fragment.parentFragmentManager
        // Only the confirm callback is passed, so no other button runs anything from this router.
        alertDialogBuilder.showTwoButtonPopupDialog(
            context = context,
            fragmentManager = manager,
            title = context.getString(R.string.historyDetail_alertTitle_deleteRecord),
            content = context.getString(R.string.historyDetail_alertContext_deleteRecord),
            confirmCallBack = {
                onConfirm()
            }
        )
    }
}
