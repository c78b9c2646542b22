/*
 * Builds a non-cancelable alert for an address edit that has not been applied, and shows it. Its
 * texts depend on taxi mode and isShowLeave, and its buttons call the caller's onLeave or
 * onCancel. The fragment is held only for its context and activity. After unregister, the resource
 * texts become null and nothing is shown.
 */
package dbx.weltavan.v9.car.call_car_chose

import android.os.Bundle
import androidx.fragment.app.Fragment
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForCorrectDestinationNotChosen
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment

class AddressEditorRouter(var fragment: Fragment?) : AddressEditorContract.Router {

    override fun startConfirmLeaveChooseFragment(
        isShowLeave: Boolean,
        onLeave: () -> Unit,
        onCancel: () -> Unit,
        isTaxiService: Boolean?
    ) {
        val bundle = Bundle()
        // Only an explicit true selects the taxi texts; null and false both take the else branch.
        if (isTaxiService == true) {
            bundle.putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                fragment?.context?.getString(R.string.super_app_alert_msg_are_you_sure_to_give_up_editing)
            )
            bundle.putString(
                "EXTRA_KEY_CONFIRM",
                fragment?.context?.getString(R.string.super_app_alert_confirm_give_up_editing)
            )
            // If isShowLeave is false, no EXTRA_KEY_NEGATIVE_ACTION is put, so only the title,
            // message and confirm text reach the dialog.
            if (isShowLeave) {
                bundle.putString(
                    "EXTRA_KEY_TITLE",
                    fragment?.context?.getString(R.string.back)
                )
                bundle.putString(
                    "EXTRA_KEY_NEGATIVE_ACTION",
                    fragment?.context?.getString(R.string.alert_button_edit)
                )
            } else {
                // A literal title rather than a string resource, so it is the same in every
                // locale.
                bundle.putString("EXTRA_KEY_TITLE", "您輸入的地址尚未套用！")
            }
        } else {
            bundle.putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                fragment?.context?.getString(R.string.callCar_alertContext_selectAddress)
            )
            bundle.putString(
                "EXTRA_KEY_CONFIRM",
                fragment?.context?.getString(R.string.alert_button_edit)
            )

            if (isShowLeave) {
                bundle.putString(
                    "EXTRA_KEY_TITLE",
                    fragment?.context?.getString(R.string.callCar_alertTitle_addressNoSelect)
                )
                bundle.putString(
                    "EXTRA_KEY_NEGATIVE_ACTION",
                    fragment?.context?.getString(R.string.callCar_alertButtonTitle_continueGiveUp)
                )
            } else {
                bundle.putString("EXTRA_KEY_TITLE", "您輸入的地址尚未套用！")
            }
        }
        val dialog = AlertPatternDialogFragment()
        // With this, a back press or a touch outside does not dismiss the dialog, so it closes
        // through one of the listener callbacks.
        dialog.isCancelable = false
        dialog.arguments = bundle
        dialog.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
            override fun onConfirmClick() {
                // The analytics event fires only when the leave option was hidden, and it fires
                // before the callback runs.
                if (!isShowLeave) {
                    logGAEventForCorrectDestinationNotChosen()
                }
                // For taxi service the confirm button means leaving; otherwise it returns to editing
                if (isTaxiService == true) {
                    onLeave.invoke()
                } else {
                    onCancel.invoke()
                }
            }

            // Closing counts as cancel in both modes.
            override fun onCloseClick() {
                onCancel.invoke()
            }

            override fun onSubActionClick() {
            }

            override fun onNegativeActionClick() {
                // The negative button has the opposite meaning of the confirm button
                if (isTaxiService == true) {
                    onCancel.invoke()
                } else {
                    onLeave.invoke()
                }
            }

            override fun onMessageLinkUrlClick() {
            }
        })
        // The dialog is shown only while the fragment is attached to an activity. Otherwise it is
        // built and discarded, and neither callback ever runs.
        fragment?.activity?.let {
            dialog.show(it.supportFragmentManager, dialog.tag)
        }
    }

    override fun unregister() {
        // Dropping the reference means the router no longer holds the fragment. Later calls build
        // a dialog but never show it.
        fragment = null
    }

}
