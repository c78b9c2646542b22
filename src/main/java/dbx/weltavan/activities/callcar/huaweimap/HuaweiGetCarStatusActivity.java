/*
 * Shows a booked ride's progress on a Huawei map, from waiting for the car through boarding to
 * payment. Polled job statuses arrive as a vehicle-list broadcast and are routed by
 * switchQueryData, which updates the toolbar, the markers, the trace line, the ads and the payment
 * flow for each state value. The state shared across methods is the current job (vehicle and
 * mLatestVehicleRes), isOnCar, the camera-tracking flag and the trace lists with their last
 * timestamp. onCreate must read the intent extras before any view or map code runs, because nearly
 * every method reads vehicle. Polling and the receiver are started in onResume and stopped in
 * onPause.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.reflect.TypeToken;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.Dash;
import com.huawei.hms.maps.model.Gap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.PatternItem;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;

import dbx.weltavan.R;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.activities.callcar.CallCarActivity;
import dbx.weltavan.activities.callcar.mission.CancelReasonActivity;
import dbx.weltavan.activities.callcar.mission.ChangeTripActivity;
import dbx.weltavan.activities.callcar.mission.ShareFriendActivity;
import dbx.weltavan.activities.creditcard.CreditCardSettingActivity;
import dbx.weltavan.activities.creditcard.ManualPayEditActivity;
import dbx.weltavan.activities.creditcard.WayPayScanQRActivity;
import dbx.weltavan.activities.payment.PaymentFailedActivity;
import dbx.weltavan.activities.payment.PaymentNoResultActivity;
import dbx.weltavan.activities.payment.PaymentSuccessActivity;
import dbx.weltavan.activities.signing.BusinessSigningLoginActivity;
import dbx.weltavan.activities.signing.BusinessSigningManualPayActivity;
import dbx.weltavan.adapters.KtTripStopsAdapter;
import dbx.weltavan.api_dispatch.AgentInfoObj;
import dbx.weltavan.api_dispatch.CouponTokenObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardBannerObj;
import dbx.weltavan.api_dispatch.dispatch_obj.DqJobIdContentObj;
import dbx.weltavan.api_dispatch.dispatch_obj.NcpmTranNoContentObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.ConfirmRuleObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.JobIdContentRep;
import dbx.weltavan.api_dispatch.dispatch_rep.JobTraceRep;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoRes;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_rep.credit_api.NCPMCreditBannerRep;
import dbx.weltavan.api_dispatch.dispatch_rep.credit_api.NCPMTranNoContentRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.JobIdContentReq;
import dbx.weltavan.api_dispatch.dispatch_req.JobTraceReq;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;
import dbx.weltavan.api_dispatch.dispatch_req.SpecOrdRes;
import dbx.weltavan.api_dispatch.dispatch_req.credit_api.NCPMCreditBannerReq;
import dbx.weltavan.api_phone.phone_req.PaymentStatusObj;
import dbx.weltavan.api_signing.SigningObj.SigningObj;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.GetCarDialogHelper;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.helper.QueryJobHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.AddressObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.taxi_interface.QueryFunctionInterface;
import dbx.weltavan.util.CallTaxiUtil;
import dbx.weltavan.util.ConfirmRuleDialogUtil;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.MainLoadingUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.map.HuaweiMapStateListener;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Huawei MAP version of GetCarStatusActivity.
 */
public class HuaweiGetCarStatusActivity extends BaseHuaweiMapActivity {
    /**
     * Intent extra key for the serialized VehicleRes that becomes vehicle in onCreate; the whole
     * screen is built from it.
     */
    public static final String CAR_DATA = "CAR_DATA";
    /**
     * Extra key for the flag read into isMoreCar. With the flag set, popBack only finishes this
     * screen, and a state-4 status calls popBack.
     */
    public final String IS_FOR_MORE_CAR = "IS_FOR_MORE_CAR";
    /**
     * Extra key for an optional ConfirmRuleObj; when it is present, onCreate opens the
     * confirm-rule dialog before the views are set up.
     */
    public static final String TAXI_CHANGE_EX_CONFIRM_RULE = "TAXI_CHANGE_EX_CONFIRM_RULE";
    /**
     * Result extra checked in onActivityResult after ShareFriendActivity returns; true switches
     * the share button to its cancel label and changes the toolbar title.
     */
    public static final String SHARE_KEY = "SHARE_KEY";

    /**
     * One ad is shown while the passenger waits and the other after boarding. initAd picks between
     * them using isOnCar, and the first state-4 update in switchQueryData swaps them.
     */
    private AdView mAdViewWaitCar;
    private AdView mAdViewGetCar;
    /**
     * Request code for CancelReasonActivity; an OK result leaves the screen through popBack.
     */
    private final int REQUEST_CODE_BOOKING_CANCEL = 5;
    /**
     * Integer keys into the job's getSrvTypeExt map for the passenger name and phone that
     * setCarInfo shows masked.
     */
    private static final int PASSENGER_NAME_KEY = 8;
    private static final int PASSENGER_PHONE_KEY = 10;

    private final String TAG = getClass().getSimpleName();
    /**
     * Always false, so every Log call guarded by DBG is skipped.
     */
    private final Boolean DBG = false;

    private Context mContext;
    /**
     * Zoom used only for the first camera move in initHuaweiMap; every later camera move keeps the
     * current zoom.
     */
    private static final float MAP_INIT_ZOOM_LEVEL = 16F;
    /**
     * Vibration waveforms in milliseconds, alternating wait and buzz: success waits 100, buzzes
     * 500, waits 100 and buzzes 500; failure is one 100/500 pair.
     */
    private final long[] SUCCESS_VIBRATOR = new long[]{100, 500, 100, 500};
    private final long[] FAIL_VIBRATOR = new long[]{100, 500};
    /**
     * successSound and failSound hold the sample IDs that soundPool.load returns in initView; play
     * takes these IDs.
     */
    private SoundPool soundPool;
    private Vibrator mVibrator;
    private int successSound;
    private int failSound;
    /**
     * isCompleteJob latches the first state-5 status so that toPaymentResult runs once, even if
     * polling delivers state 5 again before the screen is left.
     */
    private boolean isMoreCar = false;
    private boolean isCompleteJob = false;
    /**
     * The job being shown. Intent data sets it first, and each state-3 or state-4 status for the
     * same job ID replaces it.
     */
    VehicleRes vehicle;
    /**
     * Last settled camera target. onMapSettled compares against it so that Glide's memory cache is
     * cleared only when the target has moved.
     */
    private LatLng mCenter;

    //全域變數取得定位座標
    private Location mUserLocation = null;

    /**
     * Set by the first refreshVehiclePath, so the camera frames the user, the pickup point and the
     * car once without being asked. Later framing happens only while tracking is on.
     */
    private boolean mIsInitCenterMapRadius = false;

    /**
     * True while the camera should follow the ride. A map gesture clears it, and the position
     * button and initOnCar set it. setIsTrackingEnabled shows the position button only while this
     * is false.
     */
    private boolean mIsTrackingCarEnabled;
    ImageView mIvPositionStatus = null;
    /**
     * Both markers are removed and added again on every refreshVehiclePath; they are null until
     * the first redraw.
     */
    private Marker mMarkerForVehicle;
    private Marker mMarkerForDestination;
    /**
     * Last car heading from a JobTrace reply. It is reapplied to each newly added vehicle marker,
     * so the icon keeps its direction between a redraw and the next trace reply.
     */
    private float mLastCarCarsAzimuth;
    /**
     * Newest state-3 or state-4 status, null until one arrives. Camera code checks it before
     * moving, and it is the ride data passed to ChangeTripActivity and WayPayScanQRActivity.
     */
    private VehicleRes mLatestVehicleRes = null;

    /**
     * isOnCar turns true when the in-car layout is entered and also hides the my-location layer.
     * isReturnArrival makes the arrival event upload happen once per screen.
     */
    private boolean isOnCar = false;
    private boolean isReturnArrival = false;
    /**
     * Request code for ShareFriendActivity, handled in onActivityResult.
     */
    public static final int LOCATION_SHARE_FRIEND = 10;

    /**
     * Timestamp of the last trace point consumed. getCarPath sends it as the start time so the
     * server returns only later points; an empty value asks for the whole trace.
     */
    private String mTraceLastTime = "";
    /**
     * Points drawn before boarding build up across replies. In-car points are rebuilt after the
     * boarding cut. lastVehicleResLatLngList is the list actually drawn and is cleared on every
     * trace reply.
     */
    private List<LatLng> traceWaitCarLatLngList = new ArrayList<>();
    private List<LatLng> traceInCarLatLngList = new ArrayList<>();
    private List<LatLng> lastVehicleResLatLngList = new ArrayList<>();
    private Polyline polyline;

    /**
     * traceOnTime holds the boarding time from the last trace reply and is empty before boarding.
     * isDeleteWaitCarTrace records that pre-boarding points have already been cut from a reply, so
     * later replies are not cut again.
     */
    private String traceOnTime;
    private boolean isDeleteWaitCarTrace = false;

    /**
     * Created only when location is enabled at onCreate; it is used once to seed mUserLocation.
     */
    private FusedLocationProviderClient fusedLocationClient = null;


