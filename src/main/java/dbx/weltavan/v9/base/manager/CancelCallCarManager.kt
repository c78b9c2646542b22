/*
 * Decides which cancellation screen to show when a user cancels a booked car, and passes the
 * user's choice back through callbacks supplied by the caller. clickCancelCallCar stores the
 * booking model, host fragment, fragment manager and three callbacks in this singleton. It then
 * picks one of four screens: a paid-cancel sheet, a driver-late paid sheet, a driver-late free
 * sheet, or the general CancelOrderFragment. The choice depends on the reservation-pool flag, the
 * booking status, whether the driver has arrived, and a time-based cancel type. The dialog
 * builders and result handlers read the stored fields later, so clickCancelCallCar must run first,
 * and each new call replaces what the previous one stored.
 */
package dbx.weltavan.v9.base.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.uimodel.ButtonPopupDialogUIModel
import dbx.weltavan.v9.base.compose.uimodel.CancelCallCarDialogUIModel
import dbx.weltavan.v9.base.dialog.ButtonBottomSheetFragment
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.ScheduleCancelType
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.cancelorder.CancelOrderFragment
import dbx.weltavan.v9.cancelorder.mvvm.CancelOrder
import dbx.weltavan.v9.schedule.model.ScheduleStatusType

object CancelCallCarManager {

    /**
     * These lateinit fields are set only by clickCancelCallCar. Any dialog or handler that runs
     * before the first call would throw UninitializedPropertyAccessException.
     */
    private lateinit var cancelCallCarDialogUIModel: CancelCallCarDialogUIModel

    private lateinit var fragment: Fragment

    private lateinit var parentFragmentManager: FragmentManager

    /**
     * The arguments are the reason text, whether a fee is charged, and whether the payment type
     * matches the taxi-ticket value. The plain paid sheet passes a null reason, and the
     * driver-late sheets pass a fixed reason.
     */
    private var cancelCallback: ((String?, Boolean, Boolean) -> Unit)? = null

    /**
     * Called only when CancelOrderFragment reports success without a confirmed cancel fee.
     */
    private var cancelSuccessCallback: ((String) -> Unit)? = null

    private var toShowErrorMsgCallback: ((String) -> Unit)? = null

    /**
     * May be null, so every reader uses safe calls. Fee text then falls back to an empty string,
     * and the timing values reach TimeUtil as null.
     */
    private var reservationPoolSettingObj: ReservationPoolSettingObj? = null

