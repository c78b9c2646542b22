/*
 * Routes a ride-request screen to its next step and shows its dialogs. It ends the host activity
 * with a result code, plus extras for some calls, that tell the caller which page to open. It also
 * shows confirm-rule, tip, schedule-info, cancel and retry dialogs and passes their button clicks
 * back through caller-supplied lambdas. Every call reaches the activity or a fragment manager
 * through the nullable fragment, so after unregister those steps are skipped. The cancel dialog is
 * remembered so that a schedule-info or confirm-rule dialog dismisses it first. Confirm-rule
 * dialogs choose a one-, two- or three-button layout from how many buttons the rule object
 * carries.
 */
package dbx.weltavan.v9.callcar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.logGAEventForSearchCarFeeCancelCar
import dbx.weltavan.v9.analytics.logGAEventForSearchCarFeeGiveFee
import dbx.weltavan.v9.analytics.logGAEventForSearchCarFeeNoCar
import dbx.weltavan.v9.analytics.logGAEventForSearchCarNoFeeCancelCar
import dbx.weltavan.v9.analytics.logGAEventForSearchCarNoFeeNoCar
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPriorityTipsClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRequiredResent
import dbx.weltavan.v9.base.constants.ActivityConstants
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.ConfirmBtnObj
import dbx.weltavan.v9.base.model.api_object.ConfirmBtnObjActionType
import dbx.weltavan.v9.base.model.api_object.ConfirmRuleObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.TipsObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.CallCarCancelDialogFragment
import dbx.weltavan.v9.callcar.dialog.AddTipDialog
import dbx.weltavan.v9.callcar.dialog.ScheduleTripInfoDialogFragment
import dbx.weltavan.v9.callcar.dialog.TipDialogFragment
import dbx.weltavan.v9.callcar.manager.DebounceClickUtil

/**
 * The fragment is a var so unregister can clear it; alertDialogBuilder draws the generic one-,
 * two- and three-button popups used below.
 */
class CallCarV9Router(private var fragment: Fragment?, private val alertDialogBuilder: AlertDialogBuilder) : CallCarV9Contract.Router {

    /**
     * Holds the most recent cancel dialog so that the next cancel, schedule-info or confirm-rule
     * dialog can dismiss it instead of stacking on top of it.
     */
    private var callCarCancelDialogFragment: CallCarCancelDialogFragment? = null

    override fun popBackToHome() {
        // The result code must be set before finish so that the calling activity receives it when
        // this one closes.
        fragment?.activity?.setResult(ActivityConstants.ResultCode.ACTIVITY_START_CALL_CAR_HOME)
        finish()
    }

    override fun finish() {
        fragment?.activity?.finish()
    }

    override fun showScheduleTripInfoDialog(
        vehicleObj: VehicleObj,
        driver: DriverInfoObj?,
        onCloseClick: () -> Unit,
        onConfirmClick: () -> Unit,
        openSchedulePage: () -> Unit
    ) {
        // Dismissing with state loss allowed still works if the fragment's state has already been
        // saved, where a plain dismiss would throw.
        callCarCancelDialogFragment?.dismissAllowingStateLoss()

        // This dialog uses the child fragment manager, while the confirm-rule and tip dialogs use
        // the parent fragment manager.
        fragment?.childFragmentManager?.let { fm ->
            val bundle = Bundle().apply {
                putSerializable("EXTRA_KEY_VEHICLE", vehicleObj)
                // The driver may be null; a null serializable is stored under the key as is.
                putSerializable("EXTRA_KEY_DRIVER", driver)
            }
            val scheduleTripInfoDialogFragment = ScheduleTripInfoDialogFragment().apply {
                // Back presses and outside taps cannot close this dialog, so it ends only through
                // one of the three listener callbacks, each forwarding to the matching lambda.
                isCancelable = false
                arguments = bundle
                setOnActionClickListener(object : ScheduleTripInfoDialogFragment.OnActionClickListener {
                    override fun onConfirmClick() {
                        onConfirmClick.invoke()
                    }

                    override fun onOpenSchedulePageClick() {
                        openSchedulePage.invoke()
                    }

                    override fun onCloseClick() {
                        onCloseClick.invoke()
                    }
                })
            }
            scheduleTripInfoDialogFragment.show(
                fm,
                "ScheduleTripInfoDialogFragment"
            )
        }
    }

