/*
 * Handles leaving the change-trip page and shows its two dialogs: a price confirmation and a
 * success notice. Both dialogs are non-cancelable and hand control back through caller lambdas.
 * The fragment reference is nullable and is dropped in unregister. Every use goes through safe
 * calls, so calls made after unregister quietly do nothing.
 */
package dbx.weltavan.v9.quotation

import android.os.Bundle

import androidx.fragment.app.Fragment

import dbx.weltavan.R
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.quotation.extension.setLeavePageMap
import dbx.weltavan.v9.quotation.extension.showNavigationView

/**
 * fragment is a var only so that unregister can null it.
 */
class ChangeTripV9Router(
    private var fragment: Fragment?,
    private val alertDialogBuilder: AlertDialogBuilder

) : ChangeTripV9Contract.Router {

    /**
     * The two page-leaving extensions run on the fragment before popBack removes it, and the
     * vehicle list is passed through unchanged.
     */
    override fun finishPage(vehicles: List<VehicleObj>?) {
        fragment?.showNavigationView()
        fragment?.setLeavePageMap(vehicles)
        fragment?.popBack()
    }

    /**
     * The message embeds the price inside an HTML font tag. "$$price" produces a literal dollar
     * sign before the value, so a price of "350" renders as $350.
     */
    override fun startConfirmChangingTrip(price: String, onConfirmChange: () -> Unit) {
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", fragment?.activity?.getString(R.string.takeCar_label_changeTrip))
            putString("EXTRA_KEY_CONFIRM", "確認更改")
            putString("EXTRA_KEY_NEGATIVE_ACTION", fragment?.activity?.getString(R.string.alert_button_edit))
            putString("EXTRA_KEY_ALERT_MESSAGE", "變更行程後的價格為 <font color=\"#283AAC\">$$price</font>，請確認是否更改？")
        }

        AlertPatternDialogFragment().apply {
            // With isCancelable false, the dialog can only be dismissed through its buttons. Of
            // the listener methods, only onConfirmClick does anything.
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onCloseClick() {
                }

                override fun onNegativeActionClick() {
                }

                override fun onConfirmClick() {
                    onConfirmChange.invoke()
                }

                override fun onSubActionClick() {
                }

                override fun onMessageLinkUrlClick() {
                }
            })
            // The dialog is shown only when an activity fragment manager is available, and it uses
            // the dialog's own tag.
            fragment?.requireActivity()?.supportFragmentManager?.let {
                show(it, tag)
            }
        }
    }

    override fun showChangeTripSuccessPopUp(onConfirm: () -> Unit) {
        // Both a context and the parent fragment manager are required. If either is null, no popup
        // appears and onConfirm is never called.
        val context = fragment?.context
        if (context != null) {
            val fragmentManager = fragment?.parentFragmentManager
            if (fragmentManager != null) {
                alertDialogBuilder.showOneButtonPopupDialog(
                    context = context,
                    fragmentManager = fragmentManager,
                    title = context.getString(R.string.takeCar_label_changeTrip),
                    content = context.getString(R.string.change_trip_success_hint),
                    confirmString = context.getString(R.string.already_contact_driver),
                    isCancelable = false,
                    confirmCallBack = onConfirm
                )
            }
        }
    }

    override fun unregister() {
        // After this, every Router method becomes a no-op because each one guards on fragment.
        fragment = null
    }
}
