/*
 * Performs the screen's navigation: it shows the leave-confirmation dialog, posts the binding
 * result as a fragment result and pops back with the navigation controller. It holds the fragment
 * until unregister clears it, after which its other methods return without acting.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder

class AddCreditCardRouter(private var fragment:AddCreditCardFragment?,
                          private val alertDialogBuilder: AlertDialogBuilder)
    : AddCreditCardContract.Router {

    override fun showPopUpAskUserLeavePayment() {
        // Returns quietly when unregistered or when the fragment has no context.
        val fragment = fragment ?: return
        val context = fragment.context ?: return
        alertDialogBuilder.showTwoButtonPopupDialog(context, fragment.parentFragmentManager,
            content = context.getString(R.string.bound_credit_card_leave_dialog_content),
            confirmCallBack = {
                finishBindCardPage(false)
            })
    }

    override fun unregister() {
        fragment = null
    }

    override fun finishPage() {
        fragment?.activity?.findNavController(R.id.nav_host_fragment)?.let { navController ->
            NavigationUI.navigateUp(
                navController,
                AppBarConfiguration.Builder(navController.graph).setFallbackOnNavigateUpListener {
                    // Returning false means nothing else happens when there is no destination to
                    // go up to.
                    false
                }.build()
            )
        }
    }

    /**
     * 以 fragment result 回傳是否已完成綁卡,然後返回上一頁
     */
    override fun finishBindCardPage(isFinishBindCard:Boolean) {
        // True comes only from a close or back URL, while the leave-dialog confirm and error paths
        // send false.
        fragment?.setFragmentResult(
            "ADD_PAYMENT_REQUEST",
            bundleOf("ADD_CARD_FINISH" to isFinishBindCard)
        )
        finishPage()
    }

}
