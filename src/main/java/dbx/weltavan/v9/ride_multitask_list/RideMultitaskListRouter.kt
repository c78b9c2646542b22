/*
 * Turns requests from the ride multitask list screen into navigation: it launches the payment
 * result activity, puts call-car, vehicle map and certification fragments into flContainer, and
 * shows non-cancelable dialogs. The dialogs hand the user's button choices back to the caller
 * through lambdas. Every screen is reached through the single fragment given to the constructor
 * and its activity's support fragment manager. The report-question flow chains two dialogs:
 * confirming the first opens the not-into-car dialog, which sends the ride-again and cancel
 * choices to the caller's lambdas.
 */
package dbx.weltavan.v9.ride_multitask_list

import android.os.Bundle
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.CallCarCancelDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.NotIntoCarDialogFragment
import dbx.weltavan.v9.callcar.CallCarFragment
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.result.PaymentResultActivity
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel
import dbx.weltavan.v9.ride_settings.certified.SuperAppCertificationFragment

class RideMultitaskListRouter(private val fragment: RideMultitaskListFragment) :
    RideMultitaskListContract.Router,
    ShareRouteContractor.Router {

    /**
     * This is read once, when the router is built, so it keeps whatever fragment.activity was at
     * that moment and does not follow later attach or detach.
     */
    private val activity = fragment.activity

    override fun startPaymentResultPage(
        immediateReceiptObj: ImmediateReceiptObj?,
        paymentSuccessModel: PaymentSuccessModel?,
        paymentFailModel: PaymentFailModel
    ) {
        // If no activity was captured, the payment result page is skipped and nothing is reported
        // back.
        activity?.let {
            PaymentResultActivity.launch(
                it,
                immediateReceiptObj,
                true,
                paymentSuccessModel,
                paymentFailModel
            )
        }
    }

    /**
     * The dialog gets the vehicle under EXTRA_KEY_VEHICLE, and startCancel receives the reason
     * string the user picked when confirming.
     */
    override fun startCancelDialogFragment(vehicleObj: VehicleObj, startCancel: (String) -> Unit) {
        val bundle = Bundle()
        bundle.putSerializable("EXTRA_KEY_VEHICLE", vehicleObj)
        CallCarCancelDialogFragment().also { dialog ->
            dialog.isCancelable = false
            dialog.arguments = bundle
            dialog.setActionListener(object : CallCarCancelDialogFragment.ActionListener {
                override fun onConfirmClicked(userSelectReason: String) = startCancel(
                    userSelectReason
                )
            })

            // When the fragment is not attached, the dialog is built but never shown, so
            // startCancel is never called.
            if (fragment.isAdded) {
                val fm = fragment.requireActivity().supportFragmentManager
                dialog.show(fm, dialog.tag)
            }
        }
    }

    /**
     * The call-car screen is opened again in AGAIN_ENTRY mode, with the finished order and the
     * ride type converted from its Int code.
     */
    override fun startRequestRideAgainActivity(callCarType: Int, orderCompObj: OrderCompObj) {
        if (fragment.isAdded) {
            fragment.activity?.run {
                supportFragmentManager?.run {
                    // finish (fragment.popBack) runs before the new fragment is added, so this
                    // list screen's pop is requested first and the call-car page is added on top
                    // afterwards.
                    this@RideMultitaskListRouter.finish()
                    Bundle().also { bundle ->
                        bundle.putSerializable(
                            "CALL_CAR_TYPE",
                            CallCarType.valueOf(callCarType)
                        )
                        bundle.putSerializable("CALL_CAR_OBJECT", orderCompObj)
                        bundle.putSerializable("CALL_CAR_ACTION", CallCarAction.AGAIN_ENTRY)
                        CallCarFragment().also { newFragment ->
                            newFragment.arguments = bundle
                            // add rather than replace leaves the current container content in
                            // place beneath the new page, and addToBackStack(null) lets Back undo
                            // the addition. commitAllowingStateLoss commits even after the
                            // activity has saved its state, but the change may be lost on restore.
                            beginTransaction()
                                .add(R.id.flContainer, newFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the "any problem" alert from string resources. When context is null, each text is
     * stored as null.
     */
    override fun startReportQuestionDialogFragment(
        vehicleObj: VehicleObj,
        onRequestRideAgain: () -> Unit,
        onContactUs: () -> Unit,
        onCancel: () -> Unit
    ) {
        val bundle = Bundle().also {
            it.putString(
                "EXTRA_KEY_TITLE",
                fragment.context?.getString(R.string.takeCar_alertTitle_anyProblem)
            )
            it.putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                fragment.context?.getString(R.string.takeCar_alertContext_anyProblem)
            )

            it.putString(
                "EXTRA_KEY_CONFIRM",
                fragment.context?.getString(R.string.takeCar_alertBtnTitle_notInTheCar)
            )

            it.putString(
                "EXTRA_KEY_SUB_ACTION",
                fragment.context?.getString(R.string.common_title_callService)
            )
        }

        AlertPatternDialogFragment().also { dialog ->
            dialog.isCancelable = false
            dialog.arguments = bundle
            dialog.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    // Confirming does not go back to the caller directly; it opens the second,
                    // not-into-car dialog, which decides between ride-again and cancel.
                    callNotIntoCarDialogFragment(vehicleObj, onRequestRideAgain, onCancel)
                }

                // The negative button cancels straight away, and the sub action (call service)
                // goes to onContactUs.
                override fun onNegativeActionClick() = onCancel()

                override fun onSubActionClick() = onContactUs()

                // Closing the dialog sends no callback, so the caller is never told the alert was
                // dismissed.
                override fun onCloseClick() = Unit

                override fun onMessageLinkUrlClick() = Unit
            })
            dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
        }
    }

    /**
     * Title and message come from the caller, and only a confirm label is added. Of all the
     * buttons, only confirm reaches the caller.
     */
    override fun startContactUsDialogFragment(title: String, message: String, onConfirm: () -> Unit) {
        val bundle = Bundle().also {
            it.putString(
                "EXTRA_KEY_TITLE",
                title
            )
            it.putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                message
            )

            it.putString(
                "EXTRA_KEY_CONFIRM",
                fragment.context?.getString(R.string.alert_button_confirm)
            )
        }

        AlertPatternDialogFragment().also { dialog ->
            dialog.isCancelable = false
            dialog.arguments = bundle
            dialog.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() = onConfirm()

                override fun onNegativeActionClick() = Unit

                override fun onSubActionClick() = Unit

                override fun onCloseClick() = Unit

                override fun onMessageLinkUrlClick() = Unit
            })
            dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
        }
    }

    /**
     * Opens the vehicle map in RIDE mode for one vehicle. The whole list is passed along, and
     * IS_FROM_MULTI_TASK marks where the map was opened from.
     */
    override fun startVehicleInfoPage(vehicleObj: VehicleObj, vehicleList: ArrayList<VehicleObj>) {
        val newFragment = CallCarMapFragment.newInstance()
        val bundle = Bundle()
        bundle.putInt("transfer_page_type", CallCarMapFragment.PageType.RIDE.value)
        bundle.putSerializable("TASK_LIST_CURRENT_CAR_DATA", vehicleObj)
        bundle.putSerializable("home_vehicle_list", vehicleList)
        bundle.putBoolean("IS_FROM_MULTI_TASK", true)
        fragment.activity?.supportFragmentManager?.let {
            newFragment.arguments = bundle
            // replace swaps out the container's current content, unlike the add used for the
            // call-car page, and tags the fragment with its class name so it can be looked up
            // later.
            it.beginTransaction()
                .replace(R.id.flContainer, newFragment, newFragment.javaClass.name)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Serves as the Router contract's finish and as the first step of
     * startRequestRideAgainActivity.
     */
    override fun finish() = fragment.popBack()

    /**
     * The second step of the report-question flow. It only runs from that dialog's confirm button.
     */
    private fun callNotIntoCarDialogFragment(
        vehicleObj: VehicleObj,
        onRequestRideAgain: () -> Unit,
        onCancel: () -> Unit
    ) {
        NotIntoCarDialogFragment().also { dialog ->
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_KEY_VEHICLE", vehicleObj)
            dialog.arguments = bundle
            dialog.setActionListener(object : NotIntoCarDialogFragment.ActionListener {
                // Choosing "get in car" does nothing and calls no lambda.
                override fun onGetInCar() = Unit
                override fun onCallCarAgain() = onRequestRideAgain()

                // .invoke() makes the call clearly target the lambda parameter rather than this
                // override, which has the same name.
                override fun onCancel() = onCancel.invoke()
            })
            dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
        }
    }

    /**
     * The share-trip alert reports only confirm. Every other button does nothing.
     */
    override fun startToShareRide(onConfirm: () -> Unit) {
        val bundle = Bundle().also {
            it.putString(
                "EXTRA_KEY_TITLE",
                fragment.context?.getString(R.string.takeCar_alertTitle_shareYourTrip)
            )
            it.putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                fragment.context?.getString(R.string.takeCar_alertContext_shareYourTrip)
            )

            it.putString(
                "EXTRA_KEY_CONFIRM",
                fragment.context?.getString(R.string.takeCar_alertBtnTitle_share)
            )
        }

        AlertPatternDialogFragment().also { dialog ->
            dialog.isCancelable = false
            dialog.arguments = bundle
            dialog.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() = onConfirm()

                override fun onNegativeActionClick() = Unit
                override fun onSubActionClick() = Unit

                override fun onCloseClick() = Unit

                override fun onMessageLinkUrlClick() = Unit
            })
            dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
        }
    }

    /**
     * The certification list may be null and is passed unchanged. The page opens with the sliding
     * transition, tagged by the certification fragment's class name.
     */
    override fun startDriverCertifiedFragment(certificationList: ArrayList<DriverInfoCertificationObj>?) {
        SuperAppCertificationFragment.newInstance(certificationList).let {
            fragment.commitPageWithSliding(
                R.id.flContainer,
                it,
                SuperAppCertificationFragment::class.java.name
            )
        }
    }
}
