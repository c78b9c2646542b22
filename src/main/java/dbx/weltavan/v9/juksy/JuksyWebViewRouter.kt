/*
 * Shows the error message in a non-cancelable one-button dialog on the fragment's child fragment
 * manager; after unregister drops the fragment, the context lookup yields null and nothing is
 * shown.
 */
package dbx.weltavan.v9.juksy

import dbx.weltavan.v9.base.dialog.AlertDialogBuilder

class JuksyWebViewRouter(private var fragment: JuksyWebViewFragment?, private val alert: AlertDialogBuilder) : JuksyWebViewContract.Router {

    override fun showJuksyWebViewErrorDialog(msg: String) {
        fragment?.context?.let { context ->
            fragment?.childFragmentManager?.let { childFragmentManager ->
                alert.showOneButtonPopupDialog(
                        context,
                        childFragmentManager,
                        content = msg,
                        isCancelable = false)
            }
        }
    }

    override fun unregister() {
        fragment = null
    }
}
