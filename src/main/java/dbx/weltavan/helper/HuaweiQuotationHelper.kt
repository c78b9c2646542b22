/*
 * Gets a fare quote from the Quotation dispatch service for adding or changing a stop or
 * destination, shows it on a map marker, and posts the user's confirmation. The caller sets
 * vehicleRes and markerForConfirmation and then calls queryQuotation. Its callback stores the new
 * fare, the original fare and the quote id, then redraws the marker through showQuotationInfo.
 * showQuotationInfoDialog shows both fares, and its confirm button sends the stored quote id to
 * /Quotation/Confirm. A failed query clears the stored quote, so confirmation depends on the last
 * successful query.
 */
package dbx.weltavan.helper

import android.content.Context
import android.location.Location
import android.text.Html
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.gson.reflect.TypeToken
import com.huawei.hms.maps.model.Marker
import dbx.weltavan.R
import dbx.weltavan.api_dispatch.DispatchPost
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes
import dbx.weltavan.api_quotation.quotation_rep.QuotationMakeRep
import dbx.weltavan.api_quotation.quotation_req.QuotationConfirmReq
import dbx.weltavan.api_quotation.quotation_req.QuotationQueryByActionReq
import dbx.weltavan.taxi_interface.DispatchPostCallBack
import dbx.weltavan.util.EnumUtil
import dbx.weltavan.util.PreferencesKey
import dbx.weltavan.util.PreferencesManager

class HuaweiQuotationHelper(val mContext: Context) {
    /**
     * -1 means no quote is held yet. A response with a missing fare also stores -1.
     */
    var originalFare: Int? = -1
    /**
     * Fare for the changed route, taken from the first quote entry; -1 when there is none.
     */
    var targetFare: Int? = -1
    /**
     * Only the first incomplete redraw shows the waiting text. Every later one shows the error
     * text, because neither this class nor reset() sets the flag back to true.
     */
    private var isLoadingAt1stTime = true
    /**
     * Supplies jobId and carNo for both requests; while it is null those fields are sent as null.
     */
    var vehicleRes: VehicleRes? = null
    var markerForConfirmation: Marker? = null
    /**
     * Quote id from the first quote entry; confirmAddingNewStop sends it back to the service.
     */
    var qid: String? = null
    /**
     * Records the stop most recently sent for a quote; it is assigned before the request goes out,
     * so it is set even if the query fails.
     */
    var lastCheckIn: GISGeocodeObj? = null
    var onNewStopConfirmed: (() -> Unit)? = null
    var onCancelAddNewStop: (() -> Unit)? = null

    val carNo: String?
        get() = vehicleRes?.carNo

    val jobId: String?
        get() = vehicleRes?.jobId

    /**
     * Declared nullable but never yields null; it is true only when both fares and qid are held.
     */
    val isQuotationAvailable: Boolean?
        get() = targetFare != -1
                && originalFare != -1
                && qid != null

    /**
     * Leaves vehicleRes, the marker, the callbacks and the first-load flag unchanged.
     */
    fun reset() {
        targetFare = -1
        originalFare = -1
        qid = null
    }

    fun showQuotationInfo() {
        // Without a marker there is nothing to draw, so the stored quote is left as it is.
        if (markerForConfirmation == null) {
            return
        }

        if (targetFare == -1
                || originalFare == -1
                || qid == null
        ) {
            if (isLoadingAt1stTime) {
                isLoadingAt1stTime = false
                markerForConfirmation?.title = mContext.getString(R.string.please_wait)
                markerForConfirmation?.snippet = null
            } else {
                markerForConfirmation?.title = mContext.getString(R.string.unable_to_get_position_to_add_new_stop)
                markerForConfirmation?.snippet = mContext.getString(R.string.check_network_connection_and_try_again)
            }
        } else {
            markerForConfirmation?.title = mContext.getString(R.string.total_price, targetFare)
            markerForConfirmation?.snippet = null
        }

        // Anchors the info window at the horizontal centre and top edge of the marker icon.
        markerForConfirmation?.setInfoWindowAnchor(0.5f, 0.0f)
        markerForConfirmation?.showInfoWindow()
    }

