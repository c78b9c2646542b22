/*
 * Drives the lost-property screen: it loads the user's ride history into the view and lets the
 * user phone about a chosen ride. startGetRecordTask shows a progress dialog and asks the
 * interactor for the history, which is filtered and sorted before it reaches the view through
 * setResultList. contact asks the user to confirm, then looks up a phone number for the ride's
 * driverNumber and opens the dialer. When the lookup fails or returns nothing, DEFAULT_PHONE is
 * dialled instead, and both a successful dial and a dial failure end by finishing the calling
 * activity with RESULT_OK.
 */
package dbx.weltavan.v9.mine.lost_property

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.base.model.api_result.HistoryListResult
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.payment.base.BasePresenter

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class LostPropertyV9Presenter(
    private val appContext: Context,
    private val interactor: LostPropertyV9Contract.Interactor,
    private val router: LostPropertyV9Contract.Router
) : BasePresenter(appContext), LostPropertyV9Contract.Presenter {

    companion object {
        private const val PHONE_PREFIX = "#31#"
        private const val DEFAULT_PHONE = "55688"
    }

    /**
     * Resolved on each access, so it is null while no view of this contract is attached, and every
     * call made through it is then skipped.
     */
    private val lostPropertyV9View: LostPropertyV9Contract.View?
        get() = getView() as? LostPropertyV9Contract.View

    override fun contact(activity: Activity, data: RideRecordObj?) {
        val driverNumber = data?.driverNumber
        // A ride without a driver number gets no dialog and no call.
        if (driverNumber.isNullOrEmpty()) return

        lostPropertyV9View?.showMessageDialog(
            title = R.string.takeCar_btnTitle_contactDriver,
            msg = R.string.contact_content,
            confirm = R.string.alert_button_confirm
        ) {
            fetchDriverPhoneAndCall(activity, driverNumber)
        }
    }

    private fun fetchDriverPhoneAndCall(activity: Activity, driverNumber: String) {
        // Both callbacks hide this dialog before dialling, so it stays up only while the lookup
        // runs.
        ShowDialogManager.showProgressDialog(activity)
        // A failed lookup still dials, using DEFAULT_PHONE; a null or empty success value reaches
        // the same fallback inside callPhone.
        interactor.postDriverInfoApi(
            carNo = driverNumber,
            onSuccess = { phone ->
                ShowDialogManager.hideProgressDialog()
                callPhone(activity, phone)
            },
            onError = {
                ShowDialogManager.hideProgressDialog()
                callPhone(activity, DEFAULT_PHONE)
            }
        )
    }

    override fun callPhone(activity: Activity, phone: String?) {
        // A null or empty phone falls back to DEFAULT_PHONE.
        val targetPhone = if (phone.isNullOrEmpty()) DEFAULT_PHONE else phone
        try {
            dialPhone(activity, targetPhone)
        } catch (e: ActivityNotFoundException) {
            showCallPhoneErrorDialog(activity, e)
        } catch (e: UnsupportedEncodingException) {
            showCallPhoneErrorDialog(activity, e)
        }
    }

    private fun dialPhone(activity: Activity, phone: String) {
        // The prefix is placed before the number, and the whole string is URL-encoded as UTF-8
        // before it becomes the tel: URI.
        val encodedNumber = URLEncoder.encode("${PHONE_PREFIX}${phone}", "UTF-8")
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$encodedNumber"))
        // If no activity can handle the intent this throws, so setResult and finish below are
        // skipped and callPhone shows the error dialog instead.
        activity.startActivity(intent)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun startGetRecordTask(activity: Activity) {
        ShowDialogManager.showProgressDialog(activity)
        fetchHistoryList()
    }

    private fun fetchHistoryList() {
        // On error the view's list is cleared before the message is shown, so rows from an earlier
        // load do not stay on screen.
        interactor.postHistoryList(
            onSuccess = { result ->
                val filteredList = filterAndSortRecords(result)
                lostPropertyV9View?.setResultList(filteredList)
            },
            onError = { errorMsg ->
                lostPropertyV9View?.setResultList(emptyList())
                showErrorMsgUI(errorMsg)
            }
        )
    }

    private fun filterAndSortRecords(result: HistoryListResult): List<RideRecordObj> {
        // Null data or a null rideRecord gives an empty list. A record is kept only if it is of
        // neither Jp service type and TimeUtil.compareDateForLong returns true for its bookTime.
        // The kept records are ordered newest first, so bookTimes 100, 300 and 200 become 300,
        // 200, 100.
        return result.data?.rideRecord
            ?.filter { !isJapanOrder(it) }
            ?.filter { TimeUtil.compareDateForLong(it.bookTime) }
            ?.sortedByDescending { it.bookTime }
            ?: emptyList()
    }

    private fun isJapanOrder(record: RideRecordObj): Boolean {
        return record.orderInfoSvcType == OrderInfoSvcType.JpNow.value ||
               record.orderInfoSvcType == OrderInfoSvcType.JpBooking.value
    }

    override fun finishPage() {
        router.finishPage()
    }

    private fun showCallPhoneErrorDialog(activity: Activity, e: Exception) {
        Log.e("LostPropertyV9Presenter", "Call phone failed: ${e.message}")
        lostPropertyV9View?.showMessageDialog(
            title = R.string.call_phone_fail,
            msg = R.string.lost_call,
            confirm = R.string.alert_button_confirm,
            isCancel = false
        ) {
            // The page is closed with RESULT_OK even though the call failed, just as in the
            // success path of dialPhone.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
