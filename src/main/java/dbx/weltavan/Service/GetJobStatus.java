/*
 * Runs a background Android service that polls a job-status endpoint on a Handler loop and reacts
 * when the returned status code changes. onStartCommand must carry a CarInfo JSON extra and a
 * CUSTACCT extra; getCarInfo parses them once, loads timing values from the stored Param, and
 * schedules the first poll. Each poll reschedules itself whatever the outcome, so the loop only
 * ends through removeCallbacks in onDestroy, resetCarInfo or the StartTask branch. State shared
 * through static fields (handler, dialog, statustime, nowStatus, LatLng, payment) lives beyond any
 * single service instance. Status changes can dismiss or show a system-level dialog, bring Main to
 * the front, clear the stored car info, or re-dispatch a taxi through CallTaxi.
 */
package dbx.weltavan.Service;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;

import dbx.weltavan.Api.CheckJobStatus;
import dbx.weltavan.Main;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.CarInfo;
import dbx.weltavan.Options.History;
import dbx.weltavan.Options.Param;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.R;
import dbx.weltavan.SafeService;
import dbx.weltavan.View.PaymentView;
import dbx.weltavan.helper.DbHelper;
import dbx.weltavan.helper.PrefsHelper;
import dbx.weltavan.helper.VmdsManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;

public class GetJobStatus extends Service {

