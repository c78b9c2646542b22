/*
 * Shows one dispatched car job from a VehicleRes passed in the starting Intent, and lets the user
 * cancel it. onCreate reads the VehicleRes first, then fills the labels from its fields and its
 * srvTypeExt map. Next it starts the MapView, which calls onMapReady and places pickup and
 * drop-off markers. Cancelling takes three steps: a confirm dialog, a cancel-reason picker, then a
 * DispatchCancel post that shows a blocking wait dialog and retries once on a socket timeout.
 * Success, the back button and the back arrow all return to MainActivity2.
 */
package dbx.weltavan.activities.callcar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.data_keeper_obj.JobCancelReasonObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchCancelReq;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.helper.QueryJobHelper;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.BookingAlarmUtil;
import dbx.weltavan.util.DialogUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.EnumUtil.YamatoSrvType;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.callcar.CancelReasonLayout;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GetCarYamatoActivity extends BaseActivity implements OnMapReadyCallback {
    public static final int YAMATO_REQUES_CODE = 12;

    /**
     * Extra key under which onCreate reads the Serializable VehicleRes from the starting Intent.
     */
    public static final String YAMATO_DATA = "YAMATO_DATA";

    private GoogleMap googleMap;

    private QueryJobHelper mQueryJobHelper;

    /**
     * Set once in onCreate and read by initView, the map callback and the cancel request; it stays
     * null when the extra is missing, and then labels and map are left at their defaults.
     */
    private VehicleRes vehicleRes;

    /**
     * Zoom used when only one of the two points is known; with both, the camera fits a bounds box
     * instead.
     */
    private final float MAP_INIT_ZOOM_LEVEL = 17;

    /**
     * Non-null exactly while the wait dialog is showing, which lets showWaitCancelDialog and
     * hideWaitCancelDialog pair up.
     */
    private Taxi55688MaterialDialog waitCancelDialog;

    /**
     * Allows at most one automatic resend after a timeout; it is reset to false each time the user
     * confirms a reason.
     */
    private boolean cancelRetried = false;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Responds only to the QUERY_HELPER_VEHICLE_LIST action, reading the VEHICLE_LIST
            // extra as a list of VehicleRes.
            if ("QUERY_HELPER_VEHICLE_LIST".equals(action)) {
                ArrayList<VehicleRes> vehicleList = (ArrayList<VehicleRes>) intent.getSerializableExtra("VEHICLE_LIST");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yamato_page);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Must run before initView, which reads this field to fill the labels.
                vehicleRes = (VehicleRes) bundle.getSerializable(YAMATO_DATA);
            }
        }
        initView();
        MapView mapView = findViewById(R.id.map_view);
        // MapView needs the activity's lifecycle calls forwarded, starting with onCreate and the
        // saved state.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();// needed to get the map to display immediately
        mapView.getMapAsync(this);

        // set default height
        int height = (int) ((Util.getDisplayPixels(this)[1]) * 0.281);
        // The map takes 28.1% of the second value from Util.getDisplayPixels, truncated to an int;
        // for example, 1920 gives 539.52, stored as 539.
        ViewGroup.LayoutParams oLayout = mapView.getLayoutParams();
        oLayout.height = height;
    }

    private void initView() {
        View back_btn = findViewById(R.id.back);
        back_btn.setOnClickListener(v -> popBackToHome());
        findViewById(R.id.yamato_cancel_tv).setOnClickListener(v -> cancelReasonDialog());

        // Every label below is set only when its value is non-empty; otherwise the layout's
        // default text stays.
        if (vehicleRes != null && vehicleRes.getSrvTypeExt() != null) {
            Map<Integer, String> srvTypeExtMap = vehicleRes.getSrvTypeExt();

            String onAddress = srvTypeExtMap.get(YamatoSrvType.ON_ADDRESS.getValue());
            String offAddress = srvTypeExtMap.get(YamatoSrvType.OFF_ADDRESS.getValue());
            String carNo = vehicleRes.getCarNo();
            String passengerName = srvTypeExtMap.get(YamatoSrvType.PASSENGER_NAME.getValue());
            String passengerEmail = srvTypeExtMap.get(YamatoSrvType.PASSENGER_EMAIL.getValue());
            String passengerPhone = srvTypeExtMap.get(YamatoSrvType.PASSENGER_PHONE.getValue());
            String passengerSex = srvTypeExtMap.get(YamatoSrvType.PASSENGER_SEX.getValue());

            // The ETA is epoch milliseconds, shown as 24-hour HH:mm in the default time zone; for
            // example, 0 shows as 00:00 on a UTC device.
            if (vehicleRes.getETATimeUTCT() != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(vehicleRes.getETATimeUTCT());
                Locale locale = getResources().getConfiguration().locale;
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", locale);
                String arrivalTimeStr = sdf.format(calendar.getTime());
                ((TextView) findViewById(R.id.yamato_arrival_tv)).setText(arrivalTimeStr);
            }

            if (!StringUtil.isStrNullOrEmpty(carNo)) {
                ((TextView) findViewById(R.id.yamato_car_no_tv)).setText(carNo);
            }

            if (!StringUtil.isStrNullOrEmpty(onAddress)) {
                ((TextView) findViewById(R.id.yamato_on_address_tv)).setText(onAddress);
            }

            // The drop-off title and value start hidden and become visible only when a drop-off
            // address exists.
            if (!StringUtil.isStrNullOrEmpty(offAddress)) {
                findViewById(R.id.yamato_off_address_title_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.yamato_off_address_tv).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.yamato_off_address_tv)).setText(offAddress);
            }

            if (!StringUtil.isStrNullOrEmpty(carNo)) {
                ((TextView) findViewById(R.id.yamato_car_no_tv)).setText(carNo);
            }

            if (!StringUtil.isStrNullOrEmpty(passengerName)) {
                ((TextView) findViewById(R.id.yamato_name_tv)).setText(passengerName);
            }

            if (!StringUtil.isStrNullOrEmpty(passengerEmail)) {
                ((TextView) findViewById(R.id.yamato_email_tv)).setText(passengerEmail);
            }

            if (!StringUtil.isStrNullOrEmpty(passengerPhone)) {
                ((TextView) findViewById(R.id.yamato_phone_tv)).setText(passengerPhone);
            }

            if (!StringUtil.isStrNullOrEmpty(passengerSex)) {
                // Only the exact string "M" counts as male; any other non-empty value shows the
                // female label.
                if ("M".equals(passengerSex)) {
                    ((TextView) findViewById(R.id.yamato_sex_tv)).setText(R.string.common_title_male);
                } else {
                    ((TextView) findViewById(R.id.yamato_sex_tv)).setText(R.string.common_title_female);
                }
            }
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity2 forward and finishes the
     * activities above it, including this one, instead of stacking a new home screen.
     */
    private void popBackToHome(){
        Intent intent = new Intent();
        intent.setClass(this, MainActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the home screen, like the back arrow, and does not call the default back
        // handling.
        popBackToHome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MapView) findViewById(R.id.map_view)).onResume();
    }

    @Override
    protected void onPause() {
        ((MapView) findViewById(R.id.map_view)).onPause();
        // The map is paused before the activity, the reverse of onResume's order.
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((MapView) findViewById(R.id.map_view)).onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.googleMap = map;

        setMapDate();
    }

    private void setMapDate() {
        // Marker and camera work waits for the map-loaded callback, because by then the map has
        // been laid out, which newLatLngBounds with padding requires.
        googleMap.setOnMapLoadedCallback(() -> {
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
            googleMap.getUiSettings().setMapToolbarEnabled(false);

            if (vehicleRes != null && vehicleRes.getSrvTypeExt() != null) {
                Map<Integer, String> srvTypeExtMap = vehicleRes.getSrvTypeExt();
                String on_lat = srvTypeExtMap.get(YamatoSrvType.ON_LAT.getValue());
                String on_lng = srvTypeExtMap.get(YamatoSrvType.ON_LNG.getValue());
                String off_lat = srvTypeExtMap.get(YamatoSrvType.OFF_LAT.getValue());
                String off_lng = srvTypeExtMap.get(YamatoSrvType.OFF_LNG.getValue());

                LatLng startLatLng = null;
                LatLng endLatLng = null;

                // The latitude and longitude strings are checked together; Double.valueOf throws
                // NumberFormatException for text that does not parse as a number.
                if (!StringUtil.isStrNullOrEmpty(on_lat, on_lng)) {
                    double startLat = Double.valueOf(on_lat);
                    double startLng = Double.valueOf(on_lng);
                    startLatLng = new LatLng(startLat, startLng);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_position));
                    googleMap.addMarker(markerOptions);
                }
                if (!StringUtil.isStrNullOrEmpty(off_lat, off_lng)) {
                    double endLat = Double.valueOf(off_lat);
                    double endLng = Double.valueOf(off_lng);
                    endLatLng = new LatLng(endLat, endLng);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_position));
                    googleMap.addMarker(markerOptions);
                }

                // With both points the camera fits them with 100 px of padding; with one point it
                // centres there at zoom 17; with neither point it is not moved.
                if (startLatLng != null && endLatLng != null) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(startLatLng);
                    builder.include(endLatLng);
                    LatLngBounds bounds = builder.build();
                    CameraUpdate center =
                            CameraUpdateFactory.newLatLngBounds(bounds, 100);
                    googleMap.moveCamera(center);
                } else if (startLatLng != null) {
                    CameraUpdate center =
                            CameraUpdateFactory.newLatLngZoom(startLatLng, MAP_INIT_ZOOM_LEVEL);
                    googleMap.moveCamera(center);
                } else if (endLatLng != null) {
                    CameraUpdate center =
                            CameraUpdateFactory.newLatLngZoom(endLatLng, MAP_INIT_ZOOM_LEVEL);
                    googleMap.moveCamera(center);
                }
            }
        });
    }


    /**
     * First of the two cancel dialogs: confirm dismisses it and opens the reason picker, while
     * cancel only dismisses it.
     */
    private void cancelReasonDialog() {
        Taxi55688MaterialDialog cancelDialog = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.view_cancel_car, false)
                .contentColor(ContextCompat.getColor(this, R.color.black))
                .show();
        ((TextView) cancelDialog.findViewById(R.id.dispatch_cancel_title))
                .setText(R.string.cancel_hint_title_immediate);
        ((TextView) cancelDialog.findViewById(R.id.tv_confirm))
                .setText(R.string.common_title_cancelToSearch);
        cancelDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            cancelDialog.dismiss();
            showCancelReason();
        });
        cancelDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> cancelDialog.dismiss());
    }

    private void showCancelReason() {
        Type getCancelTypeToken = new TypeToken<List<JobCancelReasonObj>>() {
        }.getType();

        // Reasons come from a list of JobCancelReasonObj stored in preferences under
        // JOB_CANCEL_REASON1; each entry's CVAL text is shown in stored order.
        List<JobCancelReasonObj> jobCancelReasonList = PreferencesManager.get(this, PreferencesKey.JOB_CANCEL_REASON1, getCancelTypeToken);

        List<String> reasonList = new ArrayList<>();
        for (JobCancelReasonObj item : jobCancelReasonList) {
            reasonList.add(item.getCVAL());
        }

        final Taxi55688MaterialDialog cancelDialog = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.fragment_cancel_reason, false)
                .show();
        // The picker cannot be dismissed by touching outside, so the user must choose confirm or
        // cancel.
        cancelDialog.setCancelable(false);
        cancelDialog.show();

        final CancelReasonLayout cancelReasonLayout = cancelDialog.findViewById(R.id.cancel_reason_layout);
        ((TextView) cancelReasonLayout.findViewById(R.id.cancel_title_tv))
                .setText(R.string.cancelCallCar_alertTitle_driverWillArrived);
        ((TextView) cancelReasonLayout.findViewById(R.id.cancel_context_tv))
                .setText(R.string.cancelCallCar_alertContext_recommendedKeepWaiting);

        cancelReasonLayout.setClickAction(new CancelReasonLayout.ClickAction() {
            @Override
            public void clickConfirm(String content) {
                cancelDialog.dismiss();
                // Each new cancellation chosen by the user gets its own single timeout retry.
                cancelRetried = false;
                cancelBookingJob(content, vehicleRes);
            }

            @Override
            public void clickCancel() {
                cancelDialog.dismiss();
            }
        });
        cancelReasonLayout.setCancelReason(reasonList);
    }


    private void cancelBookingJob(String content, VehicleRes vehicleRes) {
        // Without a VehicleRes or a job id, no request is sent and no wait dialog appears.
        if (vehicleRes == null
                || StringUtil.isStrNullOrEmpty(vehicleRes.getJobId())) return;
        showWaitCancelDialog();

        // The signature comes from the stored token map under the key "Cancel", the name of
        // DispatchType.Cancel, matching the dispatch type passed to DispatchPost.post.
        Map<String, String> tokenInfo = PreferencesManager.get(this,
                PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>(){}.getType());
        DispatchCancelReq req = new DispatchCancelReq();
        req.setUserId(PreferencesManager.get(this,
                PreferencesKey.ACCOUNT, String.class));
        req.setJobid(vehicleRes.getJobId());
        req.setAccessToken(PreferencesManager.get(this,
                PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.Cancel.name()));

        // The cause is attached only when the user's reason text is non-empty; otherwise the
        // request has none.
        if (!StringUtil.isStrNullOrEmpty(content)) {
            req.setCause(content);
        }

        DispatchPost.post(this, "/DispatchCancel", EnumUtil.DispatchType.Cancel,
                req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                    @Override
                    public void success(BaseRep baseRep) {
                        // Every callback branch hides the wait dialog first, so a retry or a
                        // follow-up dialog never appears on top of it.
                        finallyDo();
                        // The booking alarm is cleared only when the job has a car number.
                        if (!StringUtil.isStrNullOrEmpty(vehicleRes.getCarNo())) {
                            BookingAlarmUtil.cancelBookingAlarm(GetCarYamatoActivity.this, vehicleRes);
                        }

                        DialogUtil.showHintDialog(GetCarYamatoActivity.this, "",
                                getString(R.string.cancel_success), () -> {
                            // RESULT_OK is set only after the user dismisses the success hint,
                            // just before returning home.
                            setResult(RESULT_OK);
                            popBackToHome();
                        });
                    }

                    @Override
                    public void fail(Integer code, String message, BaseRep baseRep) {
                        finallyDo();
                        // A server-side refusal shows the returned code and message, and the user
                        // stays on this screen.
                        DispatchDialogUtil.showErrorDialog(GetCarYamatoActivity.this, code, message);
                    }

                    @Override
                    public void error(Throwable throwable) {
                        finallyDo();
                        // Only a SocketTimeoutException on the first attempt is retried; a second
                        // timeout or any other error shows the connection dialog.
                        if (throwable instanceof SocketTimeoutException && !cancelRetried) {
                            // A timeout resends the same request with the same cause, once.
                            cancelRetried = true;
                            // The recursive call shows a fresh wait dialog, because finallyDo has
                            // already set the field to null.
                            cancelBookingJob(content, vehicleRes);
                        } else {
                            showConnectionError();
                        }
                    }

                    private void finallyDo() {
                        hideWaitCancelDialog();
                    }
                });
    }


    private void showWaitCancelDialog() {
        // Calling this while the dialog is showing does nothing, so repeated calls never stack
        // dialogs.
        if (waitCancelDialog == null) {
            waitCancelDialog = new Taxi55688MaterialDialog.Builder(this)
                    .content(R.string.dispatch_wait_cancel)
                    .build();
            waitCancelDialog.setCancelable(false);
            waitCancelDialog.show();
        }
    }

    private void hideWaitCancelDialog() {
        if (waitCancelDialog != null) {
            waitCancelDialog.dismiss();
            // Setting the field to null lets the next showWaitCancelDialog build a new dialog.
            waitCancelDialog = null;
        }
    }

    private void showConnectionError() {
        // The confirm button pops this activity's framework fragment back stack; the dialog opens
        // after any network error that is not retried.
        new Taxi55688MaterialDialog.Builder(this)
                .content(R.string.dispatch_network_error)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog, which) -> getFragmentManager().popBackStack())
                .show();
    }
}
