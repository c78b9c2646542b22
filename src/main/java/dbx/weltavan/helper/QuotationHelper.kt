/*
 * Runs a two-step fare quotation for changing a trip's stops or destination. queryQuotation posts
 * the new stop to an endpoint chosen by action and stores the quoted fare, the original fare and
 * the quote id. It then opens a dialog showing both fares. Accepting the dialog shows a progress
 * dialog and posts the held quote id to the confirm endpoint, which on success shows a toast and
 * runs the registered confirmed handler. Fares hold -1 whenever no quote is held, and vehicleRes
 * must be set before querying because jobId and carNo are read from it.
 */
package dbx.weltavan.helper

import android.content.Context
import android.location.Location
import android.text.Html
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.R
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep
import dbx.weltavan.api_quotation.quotation_req.QuotationConfirmReq
import dbx.weltavan.manager.ShowDialogManager
import dbx.weltavan.util.EnumUtil
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType

class QuotationHelper(val mContext: Context) {

    /**
     * Source of jobId and carNo; while it is null, both getters yield null, and that null goes
     * into the query and confirm requests.
     */
    var vehicleRes: VehicleObj? = null

    val jobId :String?
    get() = vehicleRes?.jobId

    val carNo :String?
        get() = vehicleRes?.carNo

    /**
     * Holds -1 when no quote is held; it can also be null when the quote response has no value for
     * it.
     */
    var originalFare: Int? = null
    var targetFare: Int? = null
    var qid: String? = null
    private var isLoadingAt1stTime = true

    /**
     * Set to the new stop on every query before the request is sent, so it holds that stop even
     * when the query fails.
     */
    var lastCheckIn: GISGeocodeObj? = null
    lateinit var newGeoObj: GISGeocodeObj
    var markerForConfirmation: Marker? = null

    /**
     * Runs after the confirm request succeeds; the caller registers it through
     * setOnNewStopConfirmed.
     */
    private var onNewStopConfirmed: (() -> Unit)? = null
    /**
     * Runs when the user presses cancel on the fare dialog.
     */
    private var onCancelAddNewStop: (() -> Unit)? = null

    init {
        targetFare = -1
        originalFare = -1
    }

    /**
     * True only when qid is present and neither fare is the -1 sentinel; a null fare still passes.
     * After a failed query it is false, and after a success with no Data entries it is false
     * because qid is null.
     */
    fun isQuotationAvailable(): Boolean? {
        return (targetFare == null || targetFare != -1)
                && (originalFare == null || originalFare != -1)
                && (qid != null)
    }

    /**
     * Restores the no-quote state; lastCheckIn and vehicleRes are left as they were.
     */
    fun reset(){
        targetFare = -1
        originalFare = -1
        qid = null
    }

    /**
     * Every action is passed unchanged to showQuotationInfoDialog.
     */
    fun showQuotationInfo(actionId: ActionForDestination) {

        when (actionId) {
            ActionForDestination.APPEND -> {
                showQuotationInfoDialog(ActionForDestination.APPEND)
            }

            ActionForDestination.CHANGE -> {
                showQuotationInfoDialog(ActionForDestination.CHANGE)
            }

            ActionForDestination.CHANGE_STOP1 -> {
                showQuotationInfoDialog(ActionForDestination.CHANGE_STOP1)
            }
            ActionForDestination.CHANGE_STOP2 -> {
                showQuotationInfoDialog(ActionForDestination.CHANGE_STOP2)
            }

            ActionForDestination.CHANGE_STOP -> {
                showQuotationInfoDialog(ActionForDestination.CHANGE_STOP)
            }
            ActionForDestination.INSERT -> {
                showQuotationInfoDialog(ActionForDestination.INSERT)
            }

        }
    }

    /**
     * Asks the server for a fare for the new stop, then shows the confirm dialog when the request
     * succeeds, or an error when it fails or errors.
     */
    fun queryQuotation(
        actionId: ActionForDestination,
        gisGeocodeObjForNewStop: GISGeocodeObj,
        userLocation: Location?,
        indexForAction: Int?
    ) {

        // Stored token info is parsed as a JSON object of strings, and its entry keyed by the
        // Quotation dispatch type name becomes the signature; a null stored value gives a null map
        // and so a null signature.
        val userKey: String? =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.TOKEN_INFO, PreferenceDataStoreType.LOCAL)
        val type = object : TypeToken<Map<String, String>>() {}.type
        val signatureMap: Map<String, String>? = Gson().fromJson(userKey, type)

