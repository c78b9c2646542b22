/*
 * Turns the ride screen's navigation requests into dialogs, activity launches and fragment
 * transactions, all hosted by the given RideCarFragment. Dialog methods fill an argument Bundle
 * (mostly "EXTRA_KEY_*" text entries or a serialized vehicle), show a dialog fragment, and forward
 * its button clicks to the caller's lambdas. Payment result methods pack serialized objects into
 * an Intent and start the matching activity from the fragment's host activity. The only state kept
 * is the get-into-car dialog, which startOnCarFragment recreates or reuses and
 * dismissOnCarFragment closes. Several methods first check that the fragment is attached and
 * otherwise silently do nothing.
 */
package dbx.weltavan.v9.ride

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.transition.Fade

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.base.constants.ActivityConstants
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.DqJobIdContentObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.CallCarCancelDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.DriverLicenseDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.GetIntoCarDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.NotIntoCarDialogFragment
import dbx.weltavan.v9.callcar.v9.CallCarV9Activity
import dbx.weltavan.v9.callcar.manager.BlurBackgroundCache
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment.result.failed.PaymentFailedActivity
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultActivity
import dbx.weltavan.v9.payment.result.success.PaymentSuccessActivity
import dbx.weltavan.v9.quotation.ChangeTripV9Fragment
import dbx.weltavan.v9.ride_settings.booking.CustomerDialogFragment

/**
 * rideCarFragment supplies the context, the activity's and its own child fragment managers, and
 * back navigation; alertDialogBuilder is used only by launchChangeTripPage.
 */