    override fun unregister() {
        // Dropping the reference lets the fragment be garbage-collected; later result and dialog
        // calls then do nothing.
        fragment = null
    }

    override fun gotoCarToBookingPage() {
        // Same pattern as popBackToHome with a different result code, so the caller opens the
        // schedule page instead.
        fragment?.activity?.setResult(ActivityConstants.ResultCode.ACTIVITY_START_SCHEDULE_PAGE)
        finish()
    }

    override fun gotoGetCarStatusPage(vehicleObj: VehicleObj, confirmRuleObj: ConfirmRuleObj?) {
        if (confirmRuleObj != null) {
            // Converts the v9 ConfirmRuleObj into the dispatch-layer class of the same name by a
            // Gson JSON round trip, so fields are carried over by matching JSON names and any
            // field without a counterpart is dropped.
            val ex = Gson().fromJson(Gson().toJson(confirmRuleObj), dbx.weltavan.api_dispatch.dispatch_rep.ConfirmRuleObj::class.java)
            val rideCarActivityData = Bundle().apply {
                putSerializable("CAR_DATA", vehicleObj)
                putSerializable("TAXI_CHANGE_EX_CONFIRM_RULE", ex)
                // The title flag is set to true in both branches; only the presence of the
                // confirm-rule extra differs.
                putBoolean("EXTRA_KEY_TITLE", true)
            }
            // The Crashlytics custom key records which branch ran; each call overwrites the
            // previous value under the same key.
            CrashlyticsUtil.setCustomKey("39219", "set ACTIVITY_START_RIDE_CAR when confirmRuleObj is valid")
            fragment?.activity?.setResult(ActivityConstants.ResultCode.ACTIVITY_START_RIDE_CAR, Intent().putExtras(rideCarActivityData))
        } else {
            val rideCarActivityData = Bundle().apply {
                putSerializable("CAR_DATA", vehicleObj)
                putBoolean("EXTRA_KEY_TITLE", true)
            }
            CrashlyticsUtil.setCustomKey("39219", "set ACTIVITY_START_RIDE_CAR when confirmRuleObj is null")
            fragment?.activity?.setResult(ActivityConstants.ResultCode.ACTIVITY_START_RIDE_CAR, Intent().putExtras(rideCarActivityData))
        }

        // Runs after either branch, so the result set above is delivered as the activity closes.
        finish()
    }

    override fun goToMoreCarActivity(vehicleObjList: ArrayList<VehicleObj>?, vehicleObj: VehicleObj?) {
        val carDetailActivityData = Bundle().apply {
            // The whole list goes under the same CAR_DATA key that gotoGetCarStatusPage uses for a
            // single vehicle, so the receiver tells the two apart by result code.
            putSerializable("CAR_DATA", vehicleObjList)
        }
        fragment?.activity?.setResult(ActivityConstants.ResultCode.ACTIVITY_START_RIDE_MULTITASK, Intent().putExtras(carDetailActivityData))
        finish()
    }

    override fun showCancelConfirmDialog(
        type: CallCarType,
        orderEx: Boolean,
        confirmCallback: (alertAction: String?) -> Unit
    ) {
        // With no fragment no dialog is shown and the stored reference is left as it was.
        fragment?.let {
            callCarCancelDialogFragment?.dismissAllowingStateLoss()
            // The new dialog replaces the stored reference so the next dismissal targets it.
            callCarCancelDialogFragment = CallCarCancelDialogFragment.showCancelWithCallCarType(
                it,
                type,
                confirmCallback
            )
        }
    }

