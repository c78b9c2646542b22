/*
 * Turns navigation requests from the ride multitask screen into Android UI actions. It builds
 * alert dialogs from string-resource bundles and starts the payment-result, trip-detail, chat and
 * call-car activities, all through the one RideMultitaskFragment it holds. Button presses in the
 * dialogs go back to the caller through the lambdas passed to each method, so the router keeps no
 * state beyond the fragment. The report-question dialog leads into a second not-into-car dialog
 * through a private helper. Activity launches are skipped when the fragment has no activity or
 * context, but every dialog show goes through requireActivity or childFragmentManager, so the
 * fragment must be attached.
 */
package dbx.weltavan.v9.ride_multitask

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.DqJobIdContentObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.CallCarCancelDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.DriverLicenseDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.NotIntoCarDialogFragment
import dbx.weltavan.v9.callcar.v9.CallCarV9Activity
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.chat.TextChatRoomActivity
import dbx.weltavan.v9.payment.result.failed.PaymentFailedActivity
import dbx.weltavan.v9.payment.result.noresult.PaymentNoResultActivity
import dbx.weltavan.v9.payment.result.success.PaymentSuccessActivity

/**
 * Implements the contract's Router side. Each method needs the fragment it was built with to still
 * be usable for context, activity and fragment managers.
 */
class RideMultitaskRouter(private val fragment: RideMultitaskFragment) : RideMultitaskContract.Router {

    companion object {
        /**
         * Request code passed to startActivityForResult in startRequestRideAgainActivity, so any
         * result handling must compare against this value.
         */
        private const val REQUEST_CALL_CAR = 30001
    }

    /**
     * 開啟尚未上車提示Dialog
     */
    override fun startNotOnCarFragment(
        onRequestRideAgain: () -> Unit,
        onCancel: () -> Unit,
        onGetIntoCar: () -> Unit
    ) {
        // If the fragment has no context, each getString call yields null and a null value is
        // stored under that key.
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", fragment.context?.getString(R.string.takeCar_title_areUDoNotGetTheCar))
            putString("EXTRA_KEY_ALERT_MESSAGE", fragment.context?.getString(R.string.takecar_title_newcar))
            putString("EXTRA_KEY_CONFIRM", fragment.context?.getString(R.string.takeCar_btnTitle_reCallCar))
            putString("EXTRA_KEY_NEGATIVE_ACTION", fragment.context?.getString(R.string.common_title_cancelToSearch))
        }

