/*
 * Shows the cars booked for one dispatch and keeps that list current while the screen is open. The
 * first car and the full list arrive as intent extras. A shared QueryJobHelper polls for job
 * updates, and its results come back through a local broadcast that receiveIntent applies. The
 * order of cars on screen follows sortVehicleList, which collects cars as they first reach certain
 * states. Calling, locating and cancelling are started from callbacks on MoreCarLayout, and
 * cancellation either opens CancelActivity or posts to the dispatch cancel endpoint.
 */
package dbx.weltavan.activities.callcar.mission;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.activities.callcar.GetCarStatusActivity;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.data_keeper_obj.JobCancelReasonObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchCancelReq;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.helper.QueryJobHelper;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.QueryFunctionInterface;
import dbx.weltavan.util.CallTaxiUtil;
import dbx.weltavan.util.DialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.views.MoreCarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MoreCarActivity extends BaseActivity {
    /**
     * Intent extra key for the single car that should be listed first.
     */
    public static final String FIRST_CAR = "FIRST_CAR";
    /**
     * Intent extra key for the whole list of cars in the booking.
     */
    public static final String MORE_CAR_LIST = "MORE_CAR_LIST";

    /**
     * Reason text picked in the cancel dialog; it is sent as the request cause when it is not
     * empty.
     */
    private String mCancelReason;
    private MoreCarLayout moreCarLayout;
    private VehicleRes vehicle;
    /**
     * Latest car list, taken from the intent first and replaced by each list that receiveIntent
     * gets.
     */
    private List<VehicleRes> vehicleResList;
    /**
     * Ranking order for display: a car's index here is its sort key, so the cars added first are
     * shown first.
     */
    private List<VehicleRes> sortVehicleList = new ArrayList<>();
    private QueryJobHelper mQueryJobHelper;
    /**
     * Non-null only while a cancel request is in flight; cancelJob checks it so a second request
     * does not stack another dialog.
     */
    private Taxi55688MaterialDialog waitCancelDialog;
    /**
     * Kept after it is first built so repeated list updates show the all-over dialog at most once.
     */
    private Taxi55688MaterialDialog overDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_more_car);
        Intent i = getIntent();
        // The first car goes into sortVehicleList before any sorting, which puts it at the top of
        // the list.
        if (vehicleResList == null && i != null) {
            vehicle = (VehicleRes) i.getSerializableExtra(FIRST_CAR);
            vehicleResList = (ArrayList) i.getSerializableExtra(MORE_CAR_LIST);
            if (vehicle != null) sortVehicleList.add(vehicle);
        }
        initView();
        // A delay of 0 asks the helper to start polling at once.
        startQuery(0);
    }

    private void initView() {
        View backImg = findViewById(R.id.img_back);
        backImg.setOnClickListener(v -> popBackToHome());
        moreCarLayout = findViewById(R.id.more_car_layout);
        moreCarLayout.setOnClickCallBack(new MoreCarLayout.OnClickCallBack() {
            @Override
            public void onCallPhone(VehicleRes vehicleRes) {
                showCallDialog(vehicleRes.getDriverInfo());
            }

            @Override
            public void onWatchLocation(VehicleRes vehicleRes) {
                watchLocation(vehicleRes);
            }

            @Override
            public void onCancelJob(VehicleRes vehicleRes) {
                Intent i = new Intent();
                i.setClass(MoreCarActivity.this, CancelActivity.class);
                i.putExtra("BOOKING_VEHICLE", vehicleRes);
                startActivity(i);
            }
        });
        if (vehicleResList != null) {
            sortStatus(vehicleResList);
        }
    }

    @Override
    public void onBackPressed() {
        popBackToHome();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity2 and removes the activities above
     * it, this one included, instead of stacking a new home screen.
     */
    private void popBackToHome() {
        Intent i = new Intent();
        i.setClass(this, MainActivity2.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }

    /**
     * Applies a polled car list: only immediate orders are kept, and cars seen in some states are
     * added to the ranking. The all-over dialog appears when none of the kept cars has state 1, 3
     * or 4. For example, if all kept cars have state 2, the flag stays false and the dialog offers
     * only a way back home.
     */
    public void receiveIntent(List<VehicleRes> newVehicleList) {
        if (newVehicleList == null) return;
        vehicleResList = newVehicleList;
        boolean isAllFinish = false;
        List<VehicleRes> filterList = new ArrayList<>();
        for (VehicleRes res : vehicleResList) {
            // Reservations and any other order type that is not IMMEDIATE are dropped from both
            // the display update and the finish check.
            CallTaxiUtil.OrderType orderType = CallTaxiUtil.getOrderType(res.getSvcType());
            switch (orderType) {
                case IMMEDIATE:
                    filterList.add(res);
                    break;
            }
        }
        for (VehicleRes vehicleRes : filterList) {
            // States 1, 3 and 4 count as still active. States 3, 4 and any state not listed also
            // add the car to the ranking once, as decided by VehicleRes.equals. State 2 changes
            // nothing.
            switch (vehicleRes.getTraState()) {
                case 1:
                    isAllFinish = true;
                    break;
                case 2:
                    break;
                case 3:
                case 4:
                    isAllFinish = true;
                    if (!sortVehicleList.contains(vehicleRes)) {
                        sortVehicleList.add(vehicleRes);
                    }
                    break;
                default:
                    if (!sortVehicleList.contains(vehicleRes)) {
                        sortVehicleList.add(vehicleRes);
                    }
            }
        }
        if (vehicleResList == null) {
            vehicleResList = newVehicleList;
            sortStatus(vehicleResList);
        } else {
            // The layout gets the filtered list, so only immediate orders are passed on here.
            moreCarLayout.changeListVehicleRes(filterList);
        }
        // The dialog cannot be cancelled by touch or back, so confirming is the only way out, and
        // that returns home.
        if (!isAllFinish && overDialog == null) {
            overDialog = new Taxi55688MaterialDialog.Builder(this)
                    .cancelable(false)
                    .content(R.string.more_car_all_over)
                    .positiveText(R.string.alert_button_confirm)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        popBackToHome();
                    })
                    .build();
            overDialog.setCancelable(false);
            overDialog.show();
        }
    }

    /**
     * Sorts a copy of the list by each car's index in sortVehicleList, then hands it to the
     * layout. A car that is not ranked gets list.size()+1. For example, with three cars and
     * sortVehicleList [A], A sorts as 0 and the other two as 4, so A comes first.
     */
    private void sortStatus(List<VehicleRes> list) {
        if (list != null) {
            // The sort runs on the calling thread because no scheduler is given, so the layout is
            // set before this method returns.
            Observable.from(list).toSortedList((vehicleRes, vehicleRes2) -> {
                Integer i1 = sortVehicleList.indexOf(vehicleRes);
                Integer i2 = sortVehicleList.indexOf(vehicleRes2);
                i1 = i1 == -1 ? list.size() + 1 : i1;
                i2 = i2 == -1 ? list.size() + 1 : i2;
                return i1.compareTo(i2);
            }).flatMap(Observable::from).toList().subscribe(vehicleList -> moreCarLayout.setListVehicleRes(vehicleList), Throwable::printStackTrace);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling resumes on each return to the foreground and is paused in onPause.
        resumeQuery();
        // Unregistering first stops the receiver from being registered twice when onResume runs
        // again. It stays registered while paused until onDestroy.
        LocalEventBus.unregister(this, receiver);
        LocalEventBus.register(this, receiver, "GCM_ACTION", "QUERY_HELPER_VEHICLE_LIST");
    }

    @Override
    protected void onPause() {
        pauseQuery();
        super.onPause();
    }

    /**
     * Picks the stored cancel-reason list by car kind: reason set 3 when agent info is present or
     * the car is Taxi_Proxy, set 2 for Taxi_EX, and set 1 for the rest.
     */
    private void showCancelDialog(VehicleRes vehicleRes) {
        List<JobCancelReasonObj> reasonObj = null;
        if (vehicleRes.getAgentInfo() != null) {
            reasonObj = PreferencesManager.get(this, PreferencesKey.JOB_CANCEL_REASON3, new TypeToken<List<JobCancelReasonObj>>() {
            }.getType());
        } else {
            switch (RecordUtil.RecordCarType.formatType(vehicleRes)) {
                case Taxi_EX:
                    reasonObj = PreferencesManager.get(this, PreferencesKey.JOB_CANCEL_REASON2, new TypeToken<List<JobCancelReasonObj>>() {
                    }.getType());
                    break;
                case Taxi_Proxy:
                    reasonObj = PreferencesManager.get(this, PreferencesKey.JOB_CANCEL_REASON3, new TypeToken<List<JobCancelReasonObj>>() {
                    }.getType());
                    break;
                default:
                    reasonObj = PreferencesManager.get(this, PreferencesKey.JOB_CANCEL_REASON1, new TypeToken<List<JobCancelReasonObj>>() {
                    }.getType());
            }
        }
        cancelReasonDialog(vehicleRes, reasonObj);
    }

    /**
     * Posts a dispatch cancel for the car's job, but only when it has a non-empty job id. The
     * signature is the token stored under the Cancel dispatch type's name.
     */
    private void cancelJob(VehicleRes vehicleRes) {
        if (!StringUtil.isStrNullOrEmpty(vehicleRes.getJobId())) {
            if (waitCancelDialog == null) {
                showWaitCancelDialog();
            }
            Map<String, String> tokenMap = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());

            DispatchCancelReq dispatchCancelReq = new DispatchCancelReq();
            dispatchCancelReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
            dispatchCancelReq.setJobid(vehicleRes.getJobId());
            dispatchCancelReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
            dispatchCancelReq.setSignature(tokenMap.get(EnumUtil.DispatchType.Cancel.name()));
            if (!StringUtil.isStrNullOrEmpty(mCancelReason)) {
                dispatchCancelReq.setCause(mCancelReason);
            }
            DispatchPost.post(this, "/DispatchCancel", EnumUtil.DispatchType.Cancel, dispatchCancelReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                @Override
                public void success(BaseRep res) {
                    // Each of the three callback paths hides the wait dialog before doing anything
                    // else, so it never stays on screen after a reply or an error.
                    finallyDo();
                    showCancelSuccessDialog();
                    // Marks this car as cancelled in the layout without waiting for the next poll.
                    moreCarLayout.setCancelJob(vehicleRes);
                }

                @Override
                public void fail(Integer errCode, String errMsg, BaseRep res) {
                    finallyDo();
                    // A failure with no error code shows nothing beyond hiding the wait dialog.
                    if (errCode != null) {
                        DialogUtil.showHintDialog(MoreCarActivity.this, MoreCarActivity.this.getString(R.string.cancel_fail), errMsg, () -> {
                        });
                    }
                }

                @Override
                public void error(Throwable e) {
                    finallyDo();
                }

                private void finallyDo() {
                    hideWaitCancelDialog();
                }
            });
        }
    }

    private void cancelReasonDialog(VehicleRes vehicleRes, List<JobCancelReasonObj> objs) {
        List<String> reasonList = new ArrayList<>();
        // Each reason's CVAL text becomes one item in the dialog, in stored order.
        for (JobCancelReasonObj obj : objs) {
            reasonList.add(obj.getCVAL());
        }
        new Taxi55688MaterialDialog.Builder(this)
                .title(R.string.dispatch_cancel_title)
                .items(reasonList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    // Picking an item saves its text as the cause. The request is sent only if a
                    // first car came in through the intent.
                    mCancelReason = text.toString();
                    if (vehicle != null) {
                        cancelJob(vehicleRes);
                    }
                })
                .contentColor(ContextCompat.getColor(this, R.color.blue))
                .positiveText(R.string.dispatch_keep_on)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    /**
     * Opens the car status screen for the chosen car under "CAR_DATA". The flags reuse an existing
     * GetCarStatusActivity instead of stacking another.
     */
    private void watchLocation(VehicleRes recodeObj) {
        Intent i = new Intent();
        i.setClass(this, GetCarStatusActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CAR_DATA", recodeObj);
        i.putExtras(bundle);
        startActivity(i);
    }

    private void showCallDialog(DriverInfoObj driverInfo) {
        // Tries cellPhone1 first and falls back to cellPhone2. With no driver info or no number,
        // the failure dialog is shown and no call is offered.
        String phoneNumber = "";
        if (driverInfo != null) {
            phoneNumber = driverInfo.getCellPhone1();
            if (StringUtil.isStrNullOrEmpty(phoneNumber)) {
                phoneNumber = driverInfo.getCellPhone2();
            }
        }
        if (StringUtil.isStrNullOrEmpty(phoneNumber)) {
            showCallPhoneFail(this);
        } else {
            // The lambda below needs an effectively final copy because phoneNumber is reassigned
            // above.
            String finalPhoneNumber = phoneNumber;
            new Taxi55688MaterialDialog.Builder(this)
                    .content(R.string.call_driver)
                    .positiveText(R.string.alert_button_confirm)
                    .onPositive((dialog, which) -> {
                        try {
                            Intent i = new Intent();
                            // ACTION_CALL dials straight away but throws SecurityException without
                            // call permission. The catch then falls back to ACTION_DIAL, which
                            // only opens the dialer with the number filled in.
                            i.setAction(Intent.ACTION_CALL);
                            i.setData(Uri.parse("tel:" + finalPhoneNumber));
                            startActivity(i);
                        } catch (ActivityNotFoundException | SecurityException e) {
                            try {
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_DIAL);
                                i.setData(Uri.parse("tel:" + finalPhoneNumber));
                                startActivity(i);
                            } catch (ActivityNotFoundException ex) {
                                // Reached only when no app can handle the dial intent. It shows
                                // the same message as showCallPhoneFail.
                                new Taxi55688MaterialDialog.Builder(this)
                                        .title(R.string.call_phone_fail)
                                        .content(getString(R.string.wait_call))
                                        .positiveText(R.string.alert_button_confirm)
                                        .cancelable(false)
                                        .onPositive((dialog1, which1) -> {
                                        })
                                        .show();
                            }
                        }
                    })
                    .negativeText(R.string.alert_button_cancel)
                    .show();
        }
    }

    private void showCallPhoneFail(Context context) {
        new Taxi55688MaterialDialog.Builder(context)
                .title(R.string.call_phone_fail)
                .content(getString(R.string.wait_call))
                .positiveText(R.string.alert_button_confirm)
                .cancelable(false)
                .onPositive((dialog1, which1) -> {
                })
                .show();
    }

    private void showCancelSuccessDialog() {
        Taxi55688MaterialDialog dialog = new Taxi55688MaterialDialog.Builder(this)
                .content(R.string.cancel_success)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog1, which) -> dialog1.dismiss())
                .build();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showWaitCancelDialog() {
        waitCancelDialog = new Taxi55688MaterialDialog.Builder(this)
                .content(R.string.dispatch_wait_cancel)
                .build();
        waitCancelDialog.setCancelable(false);
        waitCancelDialog.show();
    }

    /**
     * Clearing the field lets the next cancelJob build a fresh wait dialog.
     */
    private void hideWaitCancelDialog() {
        if (waitCancelDialog != null) {
            waitCancelDialog.dismiss();
            waitCancelDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onResume so the receiver does not outlive the activity.
        LocalEventBus.unregister(this, receiver);
        super.onDestroy();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is also registered for "GCM_ACTION", but only the vehicle-list action
            // is handled here.
            if ("QUERY_HELPER_VEHICLE_LIST".equals(intent.getAction())) {
                // A missing "VEHICLE_LIST" extra is ignored, so the screen keeps its current list.
                ArrayList<VehicleRes> voList = (ArrayList) intent.getSerializableExtra("VEHICLE_LIST");
                if (voList != null) {
                    receiveIntent(voList);
                }
            }
        }
    };

    private void startQuery(int delaySec) {
        queryDoing(() -> mQueryJobHelper.startQueryJob(delaySec));
    }

    private void stopQuery() {
        queryDoing(() -> mQueryJobHelper.stopQueryJob());
    }

    private void resumeQuery() {
        queryDoing(() -> mQueryJobHelper.resume());
    }

    private void pauseQuery() {
        queryDoing(() -> mQueryJobHelper.pause());
    }

    /**
     * Gets the shared QueryJobHelper instance on first use, so start, stop, pause and resume can
     * run in any order without a separate setup step.
     */
    private void queryDoing(QueryFunctionInterface qfi) {
        if (mQueryJobHelper == null) {
            mQueryJobHelper = QueryJobHelper.getInstance(this);
        }
        qfi.doing();
    }

}