    /**
     * Keeps the map's my-location layer in step with the boarding state: it is shown only when
     * location permission is granted and the passenger is not yet in the car. Before the map is
     * ready only the flag is stored, and initHuaweiMap applies the same rule later.
     */
    private void setIsOnCar(Boolean isOnCar) {
        this.isOnCar = isOnCar;
        if (huaweiMap != null) {
            huaweiMap.setMyLocationEnabled(mLocationMgrHelper != null && mLocationMgrHelper.isLocationPermissionGranted() && !this.isOnCar);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Car_Info.toString());

        // Extras are read before initView, setCarInfo and switchQueryData below, because each of
        // them dereferences vehicle.
        ConfirmRuleObj confirmRule = null;
        Intent getIntent = getIntent();
        if (getIntent != null) {
            Bundle extras = getIntent.getExtras();
            if (extras != null) {
                Serializable getSerializable = extras.getSerializable(CAR_DATA);
                vehicle = getSerializable != null ? (VehicleRes) getSerializable : null;
                isMoreCar = extras.getBoolean(IS_FOR_MORE_CAR, false);
                confirmRule = (ConfirmRuleObj) extras.getSerializable(TAXI_CHANGE_EX_CONFIRM_RULE);

                // A job that is already in state 4 when the screen opens goes straight to the
                // in-car layout. Any other state logs the waiting-screen menu event instead.
                if (vehicle != null && vehicle.getTraState() == 4) {
                    setIsOnCar(true);
                    initOnCar();
                } else {
                    Util.uploadInsTMenu(this, Constants.InsTFun.SC1);
                }
            }
        }
        // The confirm-rule dialog's callbacks use mGetCarDialogHelper only when a button is
        // pressed, which happens after the helper is assigned below.
        if (confirmRule != null) {
            showConfirmRuleDialog(vehicle, confirmRule);
        }

        mGetCarDialogHelper = GetCarDialogHelper.getInstance(this);
        mNewCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(this);

        initView();
        setCarInfo();
        // Renders the status passed in right away and then starts polling with no delay. Later
        // statuses arrive through the broadcast receiver.
        switchQueryData(this, vehicle);
        startQuery(0);

        // The last fused location is cached in mUserLocation. locationAmongUserDriverAndPickup
        // falls back to it when the LocationManager providers have no fix.
        if (mLocationMgrHelper != null && mLocationMgrHelper.isLocationEnabled()) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                // Got last known location. In some rare situations this can be null.
                if (location != null) {
                    mUserLocation = location;
                }
            });
        }
    }

    @Override
    protected void initHuaweiMap() {
        // Called once the map is available. The camera centres on the pickup address at
        // MAP_INIT_ZOOM_LEVEL, and the built-in location button, toolbar, zoom controls and
        // compass are turned off so that this screen's own position button controls the camera.
        LatLng latLng = new LatLng(vehicle.getAddress().getLat(), vehicle.getAddress().getLng());

        huaweiMap.setMyLocationEnabled(mLocationMgrHelper.isLocationPermissionGranted() && !isOnCar);
        huaweiMap.getUiSettings().setMyLocationButtonEnabled(false);
        huaweiMap.getUiSettings().setMapToolbarEnabled(false);

        //乘客位置
        MarkerOptions markerP = new MarkerOptions()
                .position(new LatLng(vehicle.getAddress().getLat(), vehicle.getAddress().getLng()))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_position_s))
                .zIndex(998.0f);
        // The pickup marker uses z-index 998, the same as the destination marker and below the
        // vehicle marker's 999, so the car is drawn on top where they overlap.
        huaweiMap.addMarker(markerP).hideInfoWindow();

        //設定預設的縮放程度
        huaweiMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, MAP_INIT_ZOOM_LEVEL));
        huaweiMap.getUiSettings().setZoomControlsEnabled(false);
        //指南針
        huaweiMap.getUiSettings().setCompassEnabled(false);

        if (DBG) {
            Log.v(TAG, "OK> Map is ready!");
        }

        // Only a user gesture turns tracking off. Camera moves made by animateCamera in this class
        // report an animation reason and leave tracking on.
        huaweiMap.setOnCameraMoveStartedListener(i -> {
            if (DBG) {
                Log.v(TAG, ">> onCameraMoveStarted");
            }
            if (i == HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                if (DBG) {
                    Log.v(TAG, "The user gestured on the map.");
                }

                // when user manipulates map, stop tracking car.
                setIsTrackingEnabled(false);

            } else if (i == HuaweiMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
                if (DBG) {
                    Log.v(TAG, "The user tapped something on the map.");
                }

            } else if (i == HuaweiMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
                if (DBG) {
                    Log.v(TAG, "The app moved the camera.");
                }

            }
        });

        // Of this listener's callbacks, only onMapSettled does any work.
        new HuaweiMapStateListener(huaweiMap, huaweiTouchableMapFragment) {

            @Override
            public void onMapReleased() {
            }

            @Override
            public void onMapTouched() {
            }

            @Override
            public void onMapUnsettled() {
            }

            @Override
            public void onMapSettled() {
                LatLng latLonNow = huaweiMap.getCameraPosition().target;
                // Uses an exact comparison of doubles, so any nonzero shift of the settled target
                // counts as a new centre.
                if (mCenter == null || mCenter.latitude != latLonNow.latitude || mCenter.longitude != latLonNow.longitude) {
                    mCenter = huaweiMap.getCameraPosition().target;
                    Glide.get(getApplicationContext()).clearMemory();
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Polling resumes and the receiver is registered here; onPause undoes both, so no status
        // reaches switchQueryData while the screen is paused.
        resumeQuery();

        // The banner is fetched again on every resume, so card changes made in other screens show
        // up on return.
        initPromBanner();

        LocalEventBus.unregister(this, receiver);
        LocalEventBus.register(this, receiver, "QUERY_HELPER_VEHICLE_LIST");
    }

    @Override
    protected void onPause() {
        // The receiver is unregistered before polling pauses, the reverse of the order in
        // onResume.
        LocalEventBus.unregister(this, receiver);

        pauseQuery();

        super.onPause();

    }

    @Override
    protected void onDestroy() {
        if (mAdViewWaitCar != null) {
            mAdViewWaitCar.destroy();
        }
        if (mAdViewGetCar != null) {
            mAdViewGetCar.destroy();
        }
        // Glide's memory cache is cleared here, as onMapSettled does after map moves.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through popBack, so isMoreCar decides whether this screen finishes or
        // MainActivity2 is brought forward.
        popBack();
    }

    /**
     * Receives polled vehicle lists. A broadcast without a VEHICLE_LIST extra is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("QUERY_HELPER_VEHICLE_LIST".equals(intent.getAction())) {
                ArrayList vehicles = (ArrayList) intent.getSerializableExtra("VEHICLE_LIST");
                if (vehicles != null) {
                    receiveIntent(vehicles);
                }
            }
        }
    };

    /**
     * Applies only the entries whose job ID equals the current job's. Matches are applied in list
     * order, so if one job appears twice the last entry wins. With vehicle null, nothing matches.
     */
    public void receiveIntent(List<VehicleRes> vehicles) {
        if (vehicles == null) {
            return;
        }
        for (VehicleRes res : vehicles) {
            if (vehicle != null && vehicle.getJobId().equals(res.getJobId())) {
                switchQueryData(this, res);
            }
        }
    }

    /**
     * Central state handler. States 3 and 4 update the live ride, 5 ends it, 6, 7 and 9 show a
     * hint dialog, and 8 offers to book again. Any other value changes nothing except the tracking
     * check at the end.
     */
    public void switchQueryData(final Activity context, final VehicleRes v) {
        if (context == null || v == null) {
            return;
        }
        switch (v.getTraState()) {
            // State 3: the title shows arrival when getPushCust is set; otherwise it depends on
            // the car's distance to pickup and the ETA. Only the non-arrival branch redraws the
            // markers.
            case 3:
                mLatestVehicleRes = v;
                vehicle = v;

                Toolbar toolbar = findViewById(R.id.toolbar);
                if (v.getPushCust() != null) {
                    toolbar.setTitle(R.string.arrival);
                    if (!isReturnArrival) {
                        isReturnArrival = true;
                        // The arrival event carries the job ID, and the flag keeps it to one
                        // upload even though state 3 repeats on every poll.
                        Util.uploadInsTMenu(this, Constants.InsTFun.ATA_ + v.getJobId());
                    }
                } else {
                    // The threshold is compared with distanceBetween's result in metres. For
                    // example, a car 180 m from pickup with a threshold of 200 gets the near
                    // title, and one 250 m away falls through to the ETA titles.
                    Integer nearDistance = PreferencesManager.get(this, PreferencesKey.NOTICE_APPROACH_DISTANCE_A, Integer.class);
                    if (v.getAddress() != null) {
                        float[] dist = new float[1];
                        Location.distanceBetween(v.getAddress().getLat(), v.getAddress().getLng(),
                                v.getLat(), v.getLng(),
                                dist);

                        if (dist[0] < nearDistance) {
                            toolbar.setTitle(R.string.get_car_near);
                        } else {
                            // For svcType "1" the title is a stored string rather than a
                            // countdown.
                            if (v.getSvcType().equals("1")) {
                                toolbar.setTitle(PreferencesManager.get(this, PreferencesKey.BOOKING_JOB_ETA_TITLE, String.class));
                            } else {

                                // The countdown compares Taipei-time now plus GAP_TIME
                                // milliseconds against the ETA. With a 30000 ms gap, a 10:12:30
                                // clock is compared as 10:13:00. Any result of 1 or less, negative
                                // included, shows 1. A parse error or a missing ETA falls back to
                                // the plain going title.
                                try {
                                    long gap = (long) PreferencesManager.get(this, PreferencesKey.GAP_TIME, Long.class);
                                    String form = "yyyy/MM/dd HH:mm:ss";
                                    Date etaDate = DateUtil.parse(form, v.getDynamicExt().getETATime());
                                    Date now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei")).getTime();


                                    Calendar etaTime = Calendar.getInstance();
                                    etaTime.setTime(etaDate);

                                    Calendar nowTime = Calendar.getInstance();
                                    nowTime.setTime(now);
                                    nowTime.add(Calendar.MILLISECOND, (int) gap);

                                    Integer minute = DateUtil.countDownMinute(nowTime.getTime(), etaTime.getTime());
                                    if (minute > 1) {
                                        toolbar.setTitle(getString(R.string.get_car_going_format, minute));
                                    } else {
                                        toolbar.setTitle(getString(R.string.get_car_going_format, 1));
                                    }
                                } catch (Exception e) {
                                    toolbar.setTitle(R.string.get_car_going);
                                }
                            }
                        }
                    } else {
                        toolbar.setTitle(R.string.get_car_going);
                    }
                    // The arrival branch skips this redraw, so the markers stay where they were at
                    // the last non-arrival update.
                    refreshVehiclePath();
                }

                // Reapplied on every state-3 update so the trip-stop list reflects changes made in
                // ChangeTripActivity.
                setTripData();
                break;
            // State 4: with isMoreCar, popBack finishes the screen, but the rest of this case
            // still runs in the same call.
            case 4:
                if (isMoreCar)
                    popBack();
                mLatestVehicleRes = v;
                vehicle = v;

                refreshVehiclePath();

                // Only the first state-4 update swaps the ads, closes an open cancel dialog and
                // handles boarding; later updates just redraw the car and the trip data.
                if (!isOnCar) {
                    setIsOnCar(true);
                    mAdViewWaitCar.setVisibility(View.GONE);
                    mAdViewGetCar.setVisibility(View.VISIBLE);
                    dismissCancelDialog();
                    // These orders skip the boarding confirmation: svcType "1", an
                    // electrical-connection order, a taxi-help job, or isMoreCar. The early return
                    // also skips setTripData and the camera tracking at the end.
                    if ("1".equals(v.getSvcType()) || v.getSpecOrder().getElectricalConn() || v.getSrvType() == EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue() || isMoreCar) {
                        Util.uploadInsTMenu(this, Constants.InsTFun.IC);
                        initOnCar();
                        setCarInfo();
                        checkExInfo(v);
                        return;
                    } else {
                        // For other orders, a sound and a vibration go with a confirm-boarding
                        // dialog. isOnCar is already true, so the dialog opens only once.
                        soundPool.play(successSound, 1, 1, 0, 0, 1);
                        showVibration(true);
                        mGetCarDialogHelper.showGetIntoCarConfirmDialog(context, new GetCarDialogHelper.GetIntoCarConfirmDialogCallback() {
                            @Override
                            public void getIntoCar() {
                                Util.uploadInsTMenu(HuaweiGetCarStatusActivity.this, Constants.InsTFun.IC);
                                initOnCar();
                                setCarInfo();
                                checkExInfo(v);
                            }

                            @Override
                            public void notGetIntoCar() {
                                // Polling stops while the not-boarded dialog is open. Only its own
                                // boarded choice restarts polling; booking again or cancelling
                                // leaves the screen.
                                Util.uploadInsTMenu(HuaweiGetCarStatusActivity.this, Constants.InsTFun.IC_n);
                                stopQuery();
                                mGetCarDialogHelper.showNotGetIntoCarConfirmDialog(context, v, new GetCarDialogHelper.NotGetIntoCarConfirmDialogCallback() {
                                    @Override
                                    public void toCallCarAgain() {
                                        stopQuery();
                                        callCarAgain(v);
                                    }

                                    @Override
                                    public void cancelOrder() {
                                        stopQuery();
                                        popBack();
                                    }

                                    @Override
                                    public void getIntoCar() {
                                        initOnCar();
                                        checkExInfo(v);
                                        startQuery(0);
                                    }
                                });
                            }
                        });
                    }
                }

                setTripData();
                break;
            // State 5: taxi-help jobs simply leave. Other jobs go to the payment result once,
            // guarded by isCompleteJob.
            case 5:
                if (v.getSrvType() == EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) {
                    popBack();
                    return;
                }
                if (!isCompleteJob) {
                    isCompleteJob = true;
                    toPaymentResult(v);
                }
                break;
            case 6:
                // Closing the dialog keeps the screen open while polling goes on; only its button
                // leaves.
                ShowDialogManager.Companion.showHintDialog(HuaweiGetCarStatusActivity.this,getString(R.string.dispatch_query_6_hint), false, new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                        popBack();
                    }
                });
                break;
            case 7:
                ShowDialogManager.Companion.showHintDialog(HuaweiGetCarStatusActivity.this,getString(R.string.dispatch_status_7), false, new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                        popBack();
                    }
                });
                break;
            // State 8 shows a two-button dialog whose texts change when the job has agent info.
            // Closing leaves the screen; the button stops polling and books the job again.
            case 8:
                AgentInfoObj agentInfoObj = v.getAgentInfo();
                int noShowMsg = R.string.no_show;
                int btnMsg = R.string.dispatch_retry;
                if(agentInfoObj != null){
                    noShowMsg = R.string.no_show_agent;
                    btnMsg = R.string.dispatch_retry_agent;
                }
                ShowDialogManager.Companion.showTwoButtonHintDialog(HuaweiGetCarStatusActivity.this, getString(noShowMsg), getString(R.string.notification_title), getString(btnMsg), getString(R.string.confirm), new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                        popBack();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                        stopQuery();
                        callCarAgain(v);
                    }
                });
                break;
            case 9:
                ShowDialogManager.Companion.showHintDialog(HuaweiGetCarStatusActivity.this,getString(R.string.dispatch_status_9), false, new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                        popBack();
                    }
                });
                break;
        }

        // After states 3 and 4, with tracking on, the camera follows. handleCameraTracking frames
        // all three points in state 3 and pans to the car otherwise, judged by mLatestVehicleRes.
        final int statusTracking = v.getTraState();
        if ((statusTracking == 3 || statusTracking == 4)
                && mIsTrackingCarEnabled) {
            if (DBG) {
                Log.v(TAG, "keep tracking car ...");
            }
            handleCameraTracking(true);
        }

    }


    /**
     * mDriverInfoObj is set by setCarInfo and read by startCallPhone. mCancelDialog is non-null
     * only while the cancel sheet is up.
     */
    private DriverInfoObj mDriverInfoObj;
    private GetCarDialogHelper mGetCarDialogHelper;
    NewCreditCardManagerHelper mNewCreditCardManagerHelper;
    private QueryJobHelper mQueryJobHelper;
    private Taxi55688MaterialDialog mCancelDialog;

    /**
     * Builds the screen from vehicle, which must already be set. Click handlers here read vehicle
     * and mLatestVehicleRes when clicked, so they see the latest status.
     */
    private void initView() {
        initAd();

        checkIsShowPhone();

        // At most one sound plays at a time; loading is asynchronous, and play uses the returned
        // sample IDs.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        successSound = soundPool.load(this, R.raw.success, 1);
        failSound = soundPool.load(this, R.raw.fail, 1);
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> popBack());
        findViewById(R.id.car_cancel).setOnClickListener(view -> {
            Util.uploadInsTMenu(HuaweiGetCarStatusActivity.this, Constants.InsTFun.SCC);
            showCancelDialog(vehicle);
        });

        // The pickup address text is shown only before boarding; initOnCar hides the whole address
        // layout.
        if (!isOnCar && vehicle.getAddress() != null) {
            ((TextView) findViewById(R.id.address)).setText(vehicle.getAddress().getAddress());
        }

        // Tapping the address pans to the pickup point, or to the destination once the job is in
        // state 4, keeping the current zoom.
        findViewById(R.id.address_layout).setOnClickListener(v -> {
            showTaxiLocation(false);
        });

        mIvPositionStatus = findViewById(R.id.iv_position_status);
        // The position button turns tracking back on and moves the camera at once, without waiting
        // for the next poll.
        mIvPositionStatus.setOnClickListener(v -> {
            setIsTrackingEnabled(true);
            handleCameraTracking(true);
        });

        TextView tvBindCredit = findViewById(R.id.tv_check_bound_card_settings);
        tvBindCredit.setOnClickListener(v -> {
            Util.uploadInsTMenu(HuaweiGetCarStatusActivity.this, Constants.InsTFun.SCP);
            startCredit();
        });

        LinearLayout ll_trip_content = findViewById(R.id.ll_trip_content);
        Button btn_add_stop = findViewById(R.id.btn_add_stop);

        TextView tv_show_trip = findViewById(R.id.tv_show_trip);
        ImageView iv_hide_trip = findViewById(R.id.iv_hide_trip);
        // Expands or collapses the trip panel. The add-stop button is hidden with INVISIBLE, so it
        // keeps its space, while the other views use GONE.
        tv_show_trip.setOnClickListener(view -> {
            ll_trip_content.setVisibility(View.VISIBLE);
            btn_add_stop.setVisibility(View.VISIBLE);
            iv_hide_trip.setVisibility(View.VISIBLE);
            tv_show_trip.setVisibility(View.GONE);
        });

        iv_hide_trip.setOnClickListener(view -> {
            ll_trip_content.setVisibility(View.GONE);
            btn_add_stop.setVisibility(View.INVISIBLE);
            iv_hide_trip.setVisibility(View.GONE);
            tv_show_trip.setVisibility(View.VISIBLE);
        });

        // The adapter starts with no stops; setTripData fills it when the job has a pre-quoted
        // trip.
        RecyclerView rv_trip_address = findViewById(R.id.rv_trip_address);
        rv_trip_address.setLayoutManager(new LinearLayoutManager(this));
        mTripStopsAdapter = new KtTripStopsAdapter(this, new ArrayList<>());
        rv_trip_address.setAdapter(mTripStopsAdapter);

        // Adding a stop checks whether the GPS or network provider is on. If both are off, a
        // warning dialog is shown, and its button still opens ChangeTripActivity.
        btn_add_stop.setOnClickListener(view -> {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            boolean isGpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isGpsOpen) {
                Intent intent = new Intent();
                intent.setClass(this, ChangeTripActivity.class);
                intent.putExtra("EXTRA_KEY_GET_CAR_VEHICLE", mLatestVehicleRes);
                startActivity(intent);

            } else {
                ShowDialogManager.Companion.showTwoButtonHintDialog(HuaweiGetCarStatusActivity.this, getString(R.string.gps_no_open_message), getString(R.string.confirm), getString(R.string.gps_yes), getString(R.string.gps_no), new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(AestheticDialog.Builder builder) {
                        builder.dismiss();
                        Intent intent = new Intent();
                        intent.setClass(HuaweiGetCarStatusActivity.this, ChangeTripActivity.class);
                        intent.putExtra("EXTRA_KEY_GET_CAR_VEHICLE", mLatestVehicleRes);
                        startActivity(intent);
                    }
                });
            }
        });

        setTripData();
    }

    /**
     * Shows the trip panel and quoted amount only when the job has pre-quoted points. Otherwise
     * the panel is left as it was, so a panel already shown stays visible.
     */
    private void setTripData() {
        if (vehicle.getPreQuotaJob() != null && vehicle.getPreQuotaJob().getPoints() != null) {
            RelativeLayout rl_show_trip = findViewById(R.id.rl_show_trip);
            rl_show_trip.setVisibility(View.VISIBLE);

            TextView tv_show_amount = findViewById(R.id.tv_show_amount);
            tv_show_amount.setText(Html.fromHtml(getString(R.string.get_car_trip_amount, vehicle.getPreQuotaJob().getQAmount())));

            mTripStopsAdapter.setData(vehicle.getPreQuotaJob().getPoints());
        }
    }

    /**
     * Looks up the stored per-job extra info for this job ID and shows one dialog per matching
     * entry. With no stored list, nothing is shown.
     */
    private void checkExInfo(VehicleRes res) {
        Type type = new TypeToken<List<OrderExInfoObj>>() {
        }.getType();
        List<OrderExInfoObj> exInfoList = PreferencesManager.get(this, PreferencesKey.ORDER_EX_INFO_LIST, type);
        if (exInfoList != null) {
            for (OrderExInfoObj exInfo : exInfoList) {
                if (exInfo.getJobID().equals(res.getJobId())) {
                    String info = getString(R.string.ex_info_dialog_context, exInfo.getBindCardGenTikPrice(), exInfo.getBindCardGenTikPrice());

                    CallTaxiUtil.showExInfoDialog(this, info);
                }
            }
        }
    }

    private void toBindCreditCard() {
        Intent intent = new Intent();
        intent.setClass(this, CreditCardSettingActivity.class);
        startActivity(intent);
    }

    /**
     * With at least one valid card, this opens in-ride QR payment with the latest ride status;
     * otherwise it opens card settings so the user can add one.
     */
    private void startCredit() {
        Intent intent = new Intent();
        if (mNewCreditCardManagerHelper.getValidCardCount() > 0) {
            intent.putExtra("MANUAL_PAY_RIDE_DATA", mLatestVehicleRes);
            intent.setClass(this, WayPayScanQRActivity.class);
        } else {
            intent.setClass(this, CreditCardSettingActivity.class);
        }
        startActivity(intent);
    }

    /**
     * Posts the banner request signed with the AppApi entry of the stored token map. A non-empty
     * reply shows its first banner in promotion style; an empty one shows the fallback hint.
     * Errors and failures leave the text as it was.
     */
    private void initPromBanner() {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, type);

        NCPMCreditBannerReq req = new NCPMCreditBannerReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(this, "AppApi/NCPM/CreditCardBanner", EnumUtil.DispatchType.AppApi, req, NCPMCreditBannerRep.class, new DispatchPostCallBack<NCPMCreditBannerRep>() {
            @Override
            public void success(NCPMCreditBannerRep rep) {
                List<CreditCardBannerObj> list = rep.getData();
                if (list != null && !list.isEmpty()) {
                    checkBanner(list.get(0));
                    setBannerDisplayStatus(true);
                } else {
                    setBannerDisplayStatus(false);
                }
            }

            @Override
            public void error(Throwable e) {
            }

            @Override
            public void fail(Integer resultCode, String msg, NCPMCreditBannerRep response) {
            }
        });
    }

    /**
     * Sets the banner text and its tap action. A banner without payment IDs only offers to bind a
     * card. Otherwise the cards are fetched. With no default card, the user is sent to bind one. A
     * default card whose payment ID is in the banner's list is set as default again. With any other
     * default card, confirming sets the first card whose payment ID is in the list.
     */
    private void checkBanner(final CreditCardBannerObj banner) {
        TextView tv_promotion_msg = findViewById(R.id.tv_promotion_msg);
        tv_promotion_msg.setText(banner.getTxt());
        tv_promotion_msg.setOnClickListener(view -> {
            final List<Integer> payIdList = banner.getPaymentID();
            if (payIdList == null || payIdList.isEmpty()) {
                showBindCreditCard(banner.getContent());

            } else {
                ShowDialogManager.Companion.showProgressDialog(HuaweiGetCarStatusActivity.this);
                mNewCreditCardManagerHelper.getCreditCard(new DispatchPostCallBack<List<NCPMObj>>() {
                    @Override
                    public void success(List<NCPMObj> list) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        // A null card list just closes the progress dialog and does nothing.
                        if (list == null) {
                            return;
                        }
                        final NCPMObj card = mNewCreditCardManagerHelper.getDefaultCreditCard(list);
                        if (card == null) {
                            showBindCreditCard(banner.getContent());
                        } else {
                            if (payIdList.contains(card.getPaymentID())) {
                                defaultCreditCard(card);
                            } else {
                                ShowDialogManager.Companion.showHintDialog(HuaweiGetCarStatusActivity.this, banner.getContent(), getString(R.string.notification_title), false, getString(R.string.credit_card_promotion_default_dialog_confirm), new OnDialogClickListener() {
                                    @Override
                                    public void onCloseClick(AestheticDialog.Builder builder) {
                                        builder.dismiss();
                                    }

                                    @Override
                                    public void onButtonClick(AestheticDialog.Builder builder) {
                                        builder.dismiss();
                                        // Picks the first card in list order whose payment ID the
                                        // banner accepts; if none matches, nothing changes.
                                        for (NCPMObj obj : list) {
                                            if (payIdList.contains(obj.getPaymentID())) {
                                                defaultCreditCard(obj);
                                                break;
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void fail(Integer code, String errorMsg, List<NCPMObj> response) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        DispatchDialogUtil.showErrorDialog(HuaweiGetCarStatusActivity.this, code, errorMsg);
                    }

                    @Override
                    public void error(Throwable e) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        ShowDialogManager.Companion.showError(HuaweiGetCarStatusActivity.this, e);
                    }
                });
            }
        });
    }

    /**
     * The bind button opens card settings but does not dismiss the dialog itself.
     */
    final void showBindCreditCard(String content) {
        ShowDialogManager.Companion.showTwoButtonHintDialog(HuaweiGetCarStatusActivity.this, content, getString(R.string.notification_title), getString(R.string.credit_card_promotion_use_promotion_dialog_Bind), new OnDialogClickListener() {
            @Override
            public void onCloseClick(AestheticDialog.Builder builder) {
                builder.dismiss();
            }

            @Override
            public void onButtonClick(AestheticDialog.Builder builder) {
                toBindCreditCard();
            }
        });


    }

    /**
     * Sets the given card as default. On success, the dialog names whichever card the reply marks
     * as default; if the reply marks none, nothing is shown. A null card returns before any
     * request.
     */
    final void defaultCreditCard(NCPMObj defaultCard) {
        if (defaultCard == null) {
            return;
        }
        ShowDialogManager.Companion.showProgressDialog(HuaweiGetCarStatusActivity.this);
        mNewCreditCardManagerHelper.setDefaultCard(defaultCard, new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> list) {
                ShowDialogManager.Companion.hideProgressDialog();
                final NCPMObj newDefaultCard = mNewCreditCardManagerHelper.getDefaultCreditCard(list);
                if (newDefaultCard != null) {
                    ShowDialogManager.Companion.showHintDialog(HuaweiGetCarStatusActivity.this,getString(R.string.credit_change_dialog_content, newDefaultCard.getDisplayText()), false, new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder builder) {
                            builder.dismiss();
                        }
                    });
                }
            }

            @Override
            public void fail(Integer code, String errorMsg, List<NCPMObj> response) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(HuaweiGetCarStatusActivity.this, code, errorMsg);
            }

            @Override
            public void error(Throwable e) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(HuaweiGetCarStatusActivity.this, e);
            }
        });
    }

    /**
     * Promotion style is 26 sp red text with an 8-character limit. The fallback style is 18 sp
     * grey with an 11-character limit, and its text depends on whether a valid card exists.
     */
    public void setBannerDisplayStatus(boolean isDisplay) {
        TextView tv_promotion_msg = findViewById(R.id.tv_promotion_msg);
        int maxTextLength;
        if (isDisplay) {
            maxTextLength = 8;
            tv_promotion_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            tv_promotion_msg.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            maxTextLength = 11;
            tv_promotion_msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv_promotion_msg.setTextColor(ContextCompat.getColor(this, R.color.boulder));

            boolean isHasCreditCard = mNewCreditCardManagerHelper.getValidCardCount() > 0;
            tv_promotion_msg.setText(isHasCreditCard ? getString(R.string.credit_card_pay_way_can_use_credit_card_hint) : getString(R.string.credit_card_redirection_hint));
        }
        tv_promotion_msg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLength)});
    }

    /**
     * Both ads load up front; only visibility changes later, so switching to the in-car ad needs
     * no new request.
     */
    private void initAd() {
        mAdViewWaitCar = findViewById(R.id.adView);
        mAdViewWaitCar.loadAd(new AdRequest.Builder().build());

        mAdViewGetCar = findViewById(R.id.adView_getCar);
        mAdViewGetCar.loadAd(new AdRequest.Builder().build());

        if (isOnCar) {
            mAdViewWaitCar.setVisibility(View.GONE);
            mAdViewGetCar.setVisibility(View.VISIBLE);
        } else {
            mAdViewWaitCar.setVisibility(View.VISIBLE);
            mAdViewGetCar.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the screen to the in-car layout and resets the trace state for boarding. If the
     * boarding time is known, the next JobTrace request starts from it; otherwise it starts from
     * the beginning. Clearing isDeleteWaitCarTrace lets the next reply be cut at boarding.
     */
    private void initOnCar() {
        if (DBG) {
            Log.v(TAG, ">> initOnCar");
        }

        Util.uploadInsTMenu(this, Constants.InsTFun.SC2);
        isDeleteWaitCarTrace = false;

        lastVehicleResLatLngList.clear();
        if (StringUtil.isStrNullOrEmpty(traceOnTime)) {
            mTraceLastTime = "";
        } else {
            mTraceLastTime = traceOnTime;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.get_car_in_car);

        findViewById(R.id.get_car_brn_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.wait_car_brn_layout).setVisibility(View.GONE);

        TextView tv_car_share_location = findViewById(R.id.car_share_location);
        tv_car_share_location.setOnClickListener(view -> {
            shareFriendClickListener(tv_car_share_location);
        });
        TextView tv_quest = findViewById(R.id.tv_quest);
        tv_quest.setOnClickListener(v -> {
            Util.uploadInsTMenu(HuaweiGetCarStatusActivity.this, Constants.InsTFun.SRP);
            // Polling stops while the report dialog is open; closing it without a report restarts
            // polling.
            stopQuery();
            mGetCarDialogHelper.showQuestionReport(vehicle, new GetCarDialogHelper.QuestionReportCallBack() {
                @Override
                public void callCarAgain() {
                    stopQuery();
                    HuaweiGetCarStatusActivity.this.callCarAgain(vehicle);
                }

                @Override
                public void backHome() {
                    stopQuery();
                    popBack();
                }

                @Override
                public void cancel() {
                    startQuery(0);
                }
            });
        });

        findViewById(R.id.address_layout).setVisibility(View.GONE);

        TextView tv_immediate_payment = findViewById(R.id.tv_immediate_payment);

        // Choosing the payment button: a bound type shows immediate payment when a valid card
        // exists and the job is not taxi-help; a taxi-ticket type shows business payment; any
        // other type hides the button.
        EnumUtil.PayType payType = EnumUtil.PayType.valueOf(vehicle.getCustPayType());
        switch (payType) {
            case BOUND:
                if (NewCreditCardManagerHelper.getInstance(this).getValidCardCount() > 0 && vehicle.getSrvType() != EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) {
                    tv_immediate_payment.setVisibility(View.VISIBLE);
                    tv_immediate_payment.setText(R.string.get_car_immediate_payment);
                } else {
                    tv_immediate_payment.setVisibility(View.GONE);
                }
                break;
            case TAXI_TICKET:
                tv_immediate_payment.setVisibility(View.VISIBLE);
                tv_immediate_payment.setText(R.string.get_car_business_payment);
                break;
            default:
                tv_immediate_payment.setVisibility(View.GONE);
                break;
        }
        tv_immediate_payment.setOnClickListener(view -> {
            Intent intent = new Intent();

            // On click, a taxi-ticket job opens manual pay if a signing account is stored and
            // signed in, or the signing login otherwise; every other pay type opens
            // ManualPayEditActivity with the ride.
            if (vehicle.getCustPayType() == EnumUtil.PayType.TAXI_TICKET.getValue()) {
                final SigningObj signingObj = PreferencesManager.get(this, PreferencesKey.SIGNING_ACCOUNT_DATA, SigningObj.class);
                if (signingObj != null && signingObj.getSigningAccount()) {
                    intent.setClass(this, BusinessSigningManualPayActivity.class);
                    intent.putExtra("MANUAL_PAY_RIDE_DATA", vehicle);

                } else {
                    intent.setClass(this, BusinessSigningLoginActivity.class);
                }
            } else {
                intent.setClass(HuaweiGetCarStatusActivity.this, ManualPayEditActivity.class);
                intent.putExtra("MANUAL_PAY_RIDE_DATA", vehicle);
            }
            startActivity(intent);
        });

        // Tracking is turned on when boarding, so the camera follows the car from the next status.
        setIsTrackingEnabled(true);

        // hide the my-location layer while on the car.
        if (huaweiMap != null) {
            huaweiMap.setMyLocationEnabled(false);
        }
    }

    private KtTripStopsAdapter mTripStopsAdapter;

    /**
     * Pans to the car, or to the pickup point (the destination in state 4), keeping the zoom. The
     * -1 defaults mean missing car coordinates fail the positive check and the camera stays put.
     * Any zero or negative coordinate is likewise never used.
     */
    private void showTaxiLocation(final boolean isShowTaxiLocation) {
        if (mLatestVehicleRes == null) {
            return;
        }

        if(DBG) {
            Log.v(TAG,">> showTaxiLocation: " + isShowTaxiLocation);
        }
        double lat = -1.0;
        double lng = -1.0;
        if (isShowTaxiLocation){
            if (mLatestVehicleRes.getLat() != null) {
                lat = mLatestVehicleRes.getLat();
            }
            if (mLatestVehicleRes.getLng() != null) {
                lng = mLatestVehicleRes.getLng();
            }
        }else {
            // show passenger location
            lat = vehicle.getAddress().getLat();
            lng = vehicle.getAddress().getLng();

            if(vehicle.getTraState() == 4) {
                // show destination location.
                if (vehicle.getOffAddr() != null && vehicle.getOffAddr().getLat() > 0 && vehicle.getOffAddr().getLng() > 0) {
                    lat = vehicle.getOffAddr().getLat();
                    lng = vehicle.getOffAddr().getLng();
                }
            }
        }

        if (lat > 0 && lng > 0) {
            if(huaweiMap != null) {
                huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), huaweiMap.getCameraPosition().zoom));
            }
        }
    }

    /**
     * Passes the stored show-phone preference to MainLoadingUtil for every job except taxi-help.
     */
    private void checkIsShowPhone() {
        String account = PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class);
        boolean isAllowShowPhone = (boolean) PreferencesManager.get(this, PreferencesKey.ALLOW_SHOW_PHONE, boolean.class);
        if (vehicle.getSrvType() != EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) {
            MainLoadingUtil.checkPhoneToCar(this, isAllowShowPhone);
        }
    }

    /**
     * Fills the driver card from vehicle. The mission tag is shown only for airport and taxi-help
     * jobs, and the driver fields only when driver info is present.
     */
    private void setCarInfo() {
        TextView tvName = findViewById(R.id.tv_car_name);
        TextView tvType = findViewById(R.id.tv_car_type);
        TextView tvNum = findViewById(R.id.tv_car_num_title);
        TextView tvNum2 = findViewById(R.id.tv_car_num_title2);
        TextView tvCarInfo = findViewById(R.id.tv_car_info);
        ImageView ivPhoto = findViewById(R.id.dispatch_car_avatar);
        TextView tvRate = findViewById(R.id.tv_rating);
        TextView tvMissionType = findViewById(R.id.tv_mission_type);

        EnumUtil.OrderSrvType orderSrvType = EnumUtil.OrderSrvType.valueOf(vehicle.getSrvType());
        if (orderSrvType != null) {
            switch (orderSrvType) {
                case TW_AIR_PORT:
                    tvMissionType.setVisibility(View.VISIBLE);
                    tvMissionType.setText(getString(R.string.main_tabs_airport));
                    break;
                case TW_TAXI_HELP:
                    tvMissionType.setVisibility(View.VISIBLE);
                    tvMissionType.setText(getString(R.string.main_tabs_help));
                    break;
            }
        }

        RecordUtil.RecordCarType carType = RecordUtil.RecordCarType.formatSrvType(vehicle);
        mDriverInfoObj = vehicle.getDriverInfo();
        if (mDriverInfoObj != null) {
            tvName.setText(StringUtil.isStrNullOrEmpty(mDriverInfoObj.getName()) ? "" : mDriverInfoObj.getName());
            // Per car type: Taxi_EX shows both numbers, a class label from getOrdExInfo (baby team
            // wins) and a portrait tap for member info. Taxi shows number, licence and car info.
            // Taxi_Proxy shows only a number and the proxy label.
            switch (carType) {
                case Taxi_EX:
                    String exCarNo = String.format(getString(R.string.get_car_no_taxi_ex_go), StringUtil.isStrNullOrEmpty(mDriverInfoObj.getCarNo()) ? "" : mDriverInfoObj.getCarNo());
                    tvNum2.setVisibility(View.VISIBLE);
                    tvNum2.setText(String.format(getString(R.string.get_car_no_taxi_ex), StringUtil.firstNonNullOrEmpty(mDriverInfoObj.getCarLicNum(), "")));

                    tvNum.setText(exCarNo);
                    String exCarType = getString(R.string.main_tabs_snug);
                    OrderExInfoRes orderExInfo = vehicle.getOrdExInfo();
                    if (orderExInfo != null) {
                        EnumUtil.CheckProfCarType cpt = EnumUtil.CheckProfCarType.valueOf(orderExInfo.getCarType());
                        switch (cpt) {
                            case LUXURY:
                                exCarType = getString(R.string.main_tabs_luxury);
                                break;
                            case ACCESSIBLE:
                                exCarType = getString(R.string.main_tabs_Accessible);
                                break;
                            default:
                                exCarType = getString(R.string.main_tabs_snug);
                                break;
                        }
                    }

                    if (vehicle.getSpecOrder().getBabyTeam()) {
                        exCarType = getString(R.string.main_tabs_baby);
                    }
                    tvType.setText(String.format(getString(R.string.get_car_type_taxi_ex), StringUtil.isStrNullOrEmpty(exCarType) ? "" : exCarType));

                    tvCarInfo.setVisibility(View.VISIBLE);
                    tvCarInfo.setText(mGetCarDialogHelper.getCarInfo(mDriverInfoObj));
                    ivPhoto.setOnClickListener(view -> {
                        mGetCarDialogHelper.showMemberInfo(mDriverInfoObj);
                    });

                    break;
                case Taxi:
                    tvNum.setText(String.format(getString(R.string.get_car_no_taxi), StringUtil.isStrNullOrEmpty(mDriverInfoObj.getCarNo()) ? "" : mDriverInfoObj.getCarNo()));
                    tvType.setText(getString(R.string.main_tabs_taxi));
                    tvNum2.setVisibility(View.VISIBLE);
                    tvNum2.setText(String.format(getString(R.string.get_car_no_taxi_licnum), StringUtil.firstNonNullOrEmpty(mDriverInfoObj.getCarLicNum(), "")));

                    tvCarInfo.setVisibility(View.VISIBLE);
                    tvCarInfo.setText(mGetCarDialogHelper.getCarInfo(mDriverInfoObj));
                    break;
                case Taxi_Proxy:
                    tvNum.setText(String.format(getString(R.string.get_car_no_proxy), !StringUtil.isStrNullOrEmpty(mDriverInfoObj.getCarNo()) ? mDriverInfoObj.getCarNo() : ""));
                    tvType.setText(getString(R.string.get_car_type_proxy));
                    break;
            }
            // Move-house and then electrical-connection orders replace whatever type label the car
            // type set.
            if (vehicle.getSpecOrder().getMoveHouse()) {
                tvType.setText(R.string.get_car_type_move_house);
            } else if (vehicle.getSpecOrder().getElectricalConn()) {
                tvType.setText(R.string.get_car_type_jump_start_car);
            }
            if (mDriverInfoObj.getExtensionInfo() != null) {
                tvRate.setText(String.valueOf(mDriverInfoObj.getExtensionInfo().getRate()));
            }

            // Portraits skip the disk cache, show a loading image until ready and a default photo
            // if loading fails.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.positionloading)
                    .error(R.mipmap.common_photo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            Glide.with(this).load(mDriverInfoObj.getPortraitData()).apply(options).into(ivPhoto);

            final TextView tv_call_phone = findViewById(R.id.tv_call_phone);
            // Without the call permission this requests it; onRequestPermissionsResult then places
            // the call if it is granted.
            tv_call_phone.setOnClickListener(view -> {
                if (ContextCompat.checkSelfPermission(HuaweiGetCarStatusActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startCallPhone();
                } else {
                    ActivityCompat.requestPermissions(HuaweiGetCarStatusActivity.this, SYSTEM_PERMISSION2.toArray(new String[SYSTEM_PERMISSION2.size()]), REQUEST_CODE_CALL_PHONE);
                }
            });
        }

        TextView tv_passenger_name = findViewById(R.id.tv_passenger_name);
        TextView tv_passenger_phone = findViewById(R.id.tv_passenger_phone);
        Map<Integer, String> srcTypeExt = vehicle.getSrvTypeExt();
        if (srcTypeExt != null) {
            String passengerName = srcTypeExt.get(PASSENGER_NAME_KEY);
            String passengerPhone = srcTypeExt.get(PASSENGER_PHONE_KEY);
            if (!StringUtil.isStrNullOrEmpty(passengerName)) {
                // Masks every word character that follows another, keeping the first of each run,
                // so "Abcde Fg" becomes "A**** F*". Letters and digits of any script count, so
                // "王小明" becomes "王**".
                passengerName = passengerName.replaceAll("(?<=[\\p{L}\\p{M}\\p{Nd}\\p{Pc}])[\\p{L}\\p{M}\\p{Nd}\\p{Pc}]", "*");
                passengerName = String.format(getString(R.string.get_car_passenger_name), passengerName);
                tv_passenger_name.setVisibility(View.VISIBLE);
                tv_passenger_name.setText(passengerName);
            }
            if (!StringUtil.isStrNullOrEmpty(passengerPhone)) {
                // Masks each digit that has two digits right before it and two right after it, so
                // "0912345678" becomes "09******78".
                passengerPhone = passengerPhone.replaceAll("(?<=\\d{2})\\d(?=\\d{2})", "*");
                passengerPhone = String.format(getString(R.string.get_car_passenger_phone), passengerPhone);
                tv_passenger_phone.setVisibility(View.VISIBLE);
                tv_passenger_phone.setText(passengerPhone);
            }
        }
    }

    /**
     * The helper picks one number from the driver's two cell phones and shows the call dialog for
     * it.
     */
    private void startCallPhone() {
        Util.uploadInsTMenu(HuaweiGetCarStatusActivity.this, Constants.InsTFun.SCD);
        String phone = mGetCarDialogHelper.setPhone(mDriverInfoObj.getCellPhone1(), mDriverInfoObj.getCellPhone2());
        mGetCarDialogHelper.showCallDialog(phone);
    }

    /**
     * Redraws the markers from mLatestVehicleRes and then asks for the trace line. A destination
     * marker is drawn only in state 4 with positive coordinates. The car icon depends on whether
     * extra order info is present. It sits on top at z 999 with a centred anchor so it rotates in
     * place.
     */
    private void refreshVehiclePath() {
        if (mLatestVehicleRes == null || huaweiMap == null) {
            return;
        }

        boolean isSpeCarType = mLatestVehicleRes.getOrdExInfo() != null;
        int drawableId = isSpeCarType ? R.mipmap.order_icon_special : R.mipmap.order_icon_taxi;

        if (mMarkerForDestination != null) {
            mMarkerForDestination.remove();
        }
        if(mLatestVehicleRes.getTraState() == 4 && mLatestVehicleRes.getOffAddr() != null) {
            double offLat = mLatestVehicleRes.getOffAddr().getLat();
            double offLng = mLatestVehicleRes.getOffAddr().getLng();
            if (offLat > 0 && offLng > 0) {
                MarkerOptions options = new MarkerOptions()
                        .position(new LatLng(offLat, offLng))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_position_s))
                        .zIndex(998.0f);
                mMarkerForDestination = huaweiMap.addMarker(options);
            }
        }

        if (mMarkerForVehicle != null) {
            mMarkerForVehicle.remove();
        }

        double vehicleLat = mLatestVehicleRes.getLat();
        double vehicleLng = mLatestVehicleRes.getLng();
        MarkerOptions options = new MarkerOptions()
                .position(new LatLng(vehicleLat, vehicleLng))
                .icon(BitmapDescriptorFactory.fromResource(drawableId))
                .zIndex(999.0f);
        mMarkerForVehicle = huaweiMap.addMarker(options);
        mMarkerForVehicle.setRotation(mLastCarCarsAzimuth);
        mMarkerForVehicle.setAnchor(0.5f, 0.5f);

        Log.e(TAG, "refreshVehiclePath: "+ options.getPosition());
        // The trace request runs on every redraw, and its reply sets the heading and the polyline.
        getCarPath(mLatestVehicleRes);

        if (!mIsInitCenterMapRadius) {
            mIsInitCenterMapRadius = true;
            // 尚未初始化移動地圖
            locationAmongUserDriverAndPickup();
        }
    }

    /**
     * In state 3, frames user, pickup and car together; in every other state, pans to the car when
     * toDriver is true and to pickup or destination when it is false.
     */
    private void handleCameraTracking(Boolean toDriver) {
        if (mLatestVehicleRes != null && mLatestVehicleRes.getTraState() == 3) {
            // show car & user location
            locationAmongUserDriverAndPickup();
        } else {
            // show car or user location
            // showing Passenger/PickUp location or Driver location
            showTaxiLocation(toDriver);
        }
    }

    private void setIsTrackingEnabled(Boolean isTrackingEnabled) {
        if (DBG) {
            Log.v(TAG, ">> setIsTrackingEnabled: "+ isTrackingEnabled);
        }

        // Only the flag changes here; the camera moves only on the next tracking call.
        mIsTrackingCarEnabled = isTrackingEnabled;

        // show the position button only when tracking car is disabled
        if(mIvPositionStatus != null) {
            mIvPositionStatus.setVisibility(isTrackingEnabled ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Centres the camera on the middle of the user, pickup and car positions. The user fix is the
     * better of the GPS and network last-known locations, falling back to the cached fused one.
     * Padding keeps the points clear of the bottom bar, the promotion bar and the address bar.
     */
    private void locationAmongUserDriverAndPickup() {
        if (DBG) {
            Log.v(TAG, ">> locationAmongUserDriverAndPickup");
        }

        LatLngBounds.Builder includeBuilder = new LatLngBounds.Builder();

        if (mLocationMgrHelper != null && mLocationMgrHelper.isLocationEnabled()) {
            Location gpsLocation = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location netLocation = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            Location userLocation = gpsLocation;
            // If GPS is not the better fix, network is used even when it is null, and then the
            // cached fused location is tried.
            if (!mLocationMgrHelper.isBetterLocation(gpsLocation, netLocation)) {
                userLocation = netLocation;
            }

            if(userLocation == null) {
                userLocation = mUserLocation;
            }

            if (userLocation != null) {
                includeBuilder.include(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()));
                if (DBG) {
                    Log.v(TAG, "include User Location");
                }
            }
        }

        if (vehicle != null && vehicle.getAddress() != null) {
            AddressObj addressObj = vehicle.getAddrObj();
            includeBuilder.include(new LatLng(addressObj.getLat(), addressObj.getLng()));
            if (DBG) {
                Log.v(TAG, "include Pickup Location");
            }
        }

        VehicleRes vehicle4Driver = vehicle;
        if (vehicle4Driver != null) {
            includeBuilder.include(new LatLng(vehicle4Driver.getLat(), vehicle.getLng()));
            if (DBG) {
                Log.v(TAG, "include Driver Location");
            }
        }

        final LatLngBounds bounds = includeBuilder.build();

        if(huaweiMap != null) {
            if (DBG) {
                Log.v(TAG, "--> animateCamera");
            }
            // Bottom padding is 15 dp plus the current heights of the bottom bar and promotion
            // layout. Top padding is 20 dp plus the address bar's height, which is 0 once
            // initOnCar hides it.
            int bottomPadding = Util.convertDpToPixel(mContext, 15);
            View dispatchBottomBar = this.findViewById(R.id.dispatchBottomBar);
            if(dispatchBottomBar != null) {
                bottomPadding += dispatchBottomBar.getHeight();
            }
            View linearCreditCardPromotionLayout = this.findViewById(R.id.credit_card_promotion_layout);
            if(linearCreditCardPromotionLayout != null) {
                bottomPadding += linearCreditCardPromotionLayout.getHeight();
            }

            int rightPadding = Util.convertDpToPixel(mContext, 15);
            int leftPadding = Util.convertDpToPixel(mContext, 15);

            int topPadding = Util.convertDpToPixel(mContext, 20);
            View address_layout = this.findViewById(R.id.address_layout);
            if(address_layout != null && address_layout.getHeight() > 0) {
                topPadding += address_layout.getHeight();
            }

            huaweiMap.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

            // centers on the bounds without changing the zoom level.
            huaweiMap.animateCamera(CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), huaweiMap.getCameraPosition().zoom));
        }
    }

    /**
     * With isMoreCar the screen just finishes. Otherwise MainActivity2 is started with CLEAR_TOP,
     * which closes activities above an existing MainActivity2 in the task, this one included.
     */
    final void popBack() {
        if (isMoreCar) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * go to CallCarActivity to make a new job.
     */
    final void callCarAgain(VehicleRes vehicleRes) {
        callCarAgain(vehicleRes, null);
    }

    /**
     * go to CallCarActivity to make a new job.
     */
    final void callCarAgain(final VehicleRes vehicleRes, String changeCarType) {
        if (vehicleRes != null) {

            // The status is turned into a new order on a worker thread, and the result is handled
            // on the main thread. Errors from this chain are dropped.
            Observable.defer(new Func0<Observable<OrderCompRes>>() {
                @Override
                public Observable<OrderCompRes> call() {
                    return Observable.just(RecordUtil.vehicleResFormatOrder(HuaweiGetCarStatusActivity.this, vehicleRes));
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OrderCompRes>() {
                @Override
                public void call(OrderCompRes order) {
                    if (order != null) {
                        // A non-empty changeCarType, such as the JobSvc button value from the
                        // confirm-rule dialog, overrides the order's action type.
                        if (!StringUtil.isStrNullOrEmpty(changeCarType)) {
                            order.setActionType(changeCarType);
                        }

                        Bundle bundle = new Bundle();
                        OrderCompRes.OrderCompType orderType = OrderCompRes.OrderCompType.valueOf(order.getJobSvc());
                        // The order's job service picks the booking screen type; a value outside
                        // these five cases leaves CALL_CAR_TYPE unset.
                        switch (orderType) {
                            case TAIWAN_TAXI:
                                bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Order);
                                break;
                            case EX:
                                bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Order_Ex);
                                break;
                            case AIRPORT:
                                bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Airport);
                                break;
                            case AGENT:
                                bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Agent);
                                break;
                            case HELP:
                                bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Help);
                                break;
                        }
                        bundle.putSerializable("CALL_CAR_OBJECT", order);

                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setClass(HuaweiGetCarStatusActivity.this, CallCarActivity.class);
                        intent.putExtra("CALL_CAR_BUNDLE", bundle);
                        startActivity(intent);
                        finish();


                    } else {
                        // A null conversion result falls back to a plain taxi booking built from
                        // the raw status.
                        callTaxiAgain(vehicleRes);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Builds a minimal plain taxi order. The destination is copied only when it has address text.
     * A coupon token on the old job becomes a new, empty coupon token object, and the memo is
     * copied.
     */
    private void callTaxiAgain(VehicleRes vehicleRes) {
        OrderCompRes order = new OrderCompRes();
        order.setSvcType("0");
        order.setPaidType(1);
        order.setSpecOrder(new SpecOrdRes());
        order.setAddress(vehicleRes.getAddrObj());
        AddressObj mAddressObj = vehicleRes.getOffAddr();
        if (mAddressObj != null && !StringUtil.isStrNullOrEmpty(mAddressObj.getAddress())) {
            order.setTargetAddr(vehicleRes.getOffAddr());
        }
        if (vehicleRes.getCouponToken() != null) {
            order.setCouponToken(new CouponTokenObj());
        }
        order.setMemo(vehicleRes.getMemo());

        Bundle bundle = new Bundle();
        bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Order);
        bundle.putSerializable("CALL_CAR_OBJECT", order);

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(HuaweiGetCarStatusActivity.this, CallCarActivity.class);
        intent.putExtra("CALL_CAR_BUNDLE", bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Stops polling first so no further state-5 updates arrive. With no payment status, a status
     * of 0 or an empty transaction number, this shows the trip detail; otherwise it looks up the
     * payment result.
     */
    private void toPaymentResult(VehicleRes vehicleRes) {
        stopQuery();

        PaymentStatusObj paymentStatus = vehicleRes.getPaymentStatus();

        if (paymentStatus == null || paymentStatus.getStatus() == 0 || TextUtils.isEmpty(paymentStatus.getAASTranNo())) {
            getTripDetail(vehicleRes);
        } else {
            getPaymentDetail(paymentStatus.getAASTranNo(), vehicleRes);
        }
    }

    /**
     * Shows the payment result; falls back to the trip detail when there is none.
     *
     * @param tranNo - Our transaction id.
     * @param v      - Vehicle under pay.
     */
    private void getPaymentDetail(String tranNo, final VehicleRes v) {
        NewCreditCardManagerHelper.getInstance(this).getPaymentDetail(tranNo, new DispatchPostCallBack<NCPMTranNoContentRep>() {
            @Override
            public void success(NCPMTranNoContentRep response) {
                NcpmTranNoContentObj detail = response.getData();
                if (detail != null) {
                    int payResult = detail.getPayResult();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (payResult == 1) {
                        // OK, payment successful
                        intent.setClass(HuaweiGetCarStatusActivity.this, PaymentSuccessActivity.class);
                        bundle.putSerializable("TRAN_NO_CONTENT_DATA", detail);
                        bundle.putString("DRIVER_NO", v.getCarNo());
                        bundle.putString("JOB_ID", v.getJobId());
                    } else if (payResult == -1) {
                        // OK, some payment problem.
                        intent.setClass(HuaweiGetCarStatusActivity.this, PaymentFailedActivity.class);
                        bundle.putSerializable("TRAN_NO_CONTENT_DATA", detail);
                    } else {
                        // Any other result falls back to the trip detail.
                        getTripDetail(v);
                        return;
                    }
                    // Only the success and failure results reach this point, each with its own
                    // target screen.
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    getTripDetail(v);
                }
            }

            @Override
            public void fail(Integer resultCode, String msg, NCPMTranNoContentRep response) {
                getTripDetail(v);
            }

            @Override
            public void error(Throwable e) {
                getTripDetail(v);
            }
        });
    }

    /**
     * Fetches the job content signed with the Query token entry and the stored key token. Data in
     * the reply opens PaymentNoResultActivity; no data, a failure or an error leaves through
     * popBack.
     */
    private void getTripDetail(final VehicleRes vehicleRes) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, type);

        JobIdContentReq req = new JobIdContentReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        req.setJobId(vehicleRes.getJobId());
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.Query.name()));

        DispatchPost.post(this, "/DispatchQuery/JobIdContent", EnumUtil.DispatchType.Query, req, JobIdContentRep.class, new DispatchPostCallBack<JobIdContentRep>() {
            @Override
            public void success(JobIdContentRep response) {
                DqJobIdContentObj detail = response.getData();
                if (detail != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(HuaweiGetCarStatusActivity.this, PaymentNoResultActivity.class);
                    bundle.putSerializable("JOB_ID_CONTENT_DATA", detail);
                    bundle.putString("DRIVER_NO", vehicleRes.getCarNo());
                    bundle.putString("JOB_ID", vehicleRes.getJobId());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    popBack();
                }
            }

            @Override
            public void fail(Integer resultCode, String msg, JobIdContentRep response) {
                popBack();
            }

            @Override
            public void error(Throwable e) {
                popBack();
            }
        });


    }

    /**
     * Every query control goes through queryDoing, which gets the helper singleton when first
     * needed, so any of them may be called first.
     */
    final void startQuery(final int delayMilliSec) {
        queryDoing(new QueryFunctionInterface() {
            @Override
            public void doing() {
                mQueryJobHelper.startQueryJob(delayMilliSec);
            }
        });
    }

    final void stopQuery() {
        queryDoing(new QueryFunctionInterface() {
            @Override
            public void doing() {
                mQueryJobHelper.stopQueryJob();
            }
        });
    }

    private void resumeQuery() {
        queryDoing(new QueryFunctionInterface() {
            @Override
            public void doing() {
                mQueryJobHelper.resume();
            }
        });
    }

    private void pauseQuery() {
        queryDoing(new QueryFunctionInterface() {
            @Override
            public void doing() {
                mQueryJobHelper.pause();
            }
        });
    }

    private void queryDoing(QueryFunctionInterface qfi) {
        if (mQueryJobHelper == null) {
            mQueryJobHelper = QueryJobHelper.getInstance(this);
        }
        qfi.doing();
    }

    /**
     * The button's label holds the sharing state. The share label opens ShareFriendActivity for a
     * result; any other label asks to stop sharing. Confirming resets the label and title at once,
     * without waiting for the server's reply.
     */
    private void shareFriendClickListener(final TextView shareLocation) {
        String shareLocationTchText = getString(R.string.get_car_share_location);
        if (shareLocationTchText.equals(shareLocation.getText().toString())) {
            Util.uploadInsTMenu(this, Constants.InsTFun.SLB);
            Intent intent = new Intent();
            intent.setClass(this, ShareFriendActivity.class);
            intent.putExtra("JOB_ID", vehicle.getJobId());
            startActivityForResult(intent, LOCATION_SHARE_FRIEND);

        } else {
            ShowDialogManager.Companion.showHintDialog(HuaweiGetCarStatusActivity.this, getString(R.string.share_hint), true, new OnDialogClickListener() {
                @Override
                public void onCloseClick(AestheticDialog.Builder builder) {
                    builder.dismiss();
                }

                @Override
                public void onButtonClick(AestheticDialog.Builder builder) {
                    stopShareLocation();
                    shareLocation.setText(R.string.get_car_share_location);
                    ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.get_car_in_car);
                    builder.dismiss();
                }
            });
        }
    }

    /**
     * Stops location sharing. Success shows the server's message, an error shows an error dialog,
     * and a failure shows nothing.
     */
    private void stopShareLocation() {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, type);

        DispatchBaseReq req = new DispatchBaseReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(this, "AppApi/CustFriend/StopShareLoc", EnumUtil.DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep response) {
                ShowDialogManager.Companion.showHintDialog(HuaweiGetCarStatusActivity.this,
                        response.getResult().getMsg());
            }

            @Override
            public void fail(Integer resultCode, String msg, BaseRep response) {
            }

            @Override
            public void error(Throwable e) {
                ShowDialogManager.Companion.showError(HuaweiGetCarStatusActivity.this, e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_BOOKING_CANCEL:
                if (resultCode == RESULT_OK) {
                    popBack();
                }
                break;
            case LOCATION_SHARE_FRIEND:
                // Only a positive share result changes the button to its cancel label and the
                // toolbar to the sharing title.
                if (resultCode == RESULT_OK && data.getBooleanExtra(SHARE_KEY, false)) {
                    ((TextView) findViewById(R.id.car_share_location)).setText(R.string.get_car_share_location_cancel);
                    ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.get_car_in_car_share_location);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_CALL_PHONE:
                if (permissions.length > 0) {
                    // Finds CALL_PHONE's index in SYSTEM_PERMISSION2 and reads the grant at that
                    // index, which matches because setCarInfo requests exactly this list in this
                    // order.
                    for (int i = 0; i < SYSTEM_PERMISSION2.size(); i++) {
                        String systemPermission = SYSTEM_PERMISSION2.get(i);
                        if (Manifest.permission.CALL_PHONE.equals(systemPermission)) {
                            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                startCallPhone();
                                return;
                            }
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The permission list has a single entry, so the call permission is at index 0. Request code
     * 20 differs from the 5 and 10 used for activity results.
     */
    private static final List<String> SYSTEM_PERMISSION2 = Collections.singletonList(
            Manifest.permission.CALL_PHONE
    );
    private static final int REQUEST_CODE_CALL_PHONE = 20;

    /**
     * Handles the confirm-rule button: "CancelJob" cancels the job with the extra cancel reason;
     * "OK" only logs; any value starting with "JobSvc" cancels and, once the cancel succeeds,
     * books again with that value as the action type. Cancel failures are ignored.
     */
    private void showConfirmRuleDialog(final VehicleRes res, ConfirmRuleObj confirmRule) {
        ConfirmRuleDialogUtil.showConfirmRuleDialog(this, pressButtonType -> {
            if ("CancelJob".equals(pressButtonType)) {
                mGetCarDialogHelper.cancelJob(res.getJobId(), getString(R.string.dispatch_ex_cancel_reason), false, new GetCarDialogHelper.CancelCallBack() {
                    @Override
                    public void cancelSuccess() {
                    }

                    @Override
                    public void cancelFail() {
                    }
                });

            } else if ("OK".equals(pressButtonType)) {
                Util.uploadInsTMenu(this, Constants.InsTFun.M02A2);
            } else if (pressButtonType.startsWith("JobSvc")) {
                Util.uploadInsTMenu(this, Constants.InsTFun.M02A1);

                mGetCarDialogHelper.cancelJob(res.getJobId(), getString(R.string.dispatch_ex_cancel_reason), false, new GetCarDialogHelper.CancelCallBack() {
                    @Override
                    public void cancelSuccess() {
                        callCarAgain(res, pressButtonType);
                    }

                    @Override
                    public void cancelFail() {
                    }
                });
            }
        }, res, confirmRule);
    }

    public void showCancelDialog(final VehicleRes res) {
        mCancelDialog = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.view_cancel_car, false)
                .contentColor(ContextCompat.getColor(HuaweiGetCarStatusActivity.this, R.color.black))
                .build();
        // The sheet is anchored to the bottom at full width with wrap-content height (-1 and -2
        // layout params).
        mCancelDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCancelDialog.getWindow().setLayout(-1, -2);
        mCancelDialog.show();

        mCancelDialog.findViewById(R.id.dispatch_cancel_title).setVisibility(View.GONE);
        mCancelDialog.findViewById(R.id.getcar_cancel_title).setVisibility(View.VISIBLE);
        if(res.getAgentInfo() != null) {
            ((TextView) mCancelDialog.findViewById(R.id.tv_confirm)).setText(R.string.dispatch_cancel_agent);
        }else {
            ((TextView) mCancelDialog.findViewById(R.id.tv_confirm)).setText(R.string.dispatch_cancel);
        }
        mCancelDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            Util.uploadInsTMenu(HuaweiGetCarStatusActivity.this, Constants.InsTFun.SCC_s);
            mCancelDialog.dismiss();
            // Confirming closes the sheet and opens the cancel-reason screen; an OK result from it
            // comes back through onActivityResult.
            cancelReasonDialog(res);
        });
        mCancelDialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            Util.uploadInsTMenu(HuaweiGetCarStatusActivity.this, Constants.InsTFun.SCC_x);
            dismissCancelDialog();
        });
    }

    /**
     * Clearing the field after dismissing makes repeat calls harmless, including the one in
     * switchQueryData when boarding.
     */
    private void dismissCancelDialog() {
        if (mCancelDialog != null) {
            mCancelDialog.dismiss();
            mCancelDialog = null;
        }
    }

    public static final String CANCEL_KEY = "CANCEL_KEY";

    private void cancelReasonDialog(final VehicleRes v) {
        Intent intent = new Intent();
        intent.setClass(this, CancelReasonActivity.class);
        intent.putExtra("VEHICLE", v);
        startActivityForResult(intent, REQUEST_CODE_BOOKING_CANCEL);
    }

    /**
     * Dash and gap are both 30 px, making an evenly broken grey trace line.
     */
    public static final int PATTERN_DASH_LENGTH_PX = 30;
    public static final int PATTERN_GAP_LENGTH_PX = 30;
    public static final PatternItem DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    public static final PatternItem GAP = new Gap(PATTERN_GAP_LENGTH_PX);
    // A stroke pattern of a gap followed by a dash.
    public static final List<PatternItem> PATTERN_POLYGON_ALPHA = Arrays.asList(GAP, DASH);

    /**
     * Fetches the car's trace. Each point arrives as [time, longitude, latitude]; points with a
     * blank time or null coordinates are skipped. Each kept point moves mTraceLastTime forward, so
     * the next request continues from it. Before boarding, points add to the wait list; after
     * boarding, the first reply is cut at the boarding time.
     */
    private void getCarPath(final VehicleRes v) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, type);

        JobTraceReq req = new JobTraceReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setJobId(v.getJobId());
        req.setIVENO(v.getCarNo());
        if (mTraceLastTime != null && !mTraceLastTime.isEmpty()) {
            req.setsTime(mTraceLastTime);
        }
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.Query.name()));


        DispatchPost.post(this, "/DispatchQuery/JobTrace", EnumUtil.DispatchType.Query, req, JobTraceRep.class, new DispatchPostCallBack<JobTraceRep>() {
            @Override
            public void success(JobTraceRep response) {
                List<List<String>> dataList = response.getData();
                // The reply's boarding time decides which list the points join, and initOnCar
                // reads it as the new start time.
                traceOnTime = response.getOnTime();
                lastVehicleResLatLngList.clear();

                if (dataList != null && dataList.size() > 0) {
                    if (StringUtil.isStrNullOrEmpty(traceOnTime)) {
                        for (List<String> p : dataList) {
                            if (p.size() == 3) {
                                if (StringUtil.isStrNullOrEmpty(p.get(0))) {
                                    continue;
                                }
                                if (p.get(2) == null || p.get(1) == null) {
                                    continue;
                                }
                                double lat = Double.parseDouble(p.get(2));
                                double lng = Double.parseDouble(p.get(1));

                                mTraceLastTime = p.get(0);
                                traceWaitCarLatLngList.add(new LatLng(lat, lng));
                            }
                        }
                        lastVehicleResLatLngList.addAll(traceWaitCarLatLngList);
                        addPolylineOptions();
                    } else {
                        // Points are skipped while DateUtil.compareTime says they precede
                        // boarding; the list is cut from the first point where it does not. If no
                        // point qualifies, the reply yields no in-car points. The in-car list is
                        // cleared before the cut.
                        if (StringUtil.isStrNullOrEmpty(mTraceLastTime) || !isDeleteWaitCarTrace) {
                            traceInCarLatLngList.clear();
                            List<List<String>> spliceWaitCarList = new ArrayList<>();
                            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN);
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.TAIWAN);
                            Date onCarTime = null;
                            try {
                                onCarTime = simpleDateFormat1.parse(traceOnTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            for (List<String> p : dataList) {
                                try {
                                    Date carTime = simpleDateFormat2.parse(p.get(0));

                                    if (DateUtil.compareTime(carTime, onCarTime)) {
                                        continue;
                                    }

                                    spliceWaitCarList = dataList.subList(dataList.indexOf(p), dataList.size());
                                    isDeleteWaitCarTrace = true;
                                    break;
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            dataList = spliceWaitCarList;
                        }

                        for (List<String> p : dataList) {
                            if (p.size() == 3) {
                                if (StringUtil.isStrNullOrEmpty(p.get(0))) {
                                    continue;
                                }
                                if (p.get(2) == null || p.get(1) == null) {
                                    continue;
                                }
                                double lat = Double.parseDouble(p.get(2));
                                double lng = Double.parseDouble(p.get(1));

                                mTraceLastTime = p.get(0);
                                traceInCarLatLngList.add(new LatLng(lat, lng));
                            }
                        }
                        lastVehicleResLatLngList.addAll(traceInCarLatLngList);
                        addPolylineOptions();
                    }
                }

                // The heading is applied even when the reply has no points and is kept for the
                // next redraw.
                if(mMarkerForVehicle != null) {
                    float carsAzimuth = response.getCarsAzimuth();
                    mMarkerForVehicle.setRotation(carsAzimuth);
                    mLastCarCarsAzimuth = carsAzimuth;
                }

            }

            @Override
            public void fail(Integer resultCode, String msg, JobTraceRep response) {
                DispatchDialogUtil.showErrorDialog(HuaweiGetCarStatusActivity.this, resultCode, msg);
            }

            @Override
            public void error(Throwable e) {

            }

        });
    }

    /**
     * Replaces the old polyline with a geodesic, dashed grey line through
     * lastVehicleResLatLngList, which holds the accumulated wait points before boarding and the
     * in-car points after.
     */
    private void addPolylineOptions() {
        if(polyline != null) {
            polyline.remove();
        }

        PolylineOptions options = new PolylineOptions().geodesic(true);
        options.addAll(lastVehicleResLatLngList);
        options.color(ContextCompat.getColor(HuaweiGetCarStatusActivity.this, R.color.grey1));
        options.width(5);

        options.pattern(PATTERN_POLYGON_ALPHA);
        polyline = huaweiMap.addPolyline(options);

    }

    /**
     * Uses VibrationEffect on API 26 and later and the older pattern call below that; -1 means the
     * pattern plays once.
     */
    private void showVibration(boolean isSuccess) {
        if (Build.VERSION.SDK_INT >= 26) {
            mVibrator.vibrate(VibrationEffect.createWaveform(isSuccess ? SUCCESS_VIBRATOR : FAIL_VIBRATOR, -1));
        } else {
            mVibrator.vibrate(isSuccess ? SUCCESS_VIBRATOR : FAIL_VIBRATOR, -1);
        }
    }


    /**
     * Gives the base activity the map fragment ID and the layout this screen inflates.
     */
    @Override
    protected int getContentMapID() {
        return R.id.frag_huawei_get_car_map;
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_huawei_get_car;
    }


}