        // The dialog is non-cancelable, so the user must press a button. Confirm requests a new
        // ride, negative cancels, and the close button is taken to mean the user got into the car.
        AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    onRequestRideAgain.invoke()
                }

                // No EXTRA_KEY_SUB_ACTION label is put in the bundle, and a press here is ignored.
                override fun onSubActionClick() {
                    // nothing
                }

                override fun onNegativeActionClick() {
                    onCancel.invoke()
                }

                override fun onCloseClick() {
                    onGetIntoCar.invoke()
                }
            })
            // requireActivity throws IllegalStateException if the fragment is no longer attached
            // to an activity.
            show(fragment.requireActivity().supportFragmentManager, tag)
        }
    }

    /**
     * 開啟成功付款頁
     */
    override fun startPaySuccessPage(ncpmTranNoContentObj: NcpmTranNoContentObj, jobID: String, carNo: String) {
        val intent = Intent()
        val bundle = Bundle()

        // When the fragment has no activity, the elvis return ends the method and nothing is
        // launched. The empty intent and bundle built above are then dropped.
        fragment.activity
            ?.also {
                intent.setClass(
                    it,
                    PaymentSuccessActivity::class.java
                )
                bundle.apply {
                    putSerializable("TRAN_NO_CONTENT_DATA", ncpmTranNoContentObj)
                    // The carNo argument is stored under the DRIVER_NO key. The success page reads
                    // it with the job ID and transaction content.
                    putString("DRIVER_NO", carNo)
                    putString("JOB_ID", jobID)
                    // Marks the result page as opened from this multitask flow. The fail and
                    // no-result launches set the same flag.
                    putBoolean("IS_MULTITASK", true)
                }

                intent.putExtras(bundle)
                it.startActivity(intent)
            }
            ?: return
    }

    /**
     * 開啟付款失敗頁
     */
    override fun startPayFailPage(ncpmTranNoContentObj: NcpmTranNoContentObj) {
        val intent = Intent()
        val bundle = Bundle()

        fragment.activity
            ?.also {
                intent.setClass(
                    it,
                    PaymentFailedActivity::class.java
                )
                bundle.apply {
                    // Unlike the success page, the fail page gets only the transaction content,
                    // with no job ID or car number.
                    putSerializable("TRAN_NO_CONTENT_DATA", ncpmTranNoContentObj)
                    putBoolean("IS_MULTITASK", true)
                }

                intent.putExtras(bundle)
                it.startActivity(intent)
            }
            ?: return
    }

    /**
     * 開啟現金付款或者行程詳細頁
     */
    override fun startTripDetailPage(dqJobIdContentObj: DqJobIdContentObj, jobID: String, carNo: String) {
        val intent = Intent()
        val bundle = Bundle()

        fragment.activity
            ?.also {
                // The same no-result activity serves both cash payment and trip detail. It gets
                // the job content object instead of transaction content.
                intent.setClass(
                    it,
                    PaymentNoResultActivity::class.java
                )
                bundle.apply {
                    putSerializable("JOB_ID_CONTENT_DATA", dqJobIdContentObj)
                    putString("DRIVER_NO", carNo)
                    putString("JOB_ID", jobID)
                    putBoolean("IS_MULTITASK", true)
                }

                intent.putExtras(bundle)
                it.startActivity(intent)
            }
            ?: return
    }

    /**
     * 開啟取消理由選項
     */
    override fun startCancelDialogFragment(vehicleObj: VehicleObj, startCancel: (cancelType: String) -> Unit) {
        val bundle = Bundle().apply {
            // The key is the enum constant's name string, so the cancel dialog must read its
            // vehicle under the same name.
            putSerializable(BundleKey.EXTRA_KEY_VEHICLE.name, vehicleObj)
        }

        CallCarCancelDialogFragment()
            .apply {
                isCancelable = false
                arguments = bundle
                setActionListener(object : CallCarCancelDialogFragment.ActionListener {
                    // The reason picked in the dialog is first sent to the caller's cancel
                    // callback and then logged as an analytics cancellation event, together with
                    // the vehicle.
                    override fun onConfirmClicked(userSelectReason: String) {
                        startCancel.invoke(userSelectReason)
                        setMixpanelEventForSuccessCancelled(userSelectReason, vehicleObj)
                    }
                })
            }
            .takeIf { fragment.isAdded }
            ?.let { it.show(fragment.requireActivity().supportFragmentManager, it.tag) }
    }

    /**
     * 開啟再次叫車頁面
     */
    override fun startRequestRideAgainActivity(callCarType: Int, orderCompObj: OrderCompObj) {
        // Without a context the method returns before building anything.
        val context = fragment.context ?: return
        val bundle = Bundle().apply {
            // The Int ride type is converted with CallCarType.valueOf and stored with the order
            // object as Serializable extras.
            putSerializable("CALL_CAR_TYPE", CallCarType.valueOf(callCarType))
            putSerializable("CALL_CAR_OBJECT", orderCompObj)
        }

        val intent =
            Intent().apply {
                setClass(context, CallCarV9Activity::class.java)
                // The bundle is nested as a single extra under CALL_CAR_BUNDLE rather than merged
                // into the intent's extras, so the call-car page must unpack it from that key.
                putExtra("CALL_CAR_BUNDLE", bundle)
            }

        // While attached, the call-car page is started for a result from the host activity, and
        // then finish pops this fragment off its stack.
        if (fragment.isAdded) {
            (context as? Activity)?.startActivityForResult(intent, REQUEST_CALL_CAR)
            finish()
        }
    }

    /**
     * 開啟回報問題詢問
     */
    override fun startReportQuestionDialogFragment(
        onRequestRideAgain: () -> Unit,
        onContactUs: () -> Unit,
        onCancel: () -> Unit
    ) {
        // This bundle sets a confirm label for "not in the car" and a sub-action label for calling
        // service, and no negative label.
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", fragment.context?.getString(R.string.takeCar_alertTitle_anyProblem))
            putString(
                "EXTRA_KEY_ALERT_MESSAGE",
                fragment.context?.getString(R.string.takeCar_alertContext_anyProblem)
            )
            putString("EXTRA_KEY_CONFIRM", fragment.context?.getString(R.string.takeCar_alertBtnTitle_notInTheCar))
            putString("EXTRA_KEY_SUB_ACTION", fragment.context?.getString(R.string.common_title_callService))
        }

        AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    // Confirm does not act directly. It opens the not-into-car dialog and hands on
                    // the ride-again and cancel callbacks. onContactUs stays with this dialog's
                    // sub action.
                    callNotIntoCarDialogFragment(onRequestRideAgain, onCancel)
                }

                override fun onSubActionClick() {
                    onContactUs.invoke()
                }

                override fun onNegativeActionClick() {
                    onCancel.invoke()
                }

                // Closing this dialog triggers no callback.
                override fun onCloseClick() {
                }
            })
            show(fragment.requireActivity().supportFragmentManager, tag)
        }
    }

    override fun startDriverLicense(driverInfoObj: DriverInfoObj, svcType: OrderSrvType?) {
        // Unlike the other dialogs, which use the activity's supportFragmentManager, this one goes
        // on the fragment's childFragmentManager. svcType may be null and is passed on unchanged.
        DriverLicenseDialogFragment.showDialog(fragment.childFragmentManager, driverInfoObj, svcType)
    }

    /**
     * 開啟聯絡我們詢問
     */
    override fun startContactUsDialogFragment(title: String, message: String, onConfirm: () -> Unit) {
        // Title and message come from the caller, and only the confirm label is read from
        // resources. All other buttons do nothing.
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_TITLE", title)
            putString("EXTRA_KEY_ALERT_MESSAGE", message)
            putString("EXTRA_KEY_CONFIRM", fragment.context?.getString(R.string.alert_button_confirm))
        }

        AlertPatternDialogFragment().apply {
            isCancelable = false
            arguments = bundle
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    onConfirm.invoke()
                }

                override fun onSubActionClick() {
                    // nothing
                }

                override fun onNegativeActionClick() {
                    // nothing
                }

                override fun onCloseClick() {
                    // nothing
                }
            })
            show(fragment.requireActivity().supportFragmentManager, tag)
        }
    }

    /**
     * 開啟文字聊天室
     */
    override fun launchTextChatPage(vehicleObj: VehicleObj) {
        // The chat room is launched only when the fragment still has a context.
        fragment.context
            ?.also {
                TextChatRoomActivity.launch(it, vehicleObj)
            }
    }

    /**
     * 關閉頁面
     */
    override fun finish() {
        // Leaves the screen by popping the fragment. startRequestRideAgainActivity also calls it
        // after launching the call-car page.
        fragment.popBack()
    }

    /**
     * 尚未上車通知
     */
    private fun callNotIntoCarDialogFragment(onRequestRideAgain: () -> Unit, onCancel: () -> Unit) {
        // Unlike the alert dialogs here, this one sets neither isCancelable nor arguments. It is
        // shown without an isAdded check, so a detached fragment makes requireActivity throw.
        NotIntoCarDialogFragment()
            .apply {
                setActionListener(object : NotIntoCarDialogFragment.ActionListener {
                    override fun onCancel() {
                        onCancel.invoke()
                    }

                    override fun onCallCarAgain() {
                        onRequestRideAgain.invoke()
                    }

                    // Choosing to get in the car only dismisses the flow, with no callback to the
                    // caller.
                    override fun onGetInCar() {
                        // nothing
                    }
                })
            }
            .let { it.show(fragment.requireActivity().supportFragmentManager, it.tag) }
    }
}
