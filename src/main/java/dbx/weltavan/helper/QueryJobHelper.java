/*
 * Polls the dispatch query endpoint for the stored account's vehicles and keeps the local order
 * state in preferences current. startQueryJob sets the status to QUERY and calls queryTimer, whose
 * timer task runs queryOrder. A successful reply goes to querySwitch, which records trip and
 * booking data, broadcasts the vehicle list through LocalEventBus, and then either reschedules
 * through queryTimer or calls stopQueryJob. The singleton's status, timer, activity and pending
 * location are shared by all of these, and each step checks the status so a pause or stop also
 * covers a timer run or reply already under way. getInstance must have received an activity before
 * a job starts, since every preference read and request uses it.
 */
package dbx.weltavan.helper;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class QueryJobHelper {

    /**
     * Single shared instance: its status and timer persist across activities, and only mActivity
     * is replaced, when getInstance gets a non-null activity.
     */
    private static QueryJobHelper sInstance;
    /**
     * Created once, from whatever activity the first getInstance call passes, and never replaced
     * afterwards.
     */
    private static LocationManagerHelper mLocationMgrHelper;
    private Activity mActivity;
    private Timer mTimer;
    /**
     * STOP, QUERY or PAUSE; it starts as STOP so the first startQueryJob call is accepted.
     */
    private QueryStatus currentStatus = QueryStatus.STOP;


    /**
     * Action of the LocalEventBus intent that carries the vehicle list; it is sent without the
     * VEHICLE_LIST extra when the reply holds no vehicles.
     */
    public static final String QUERY_HELPER_VEHICLE_LIST = "QUERY_HELPER_VEHICLE_LIST";
    /**
     * Action of the intent sent on a transport error, carrying the throwable under
     * ERROR_THAROWABLE.
     */
    public static final String QUERY_HELPER_ERROR_THAROWABLE = "QUERY_HELPER_ERROR_THAROWABLE";
    public static final String VEHICLE_LIST = "VEHICLE_LIST";
    public static final String ERROR_THAROWABLE = "ERROR_Throwable";
    /**
     * Location chosen in querySwitch and attached to the next request only; queryOrder clears it
     * once it is sent, so each location is reported at most once.
     */
    private Location mPendingLocationToReport = null;

    private QueryJobHelper() {
    }

    public static QueryJobHelper getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new QueryJobHelper();
        }

        if(activity != null) {
            sInstance.mActivity = activity;
        }

        if(mLocationMgrHelper == null){
            mLocationMgrHelper = LocationManagerHelper.getInstance(activity);
        }

        return sInstance;
    }


    /**
     * Runs on the timer's thread. When no token info is stored it returns without cancelling the
     * timer, so the next attempt comes from the timer's 100-second period.
     */
    private void queryOrder(final String account) {
        // A run that was already scheduled when the job was paused or stopped ends here without
        // sending anything.
        if (currentStatus != null) {
            switch (currentStatus) {
                case STOP:
                case PAUSE:
                    return;
            }
        }

        Map<String, String> tokenInfo = (Map<String, String>) PreferencesManager
                .get(mActivity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());
        if(tokenInfo == null){
            return;
        }

        DispatchQueryReq request = new DispatchQueryReq();
        request.setUserId(account);
        request.setAccessToken(PreferencesManager.get(mActivity, PreferencesKey.AccessToken, String.class));
        // The signature is the token-info entry stored under the Query dispatch type's name.
        request.setSignature(tokenInfo.get(EnumUtil.DispatchType.Query.name()));
        request.setNotConvTraState9(true);

        if(mPendingLocationToReport != null) {
            request.setLat(mPendingLocationToReport.getLatitude());
            request.setLng(mPendingLocationToReport.getLongitude());
            mPendingLocationToReport = null;
        }

        request.setAppversion(PackageManagerHelper.getInstance(mActivity).getmVersionName());

        DispatchPost.post(mActivity, "/DispatchQuery", EnumUtil.DispatchType.Query, request, QueryRep.class,
                new DispatchPostCallBack<QueryRep>() {
                    @Override
                    public void success(QueryRep response) {

                        // The reply can arrive after pause or stop was called; it is then dropped
                        // and nothing more is scheduled from it.
                        if (currentStatus != null) {
                            switch (currentStatus) {
                                case STOP:
                                case PAUSE:
                                    return;
                            }
                        }

                        List<VehicleRes> datas = response.getVehicles();
                        // An empty or missing list ends polling: listeners get the action without
                        // a list, and the job stops.
                        if (datas != null && datas.size() > 0) {
                            querySwitch(account, datas);
                        } else {
                            Intent intent = new Intent(QUERY_HELPER_VEHICLE_LIST);
                            LocalEventBus.send(mActivity, intent);
                            stopQueryJob();
                        }
                    }

                    @Override
                    public void fail(Integer RepCode, String message, QueryRep response) {
                        DispatchDialogUtil.showErrorDialog(mActivity, RepCode, message);
                        // Retries after the stored polling interval, so a repeated failure
                        // also shows the dialog again each time.
                        queryTimer(account, PreferencesManager.get(mActivity, PreferencesKey.DIS_INTER_VAL, Integer.class));
                    }

                    @Override
                    public void error(Throwable error) {
                        // Listeners get the throwable before the request is retried after the
                        // stored polling interval.
                        Intent intent = new Intent(QUERY_HELPER_ERROR_THAROWABLE);
                        intent.putExtra(ERROR_THAROWABLE, error);
                        LocalEventBus.send(mActivity, intent);
                        if (error instanceof SocketTimeoutException) {
                            queryTimer(account, PreferencesManager.get(mActivity, PreferencesKey.DIS_INTER_VAL, Integer.class));
                        } else {
                            queryTimer(account, PreferencesManager.get(mActivity, PreferencesKey.DIS_INTER_VAL, Integer.class));
                        }
                    }
                });
    }

    /**
     * Classifies each vehicle by service type and trip state to decide whether polling continues,
     * whether a location should be reported, which car and job are on a trip, and how many
     * bookings are active. Trip-related preferences are cleared first, so entries from an earlier
     * reply never survive a reply that no longer lists them.
     */
    private void querySwitch(final String account, List<VehicleRes> datas) {
        Boolean needRecLoc = false;
        Boolean needQuery = false;
        Boolean needSeekingSwitch = false;

        List<String> onPassengerCars = new ArrayList<>();

        Map<String, String> onPassengerCarJobIds = new HashMap<>();

        PreferencesManager.clearForKey(mActivity, PreferencesKey.FINAL_PRICE_JOB_ID.name());
        PreferencesManager.clearForKey(mActivity, PreferencesKey.VEHICLE_CAR_NO_ON_TRIP.name());
        int tempCount = 0;

        // Null entries are skipped, and items whose service type is neither "0" nor "1", or whose
        // trip state is not matched below, leave every flag and count unchanged.
        for (VehicleRes item : datas) {
            if (item == null) {
                continue;
            }

            if ("0".equals(item.getSvcType())) {
                // For service type "0", states 1 and 3 keep polling and ask for a location report;
                // state 4 does the same and also records the car and job id.
                switch (item.getTraState()) {
                    case 1:
                    case 3:
                        needSeekingSwitch = true;
                        needQuery = true;
                        needRecLoc = true;
                        break;
                    case 4:
                        needSeekingSwitch = true;
                        needQuery = true;
                        needRecLoc = true;
                        if (item.getSrvType() != EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()){
                            onPassengerCars.add(item.getCarNo());
                        }
                        // FINAL_PRICE_JOB_ID is overwritten for each state-4 item, so with several
                        // such items the last one in the list wins.
                        PreferencesManager.put(mActivity, PreferencesKey.FINAL_PRICE_JOB_ID, item.getJobId());
                        // Keyed by car number, so two state-4 items for the same car leave one
                        // entry holding the later job id.
                        onPassengerCarJobIds.put(item.getCarNo(), item.getJobId());
                        break;
                }
            } else if ("1".equals(item.getSvcType())) {
                // For service type "1", states 1, 3 and 4 each add one to tempCount; state 3 keeps
                // polling only when nowTimeAfterTarget, given the booking time and 30, returns
                // RANGE or AFTER.
                if (item.getTraState() == 1) {
                    needQuery = true;
                    tempCount++;
                } else {
                    if (item.getTraState() == 3) {
                        DateUtil.DateType nowTime = DateUtil.nowTimeAfterTarget(item.getBookTime(), 30);
                        if(nowTime != null) {
                            switch (nowTime) {
                                case RANGE:
                                case AFTER:
                                    needQuery = true;
                                    break;
                            }
                        }


                        tempCount++;
                    } else if (item.getTraState() == 4) {
                        needQuery = true;
                        tempCount++;
                        if (item.getSrvType() != EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()){
                            onPassengerCars.add(item.getCarNo());
                        }
                        PreferencesManager.put(mActivity, PreferencesKey.FINAL_PRICE_JOB_ID, item.getJobId());
                        onPassengerCarJobIds.put(item.getCarNo(), item.getJobId());
                    }
                }
            }
        }

        // Read only when a service type "0" item asked for it and location is enabled; the GPS or
        // network fix picked by isBetterLocation waits in mPendingLocationToReport for the next
        // request.
        if (needRecLoc &&  mLocationMgrHelper.isLocationEnabled()) {
            Location gpsV = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location networkV = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            mPendingLocationToReport = mLocationMgrHelper.isBetterLocation(gpsV, networkV) ? gpsV : networkV;
        }

        Intent intent = new Intent(QUERY_HELPER_VEHICLE_LIST);
        // Listeners get the full reply list, including entries skipped above.
        intent.putExtra(VEHICLE_LIST, (Serializable) datas);
        LocalEventBus.send(mActivity, intent);

        // The car-to-job map is stored only when exactly one car is on a trip; with none or
        // several it is removed.
        if (onPassengerCarJobIds.size() == 1) {
            PreferencesManager.put(mActivity, PreferencesKey.VEHICLE_CAR_NO_JOB_ID, onPassengerCarJobIds);
        } else {
            PreferencesManager.clearForKey(mActivity, PreferencesKey.VEHICLE_CAR_NO_JOB_ID.name());
        }

        // OLD_BOOKING_COUNT only ever goes down here: with a stored 3 and tempCount 2 it becomes
        // 2, while tempCount 4 leaves 3. BOOKING_COUNT always gets the current count.
        if (tempCount < PreferencesManager.get(mActivity, PreferencesKey.OLD_BOOKING_COUNT, Integer.class)) {
            PreferencesManager.put(mActivity, PreferencesKey.OLD_BOOKING_COUNT, tempCount);
        }

        PreferencesManager.put(mActivity, PreferencesKey.BOOKING_COUNT, tempCount);

        // Stored only for exactly one car; the key was cleared at the top, so with none or several
        // it stays absent. This list keeps duplicates, so two entries for the same car count as
        // two here but as one in the map above.
        if(onPassengerCars.size() == 1) {
            PreferencesManager.put(mActivity, PreferencesKey.VEHICLE_CAR_NO_ON_TRIP, onPassengerCars);
        }

        // Polling stops once no item needs it; otherwise the next query runs after the stored
        // DIS_INTER_VAL seconds.
        if (!needQuery && !needSeekingSwitch) {
            stopQueryJob();
        } else {
            queryTimer(account, PreferencesManager.get(mActivity, PreferencesKey.DIS_INTER_VAL, Integer.class));
        }


    }

    public void startQueryJob() {
        startQueryJob(0);
    }

    /**
     * Accepted only from STOP or PAUSE, so a call while already querying leaves the running timer
     * alone. The account is read from preferences once here and used by every query of this job.
     */
    public void startQueryJob(int delaySec) {
        if (currentStatus != null) {
            switch (currentStatus) {
                case STOP:
                case PAUSE:
                    currentStatus = QueryStatus.QUERY;
                    queryTimer(PreferencesManager.get(mActivity, PreferencesKey.ACCOUNT, String.class), delaySec);
                    break;
            }
        }
    }

    /**
     * Cancelling the timer as well means no further run happens until startQueryJob is called
     * again.
     */
    public void stopQueryJob() {
        currentStatus = QueryStatus.STOP;
        cancelTimer();
    }

    /**
     * Same as startQueryJob with no delay; queryTimer cancels any timer left running from the
     * pause before scheduling a new one.
     */
    public void resume() {
        if (currentStatus != null) {
            switch (currentStatus) {
                case STOP:
                case PAUSE:
                    startQueryJob();
                    break;
            }
        }
    }

    /**
     * Only the status changes: the timer keeps firing but each run returns at once, and a reply
     * arriving later is dropped.
     */
    public void pause() {
        if (currentStatus != null) {
            switch (currentStatus) {
                case QUERY:
                    currentStatus = QueryStatus.PAUSE;
                    break;
            }
        }
    }


    /**
     * The previous timer is always cancelled first, so at most one runs, and in STOP or PAUSE none
     * is left. The first run comes after delaySec seconds (5 gives 5000 ms), then every 100000 ms,
     * that is 100 seconds, until a reply replaces this timer with a new one.
     */
    private void queryTimer(final String account, int delaySec) {
        cancelTimer();
        if (currentStatus != null) {
            switch (currentStatus) {
                case STOP:
                case PAUSE:
                    return;
            }
        }
        // A cancelled java.util.Timer cannot be reused, so each scheduling needs a new instance.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                queryOrder(account);
            }
        }, delaySec * 1000, 100000L);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
    }

    /**
     * STOP at start and after stopQueryJob, QUERY while polling, PAUSE after pause.
     */
    enum QueryStatus {
        STOP,
        QUERY,
        PAUSE,
    }

}
