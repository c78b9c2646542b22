/*
 * Shows a leave-confirmation dialog and switches the container to the passenger-data page for the
 * car-calling chooser screen. The fragment is held in a nullable field, so every action does
 * nothing once unregister clears it. The dialog's buttons are forwarded to the callbacks the
 * caller passes in, and two of its actions are left empty.
 */
package dbx.weltavan.v9.japancallcar.callcarchose

import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.japancallcar.passengerdata.JapanCallCarDataFragment

class JapanCallCarChoseRouter(fragment: JapanCallCarChoseFragment) : JapanCallCarChoseContract.Router {

    private var fragment: JapanCallCarChoseFragment? = fragment

    override fun showLeaveYamatoCallCarDialog(onConfirm: () -> Unit, onClose: () -> Unit, onEdit: () -> Unit) {
        // The dialog is built only while the fragment is set, and requireActivity throws if the
        // fragment is not attached to an activity.
        fragment?.requireActivity()?.let { activity ->
            activity.supportFragmentManager?.let { manager ->
                val bundle = Bundle().apply {
                    putString(
                        "EXTRA_KEY_TITLE",
                        fragment?.activity?.getString(R.string.alert_title_go_back)
                    )
                    putString(
                        "EXTRA_KEY_ALERT_MESSAGE",
                        fragment?.activity?.getString(R.string.japan_order_car_alert_content_go_back)
                    )
                    putString(
                        "EXTRA_KEY_CONFIRM",
                        fragment?.activity?.getString(R.string.favorite_tip_alert_button_confirm)
                    )
                    putString(
                        "EXTRA_KEY_NEGATIVE_ACTION",
                        fragment?.activity?.getString(R.string.alert_button_leave)
                    )
                }

                val dialogFragment = AlertPatternDialogFragment().apply {
                    // Back presses and outside taps do not dismiss the dialog, so the user has to
                    // choose one of its actions.
                    isCancelable = false
                    arguments = bundle
                    setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                        override fun onConfirmClick() {
                            onConfirm()
                        }

                        override fun onSubActionClick() {
                        }

                        // The negative button uses the leave text, but it runs the onEdit
                        // callback, not onConfirm.
                        override fun onNegativeActionClick() {
                            onEdit()
                        }

                        override fun onCloseClick() {
                            onClose()
                        }

                        override fun onMessageLinkUrlClick() {
                        }
                    })
                }
                dialogFragment.show(manager, dialogFragment.tag)
            }
        }
    }

    override fun startPassengerDataPage(
        callCarType: Int,
        callCarGISGeocodeObjList: ArrayList<EditAddedViewModel>
    ) {
        fragment?.activity?.apply {
            val fragmentManager = supportFragmentManager
            val targetFragment = JapanCallCarDataFragment.newInstance(callCarType, callCarGISGeocodeObjList)

            // The top back-stack entry is popped first, so the data page takes its place instead
            // of stacking on it. commitAllowingStateLoss lets the switch go through even after
            // state has been saved.
            fragmentManager.popBackStack()
            fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, targetFragment)
                .addToBackStack(JapanCallCarDataFragment::class.java.name)
                .commitAllowingStateLoss()
        }
    }

    override fun unregister() {
        fragment = null
    }
}
