/*
 * Polls the dispatch server for the user's vehicle orders while a query job runs. startQueryJob
 * sets the shared status to QUERY and arms a java.util.Timer. Each tick calls queryOrder, whose
 * answer goes to querySwitch. querySwitch broadcasts the vehicle list on LocalEventBus, saves the
 * booking count, and then either re-arms the timer with the stored interval or stops the job.
 * pause and stopQueryJob change the status, and stop also cancels the timer; every step rechecks
 * that status, so ticks and late answers do nothing outside QUERY. One instance holds the current
 * activity, which serves as the context for preferences, requests and broadcasts.
 */
package dbx.weltavan.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.QueryRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchQueryReq;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;

import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CallCarServiceHelper {
    private static CallCarServiceHelper sInstance;
    private Activity mActivity;
    /**
     * Shared gate read by queryOrder, its callbacks and queryTimer; only QUERY lets a request or a
     * new timer go ahead. It starts at STOP, so nothing polls until startQueryJob is called.
     */
    private QueryJobHelper.QueryStatus currentStatus = QueryJobHelper.QueryStatus.STOP;
    /**
     * At most one live timer, because queryTimer cancels the previous one before creating the
     * next. cancelTimer leaves the reference set.
     */
    private Timer mTimer;
    /**
     * Action of the broadcast sent by querySwitch; VEHICLE_LIST is the extra key that carries the
     * list.
     */
    public final static String QUERY_VEHICLE_LIST = "QUERY_VEHICLE_LIST";
    public final static String VEHICLE_LIST = "VEHICLE_LIST";

    enum QueryStatus {
        STOP,
        QUERY,
        PAUSE,
    }

    private CallCarServiceHelper() {
    }

    /**
     * The last non-null activity is kept for later requests and broadcasts, until release. Passing
     * null keeps the previous one.
     */
    public static CallCarServiceHelper getInstance(Activity activity) {
        if (null == sInstance) {
            sInstance = new CallCarServiceHelper();
        }

        if (null != activity) {
            sInstance.mActivity = activity;
        }
        return sInstance;
    }

    /**
     * Called by the activity at destroy, after stopQueryJob, so the singleton no longer holds it.
     */
    public void release(Activity activity) {
        if (mActivity == activity) mActivity = null;
    }

    /**
     * Runs on the Timer's background thread. It returns without a request when the status is not
     * QUERY or no signature map is stored yet; the current timer then keeps its 100-second period
     * and fires again.
     */
    private void queryOrder(String account) {
        switch (currentStatus) {
            case STOP:
            case PAUSE:
                return;
            default:
                break;
        }

        Map<String, String> signatureMap = PreferencesManager.get(mActivity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        if (null == signatureMap) return;

        DispatchQueryReq req = new DispatchQueryReq();
        req.setUserId(account);
        req.setAccessToken(PreferencesManager.get(mActivity, PreferencesKey.AccessToken, String.class));
        req.setSignature(signatureMap.get(EnumUtil.DispatchType.Query.name()));
        req.setNotConvTraState9(true);
        req.setAppversion(PackageManagerHelper.getInstance(mActivity).getmVersionName());
        Log.e("CallCarServiceHelper", "DISPATCH_QUERY");
        DispatchPost.post(mActivity, "/DispatchQuery", EnumUtil.DispatchType.Query, req, QueryRep.class, new DispatchPostCallBack<QueryRep>() {
            @Override
            public void success(QueryRep result) {

                // The status may have changed while the request was in flight, so a paused or
                // stopped job drops the answer.
                switch (currentStatus) {
                    case STOP:
                    case PAUSE:
                        return;
                    default:
                        break;
                }
                Log.e("CallCarServiceHelper", "DISPATCH_QUERY success");


                List<VehicleRes> vehicles = result.getVehicles();
                // No vehicles means nothing is left to follow, so polling ends here.
                if (null == vehicles || vehicles.size() <= 0) {
                    stopQueryJob();
                } else {
                    querySwitch(account, vehicles);
                }
            }

            @Override
            public void fail(Integer errorCode, String msg, QueryRep result) {
                // A late answer after stopQueryJob has no activity left to show a dialog on.
                if (currentStatus == QueryJobHelper.QueryStatus.STOP) return;
                // A null code is treated as retryable and re-arms the timer with the stored
                // interval in seconds. A coded failure only shows the dialog, and the current
                // timer keeps its 100-second period.
                if (errorCode == null) {
                    queryTimer(account, PreferencesManager.get(mActivity, PreferencesKey.DIS_CALL_CAR_QUERY_VAL, Integer.class));
                } else {
                    DispatchDialogUtil.showErrorDialog(mActivity, errorCode, msg);
                }
            }

            @Override
            public void error(Throwable throwable) {
                if (currentStatus == QueryJobHelper.QueryStatus.STOP) return;
                // Any throwable, timeout or not, retries after the stored interval.
                if (throwable instanceof SocketTimeoutException) {
                    queryTimer(account, PreferencesManager.get(mActivity, PreferencesKey.DIS_CALL_CAR_QUERY_VAL, Integer.class));
                } else {
                    queryTimer(account, PreferencesManager.get(mActivity, PreferencesKey.DIS_CALL_CAR_QUERY_VAL, Integer.class));
                }
            }
        });
    }

    /**
     * Decides whether any vehicle still needs polling and counts bookings. Service type "0" is a
     * query target in trip states 1, 3 and 4. Service type "1" adds to the booking count in states
     * 1, 3 and 4. States 1 and 4 make it a booking target; state 3 does so only when
     * nowTimeAfterTarget with 30 returns RANGE or AFTER. Example: a type "1" vehicle in state 3
     * whose check returns null, plus a type "0" vehicle in state 2, gives count 1 and no target,
     * so the job stops.
     */
    private void querySwitch(String account, List<VehicleRes> vehicles) {
        Boolean hasQueryTarget = false;
        Boolean hasBookingTarget = false;
        int bookingCount = 0;
        for (VehicleRes res : vehicles) {
            if (null == res) continue;
            if ("0".equals(res.getSvcType())) {
                switch (res.getTraState()) {
                    case 1:
                    case 3:
                    case 4:
                        hasQueryTarget = true;
                        break;
                }
            } else if ("1".equals(res.getSvcType())) {
                DateUtil.DateType dateType;
                switch (res.getTraState()) {
                    case 1:
                        hasBookingTarget = true;
                        bookingCount++;
                        break;
                    case 3:
                        dateType = DateUtil.nowTimeAfterTarget(res.getBookTime(), 30);
                        if (null != dateType) {
                            switch (dateType) {
                                case RANGE:
                                case AFTER:
                                    hasBookingTarget = true;
                                    break;
                            }
                        }
                        bookingCount++;
                        break;
                    case 4:
                        hasBookingTarget = true;
                        bookingCount++;
                        break;
                }
            }
        }
        Intent intent = new Intent(QUERY_VEHICLE_LIST);
        // The cast needs the list from getVehicles to be Serializable. The whole list, null
        // entries included, is broadcast before the decision below.
        intent.putExtra(VEHICLE_LIST, (Serializable) vehicles);
        LocalEventBus.send(mActivity, intent);

        // Stored on every successful round, including a round that ends the job.
        PreferencesManager.put(mActivity, PreferencesKey.BOOKING_COUNT, bookingCount);

        if (!hasQueryTarget && !hasBookingTarget) {
            stopQueryJob();
        } else {
            queryTimer(account, PreferencesManager.get(mActivity, PreferencesKey.DIS_CALL_CAR_QUERY_VAL, Integer.class));
        }
    }

    public void startQueryJob() {
        startQueryJob(0);
    }

    /**
     * Only STOP or PAUSE start a job; a running job ignores the call. The status must become QUERY
     * first, because queryTimer returns without scheduling otherwise. The account is read here
     * once and reused for every later tick. delay is in seconds.
     */
    public void startQueryJob(int delay) {
        switch (currentStatus) {
            case STOP:
            case PAUSE:
                currentStatus = QueryJobHelper.QueryStatus.QUERY;
                queryTimer(PreferencesManager.get(mActivity, PreferencesKey.ACCOUNT, String.class), delay);
                break;
            default:
                break;
        }
    }

    /**
     * Responses still in flight are then dropped by the status checks in queryOrder's callbacks.
     */
    public void stopQueryJob() {
        currentStatus = QueryJobHelper.QueryStatus.STOP;
        cancelTimer();
    }

    /**
     * Restarts a paused job at once with delay 0, which replaces the old timer; STOP and QUERY are
     * left unchanged.
     */
    public void resume() {
        switch (currentStatus) {
            case PAUSE:
                startQueryJob();
                break;
        }
    }

    /**
     * Only a running job pauses. The timer is not cancelled, so ticks keep coming, but queryOrder
     * returns at its status check.
     */
    public void pause() {
        switch (currentStatus) {
            case QUERY:
                currentStatus = QueryJobHelper.QueryStatus.PAUSE;
                break;
        }
    }

    /**
     * Cancels first so that no earlier timer survives, even when the status blocks new scheduling.
     * Example: delay 15 gives a first tick after 15000 ms and then one every 100000 ms, until the
     * next call here or to cancelTimer.
     */
    private void queryTimer(final String account, int delay) {
        Log.e("CallCarServiceHelper", "DISPATCH_QUERY queryTimer account " + account + " delay " + delay);

        cancelTimer();

        switch (currentStatus) {
            case STOP:
            case PAUSE:
                return;
            default:
                break;
        }

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                queryOrder(account);
            }
        }, delay * 1000, 100000L);
    }

    /**
     * Stops all pending ticks. A later cancel on the same Timer has no effect, so repeated calls
     * are harmless.
     */
    private void cancelTimer() {
        if (null != this.mTimer) {
            this.mTimer.cancel();
            this.mTimer.purge();
        }
    }
}
