/*
 * Routes SignalR payloads by msgId. J01S0 asks the UI to refresh the reservation list. J02S0
 * decodes its data into J02S0ResultObj and maps the jobStatus to a pair of title and content
 * string resources for a popup. Both UI hooks are single nullable callbacks that replace any
 * earlier one. Until they are set, matching messages have no visible effect.
 */
package dbx.weltavan.v9.base.signalr

import androidx.annotation.StringRes
import com.google.gson.Gson
import com.google.gson.JsonElement
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.signalr.model.enums.ReservationStatusFlag
import dbx.weltavan.v9.base.signalr.model.enums.SignalRMsgId
import dbx.weltavan.v9.base.signalr.model.`object`.PayloadObj
import dbx.weltavan.v9.base.signalr.model.result.J02S0ResultObj

/**
 * Manager for handling signalR received messages and notifications
 */
object SignalRNotificationManager {

    private var updateReservationListCallback: (() -> Unit)? = null

    private var showDialogCallback: ((title: Int, content: Int) -> Unit)? = null

    /**
     * 依 msgId 處理 SignalR 訊息
     */
    fun handlePayloadObj(payloadObj: PayloadObj) {
        // msgId is compared with the enum constant names as exact strings, for example "J02S0".
        // Any other id falls through and is ignored.
        when (payloadObj.msgId) {

            SignalRMsgId.J01S0.name -> {
                updateReservationListCallback?.invoke()
            }

            SignalRMsgId.J02S0.name -> {
                // The data field must already be a JsonElement for this cast to succeed. The
                // decoded result is then force-unwrapped.
                val resultObj = Gson().fromJson(payloadObj.data as JsonElement, J02S0ResultObj::class.java)
                handleReservationResult(resultObj!!)
            }
        }
    }

    fun setUpdateReservationListCallback(callback: () -> Unit) {
        updateReservationListCallback = callback
    }

    fun setShowDialogCallback(callback: (title: Int, content: Int) -> Unit) {
        showDialogCallback = callback
    }

    /**
     * 處理 SignalR 結果
     * @see TraStateType
     */
    private fun handleReservationResult(resultObj: J02S0ResultObj) {

        // 用 jobStatus 判斷
        when (resultObj.jobStatus) {
            // 預約成功
            TraStateType.WAITING_CAR.value -> {
                showDialog(
                    title = R.string.common_title_reservation_success,
                    content = R.string.reservation_popup_content_reservation_success
                )
                return
            }

            // 司機超過 0-1 小時取消
            TraStateType.DRIVER_TASK_CANCEL.value -> {
                showDialog(
                    title = R.string.common_title_reservation_fail,
                    content = R.string.reservation_popup_content_driver_cancel_below_one_hour
                )
                return
            }

            // 司機超過 1 小時前取消
            TraStateType.SEARCHING_CAR.value -> {
                // For SEARCHING_CAR a popup appears only when the driver-cancel bit is set.
                // Otherwise no dialog is shown.
                if (checkJobStatusExtIsCancelReservation(resultObj.jobStatusExt)) {
                    showDialog(
                        title = R.string.reservation_popup_title_reservation_cancel,
                        content = R.string.reservation_popup_content_driver_cancel_above_one_hour
                    )
                    return
                }
            }

            // 找不到車
            TraStateType.NOT_FINDING_CAR.value -> {
                showDialog(
                    title = R.string.common_title_reservation_fail,
                    content = R.string.reservation_popup_content_not_find_driver
                )
            }
        }
    }

    /**
     * 檢查 jobStatusExt 是否有預約取消的 flag
     */
    private fun checkJobStatusExtIsCancelReservation(jobStatusExt: Long?): Boolean {
        // This is a bitmask test, where 65536 is bit 16. For example, 65537 and 65536 gives 65536,
        // so the result is true. A value of 1 gives 0, which is false, and null is always false.
        return jobStatusExt != null && ((jobStatusExt and ReservationStatusFlag.RESERVATION_DRIVER_CANCEL.value) == ReservationStatusFlag.RESERVATION_DRIVER_CANCEL.value)
    }

    /**
     * 顯示 Popup
     */
    private fun showDialog(@StringRes title: Int, @StringRes content: Int) {
        // Does nothing when no dialog callback has been registered.
        showDialogCallback?.invoke(title, content)
    }
}
