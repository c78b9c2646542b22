/*
 * Shows the user's reservation list and the actions on each entry. A lazily obtained query helper
 * posts vehicle lists and errors as local broadcasts. The receiver sends lists through setDate,
 * which filters and orders by book time, and then sortStatus, which groups by state before handing
 * them to the adapter. The receiver and the screenshot watcher are active only between onResume
 * and onPause. Row actions call the driver (from embedded driver info or a /DriverInfo request),
 * open the car status or detail screens, or start the cancel flow, whose return restarts the
 * query.
 */
package dbx.weltavan.activities.callcar.mission;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.abangfadli.shotwatch.ShotWatch;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.callcar.GetCarStatusActivity;
import dbx.weltavan.adapters.BookingRecordAdapter;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DriverInfoReq;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.QueryJobHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.QueryFunctionInterface;
import dbx.weltavan.util.BookingAlarmUtil;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class BookingListActivity extends BaseActivity {
    /**
     * Request code for CancelActivity. Any result returning with it restarts the query whatever
     * the resultCode, so a cancelled booking drops out of the list.
     */
    public static final int BOOKING_REQUES_CODE = 11;
    private QueryJobHelper mQueryJobHelper;
    private BookingRecordAdapter bookingRecordAdapter;
    private ShotWatch mShotWatch;

    /**
     * Set when the first error dialog is shown and never reset here, so later error broadcasts
     * during this activity's life raise no further dialog.
     */
    private boolean isShowError = false;

    /**
     * Gets results pushed through LocalEventBus. It is registered in onResume and unregistered in
     * onPause, so broadcasts sent while paused are not handled here.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("QUERY_HELPER_VEHICLE_LIST".equals(intent.getAction())) {
                // A missing list extra counts as "no bookings": the empty hint is shown and the
                // adapter keeps its old data.
                List<VehicleRes> vehicleRes = (ArrayList<VehicleRes>) intent.getSerializableExtra("VEHICLE_LIST");
                if (vehicleRes != null) {
                    setDate(vehicleRes);
                } else {
                    noVehicleHint();
                }
            } else if ("QUERY_HELPER_ERROR_THAROWABLE".equals(intent.getAction())) {

                if (!isShowError) {
                    isShowError = true;
                    Throwable e = (Throwable) intent.getSerializableExtra("ERROR_Throwable");
                    // Closing the error dialog keeps this screen open, while its button also
                    // finishes the activity.
                    ShowDialogManager.Companion.showError(BookingListActivity.this, e, new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                            finish();
                        }
                    });
                }
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Reserve_List.toString());

        setContentView(R.layout.activity_booking_page);

        // The default listener only logs. When read-storage permission is already granted at
        // creation, a toast-showing listener replaces it. The check is not repeated later.
        ShotWatch.Listener listener = data -> LogTool.d("initShotWatchListener");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            listener = data -> Toast.makeText(getApplicationContext(), R.string.secure_data_toast_message, Toast.LENGTH_LONG).show();

        // The watcher is registered in onResume and unregistered in onPause.
        mShotWatch = new ShotWatch(getContentResolver(), listener);
        initView();

        // The first call through queryDoing also creates mQueryJobHelper, so the helper exists
        // before onResume calls resumeQuery.
        startQuery(0);
    }

    private void initView() {
        TextView title = findViewById(R.id.fragment_page_title);
        title.setText(getString(R.string.myItem_button_appoint));
        findViewById(R.id.fragment_page_back).setOnClickListener(view -> popBackToHome());

        // Starts empty and is filled only when sortStatus passes a result to setData.
        bookingRecordAdapter = new BookingRecordAdapter(this, new ArrayList<>());
        // Each row action first reports a menu event through Util.uploadInsTMenu and then carries
        // out its navigation or call.
        bookingRecordAdapter.onDetail(new BookingRecordAdapter.OnBookingListener() {
            @Override
            public void onCallPhone(VehicleRes vehicle) {
                Util.uploadInsTMenu(BookingListActivity.this, Constants.InsTFun.IK_C);
                callPhone(vehicle);
            }

            @Override
            public void onWatchLocation(VehicleRes vehicle) {
                Util.uploadInsTMenu(BookingListActivity.this, Constants.InsTFun.IK_L);
                switchToCarFragment(vehicle);
            }

            @Override
            public void onDetail(VehicleRes vehicleRes) {
                Util.uploadInsTMenu(BookingListActivity.this, Constants.InsTFun.IK_V);
                Intent intent = new Intent();
                intent.setClass(BookingListActivity.this, BookingDetailActivity.class);
                // With CLEAR_TOP, an existing BookingDetailActivity in the task has the activities
                // above it closed instead of a second copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putSerializable("BOOKING_VEHICLE", vehicleRes);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onCancel(VehicleRes vehicleRes) {
                Util.uploadInsTMenu(BookingListActivity.this, Constants.InsTFun.IK_D);

                Intent intent = new Intent();
                intent.setClass(BookingListActivity.this, CancelActivity.class);
                intent.putExtra(CancelActivity.BOOKING_VEHICLE, vehicleRes);
                // Started for result so that onActivityResult can re-query when the cancel flow
                // returns.
                startActivityForResult(intent, BOOKING_REQUES_CODE);
            }
        });
        ((ListView) findViewById(R.id.fragment_page_list)).setAdapter(bookingRecordAdapter);
    }

    private void popBackToHome() {
        finish();
    }

    private void switchToCarFragment(final VehicleRes vehicle) {
        Intent intent = new Intent();
        intent.setClass(this, GetCarStatusActivity.class);
        // SINGLE_TOP plus CLEAR_TOP reuses a GetCarStatusActivity already in the task, delivering
        // this intent to it rather than creating another instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putSerializable("CAR_DATA", vehicle);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not checked, so backing out of the cancel flow also triggers a fresh
        // query.
        if (requestCode == BOOKING_REQUES_CODE) {
            startQuery(0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeQuery();
        // Unregisters first, then listens for exactly the two actions onReceive checks.
        LocalEventBus.unregister(this, receiver);
        LocalEventBus.register(this, receiver, "QUERY_HELPER_VEHICLE_LIST", "QUERY_HELPER_ERROR_THAROWABLE");
        mShotWatch.register();
    }

    @Override
    protected void onPause() {

        // The receiver is removed before the helper is paused, so nothing it posts during pausing
        // reaches this screen.
        LocalEventBus.unregister(this, receiver);
        pauseQuery();
        super.onPause();
        mShotWatch.unregister();
    }

    @Override
    public void onDestroy() {
        // Hides a progress dialog that a pending /DriverInfo request may still be showing.
        ShowDialogManager.Companion.hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        popBackToHome();
    }

    /**
     * Keeps only svcType "1" entries, cancels alarms for finished states, decides visibility by
     * traState, and sorts by book time ascending. sortStatus then regroups the result. A null list
     * does nothing, leaving the current view as it is.
     */
    private void setDate(List<VehicleRes> vehicleRes) {

        if (vehicleRes != null) {
            Observable.from(vehicleRes)
                    .filter(vehicle -> "1".equals(vehicle.getSvcType()))
                    .filter(vehicle -> {

                        // This switch only has side effects and never filters. For traState 4 to 9
                        // with a non-empty car number, both the 15 and the 60 alarm for that
                        // vehicle are cancelled.
                        switch (vehicle.getTraState()) {
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                                //取消閉鐘
                                if (!StringUtil.isStrNullOrEmpty(vehicle.getCarNo())) {
                                    BookingAlarmUtil.cancelBookingAlarm(this, 15, vehicle);
                                    BookingAlarmUtil.cancelBookingAlarm(this, 60, vehicle);
                                }
                                break;
                        }

                        // States 1, 3 and 4 are always kept, and 2 and 5 are always dropped. For
                        // state 6 and every other state, the entry is kept until the book time has
                        // passed. After that, state 6 is checked with range 15 and the rest with
                        // range 30. A null from nowTimeAfterTarget counts as "not passed", so the
                        // entry stays.
                        switch (vehicle.getTraState()) {
                            case 1:
                            case 3:
                            case 4:
                                //顯示
                                return true;
                            case 5:
                            case 2:
                                //不顯示
                                return false;
                            case 6:
                                //叫車取消
                                Boolean isBig = DateUtil.nowTimeAfterTarget(vehicle.getBookTime());
                                if (isBig != null && isBig) {
                                    //顯示預秒15鐘內已取消
                                    return DateUtil.contrastTimeOnRange(DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicle.getBookTime()), new Date(), 15);
                                } else {
                                    //顯示
                                    return true;
                                }
                            default:
                                //其他
                                isBig = DateUtil.nowTimeAfterTarget(vehicle.getBookTime());
                                if (isBig != null && isBig) {
                                    //顯示預秒30鐘內的任務
                                    return DateUtil.contrastTimeOnRange(DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicle.getBookTime()), new Date(), 30);
                                } else {
                                    //顯示
                                    return true;
                                }
                        }
                    })
                    .toSortedList((vehicle1, vehicle2) -> {
                        // Compares the raw bookTime strings. In the "yyyy-MM-dd'T'HH:mm:ss" form
                        // parsed above, character order matches time order.
                        return vehicle1.getBookTime().compareTo(vehicle2.getBookTime());
                    })
                    .flatMap(Observable::from)
                    .toList()
                    .subscribe(this::sortStatus, Throwable::printStackTrace);
        }

    }

    /**
     * Orders a non-empty list by state group and passes it to the adapter, or shows the empty hint
     * for null or empty input.
     */
    private void sortStatus(List<VehicleRes> vehicleResList) {
        if (vehicleResList != null && vehicleResList.size() > 0) {
            findViewById(R.id.fragment_page_list).setVisibility(View.VISIBLE);
            findViewById(R.id.booking_no_item).setVisibility(View.GONE);
            // The key is the traState for states 3 and 4 and 0 for all others, compared in
            // descending order. For example, states [1, 4, 3] become [4, 3, 1]. Equal keys compare
            // as 0, so with a stable sort the book-time order from setDate is kept inside each
            // group.
            Observable.from(vehicleResList).toSortedList((vehicle, vehicle2) -> {
                Integer isNowTime1 = 0;
                if (vehicle.getTraState() == 3 || vehicle.getTraState() == 4)
                    isNowTime1 = vehicle.getTraState();

                Integer isNowTime2 = 0;
                if (vehicle2.getTraState() == 3 || vehicle2.getTraState() == 4)
                    isNowTime2 = vehicle2.getTraState();

                return isNowTime2.compareTo(isNowTime1);
            })
                    .flatMap(Observable::from)
                    .toList()
                    .subscribe(bookingRecordAdapter::setData, Throwable::printStackTrace);
        } else {
            noVehicleHint();
        }
    }

    /**
     * Only swaps visibility between the list and the empty view. The adapter's data is not
     * cleared.
     */
    private void noVehicleHint() {
        findViewById(R.id.fragment_page_list).setVisibility(View.GONE);
        findViewById(R.id.booking_no_item).setVisibility(View.VISIBLE);
    }

    /**
     * Uses the driver info carried on the vehicle when present. Otherwise it shows progress and
     * posts the car number, stored account, access token and the signature stored under the
     * DriInfo name in the token map to /DriverInfo. A null vehicle does nothing.
     */
    private void callPhone(VehicleRes vehicle) {
        if (vehicle != null) {

            DriverInfoObj driver = vehicle.getDriverInfo();
            if (driver != null) {
                showCallDialog(driver.getName(), setPhone(driver.getCellPhone1(), driver.getCellPhone2()));
            } else {

                ShowDialogManager.Companion.showProgressDialog(this);

                // The token info was stored as a JSON map, so a TypeToken supplies the generic
                // Map<String, String> type for reading it back.
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, type);

                DriverInfoReq driverInfoRep = new DriverInfoReq();
                driverInfoRep.setCarNo(vehicle.getCarNo());
                driverInfoRep.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
                driverInfoRep.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
                driverInfoRep.setSignature(tokenInfo.get(EnumUtil.DispatchType.DriInfo.name()));

                DispatchPost.post(this, "/DriverInfo", EnumUtil.DispatchType.DriInfo, driverInfoRep, DriverInfoRep.class, new DispatchPostCallBack<DriverInfoRep>() {
                    @Override
                    public void success(DriverInfoRep result) {
                        DriverInfoObj driver = result.getDriver();
                        // A response without a driver only hides the progress, and no dialog or
                        // hint appears.
                        if (driver != null) {
                            showCallDialog(driver.getName(), setPhone(driver.getCellPhone1(), driver.getCellPhone2()));
                        }
                        finallyDo();
                    }

                    @Override
                    public void fail(Integer code, String message, DriverInfoRep driverInfoRep) {
                        // Both failure paths hide the progress before showing their own dialog.
                        finallyDo();
                        DispatchDialogUtil.showErrorDialog(BookingListActivity.this, code, message);
                    }

                    @Override
                    public void error(Throwable e) {
                        finallyDo();
                        // A transport error ends the lookup and shows the "call failed" hint.
                        ShowDialogManager.Companion.showHintDialog(BookingListActivity.this, getString(R.string.wait_call), getString(R.string.call_phone_fail),false, null);
                    }

                    private void finallyDo() {
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });

            }

        }
    }

    /**
     * Returns the first non-empty number, preferring phone1, or null when both are empty.
     * showCallDialog turns null into the failure hint.
     */
    private String setPhone(String phone1, String phone2) {

        if (!StringUtil.isStrNullOrEmpty(phone1)) {
            return phone1;
        } else if (!StringUtil.isStrNullOrEmpty(phone2)) {
            return phone2;
        } else {
            return null;
        }
    }

    /**
     * A null or empty number shows the failure hint. Otherwise the driver name is formatted into a
     * two-button dialog whose action places the call.
     */
    private void showCallDialog(String driverName, final String finalPhone) {
        if (StringUtil.isStrNullOrEmpty(finalPhone)) {
            ShowDialogManager.Companion.showHintDialog(this, getString(R.string.wait_call), getString(R.string.call_phone_fail),false, null);
        } else {
            String text = String.format(getString(R.string.booking_driver_name), driverName);
            ShowDialogManager.Companion.showTwoButtonHintDialog(this, text, getString(R.string.call_driver), new OnDialogClickListener() {
                @Override
                public void onCloseClick(AestheticDialog.Builder builder) {
                    builder.dismiss();
                }

                @Override
                public void onButtonClick(AestheticDialog.Builder builder) {
                    // ACTION_CALL is tried first. If no activity handles it or it is not permitted,
                    // ACTION_DIAL opens the dialer with the number. If neither resolves, the
                    // failure hint is shown. The
                    // dialog is dismissed in every case.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + finalPhone));
                        startActivity(intent);
                    } catch (ActivityNotFoundException | SecurityException an) {
                        try {
                            Intent intent0 = new Intent();
                            intent0.setAction(Intent.ACTION_DIAL);
                            intent0.setData(Uri.parse("tel:" + finalPhone));
                            startActivity(intent0);
                        } catch (ActivityNotFoundException aNot) {
                            ShowDialogManager.Companion.showHintDialog(BookingListActivity.this, getString(R.string.wait_call), getString(R.string.call_phone_fail),false, null);
                        }
                    }
                    // Dismissal happens after the call attempts, including after the failure hint
                    // has been shown.
                    builder.dismiss();
                }
            });
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //QueryService Function
    //
    ///////////////////////////////////////////////////////////////////////////

    private void startQuery(int type) {
        // Every query wrapper goes through queryDoing, so the helper is fetched before any call on
        // it.
        queryDoing(() -> mQueryJobHelper.startQueryJob(type));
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
     * Fetches QueryJobHelper.getInstance(this) only while the field is null, and then runs the
     * given action synchronously.
     */
    private void queryDoing(QueryFunctionInterface function) {
        if (mQueryJobHelper == null)
            mQueryJobHelper = QueryJobHelper.getInstance(this);
        function.doing();
    }
}