    override fun showConfirmRuleDialog(
        confirmRuleObj: ConfirmRuleObj?,
        callCarType: CallCarType?,
        closePage: () -> Unit,
        continueCallBack: (alertAction: String?) -> Unit,
        tipCallBack: () -> Unit,
        vehicleObj: VehicleObj?,
        orderCompObj: OrderCompObj?
    ) {
        // Both lookups return silently when the fragment is detached, so no dialog appears and no
        // callback fires.
        val context = fragment?.context ?: return
        val fm = fragment?.parentFragmentManager ?: return

        callCarCancelDialogFragment?.dismissAllowingStateLoss()

        // Maps the chosen action string: BACK closes the page, TIP logs and opens tipping, and a
        // string starting with the JOB_SVC value logs and is passed whole to continueCallBack;
        // null, as sent when the one-button dialog is dismissed, and any other string do nothing.
        showConfirmRuleDialog(context, fm, {
            when (it) {
                ConfirmBtnObjActionType.BACK.value -> closePage()
                ConfirmBtnObjActionType.TIP.value -> {
                    // vehicleObj may be null; the Mixpanel event takes the nullable
                    // vehicle.
                    setMixpanelEventForPriorityTipsClicked(vehicleObj)
                    tipCallBack()
                }
                else -> {
                    if (it != null) {
                        if (it.startsWith(ConfirmBtnObjActionType.JOB_SVC.value)) {
                            setMixpanelEventForRequiredResent(vehicleObj, orderCompObj)
                            continueCallBack(it)
                        }
                    }
                }
            }
        }, confirmRuleObj)


    }

    private fun showConfirmRuleDialog(
        context: Context,
        fm: FragmentManager,
        confirmRuleInterface: ((alertAction: String?) -> Unit)? = null,
        confirmRuleObj: ConfirmRuleObj?
    ) {

        // A null rule shows nothing and the callback is never called.
        if (confirmRuleObj == null) return
        val confirmBtnObjList: List<ConfirmBtnObj>? = confirmRuleObj.confirmBtn

        // A null list, an empty list or more than three buttons matches no branch, so no dialog is
        // shown.
        when (confirmBtnObjList?.size) {

            1 -> {
                // 若confirmBtnObjList只有一個, 直接顯示OneButtonPopupDialog
                val confirmBtn = confirmBtnObjList?.let {
                    // The resend button is preferred; with one entry the fallback is that same
                    // entry, so index 0 is always valid here.
                    it.firstOrNull { confirmBtn -> confirmBtn.actionType?.startsWith(ConfirmBtnObjActionType.JOB_SVC.value) == true } ?: it[0]
                }

                val title = getAlertTitle(context, confirmRuleObj)
                val message = getAlertContent(context, confirmRuleObj)

                // A null label falls back to the local resend text.
                val jobSvcText = confirmBtn?.label ?: context.getString(R.string.takeCar_btnTitle_reCallCar)

                alertDialogBuilder.showOneButtonPopupDialog(context,
                    fm,
                    title,
                    message,
                    jobSvcText,
                    isCanceltable = false,
                    onClick = {
                        DebounceClickUtil.startDebounce {
                            // The debounce wrapper keeps rapid repeat taps from sending the action
                            // more than once.
                            confirmRuleInterface?.invoke(confirmBtn?.actionType)
                        }
                    },
                    dismiss = {
                        confirmRuleInterface?.invoke(null)
                    })
            }

            2 -> {
                val confirmBtn = confirmBtnObjList?.let {
                    // The resend button is found by JOB_SVC prefix, else index 1; the cancel
                    // button is BACK, else index 0. For [BACK, JOB_SVC-prefixed] the left button
                    // resends and the right cancels; for two unmatched buttons [A, B], left is B
                    // and right is A.
                    it.firstOrNull { confirmBtn -> confirmBtn.actionType?.startsWith(ConfirmBtnObjActionType.JOB_SVC.value) == true } ?: it[1]
                }

                val cancelSearchCar = confirmBtnObjList?.let {
                    it.firstOrNull { confirmBtn -> confirmBtn.actionType == ConfirmBtnObjActionType.BACK.value } ?: it[0]
                }

                val title = getAlertTitle(context, confirmRuleObj)
                val message = getAlertContent(context, confirmRuleObj)

                val jobSvcText = confirmBtn?.label ?: context.getString(R.string.takeCar_btnTitle_reCallCar)
                val cancelSearchCarText = cancelSearchCar?.label ?: context.getString(R.string.common_title_cancelToSearch)

                // The left button is the resend button and the right one is cancel; a dialog
                // cancel is treated the same as the right button.
                alertDialogBuilder.showTwoButtonPopupDialog(context,
                    fm,
                    title,
                    message,
                    isCancelable = false,
                    leftButtonTitle = jobSvcText,
                    rightButtonTitle = cancelSearchCarText,
                    leftButtonOnClick = {
                        DebounceClickUtil.startDebounce {
                            // v9查詢車輛重送不加點
                            logGAEventForSearchCarNoFeeNoCar()
                            // The GA event is logged inside the debounce block, right before the
                            // action is sent.
                            confirmRuleInterface?.invoke(confirmBtn?.actionType)
                        }
                    },
                    rightButtonOnClick = {
                        // v9查詢車輛不加點選取消
                        logGAEventForSearchCarNoFeeCancelCar()
                        confirmRuleInterface?.invoke(cancelSearchCar?.actionType)
                    },
                    cancelDialog = {
                        // v9查詢車輛不加點，取消提示框也歸於取消
                        logGAEventForSearchCarNoFeeCancelCar()
                        confirmRuleInterface?.invoke(cancelSearchCar?.actionType)
                    })
            }

            3 -> {
                // The three-button case has its own method because it needs a third lookup for the
                // tip button.
                showThreeButtonDialog(context, confirmRuleObj, confirmBtnObjList, confirmRuleInterface, fm)
            }

        }
    }