class RideCarRouter(private var rideCarFragment: RideCarFragment,
                    private val alertDialogBuilder: AlertDialogBuilder) : RideCarContract.Router, ShareRouteContractor.Router {

    /**
     * Held across calls so startOnCarFragment can tell whether a copy is already on screen and
     * dismissOnCarFragment can close it; it is replaced only when found added at the start of
     * startOnCarFragment.
     */
    private var getIntoCarDialogFragment = GetIntoCarDialogFragment()


    /**
     * Non-cancelable share prompt: only the confirm button reaches the caller, while close,
     * negative and sub actions are ignored.
     */
    override fun startToShareRide(onConfirm: () -> Unit) {
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", rideCarFragment.context?.getString(R.string.takeCar_alertTitle_shareYourTrip))
            putString("EXTRA_KEY_ALERT_MESSAGE", rideCarFragment.context?.getString(R.string.takeCar_alertContext_shareYourTrip))
            putString("EXTRA_KEY_CONFIRM", rideCarFragment.context?.getString(R.string.takeCar_alertBtnTitle_share))
        }
        AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    onConfirm.invoke()
                }

                override fun onNegativeActionClick() {
                }

                override fun onCloseClick() {
                }

                override fun onSubActionClick() {
                }
            })
            // tag is this new fragment's own tag, still null before it is shown, so the dialog is
            // added to the activity's manager without a lookup tag.
            show(rideCarFragment.requireActivity().supportFragmentManager, tag)
        }
    }

    /**
     * Confirm asks for a new ride and the negative action cancels the search, while closing the
     * dialog is taken as the rider having got into the car.
     */
    override fun startNotOnCarFragment(onRequestRideAgain: () -> Unit,
                                       onCancel: () -> Unit,
                                       onGetIntoCar: () -> Unit) {
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", rideCarFragment.context?.getString(R.string.takeCar_title_areUDoNotGetTheCar))
            putString("EXTRA_KEY_ALERT_MESSAGE", rideCarFragment.context?.getString(R.string.takecar_title_newcar))
            putString("EXTRA_KEY_CONFIRM", rideCarFragment.context?.getString(R.string.takeCar_btnTitle_reCallCar))
            putString("EXTRA_KEY_NEGATIVE_ACTION", rideCarFragment.context?.getString(R.string.common_title_cancelToSearch))
        }
        AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    onRequestRideAgain.invoke()
                }

                override fun onNegativeActionClick() {
                    onCancel.invoke()
                }

                override fun onCloseClick() {
                    onGetIntoCar.invoke()
                }

                override fun onSubActionClick() {
                }
            })
            show(rideCarFragment.requireActivity().supportFragmentManager, tag)
        }
    }


    /**
     * Does nothing if the fragment is detached. The blurred background of the current activity is
     * cached before the launch, then the search screen is started for result and this screen is
     * closed.
     */
    override fun startRequestRideAgainActivity(callCarType: Int, orderCompObj: OrderCompObj) {
        if (rideCarFragment.isAdded) {
            BlurBackgroundCache.setBlurBackground(rideCarFragment.requireContext(), rideCarFragment.activity as Activity)
            Bundle().apply bundle@{
                // The Int call type is converted to a CallCarType before serialization, so the
                // search screen receives the enum, not the raw number.
                putSerializable("CALL_CAR_TYPE", CallCarType.valueOf(callCarType))
                putSerializable("CALL_CAR_OBJECT", orderCompObj)
                Intent().apply {
                    setClass(rideCarFragment.requireContext(), CallCarV9Activity::class.java)
                    // Inside Intent.apply, this is the Intent, so the bundle@ label is needed to
                    // nest the Bundle under "CALL_CAR_BUNDLE".
                    putExtra("CALL_CAR_BUNDLE", this@bundle)
                    (rideCarFragment.requireContext() as Activity).startActivityForResult(this, ActivityConstants.RequestCode.ACTIVITY_ON_SEARCH_CAR)
                }
                // Bundle has no finish(), so this resolves to the router's finish and pops the
                // ride fragment after the new activity has been started.
                finish()
            }
        }

    }

    //paySuccess
    override fun startPaySuccessPage(ncpmTranNoContentObj: NcpmTranNoContentObj, jobID: String, carNo: String) {
        // Returns without navigating if the fragment has no activity. setClass inside Bundle.apply
        // resolves to the enclosing Intent, since Bundle has no such method, so the class is set
        // on the Intent and only the extras go into the Bundle.
        val activity = rideCarFragment.activity ?: return
        Intent().apply {
            Bundle().apply {
                setClass(activity, PaymentSuccessActivity::class.java)
                putSerializable("TRAN_NO_CONTENT_DATA", ncpmTranNoContentObj)
                // The carNo argument is stored under "DRIVER_NO".
                putString("DRIVER_NO", carNo)
                putString("JOB_ID", jobID)
            }.also {
                putExtras(it)
            }
        }.also {
            activity.startActivity(it)
        }

    }

    /**
     * Same Intent-building pattern as the success page, but only the transaction object is passed.
     */
    override fun startPayFailPage(ncpmTranNoContentObj: NcpmTranNoContentObj) {
        val activity = rideCarFragment.activity ?: return
        Intent().apply {
            Bundle().apply {
                setClass(activity, PaymentFailedActivity::class.java)
                putSerializable("TRAN_NO_CONTENT_DATA", ncpmTranNoContentObj)
            }.also {
                putExtras(it)
            }
        }.also {
            activity.startActivity(it)
        }
    }

    /**
     * Despite the method name, this opens PaymentNoResultActivity, passing job content, carNo as
     * "DRIVER_NO" and the job id.
     */
    override fun startTripDetailPage(dqJobIdContentObj: DqJobIdContentObj, jobID: String, carNo: String) {
        val activity = rideCarFragment.activity ?: return
        Intent().apply {
            Bundle().apply {
                setClass(activity, PaymentNoResultActivity::class.java)
                putSerializable("JOB_ID_CONTENT_DATA", dqJobIdContentObj)
                putString("DRIVER_NO", carNo)
                putString("JOB_ID", jobID)
            }.also {
                putExtras(it)
            }
        }.also {
            activity.startActivity(it)
        }
    }

    /**
     * First step of the problem report: confirm ("not in the car") chains to the not-into-car
     * dialog, the negative action calls onContactUs, and close does nothing.
     */
    override fun startReportQuestionDialogFragment(vehicleObj: VehicleObj,
                                                   onRequestRideAgain: () -> Unit,
                                                   onContactUs: () -> Unit,
                                                   onCancel: () -> Unit) {
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", rideCarFragment.context?.getString(R.string.takeCar_alertTitle_anyProblem))
            putString("EXTRA_KEY_ALERT_MESSAGE", rideCarFragment.context?.getString(R.string.takeCar_alertContext_anyProblem))
            putString("EXTRA_KEY_CONFIRM", rideCarFragment.context?.getString(R.string.takeCar_alertBtnTitle_notInTheCar))
            putString("EXTRA_KEY_NEGATIVE_ACTION", rideCarFragment.context?.getString(R.string.common_title_callService))
        }
        AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    callNotIntoCarDialogFragment(vehicleObj, onRequestRideAgain, onCancel)
                }

                override fun onNegativeActionClick() {
                    onContactUs.invoke()
                }

                override fun onCloseClick() {
                }

                override fun onSubActionClick() {
                }
            })

            show(rideCarFragment.requireActivity().supportFragmentManager, tag)
        }
    }

    /**
     * Second step of the report flow. This dialog is left cancelable by default, and its
     * get-in-car choice is ignored, so only call-again and cancel reach the caller.
     */
    private fun callNotIntoCarDialogFragment(vehicleObj: VehicleObj,
                                             onRequestRideAgain: () -> Unit,
                                             onCancel: () -> Unit) {
        NotIntoCarDialogFragment().apply {
            Bundle().apply {
                // The vehicle goes in under the BundleKey enum name, the same key used by the
                // get-into-car and cancel dialogs.
                putSerializable(BundleKey.EXTRA_KEY_VEHICLE.name, vehicleObj)
            }.run {
                arguments = this
            }
            setActionListener(object : NotIntoCarDialogFragment.ActionListener {
                override fun onCallCarAgain() {
                    onRequestRideAgain.invoke()
                }

                override fun onGetInCar() {
                }

                override fun onCancel() {
                    onCancel.invoke()
                }
            })
        }.let {
            it.show(rideCarFragment.requireActivity().supportFragmentManager, it.tag)
        }
    }

    /**
     * Shown on the fragment's child manager, so it belongs to this fragment rather than to the
     * activity.
     */
    override fun startDriverLicense(driverInfoObj: DriverInfoObj, svcType: OrderSrvType) {
        DriverLicenseDialogFragment.showDialog(rideCarFragment.childFragmentManager, driverInfoObj, svcType)
    }

    /**
     * Title and message come from the caller, while the button text is the common confirm label.
     * If the fragment is detached when show is reached, the dialog is skipped and onConfirm can
     * never run.
     */
    override fun startContactUsDialogFragment(title: String, message: String, onConfirm: () -> Unit) {
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", title)
            putString("EXTRA_KEY_ALERT_MESSAGE", message)
            putString("EXTRA_KEY_CONFIRM", rideCarFragment.context?.getString(R.string.alert_button_confirm))
        }
        AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    onConfirm.invoke()
                }

                override fun onCloseClick() {
                }

                override fun onNegativeActionClick() {
                }

                override fun onSubActionClick() {
                }
            })
            if (rideCarFragment.isAdded)
                show(rideCarFragment.requireActivity().supportFragmentManager, this.tag)
        }
    }

    override fun goToAddPaymentMethodPage() {
        rideCarFragment.context?.let {
            // Skipped when the fragment has no context.
            AddPaymentActivity.launch(it)
        }
    }

    /**
     * Also called by startRequestRideAgainActivity once the search screen has been launched.
     */
    override fun finish() {
        rideCarFragment.popBack()
    }

    /**
     * An instance that is already added is dismissed and swapped for a fresh one, so a repeat call
     * shows the new vehicle and listener rather than stacking two dialogs.
     */
    override fun startOnCarFragment(vehicleObj: VehicleObj, onConfirm: () -> Unit, onNotInCar: () -> Unit) {
        if (getIntoCarDialogFragment.isAdded) {
            getIntoCarDialogFragment.dismissAllowingStateLoss()
            getIntoCarDialogFragment = GetIntoCarDialogFragment()
        }
        // apply returns the same instance, so this assignment keeps the field pointing at the
        // configured dialog.
        getIntoCarDialogFragment = getIntoCarDialogFragment.apply {
            arguments = Bundle().apply {
                putSerializable(BundleKey.EXTRA_KEY_VEHICLE.name, vehicleObj)
            }
            isCancelable = false
            setActionListener(object : GetIntoCarDialogFragment.ActionListener {
                override fun onNotGetInCarClicked() {
                    onNotInCar.invoke()
                }

                override fun onConfirmClicked() {
                    onConfirm.invoke()
                }
            })
        }

        // Uses the child manager, so the tag lookup below searches only this fragment's children.
        val manager = rideCarFragment.childFragmentManager
        getIntoCarDialogFragment.run {
            // Showing after onSaveInstanceState would throw IllegalStateException, so a detached
            // or saved fragment gets no dialog.
            if (!rideCarFragment.isAdded || rideCarFragment.isStateSaved)
                return
            // Flushes pending transactions so that isAdded and findFragmentByTag also see a show
            // issued just before; without this, two quick calls could both pass the check.
            manager.executePendingTransactions()
            if (this.isAdded || manager.findFragmentByTag(ON_CAR_DIALOG_TAG) != null)
                return
            show(manager, ON_CAR_DIALOG_TAG)
        }
    }

    /**
     * Only closes the dialog and keeps the instance, so the next startOnCarFragment finds it not
     * added and reconfigures it instead of creating a new one.
     */
    override fun dismissOnCarFragment() {
        if (getIntoCarDialogFragment.isAdded) {
            getIntoCarDialogFragment.dismissAllowingStateLoss()
        }
    }


    /**
     * The cancel-reason dialog is shown only while the fragment is attached.
     */
    override fun startCancelDialogFragment(vehicleObj: VehicleObj, startCancel: (String) -> Unit) {
        val bundle = Bundle().apply {
            putSerializable(BundleKey.EXTRA_KEY_VEHICLE.name, vehicleObj)
        }
        CallCarCancelDialogFragment().apply {
            isCancelable = false
            arguments = bundle
            setActionListener(object : CallCarCancelDialogFragment.ActionListener {
                override fun onConfirmClicked(userSelectReason: String) {
                    // The chosen reason first goes to the caller's cancel action, then the same
                    // reason and vehicle are logged as a successful-cancel analytics event.
                    startCancel.invoke(userSelectReason)
                    setMixpanelEventForSuccessCancelled(userSelectReason, vehicleObj)
                }
            })
            if (rideCarFragment.isAdded)
                show(rideCarFragment.requireActivity().supportFragmentManager, tag)
        }
    }


    /**
     * Returns early without a context. The change-trip screen opens only from the popup's confirm
     * callback, and dismissing the popup leaves the ride screen as it is.
     */
    override fun launchChangeTripPage(currentVehicleInfo: VehicleObj, position: Int) {
        val context = rideCarFragment.context ?: return
        alertDialogBuilder.showOneButtonPopupDialog(
            context = context,
            fragmentManager = rideCarFragment.requireActivity().supportFragmentManager,
            title = context.getString(R.string.takeCar_label_changeTrip),
            content = context.getString(R.string.quotation_alertcontent_changetrip),
            confirmCallBack = {
                launchChangeTripFragment(currentVehicleInfo, position)
            })
    }


    override fun launchCustomerPopUp(vehicleObj: VehicleObj) {
        // Only the vehicle's hourlyDriverInfo is passed on, not the whole vehicle.
        CustomerDialogFragment.showDialog(rideCarFragment.childFragmentManager, vehicleObj.hourlyDriverInfo)
    }

    /**
     * Pops the back stack, then replaces the activity's fragment_container with the change-trip
     * fragment, which fades in. addToBackStack lets Back return to the previous entry.
     * commitAllowingStateLoss does not throw after state is saved, but that transaction can be
     * lost. With no activity, only the pop happens.
     */
    private fun launchChangeTripFragment(currentVehicleInfo: VehicleObj, position: Int) {
        rideCarFragment.popBackStack()
        ChangeTripV9Fragment
            .newInstance(currentVehicleInfo, position)
            .also {
                it.enterTransition = Fade()
            }.also {
                rideCarFragment.activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(R.id.fragment_container, it)
                    ?.addToBackStack(null)
                    ?.commitAllowingStateLoss()
            }
    }

    private companion object {
        /**
         * Lookup tag that lets startOnCarFragment detect a get-into-car dialog already in the
         * child manager.
         */
        private const val ON_CAR_DIALOG_TAG = "GetIntoCarDialogFragment"
    }
}