    /**
     * A single static Handler, so every removeCallbacks(getStatus) in this class cancels polls
     * queued on the same queue where they were posted.
     */
    public static Handler handler = new Handler();
    public static AlertDialog dialog;
    /**
     * Interval in milliseconds between polls after the first; Param gives it in seconds, so a
     * value of 5 becomes 5000.
     */
    public static int statustime;
    public static String[] LatLng;
    private boolean start = false;
    private String avtivityneam;
    private CarInfo carInfo;
    private Param param;
    private Intent intent;
    public static PaymentView payment;
    /**
     * Kept static so the last known state survives the service stopping; getCarInfo reads it to
     * choose delays, and status() acts only when it changes.
     */
    public static Status nowStatus = Status.TaskConfirmation;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Kept for later: the poll reads CUSTACCT from its extras, and the Task branch stops the
        // service with it.
        this.intent = intent;
        getCarInfo();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(getStatus);
        super.onDestroy();
    }

    private void getCarInfo() {
        // The start flag makes a second onStartCommand on the same instance skip scheduling, so
        // only one poll loop runs per instance.
        if (intent != null && !start) {
            start = true;
            carInfo = new Gson().fromJson(intent.getStringExtra("CarInfo"),CarInfo.class);
            param = new Gson().fromJson(PrefsHelper.getAppParam(getApplicationContext()),Param.class);
            // Outside StartTask the first poll waits WaitStartRequest seconds and later polls wait
            // WaitRequest seconds; during StartTask the GetOn pair is used instead, e.g. 3 and 10
            // give a first poll at 3000 ms, then one every 10000 ms.
            if (nowStatus != Status.StartTask) {
                handler.postDelayed(getStatus,param.getWaitStartRequest() * 1000);
                statustime = param.getWaitRequest() * 1000;
            } else {
                handler.postDelayed(getStatus,param.getGetOnStartRequest() * 1000);
                statustime = param.getGetOnRequest() * 1000;
            }

        }
    }

    private Runnable getStatus = new Runnable() {
        @Override
        public void run() {
            // The adapter is rebuilt on each run, so the endpoint is read from preferences again
            // every time.
            CheckJobStatus i = new RestAdapter.Builder()
                    .setClient(new MyUrlConnectionClient())
                    .setEndpoint(PrefsHelper.getApi(getBaseContext()))
                    .build()
                    .create(CheckJobStatus.class);
            i.check("DAP",
                    intent.getExtras().getString("CUSTACCT"),
                    carInfo.getJobID(),
                    carInfo.getCarNo(),
                    new Callback<HttpApiResponse>() {
                        @Override
                        public void success(HttpApiResponse httpApiResponse, Response response) {
                            if (httpApiResponse.getStatus()) {
                                JSONObject rsp = httpApiResponse.getResponse();
                                if (rsp != null)
                                    status(rsp.optString("EWID","18"));
                                handler.postDelayed(getStatus, statustime);
                            } else {
                                handler.postDelayed(getStatus, statustime);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Network or parse failures are retried after the same interval, with
                            // no limit on the number of retries.
                            handler.postDelayed(getStatus, statustime);
                        }
                    });
        }
    };

    public final class MyUrlConnectionClient extends UrlConnectionClient {
        @Override
        protected HttpURLConnection openConnection(Request request) throws IOException {
            HttpURLConnection connection = super.openConnection(request);
            // Connect and read timeouts both come from AppWaitResponse seconds, e.g. 10 gives
            // 10000 ms; this needs param, which getCarInfo loads before the first poll.
            connection.setConnectTimeout(param.getAppWaitResponse()*1000);
            connection.setReadTimeout(param.getAppWaitResponse()*1000);
            return connection;
        }
    }

    private void status(String evnid) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // The first in the list of RunningTasks is always the foreground task.
        List<ActivityManager.RunningTaskInfo> ar = am.getRunningTasks(1);
        // Keeps only the simple class name of the foreground activity, e.g. "dbx.weltavan.Main"
        // becomes "Main". CallTaxi and the StartTask branch compare against it.
        avtivityneam = ar.get(0).topActivity.getClassName().substring(ar.get(0).topActivity.getClassName().lastIndexOf(".") + 1);
        // Codes missing from the Status map give null and are ignored, and a repeated code matches
        // nowStatus and does nothing, so each transition is handled once; nowStatus is set before
        // the switch so showDialog and any later poll see the new state.
        if (Status.getState(evnid) != null && nowStatus != Status.getState(evnid)) {
            nowStatus = Status.getState(evnid);
            switch (Status.getState(evnid)) {
                case CreateTask:
                    break;
                case Tasking:
                    break;
                case ManuallyCancel:
                    break;
                case Manually:
                    break;
                case DispatchDrivers:
                    break;
                case Task:
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    // stopService triggers onDestroy, which removes the pending poll that
                    // success() posts right after status() returns.
                    stopService(intent);
                    backToMain();
                    break;
                case TaskFails:
                    break;
                case InterruptTask:
                    resetCarInfo();
                    break;
                case TaskReminders:
                    break;
                case TaskModification:
                    break;
                case PassengerIsNotNow:
                    // The dialog is shown before resetCarInfo stops the service; it can still
                    // appear because it is a system-alert window rather than part of an activity.
                    showDialog(nowStatus);
                    backToMain();
                    resetCarInfo();
                    break;
                case StartTask:
                    // Drops the pending poll and restarts the loop with the get-on timings, so the
                    // next poll comes after GetOnStartRequest seconds and later ones every
                    // GetOnRequest seconds.
                    handler.removeCallbacks(getStatus);
                    statustime = param.getGetOnRequest() * 1000;
                    handler.postDelayed(getStatus, param.getGetOnStartRequest() * 1000);
                    if (!avtivityneam.equals("SafeService"))
                        backToMain();
                    if (SafeService.safehandler != null)
                        SafeService.safehandler.handleMessage(new Message());
                    showDialog(nowStatus);
                    break;
                case TaskConfirmation:
                    break;
                case TaskExpired:
                    resetCarInfo();
                    break;
                case AutoComplete:
                    break;
                case ReissueAddress:
                    break;
                case VoiceCancleledTask:
                    resetCarInfo();
                    break;
                case CancelConfirmation:
                    resetCarInfo();
                    break;
            }
        }
    }

    private boolean inApp() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // The first in the list of RunningTasks is always the foreground task.
        List<ActivityManager.RunningTaskInfo> RunningTask = am.getRunningTasks(1);
        ActivityManager.RunningTaskInfo ar = RunningTask.get(0);
        boolean processCheck;
        // True only when the foreground activity belongs to this app's package; dialogs and
        // navigation to Main are skipped while another app is on top.
        processCheck = ar.topActivity.getPackageName().equals(getPackageName());
        return processCheck;
    }

    private void showDialog(Status  status) {
        if (inApp()) {
            // SDK_INT above 10 means API 11 or later, where the Holo light dialog theme exists.
            if(Build.VERSION.SDK_INT > 10) {
                dialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT).create();
            } else {
                dialog = new AlertDialog.Builder(this).create();
            }
            dialog.setView(getDialogView(status));
            // A Service has no activity window to attach to, so the dialog is raised as a system
            // alert window, which needs the system-alert-window permission.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            // Not cancelable, so Back or an outside tap cannot close it; only a button handled in
            // click does.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Returns null for any status other than StartTask or PassengerIsNotNow; showDialog is only
     * called with those two.
     */
    private View getDialogView(Status status) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (status == Status.StartTask) {
            view = inflater.inflate(R.layout.alert_start_billing, null);
            Button btn_on_the_car = view.findViewById(R.id.btn_not_on_car);
            Button btn_confirm = view.findViewById(R.id.btn_confirm);
            btn_confirm.setOnClickListener(click);
            btn_on_the_car.setOnClickListener(click);
        }else if (status == Status.PassengerIsNotNow) {
            view = inflater.inflate(R.layout.alert_not_present, null);
            Button btn_call_taix = view.findViewById(R.id.btn_call_taix);
            Button btn_confirm = view.findViewById(R.id.btn_confirm);

            btn_call_taix.setOnClickListener(click);
            btn_confirm.setOnClickListener(click);
        }

        return view;
    }

    private OnClickListener click = new OnClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                // No break here: after recording the job as not taken, control falls into the next
                // case, which dismisses the dialog and re-dispatches a taxi.
                case R.id.btn_not_on_car:
                    new DbHelper(getBaseContext()).TaxiNotTake(new String[] { carInfo.getJobID() });
                case R.id.btn_call_taix:
                    dialog.dismiss();
                    Intent i = new Intent(GetJobStatus.this,GetJobStatus.class);
                    stopService(i);
                    resetCarInfo();
                    CallTaxi();
                    break;
                case R.id.btn_confirm:
                    dialog.dismiss();
                    break;
                case R.id.btn_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Re-dispatches using the stored user and the first entry of that user's history; the context
     * is chosen from the foreground activity name that status() last recorded, and any other
     * activity leads to no dispatch.
     */
    private void CallTaxi() {
        resetCarInfo();
        nowStatus = Status.TaskConfirmation;
        UserInfo userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(getBaseContext()), UserInfo.class);
        History history;
        AddressInfo address;
        VmdsManager vmds;
        try {
            if (avtivityneam.equals("Main")) {
                // get(0) on an empty history throws, and the catch below only prints it, so no
                // dispatch is made in that case.
                history = new DbHelper(Main.context).getHistory(userInfo.getCUSTACCCT()).get(0);
                address = new DbHelper(Main.context).getAddressInfo(history.getId());
                vmds = new VmdsManager(Main.context);
                vmds.Dispatch(userInfo, address, LatLng, payment);
            } else if (avtivityneam.equals("SafeService")) {
                history = new DbHelper(SafeService.context).getHistory(userInfo.getCUSTACCCT()).get(0);
                address = new DbHelper(SafeService.context).getAddressInfo(history.getId());
                vmds = new VmdsManager(SafeService.context);
                vmds.Dispatch(userInfo, address, LatLng, payment);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void backToMain() {
        if (inApp()) {
            // Uses Main's static context, so Main must have set it before this runs; the login
            // extra is passed as true.
            Intent i = new Intent(Main.context, Main.class);
            i.putExtra("login",true);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Main.context.startActivity(i);
        }
    }


    private void resetCarInfo() {
        // Stops the poll, writes a blank CarInfo to preferences and stops this service; the
        // carInfo field of this instance keeps its old value.
        handler.removeCallbacks(getStatus);
        CarInfo carInfo = new CarInfo("","","","","","");
        PrefsHelper.setCarInfo(getBaseContext(),new Gson().toJson(carInfo));
        Intent i = new Intent(this, GetJobStatus.class);
        stopService(i);
    }

    /**
     * Codes are the two-digit strings that arrive in EWID, e.g. "16" maps to StartTask; codes not
     * listed here, such as "03", map to null.
     */
    public static enum Status {
        CreateTask("01"),
        Tasking("02"),
        ManuallyCancel("04"),
        Manually("05"),
        DispatchDrivers("06"),
        Task("07"),
        TaskFails("09"),
        InterruptTask("10"),
        TaskModification("11"),
        PassengerIsNotNow("12"),
        StartTask("16"),
        TaskReminders("17"),
        TaskConfirmation("18"),
        TaskExpired("19"),
        AutoComplete("20"),
        ReissueAddress("21"),
        VoiceCancleledTask("24"),
        CancelConfirmation("25")
        ;

        private String status;

        Status(String status) {
            this.status = status;
        }

        /**
         * Filled once by the static block below from each constant's code, so getState is a single
         * hash lookup.
         */
        public static Map<String, Status> map = new HashMap<String, Status>();

        static {
            for (Status c : EnumSet.allOf(Status.class)) {
                map.put(c.status, c);
            }
        }

        /**
         * Returns null for a null or unlisted id, which status() treats as no state change.
         */
        public static Status getState(String id) {
            return map.get(id);
        }
    }
}
