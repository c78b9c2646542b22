/*
 * A state machine over STOP, QUERY and PAUSE that drives one Handler runnable: each tick sends a
 * request, and only its answer posts the next tick. The bound fragment's lifecycle and
 * isHiddenFragment pause and resume it. Each success lets QueryStatusType choose between another
 * tick and stopping.
 */
package dbx.weltavan.v9.callcar.query

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Handler
import android.os.Looper

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.car.manager.MainMapManager

/**
 * Polls the dispatch query for the account's rides while a page that shows them is on screen.
 * Each answer is handed to the listeners as a "QUERY_VEHICLE_LIST" broadcast ("VEHICLE_LIST":
 * the vehicles) and kept in [DispatchQueryShareModel]; polling goes on while a ride is searching,
 * waiting or under way (see [QueryStatusType]) and stops when none is left.
 * Only the QUERY state sends requests: a pause (the page hidden or in the background) or a stop
 * makes pending ticks and late answers do nothing.
 */
class DispatchQueryTimerHelper(private val dispatchQueryApiHelper: DispatchQueryApiContract) {

    /**
     * Only PAUSE can be resumed, so lifecycle events never restart a job that was stopped or never
     * started.
     */
    private enum class QueryStatus { STOP, QUERY, PAUSE }

    private val handler = Handler(Looper.getMainLooper())
    private val queryRunnable = Runnable { queryOrder() }
    private val queryStatusType = QueryStatusType()

    private var status = QueryStatus.STOP
    private var queryType = DispatchQueryType.DEFAULT
    /**
     * Remembered so that onResume does not restart polling while the fragment is hidden.
     */
    private var isHidden = false
    private var context: Context? = null
    /**
     * Filled after a success that asks for the user's location, and taken by the next request.
     */
    private var pendingLocationToReport: Location? = null
    private var errorNoticeToastListener: ((String) -> Unit)? = null
    private var onErrorListener: ((Int, String) -> Unit)? = null

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if (!isHidden) resume()
        }

        override fun onPause(owner: LifecycleOwner) {
            pause()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Stopping and removing the observer here leaves no tick posted and no lifecycle link
            // once the fragment is destroyed.
            stopQueryJob()
            owner.lifecycle.removeObserver(this)
        }
    }

    fun bindFragmentLifecycle(fragment: Fragment) {
        // A detached fragment has no context. In that case an earlier one stays, and
        // handleVehicles may fall back to the application's.
        fragment.context?.let { context = it.applicationContext }
        fragment.lifecycle.addObserver(lifecycleObserver)
    }

    fun setErrorNoticeToastListener(context: Context, listener: (String) -> Unit) {
        this.context = context.applicationContext
        errorNoticeToastListener = listener
    }

    fun setOnErrorListener(listener: (code: Int, msg: String) -> Unit) {
        onErrorListener = listener
    }

    fun isHiddenFragment(hidden: Boolean) {
        isHidden = hidden
        if (hidden) pause() else resume()
    }

    /**
     * Starts polling at once; a job already running keeps its timer and takes the new [type]'s
     * interval from its next tick.
     */
    fun startQueryJob(type: DispatchQueryType = DispatchQueryType.DEFAULT) {
        queryType = type
        // A running job keeps its posted tick. From STOP or PAUSE the query runs at once.
        if (status == QueryStatus.QUERY) return
        status = QueryStatus.QUERY
        schedule(0L)
    }

    fun stopQueryJob() {
        status = QueryStatus.STOP
        handler.removeCallbacks(queryRunnable)
    }

    private fun pause() {
        // Only a running job pauses, so a stopped one stays stopped when the page returns.
        if (status == QueryStatus.QUERY) {
            status = QueryStatus.PAUSE
            handler.removeCallbacks(queryRunnable)
        }
    }

    private fun resume() {
        if (status == QueryStatus.PAUSE) {
            status = QueryStatus.QUERY
            schedule(0L)
        }
    }

    private fun schedule(delayMillis: Long) {
        // Removing first keeps at most one tick posted, whichever path scheduled it.
        handler.removeCallbacks(queryRunnable)
        if (status == QueryStatus.QUERY) handler.postDelayed(queryRunnable, delayMillis)
    }

    private fun queryOrder() {
        // A tick that slipped past a pause or stop does nothing.
        if (status != QueryStatus.QUERY) return
        // A location goes with one request only.
        val location = pendingLocationToReport
        // Cleared before the call, so a failed request does not send the same location again.
        pendingLocationToReport = null
        dispatchQueryApiHelper.dispatchQuery(location, object : RetrofitNoKeyResultObserver<QueryResult>() {
            override fun onSuccess(data: QueryResult) {
                // An answer arriving while paused or stopped is dropped without scheduling, and
                // resume posts its own tick.
                if (status != QueryStatus.QUERY) return
                // A null vehicle list counts as empty, and is copied into an ArrayList for the
                // Intent extra.
                handleVehicles(ArrayList(data.vehicles.orEmpty()))
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: QueryResult?) {
                super.onFailure(e, data)
                if (status != QueryStatus.QUERY) return
                onErrorListener?.invoke(e.code, e.msg)
                if (e.msg.isNotBlank()) errorNoticeToastListener?.invoke(e.msg)
                // Failures never end polling: the next try follows after the type's interval,
                // which is 10 000 ms by default.
                schedule(queryType.intervalMillis)
            }
        })
    }

    private fun handleVehicles(vehicleObjList: ArrayList<VehicleObj>) {
        val queryStatus = queryStatusType.getQueryStatusType(vehicleObjList)
        queryStatusType.saveDataToMemory(queryStatus)
        val ctx = context ?: WeltaVanApplication.contextOrNull()
        if (queryStatus.isNeededToReportUserLocation) {
            pendingLocationToReport = MainMapManager.getBestLocation(ctx)
        }
        LogTool.d("DispatchQueryTimerHelper vehicles ${vehicleObjList.size}")
        // Without any context the broadcast is skipped, but the scheduling below still runs.
        ctx?.let {
            LocalEventBroadcast.send(it, Intent(QUERY_VEHICLE_LIST).putExtra(VEHICLE_LIST, vehicleObjList))
        }
        // Keeps polling while either flag holds, for example every 3000 ms with CALL_CAR. With
        // neither flag set, the job stops until startQueryJob is called again.
        if (queryStatus.isKeepQueryImmediate || queryStatus.isKeepQueryBooking) {
            schedule(queryType.intervalMillis)
        } else {
            stopQueryJob()
        }
    }

    companion object {
        const val QUERY_VEHICLE_LIST = "QUERY_VEHICLE_LIST"
        const val VEHICLE_LIST = "VEHICLE_LIST"
    }
}
