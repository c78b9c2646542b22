/*
 * Repeatedly fetches shared location info for a friend's job and broadcasts each reply through
 * LocalEventBus. startQueryJob sets the status to QUERY and calls queryTimer, whose timer task
 * calls getShareInfo with the same customer object; a successful reply goes to querySwitch, which
 * broadcasts it and either reschedules or stops. The status, timer and activity belong to the
 * singleton, and each step checks the status so pause and stop also cover runs and replies already
 * under way.
 */
package dbx.weltavan.helper;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.ShareLocInfoRep;
import dbx.weltavan.api_dispatch.dispatch_req.ShareLocReq;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ShareLocationHelper {

    private static ShareLocationHelper sInstance;
    private Activity mActivity;
    private Timer mTimer;
    /**
     * STOP, QUERY or PAUSE; it starts as STOP so the first startQueryJob is accepted.
     */
    private QueryStatus currentStatus = QueryStatus.STOP;
    /**
     * Action of the broadcast intent; the reply travels under LOCATION_DATA.
     */
    public static final String SHARE_LOCATION_DATA = "SHARE_LOCATION_DATA";
    public static final String LOCATION_DATA = "LOCATION_DATA";


    private ShareLocationHelper() {

    }

    public static ShareLocationHelper getInstance(Activity activity) {
        if(sInstance == null) {
            sInstance = new ShareLocationHelper();
        }

        if(activity != null) {
            sInstance.mActivity = activity;
        }

        return sInstance;
    }

    /**
     * Returns without a request when the status is not QUERY, the customer object or its share job
     * id is missing, or no token info is stored; in the last two cases the timer keeps running, so
     * the check repeats after its 100-second period.
     */
    private void getShareInfo(final CustInfoObj custInfoObj) {
        if (currentStatus != null) {
            switch (currentStatus) {
                case STOP:
                case PAUSE:
                    return;
            }
        }

        if(custInfoObj == null || StringUtil.isStrNullOrEmpty(custInfoObj.getShareLocJobID())){
            return;
        }

        Map<String, String> tokenInfo = (Map<String, String>) PreferencesManager
                .get(mActivity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());
        if(tokenInfo == null){
            return;
        }

        ShareLocReq request = new ShareLocReq();
        request.setUserId(PreferencesManager.get(mActivity, PreferencesKey.ACCOUNT, String.class));
        request.setKeyToken(PreferencesManager.get(mActivity, PreferencesKey.KEY_TOKEN, String.class));
        request.setFriendAcct(custInfoObj.getCustAcct());
        request.setJobId(custInfoObj.getShareLocJobID());
        request.setAccessToken(PreferencesManager.get(mActivity, PreferencesKey.AccessToken, String.class));
        // Signed with the token-info entry stored under the AppApi dispatch type's name.
        request.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(mActivity, "AppApi/CustFriend/ShareLocInfo",
                EnumUtil.DispatchType.AppApi, request, ShareLocInfoRep.class,
                new DispatchPostCallBack<ShareLocInfoRep>() {
                    @Override
                    public void success(ShareLocInfoRep response) {
                        // A reply that arrives after pause or stop is dropped without broadcasting
                        // or rescheduling.
                        if (currentStatus != null) {
                            switch (currentStatus) {
                                case STOP:
                                case PAUSE:
                                    return;
                            }
                        }
                        querySwitch(custInfoObj, response);
                    }

                    @Override
                    public void fail(Integer RepCode, String message, ShareLocInfoRep response) {
                        // A null code retries after DIS_INTER_VAL seconds. Any other code only shows the dialog, and
                        // the next attempt comes from the timer's 100-second period.
                        if(RepCode == null) {
                            queryTimer(custInfoObj, PreferencesManager.get(mActivity, PreferencesKey.DIS_INTER_VAL, Integer.class));
                        } else {
                            DispatchDialogUtil.showErrorDialog(mActivity, RepCode, message);
                        }

                    }

                    @Override
                    public void error(Throwable error) {
                        // Any throwable, timeout or not, retries after DIS_INTER_VAL seconds.
                        if (error instanceof SocketTimeoutException) {
                            queryTimer(custInfoObj, PreferencesManager.get(mActivity, PreferencesKey.DIS_INTER_VAL, Integer.class));
                        } else {
                            queryTimer(custInfoObj, PreferencesManager.get(mActivity, PreferencesKey.DIS_INTER_VAL, Integer.class));
                        }
                    }
                });
    }

    /**
     * The reply is broadcast even when null; a null reply or a status of null or 0 then ends the
     * job, and any other status schedules the next fetch after DIS_INTER_VAL seconds.
     */
    private void querySwitch(CustInfoObj custInfoObj, ShareLocInfoRep locationData) {

        Intent intent = new Intent(SHARE_LOCATION_DATA);
        intent.putExtra(LOCATION_DATA, locationData);
        LocalEventBus.send(mActivity, intent);
        if(locationData == null || locationData.getStatus() == null || locationData.getStatus() == 0) {
            stopQueryJob();
        } else {
            queryTimer(custInfoObj, PreferencesManager.get(mActivity, PreferencesKey.DIS_INTER_VAL, Integer.class));
        }
    }

    public void startQueryJob(CustInfoObj custInfoObj) {
        startQueryJob(custInfoObj, 0);
    }

    /**
     * Accepted only from STOP or PAUSE; while already querying, the running timer and its customer
     * object are kept.
     */
    public void startQueryJob(CustInfoObj custInfoObj, int delaySec) {
        if (currentStatus != null) {
            switch (currentStatus) {
                case STOP:
                case PAUSE:
                    currentStatus = QueryStatus.QUERY;
                    queryTimer(custInfoObj, delaySec);
                    break;
            }
        }
    }

    /**
     * Cancelling the timer as well means nothing runs again until startQueryJob.
     */
    public void stopQueryJob() {
        currentStatus = QueryStatus.STOP;
        cancelTimer();
    }

    /**
     * Unlike startQueryJob, this restarts only from PAUSE; after stopQueryJob the job must be
     * started again with startQueryJob.
     */
    public void resume(CustInfoObj custInfoObj) {
        if (currentStatus != null) {
            switch (currentStatus) {
                case PAUSE:
                    startQueryJob(custInfoObj);
                    break;
            }
        }
    }

    /**
     * Only the status changes; the timer keeps firing but each run returns at once.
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

    enum QueryStatus {
        STOP,
        QUERY,
        PAUSE,
    }

    /**
     * The previous timer is cancelled before anything else, so at most one runs, and none is left
     * in STOP or PAUSE. The first run comes after delaySec seconds (2 gives 2000 ms), then every
     * 100000 ms until a reply replaces the timer.
     */
    private void queryTimer(final CustInfoObj custInfoObj, int delaySec) {
        cancelTimer();
        if (currentStatus != null) {
            switch (currentStatus) {
                case STOP:
                case PAUSE:
                    return;
            }
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getShareInfo(custInfoObj);
            }
        }, delaySec * 1000, 100000L);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
    }
}