    fun queryQuotation(actionId: ActionForDestination, gisGeocodeObjForNewStop: GISGeocodeObj,
                       userLocation: Location?, indexForAction: Int?) {
        // The cast throws if no token map has been stored, so a token map must be saved before a
        // quote is requested.
        val tokens = PreferencesManager.get(mContext, PreferencesKey.TokenInfo,
                object : TypeToken<Map<String, String>>() {}.type) as Map<*, *>

        val userId = PreferencesManager.get(mContext, PreferencesKey.ACCOUNT,
                String::class.java)

        val accessToken = PreferencesManager.get(mContext, PreferencesKey.AccessToken,
                String::class.java)

        // The request signature is the token stored under the Quotation dispatch type's name.
        val token = tokens[EnumUtil.DispatchType.Quotation.name] as String?
        lastCheckIn = gisGeocodeObjForNewStop
        // The stop number starts as null, and the when below sets it only for the stop-editing
        // actions.
        val req = QuotationQueryByActionReq(
                jobId,
                gisGeocodeObjForNewStop,
                userLocation?.latitude,
                userLocation?.longitude,
                null)

        var action = "/Quotation/EditStop" // 此次服務為修改該站資訊  (預設值)
        // Example: CHANGE_STOP with indexForAction 3 posts to /Quotation/EditStop with StopNo 3.
        // INSERT, APPEND and CHANGE switch the endpoint and leave StopNo null.
        when (actionId) {
            // (指定站點)
            ActionForDestination.CHANGE_STOP1 -> req.StopNo = 1

            ActionForDestination.CHANGE_STOP2 -> req.StopNo = 2

            ActionForDestination.CHANGE_STOP -> req.StopNo = indexForAction

            ActionForDestination.INSERT -> action = "/Quotation/InsertStop" // 此次服務為插入該站資訊

            ActionForDestination.APPEND -> action = "/Quotation/InsertDestination" // 此次服務為增訂終點站

            ActionForDestination.CHANGE -> action = "/Quotation/EditDestination" // 此次服務為修改終點站
        }

        req.accessToken = accessToken
        req.userId = userId
        req.signature = token

        DispatchPost.post(this.mContext, action, EnumUtil.DispatchType.Quotation,
                req, QuotationMakeRep::class.java,
                object : DispatchPostCallBack<QuotationMakeRep> {
                    override fun success(response: QuotationMakeRep?) {
                        // An empty or missing Data list gives -1 and a null qid, so the marker
                        // shows the error text rather than a price.
                        targetFare = response?.Data?.firstOrNull()?.Fare ?: -1
                        qid = response?.Data?.firstOrNull()?.QID
                        originalFare = response?.JobIdQd?.Fare ?: -1

                        showQuotationInfo()
                    }

                    // Failure and error both clear the quote before redrawing, so an earlier price
                    // is never left on the marker.
                    override fun fail(status: Int?, msg: String, response: QuotationMakeRep) {
                        reset()
                        showQuotationInfo()
                    }

                    override fun error(throwable: Throwable) {
                        reset()
                        showQuotationInfo()
                    }
                })
    }

    /**
     * Reads the credentials the same way queryQuotation does and confirms the quote held in qid
     * for this job and car.
     */
    private fun confirmAddingNewStop() {
        val tokens = PreferencesManager.get(mContext, PreferencesKey.TokenInfo,
                object : TypeToken<Map<String, String>>() {}.type) as Map<*, *>

        val userId = PreferencesManager.get(mContext, PreferencesKey.ACCOUNT,
                String::class.java)

        val accessToken = PreferencesManager.get(mContext, PreferencesKey.AccessToken,
                String::class.java)

        val token = tokens[EnumUtil.DispatchType.Quotation.name] as String?

        val req = QuotationConfirmReq(
                JobId = jobId,
                IVENO = carNo,
                QID = qid)

        req.accessToken = accessToken
        req.userId = userId
        req.signature = token

        DispatchPost.post(this.mContext, "/Quotation/Confirm", EnumUtil.DispatchType.Quotation,
                req, BaseRep::class.java,
                object : DispatchPostCallBack<BaseRep> {
                    // Shows a short toast first, then lets the owner react through
                    // onNewStopConfirmed.
                    override fun success(response: BaseRep) {
                        Toast.makeText(mContext, mContext.getString(R.string.success_to_add_new_stop), Toast.LENGTH_SHORT).show()
                        onNewStopConfirmed?.invoke()
                    }

                    // A failed confirmation keeps the quote and calls neither callback, so the
                    // user can try again from the same state.
                    override fun fail(status: Int?, msg: String, response: BaseRep) {
                        showErrorForAddingNewStop()
                    }

                    override fun error(throwable: Throwable) {
                        showErrorForAddingNewStop()
                    }
                })
    }

    private fun showErrorForAddingNewStop() {
        AlertDialog.Builder(mContext)
                .setTitle(mContext.getString(R.string.unable_to_add_new_stop))
                .setMessage(R.string.check_network_connection_and_try_again)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }.show()
    }

    /**
     * Fills the chosen string with originalFare as the first argument and targetFare as the
     * second. The stored values are used as they are, so without a quote -1 appears in the text.
     */
    fun showQuotationInfoDialog(actionId: ActionForDestination) {
        val resId = when (actionId) {
            ActionForDestination.CHANGE_STOP1, ActionForDestination.CHANGE_STOP2, ActionForDestination.CHANGE_STOP ->
                R.string.quotation_double_confirm_to_change_top // 要前往 變更站點 資訊

            ActionForDestination.INSERT -> R.string.quotation_double_confirm // 要前往 插站 資訊

            ActionForDestination.APPEND -> R.string.quotation_double_confirm_for_adding_destination // 要前往 增加終點站 資訊

            ActionForDestination.CHANGE -> R.string.quotation_double_confirm_for_changing_destination // 要前往 變更終點站 資訊
        }

        val msg = mContext.getString(resId, originalFare, targetFare)

        // Parsed as HTML so the string resources can carry markup in the message.
        val span = Html.fromHtml(msg)

        // Closing the dialog without pressing a button runs neither handler, so onCancelAddNewStop
        // runs only from the cancel button.
        AlertDialog.Builder(mContext)
                .setMessage(span)
                .setPositiveButton(mContext.getString(R.string.add_new_stop)) { _, _ ->
                    confirmAddingNewStop()
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    onCancelAddNewStop?.invoke()
                }.show()
    }

    /**
     * The three CHANGE_STOP values all use the stop-editing endpoint and differ only in the stop
     * number. Each of the other values selects its own endpoint.
     */
    enum class ActionForDestination {
        INSERT, APPEND, CHANGE, CHANGE_STOP1, CHANGE_STOP2, CHANGE_STOP
    }
}