        val account: String? =
            PreferenceDataStoreManager.getDecrypted<String?>(PreferenceDataStoreKey.ACCOUNT, null)
        val accessToken: String? =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.accessToken)
        val signature: String? = signatureMap?.get(EnumUtil.DispatchType.Quotation.name)

        lastCheckIn = gisGeocodeObjForNewStop
        // Carries the job id and the user's coordinates, which are null when no location is given;
        // StopNo starts null and only the stop-edit actions fill it.
        val req = dbx.weltavan.api_quotation.quotation_req.QuotationQueryByActionReq(
            jobId, gisGeocodeObjForNewStop,
            userLocation?.latitude,
            userLocation?.longitude,
            null
        )

        // CHANGE_STOP1 and CHANGE_STOP2 fix StopNo at 1 and 2, while CHANGE_STOP sends
        // indexForAction as given, so an index of 3 sends StopNo 3. APPEND, CHANGE and INSERT post
        // to their own endpoints without a stop number.
        val url: String = when (actionId) {
            ActionForDestination.APPEND -> {
                "/Quotation/InsertDestination"
            }

            ActionForDestination.CHANGE -> {
                "/Quotation/EditDestination"
            }

            ActionForDestination.CHANGE_STOP1 -> {
                req.StopNo= 1
                "/Quotation/EditStop"
            }
            ActionForDestination.CHANGE_STOP2 -> {
                req.StopNo= 2
                "/Quotation/EditStop"
            }

            ActionForDestination.CHANGE_STOP -> {
                req.StopNo= indexForAction
                "/Quotation/EditStop"
            }
            ActionForDestination.INSERT -> {
                "/Quotation/InsertStop"
            }
            else -> {
                ""
            }
        }


        // Credentials are set after construction and before posting, so both the query and the
        // confirm requests carry the same account, token and signature.
        req.accessToken = accessToken
        req.userId = account
        req.signature = signature
        dbx.weltavan.api_dispatch.DispatchPost.post(
            mContext,
            url,
            EnumUtil.DispatchType.Quotation,
            req,
            dbx.weltavan.api_quotation.quotation_rep.QuotationMakeRep::class.java,
            object :
                dbx.weltavan.taxi_interface.DispatchPostCallBack<dbx.weltavan.api_quotation.quotation_rep.QuotationMakeRep> {
                override fun success(response: dbx.weltavan.api_quotation.quotation_rep.QuotationMakeRep?) {
                    // Only the first quoted entry is kept. An empty or missing Data list leaves
                    // targetFare and qid null, and the dialog still opens with those values.
                    targetFare = response?.Data?.firstOrNull()?.Fare
                    qid = response?.Data?.firstOrNull()?.QID
                    // The original fare comes from the job's current quote in JobIdQd, separate
                    // from the Data entries.
                    originalFare = response?.JobIdQd?.Fare
                    showQuotationInfo(actionId = actionId)
                }

                override fun fail(
                    status: Int?,
                    msg: String,
                    response: dbx.weltavan.api_quotation.quotation_rep.QuotationMakeRep
                ) {
                    // After reset no quote is held, so an error is shown instead of the dialog.
                    reset()
                    showErrorForAddingNewStop()
                }

                override fun error(throwable: Throwable) {
                    reset()
                    showErrorForAddingNewStop()
                }
            })
    }

    /**
     * Confirms the quote held in qid for this job and car. It is reached only from the fare
     * dialog's positive button, which has already shown the progress dialog, so the fail and error
     * paths hide it after showing the error.
     */
    private fun confirmAddingNewStop() {

        val userKey: String? =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.TOKEN_INFO, PreferenceDataStoreType.LOCAL)
        val type = object : TypeToken<Map<String, String>>() {}.type
        val signatureMap: Map<String, String>? = Gson().fromJson(userKey, type)

        val account: String? =
            PreferenceDataStoreManager.getDecrypted<String?>(PreferenceDataStoreKey.ACCOUNT, null)
        val accessToken: String? =
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.accessToken)
        val signature: String? = signatureMap?.get(EnumUtil.DispatchType.Quotation.name)
        // qid is whatever the last query stored and is not checked here.
        val req = QuotationConfirmReq(jobId, carNo, qid)
        req.accessToken = accessToken
        req.userId = account
        req.signature = signature

        dbx.weltavan.api_dispatch.DispatchPost.post(
            mContext,
            "/Quotation/Confirm",
            EnumUtil.DispatchType.Quotation,
            req,
            dbx.weltavan.api_dispatch.dispatch_rep.BaseRep::class.java,
            object : dbx.weltavan.taxi_interface.DispatchPostCallBack<BaseRep> {
                override fun success(response: dbx.weltavan.api_dispatch.dispatch_rep.BaseRep) {
                    Toast.makeText(
                        mContext,
                        mContext.getString(R.string.success_to_add_new_stop),
                        Toast.LENGTH_SHORT
                    ).show()
 // Runs the caller's handler after the success toast, if one was set.
 onNewStopConfirmed?.invoke()
                }

                override fun fail(
                    status: Int?,
                    msg: String,
                    response: dbx.weltavan.api_dispatch.dispatch_rep.BaseRep
                ) {

                    showErrorForAddingNewStop()
                    ShowDialogManager.hideProgressDialog()
                }


                override fun error(throwable: Throwable) {
                    showErrorForAddingNewStop()
                    ShowDialogManager.hideProgressDialog()
                }
            }
        )
    }

    fun getOnNewStopConfirmed(): (() -> Unit)? {
        return onNewStopConfirmed
    }

    fun setOnNewStopConfirmed(onNewStopConfirmed: (() -> Unit)?) {
        this.onNewStopConfirmed = onNewStopConfirmed
    }

    fun getOnCancelAddNewStop(): (() -> Unit)? {
        return onCancelAddNewStop
    }

    fun setOnCancelAddNewStop(onCancelAddNewStop: (() -> Unit)?) {
        this.onCancelAddNewStop = onCancelAddNewStop
    }

    /**
     * Shows the same network error message for query and confirm failures; it only dismisses
     * itself and changes no state.
     */
    private fun showErrorForAddingNewStop() {
        AlertDialog.Builder(mContext)
            .setTitle(mContext.getString(R.string.unable_to_add_new_stop))
            .setMessage(R.string.check_network_connection_and_try_again)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * INSERT, CHANGE and APPEND each get their own message, and the three stop edits share the
     * default. The message is formatted with originalFare first and targetFare second, so fares of
     * 250 and 310 fill the first and second placeholders. The result goes through Html.fromHtml,
     * so the string resource may contain markup.
     */
    fun showQuotationInfoDialog(actionId: ActionForDestination) {

        var messageId = R.string.quotation_double_confirm_to_change_top
        when (actionId) {
            ActionForDestination.INSERT -> {
                messageId = R.string.quotation_double_confirm
            }

            ActionForDestination.CHANGE_STOP1 -> {
                messageId = R.string.quotation_double_confirm_to_change_top
            }
            ActionForDestination.CHANGE_STOP2 -> {
                messageId = R.string.quotation_double_confirm_to_change_top
            }

            ActionForDestination.CHANGE_STOP -> {
                messageId = R.string.quotation_double_confirm_to_change_top
            }

            ActionForDestination.CHANGE -> {
                messageId = R.string.quotation_double_confirm_for_changing_destination
            }

            ActionForDestination.APPEND -> {
                messageId = R.string.quotation_double_confirm_for_adding_destination
            }
        }

        val msg = mContext.getString(
            messageId, originalFare, targetFare
        )
        val spannedMessage = Html.fromHtml(msg)

        AlertDialog.Builder(mContext)
            .setMessage(spannedMessage)
            .setPositiveButton(mContext.getString(R.string.takeCar_label_changeTrip)) { dialog, which ->
                ShowDialogManager.showProgressDialog(mContext)
                // The progress dialog is shown before the request; confirmAddingNewStop's fail and
                // error paths hide it.
                confirmAddingNewStop()
            }
            .setNegativeButton(R.string.alert_button_cancel) { dialogInterface, which ->
                onCancelAddNewStop?.invoke()
            }
            .show()
    }

     /**
      * Says which part of the trip is being edited; each value selects an endpoint in
      * queryQuotation and a message in showQuotationInfoDialog.
      */
     enum class ActionForDestination {
        INSERT, APPEND, CHANGE, CHANGE_STOP1, CHANGE_STOP2, CHANGE_STOP
    }
}
