/*
 * Ends the add-card screen by posting a finished flag to the parent through the fragment result
 * API and then navigating up in the activity's nav host, optionally after a leave-confirmation
 * dialog. The fragment reference is nullable and unregister clears it, after which the other
 * methods do nothing.
 */
package dbx.weltavan.v9.payment.addcreditcard

import android.app.Activity

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder

class AddCreditCardRouter(
    private var fragment: AddCreditCardFragment?,
    private val alertDialogBuilder: AlertDialogBuilder
) : AddCreditCardContract.Router {

    override fun showPopUpAskUserLeavePayment() {
        // Both the context and the fragment manager are needed, so a detached fragment shows no
        // dialog.
        val activity = fragment?.context ?: return
        val fragmentManager = fragment?.parentFragmentManager ?: return

        alertDialogBuilder.showTwoButtonPopupDialog(
            context = activity,
            fragmentManager = fragmentManager,
            content = activity.getString(R.string.bound_credit_card_leave_dialog_content),
            cancelCallBack = {
                finishBindCardPage(false)
            }
        )
    }

    override fun unregister() {
        fragment = null
    }

    override fun finishPage() {
        fragment?.activity?.let {
            val navController = (it as Activity).findNavController(R.id.nav_host_fragment)

            // With the graph's start destination as top level and no drawer, navigating up from
            // that destination calls the fallback, which does nothing and returns false.
            navController?.let { controller ->
                NavigationUI.navigateUp(
                    controller,
                    AppBarConfiguration.Builder(controller.graph)
                        .setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener { false }
                        .build()
                )
            }
        }
    }

    override fun finishBindCardPage(isFinishBindCard: Boolean) {
        fragment?.setFragmentResult(
            "ADD_PAYMENT_REQUEST",
            bundleOf("ADD_CARD_FINISH" to isFinishBindCard)
        )
        finishPage()
    }
}