    /**
     * An object's init block runs once, on first access. Settings stored in preferences after that
     * are not re-read by this singleton.
     */
    init {
        reservationPoolSettingObj = Gson().fromJson(
            PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.RESERVATION_SETTING_DATA,
                PreferenceDataStoreType.LOCAL
            ),
            object : TypeToken<ReservationPoolSettingObj>() {}.type
        )
    }

    fun clickCancelCallCar(
        cancelCallCarDialogUIModel: CancelCallCarDialogUIModel,
        fragment: Fragment,
        parentFragmentManager: FragmentManager,
        cancelSuccess: (String) -> Unit,
        toCancelCallback: (String?, Boolean, Boolean) -> Unit,
        toShowErrorMsg: (String) -> Unit
    ) {
        this.cancelCallCarDialogUIModel = cancelCallCarDialogUIModel
        this.fragment = fragment
        this.parentFragmentManager = parentFragmentManager
        cancelSuccessCallback = cancelSuccess
        cancelCallback = toCancelCallback
        toShowErrorMsgCallback = toShowErrorMsg
        // Non-pool jobs always open CancelOrderFragment. A pool job in RESERVE_SUCCESS gets a paid
        // sheet if the driver has arrived, and otherwise the time-based cancel type decides.
        if (checkIsReservationPoolJob(cancelCallCarDialogUIModel)) {
            if (checkIsReserveSuccess(cancelCallCarDialogUIModel)) {
                if (checkIsDriverArrived(cancelCallCarDialogUIModel)) {
                    paidCancelDialog(cancelCallCarDialogUIModel = cancelCallCarDialogUIModel) // 要顯示收取車資的文字
                } else {
                    // A null bookTime makes this null, which falls to the else branch and shows
                    // the generic error.
                    val decideCancelTypeResult = checkCancelType(cancelCallCarDialogUIModel)
                    when (decideCancelTypeResult) {
                        ScheduleCancelType.PAID_CANCEL.value -> {
                            // 要顯示收取車資的文字
                            paidCancelDialog(cancelCallCarDialogUIModel = cancelCallCarDialogUIModel)
                        }

                        ScheduleCancelType.FREE_CANCEL.value -> {
                            // 不用顯示收取車資的文字
                            cancelOrderDialog()
                        }

                        ScheduleCancelType.PAID_CANCEL_FOR_DRIVER_LATE.value -> {
                            // 司機遲到要收車資的版本
                            paidCancelForDriverLateDialog(cancelCallCarDialogUIModel = cancelCallCarDialogUIModel)
                        }

                        ScheduleCancelType.FREE_CANCEL_FOR_DRIVER_LATE.value -> {
                            // 司機遲到不用收車資的版本
                            freeCancelForDriverLateDialog()
                        }

                        else -> {
                            // 計算時間發生異常
                            toShowErrorMsgCallback?.invoke(fragment.getString(R.string.result_error_dedicated))
                        }
                    }
                }
            } else {
                // A pool job whose status is neither RESERVE_SUCCESS nor MATCH_DRIVER shows
                // nothing and invokes no callback.
                if (cancelCallCarDialogUIModel.status == ScheduleStatusType.MATCH_DRIVER.value) {
                    // 顯示通用版的cancel dialog
                    cancelOrderDialog()
                }
            }
        } else {
            cancelOrderDialog()
        }

    }

    private fun checkIsReservationPoolJob(cancelCallCarDialogUIModel: CancelCallCarDialogUIModel): Boolean {
        // Comparing to true makes a null flag count as a non-pool job.
        return cancelCallCarDialogUIModel.isReservationPoolJob == true
    }


    // 接單成功才會做以下檢查
    private fun checkIsReserveSuccess(cancelCallCarDialogUIModel: CancelCallCarDialogUIModel): Boolean {
        return cancelCallCarDialogUIModel.status != null && cancelCallCarDialogUIModel.status == ScheduleStatusType.RESERVE_SUCCESS.value
    }

    private fun checkIsDriverArrived(cancelCallCarDialogUIModel: CancelCallCarDialogUIModel): Boolean {
        // Any non-null arrival time counts as arrived, whatever its value.
        return cancelCallCarDialogUIModel.driverArrivalTime != null
    }

    private fun checkCancelType(cancelCallCarDialogUIModel: CancelCallCarDialogUIModel): Int? {
        // The Int returned here is compared against the ScheduleCancelType values in
        // clickCancelCallCar. The buffer and expiry settings may be null when no settings were
        // loaded.
        return cancelCallCarDialogUIModel.bookTime?.let { bookTime ->
            TimeUtil.decideScheduleCancelTime(
                bookingTimeStamp = bookTime,
                beLateBufferTime = reservationPoolSettingObj?.beLateBufferTime,
                jobExpiredTime = reservationPoolSettingObj?.jobExpiredTime
            )
        }
    }

    private fun paidCancelDialog(cancelCallCarDialogUIModel: CancelCallCarDialogUIModel) {
        val reservationFee = reservationPoolSettingObj?.reservationFee
        // True only when the stored payment type equals the taxi-ticket value. It travels to
        // cancelCallback as the third argument.
        val areEqual = cancelCallCarDialogUIModel.mixpanelPropertyObj?.paidType == PaymentType.TAXI_TICKET.value
        // A null fee is formatted as an empty string into the content and button text, so the
        // sheet still shows.
        val dialogModel = ButtonPopupDialogUIModel(
            title = fragment.getString(R.string.common_title_cancelToSearch),
            content = fragment.getString(
                R.string.schedule_popup_content_cancel_car,
                reservationFee?.toString() ?: ""
            ),
            primaryBtnTitle = getPaidCancelConfirmText(cancelCallCarDialogUIModel, reservationFee),
            secondBtnTitle = fragment.getString(R.string.common_alert_button_cansel),
        )
        // Only the confirm action reports back: a charged cancel with a null reason. The second
        // button triggers nothing from here.
        ButtonBottomSheetFragment.showDialog(
            fragment = fragment,
            parentFragmentManager = parentFragmentManager,
            bottomSheetUIModel = dialogModel,
            onConfirmCallBack = {
                cancelCallback?.invoke(null, true, areEqual)
            }
        )
    }

    /**
     * The user picks a reason in this fragment. Its result is routed to success or error handling,
     * and any other result type falls through the when statement unhandled.
     */
    private fun cancelOrderDialog() {

        // 以 CancelOrderFragment 顯示取消訂單畫面
        CancelOrderFragment.launch(
            fragment = fragment,
            parentFragmentManager = parentFragmentManager,
            cancelCallCarDialogUIModel = cancelCallCarDialogUIModel,
            callBack = { result ->
                when (result) {
                    is CancelOrder.CancelOrderSuccess -> {
                        handleCancelSuccess(result)
                    }
                    is CancelOrder.CancelOrderError -> {
                        handleCancelError(result)
                    }
                }
            }
        )
    }

    private fun handleCancelSuccess(result: CancelOrder.CancelOrderSuccess) {
        // Computed from the model stored by the latest clickCancelCallCar call, not from the
        // result.
        val areEqual = cancelCallCarDialogUIModel.mixpanelPropertyObj?.paidType == PaymentType.TAXI_TICKET.value

        // A confirmed fee turns a fragment success into a charged cancel on cancelCallback,
        // instead of calling the free-success callback.
        if (result.isCancelFeeChargeConfirmed) {
            // 收取車資的取消
            cancelCallback?.invoke(
                result.reasonString,
                true,
                areEqual
            )
        } else {
            // 免費取消
            cancelSuccessCallback?.invoke(result.reasonString)
        }
    }

    /**
     * Passes the fragment's error text straight to the caller's error display.
     */
    private fun handleCancelError(result: CancelOrder.CancelOrderError) {
        // 顯示錯誤訊息
        toShowErrorMsgCallback?.invoke(result.errorMessage)
    }

    private fun paidCancelForDriverLateDialog(cancelCallCarDialogUIModel: CancelCallCarDialogUIModel) {
        val reservationFee = reservationPoolSettingObj?.reservationFee
        val areEqual = cancelCallCarDialogUIModel.mixpanelPropertyObj?.paidType == PaymentType.TAXI_TICKET.value
        // The content joins the fee text, a blank line and the contact-driver text. If the
        // fragment has no context, the buffer-time argument is null.
        val dialogModel = ButtonPopupDialogUIModel(
            title = fragment.getString(R.string.schedule_title_driver_on_the_way),
            content = fragment.getString(
                R.string.schedule_popup_content_cancel_fee,
                reservationFee?.toString() ?: "",
            ) + "\n\n" +
                    fragment.getString(
                        R.string.schedule_popup_content_contact_driver_before_cancel,
                        fragment.context?.let {
                            // The buffer time is given in minutes, matching beLateBufferTime
                            // in checkCancelType.
                            TimeUtil.getMinuteToTimeString(
                                reservationPoolSettingObj?.beLateBufferTime,
                                it
                            )
                        }
                    ),
            primaryBtnTitle = getPaidCancelConfirmText(cancelCallCarDialogUIModel, reservationFee),
            secondBtnTitle = fragment.getString(R.string.common_alert_button_cansel),
        )
        // Confirming reports a charged cancel with the fixed driver-late reason and the
        // taxi-ticket flag.
        ButtonBottomSheetFragment.showDialog(
            fragment = fragment,
            parentFragmentManager = parentFragmentManager,
            bottomSheetUIModel = dialogModel,
            onConfirmCallBack = {
                cancelCallback?.invoke(
                    "司機遲到",
                    true,
                    areEqual
                )
            }
        )
    }

    private fun freeCancelForDriverLateDialog() {
        val dialogModel = ButtonPopupDialogUIModel(
            title = fragment.getString(R.string.schedule_title_driver_on_the_way),
            content = fragment.getString(R.string.schedule_popup_content_cancel_no_fees),
            primaryBtnTitle = fragment.getString(R.string.common_alert_button_confirm_cancel),
            secondBtnTitle = fragment.getString(R.string.common_alert_button_cansel),
        )
        // Confirming reports the driver-late reason with no charge. The third argument is false
        // here regardless of payment type.
        ButtonBottomSheetFragment.showDialog(
            fragment = fragment,
            parentFragmentManager = parentFragmentManager,
            bottomSheetUIModel = dialogModel,
            onConfirmCallBack = {
                cancelCallback?.invoke(
                    "司機遲到",
                    false,
                    false,
                )
            }
        )
    }

    /**
     * Taxi-ticket payers get a go-to-pay label with no amount. Everyone else gets a pay label that
     * includes the fee, or an empty string if the fee is null.
     */
    private fun getPaidCancelConfirmText(
        cancelCallCarDialogUIModel: CancelCallCarDialogUIModel,
        reservationFee: Int?
    ) = if (cancelCallCarDialogUIModel.mixpanelPropertyObj?.paidType == PaymentType.TAXI_TICKET.value) {
        fragment.getString(R.string.schedule_popup_btn_title_cancel_and_go_to_pay)
    } else {
        fragment.getString(R.string.schedule_popup_btn_title_cancel_and_pay, reservationFee?.toString() ?: "")
    }
}