    /**
     * Buttons are matched by action type with position fallbacks: index 1 for resend, 0 for cancel
     * and 2 for tip. For unmatched [A, B, C], button1 gets B, button2 gets A and button3 gets C.
     * The list has exactly three entries here, so every fallback index is valid.
     */
    private fun showThreeButtonDialog(
        context: Context,
        confirmRuleObj: ConfirmRuleObj,
        confirmBtnObjList: List<ConfirmBtnObj>?,
        confirmRuleInterface: ((alertAction: String?) -> Unit)?,
        fm: FragmentManager
    ) {
        val jobSvcSendPoint = confirmBtnObjList?.let {
            it.firstOrNull { confirmBtn -> confirmBtn.actionType?.startsWith(ConfirmBtnObjActionType.JOB_SVC.value) == true } ?: it[1]
        }

        val cancelSearchCar = confirmBtnObjList?.let {
            it.firstOrNull { confirmBtn -> confirmBtn.actionType == ConfirmBtnObjActionType.BACK.value } ?: it[0]
        }

        val giveTip = confirmBtnObjList?.let {
            it.firstOrNull { confirmBtn -> confirmBtn.actionType == ConfirmBtnObjActionType.TIP.value } ?: it[2]
        }

        val title = getAlertTitle(context, confirmRuleObj)
        val message = getAlertContent(context, confirmRuleObj)

        val jobSvcText = jobSvcSendPoint?.label ?: context.getString(R.string.takeCar_btnTitle_reCallCar)
        val cancelSearchCarText = cancelSearchCar?.label ?: context.getString(R.string.common_title_cancelToSearch)
        // Each null label falls back to its own string resource, so every button always has text.
        val giveTipText = giveTip?.label ?: context.getString(R.string.record_cost_fee)

        alertDialogBuilder.showThreeButtonDialog(context,
            fm,
            title,
            message,
            button1Text = jobSvcText,
            button2Text = cancelSearchCarText,
            button3Text = giveTipText,
            isMessageCenterAlign = false,
            button1Callback = {
                // v9查詢車輛加點選重送
                logGAEventForSearchCarFeeNoCar()
                DebounceClickUtil.startDebounce {
                    // In this dialog the GA event is logged outside the debounce block, whereas
                    // the two-button dialog logs inside it.
                    confirmRuleInterface?.invoke(jobSvcSendPoint?.actionType)
                }
            },
            button2Callback = {
                // v9查詢車輛加點選取消
                logGAEventForSearchCarFeeCancelCar()
                confirmRuleInterface?.invoke(cancelSearchCar?.actionType)
            },
            button3Callback = {
                // v9查詢車輛加點重送
                logGAEventForSearchCarFeeGiveFee()
                confirmRuleInterface?.invoke(giveTip?.actionType)
            },
            cancelDialog = {
                // v9查詢車輛加點，取消提示框也歸於取消
                logGAEventForSearchCarFeeCancelCar()
                confirmRuleInterface?.invoke(cancelSearchCar?.actionType)
            })
    }

    /**
     * The dialog gets the tip list unchanged; confirm receives the chosen tip as a nullable Int
     * and cancel takes no argument.
     */
    override fun showTipDialog(callCarType: CallCarType?, tips: ArrayList<TipsObj>, confirm: (tip: Int?) -> Unit, cancel: () -> Unit) {
        fragment?.parentFragmentManager?.let { fm ->
            TipDialogFragment.showDialog(callCarType, tips, fm, confirm, cancel)
        }
    }

    /**
     * The current tip and step are passed through as given, both possibly null.
     */
    override fun showAddTipDialog(tip: Int?, tipIncrement: Int?, confirm: (tip: Int?) -> Unit, cancel: () -> Unit) {
        fragment?.parentFragmentManager?.let { fm ->
            AddTipDialog.showDialog(tip, tipIncrement, fm, confirm, cancel)
        }
    }

    private fun getAlertTitle(context: Context, confirmRuleObj: ConfirmRuleObj): String {
        val msgTitle = confirmRuleObj.msgTitle
        // Both a null and an empty server title fall back to the default no-answer title.
        return if (msgTitle.isNullOrEmpty()) {
            context.getString(R.string.driver_no_answer_title)
        } else {
            msgTitle
        }
    }

    private fun getAlertContent(context: Context, confirmRuleObj: ConfirmRuleObj): String {
        val msgTemplate = confirmRuleObj.msgTemplate
        // Same rule as the title: a null or empty template falls back to the default no-answer
        // content.
        return if (msgTemplate.isNullOrEmpty()) {
            context.getString(R.string.driver_no_answer_content)
        } else {
            msgTemplate
        }
    }

    override fun showRetryCoordinateAsyncDispatchDialog(
        content: String,
        title: String,
        againText: String,
        onCloseClick: () -> Unit,
        onButtonClick: () -> Unit
    ) {
        val context = fragment?.context ?: return
        // Unlike the confirm-rule dialogs, this one is hosted on the child fragment manager.
        val fm = fragment?.childFragmentManager ?: return

        // Only the title gets a default; the content and retry text are shown exactly as passed.
        val modifyTitle = title.ifEmpty { context.getString(R.string.driver_no_answer_title) }

        val cancelSearchCarText = context.getString(R.string.common_title_cancelToSearch)

        alertDialogBuilder.showTwoButtonPopupDialog(context,
            fm,
            modifyTitle,
            content,
            isCancelable = false,
            leftButtonTitle = againText,
            rightButtonTitle = cancelSearchCarText,
            leftButtonOnClick = {
                DebounceClickUtil.startDebounce {
                    // Only the retry button is debounced; close and dialog cancel both call
                    // onCloseClick directly.
                    onButtonClick()
                }
            },
            rightButtonOnClick = onCloseClick,
            cancelDialog = onCloseClick
        )
    }


}
