/*
 * Shows one dispatched ride after a car has been assigned: a map with car, pickup and drop-off
 * pins, plus driver, passenger, payment and promotion panels. The ride arrives in the launch
 * Intent. Later copies come from QueryJobHelper polling, through a local broadcast that onResume
 * registers and onPause removes. Each copy goes through switchQueryData, which branches on the
 * trip state to retitle the toolbar, redraw markers and the route trace, or leave the screen. The
 * fields vehicle and mLatestVehicleRes hold the newest copy, and the flags isOnCar, isCompleteJob
 * and isReturnArrival stop one-time steps from repeating on every poll.
 */
package dbx.weltavan.activities.callcar;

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
import android.provider.Settings;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.activities.callcar.mission.CancelReasonActivity;
import dbx.weltavan.activities.callcar.mission.ChangeTripActivity;
import dbx.weltavan.activities.callcar.mission.ShareFriendActivity;
import dbx.weltavan.activities.creditcard.CreditCardSettingActivity;
import dbx.weltavan.activities.creditcard.ManualPayEditActivity;
import dbx.weltavan.activities.creditcard.WayPayScanQRActivity;
import dbx.weltavan.activities.signing.BusinessSigningLoginActivity;
import dbx.weltavan.activities.signing.BusinessSigningManualPayActivity;
import dbx.weltavan.adapters.KtTripStopsAdapter;
import dbx.weltavan.api_dispatch.CouponTokenObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.data_keeper_obj.CreditCardBannerObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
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
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog.Builder;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.GetCarDialogHelper;
import dbx.weltavan.helper.LocationManagerHelper;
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
import dbx.weltavan.views.map.MapStateListener;
import dbx.weltavan.views.map.TouchableMapFragment;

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
import rx.schedulers.Schedulers;

/**
 * onMapReady is the only place mMap is assigned, so until the map is ready every map-touching
 * method either checks mMap for null or is reached only through a method that does.
 */
public class GetCarStatusActivity extends BaseActivity implements OnMapReadyCallback{

    /**
     * Intent extra holding the serialized VehicleRes. initView and onMapReady dereference it
     * without a null check, so the launching screen must always supply it.
     */
    public static final String CAR_DATA = "CAR_DATA";
    /**
     * Boolean result extra from ShareFriendActivity; when true, onActivityResult switches the
     * share button to its cancel-share text and retitles the toolbar.
     */
    public static final String SHARE_KEY = "SHARE_KEY";
    public static final String CANCEL_KEY = "CANCEL_KEY";
    /**
     * Extra for an optional ConfirmRuleObj; when present, onCreate opens the confirm-rule dialog
     * as soon as the screen is created.
     */
    public static final String TAXI_CHANGE_EX_CONFIRM_RULE = "TAXI_CHANGE_EX_CONFIRM_RULE";
    /**
     * Boolean extra. When true, popBack just finishes this screen instead of returning to
     * MainActivity2, the state-4 update skips the boarding question and also calls popBack.
     */
    public final String IS_FOR_MORE_CAR = "IS_FOR_MORE_CAR";

    /**
     * Request code for CancelReasonActivity; onActivityResult calls popBack only when that screen
     * returns RESULT_OK.
     */
    private final int REQUEST_CODE_BOOKING_CANCEL = 5;


    /**
     * Keys into the ride's srvTypeExt map; setCarInfo reads the passenger name and phone under
     * them and shows both masked.
     */
    private static final int PASSENGER_NAME_KEY = 8;
    private static final int PASSENGER_PHONE_KEY = 10;


    /**
     * Waveform timings in milliseconds, starting with an off delay: success waits 100, vibrates
     * 500, waits 100, vibrates 500; failure gives a single 500 ms pulse.
     */
    private final long SUCCESS_VIBRATOR[] = new long[]{100, 500, 100, 500};
    private final long FAIL_VIBRATOR[] = new long[]{100, 500};

    /**
     * Current ride used by most of the UI. It starts as the Intent copy and switchQueryData
     * replaces it only on states 3 and 4.
     */
    private VehicleRes vehicle;
    private SoundPool soundPool;
    private int successSound;
    private int failSound;
    private boolean isMoreCar = false;
    private DriverInfoObj mDriverInfoObj;
    private Vibrator mVibrator;

    /**
     * Set on the first state-5 update so toPaymentResult runs once even though polling keeps
     * delivering state 5.
     */
    private boolean isCompleteJob = false;

    private LocationManagerHelper mLocationMgrHelper = null;
    private GetCarDialogHelper mGetCarDialogHelper;
    private QueryJobHelper mQueryJobHelper;
    private NewCreditCardManagerHelper mNewCreditCardManagerHelper;
    private KtTripStopsAdapter mTripStopsAdapter;

    private GoogleMap mMap;
    /**
     * Last settled camera target; onMapSettled compares against it so a camera that comes to rest
     * where it started does no further work.
     */
    private LatLng mCenter;
    private TouchableMapFragment mSupportMapFragment;
    private static final float MAP_INIT_ZOOM_LEVEL = 16f;
    /**
     * Turns true the first time refreshVehiclePath places the car marker, so the initial camera
     * move to the centre of user, pickup and driver happens only once.
     */
    private boolean mIsInitCenterMapRadius = false;


    private Marker mMarkerForDestination;
    private Marker mMarkerForVehicle;

    /**
     * Newest copy seen in state 3 or 4. While it is null, refreshVehiclePath and showTaxiLocation
     * return without touching the map.
     */
    private VehicleRes mLatestVehicleRes = null;

    /**
     * True once the state-4 branch first runs or the ride opens in state 4; it guards that branch
     * against repeats and keeps the my-location layer off.
     */
    private boolean isOnCar = false;
    /**
     * Guards the arrival upload in state 3, so it is sent once even if many polls carry
     * getPushCust.
     */
    private boolean isReturnArrival = false;



    /**
     * Request code for the CALL_PHONE request; SYSTEM_PERMISSION2 is the array passed to the
     * request, so its indexes line up with grantResults.
     */
    private static final int REQUEST_CODE_CALL_PHONE = 20;
    private static final List<String> SYSTEM_PERMISSION2 =
            Collections.singletonList(Manifest.permission.CALL_PHONE);

    /**
     * Kept so the state-4 branch can close a cancel dialog that is still open when the passenger
     * is already on board.
     */
    private Taxi55688MaterialDialog mCancelDialog;
    /**
     * Time of the newest trace row already drawn. getCarPath sends it as sTime when non-empty, and
     * initOnCar reseeds it from traceOnTime.
     */
    private String mTraceLastTime = "";

    /**
     * Trace points collected before boarding, after boarding, and the combined set last drawn;
     * getCarPath clears and refills the combined list on each successful reply.
     */
    private List<LatLng> traceWaitCarLatLngList = new ArrayList<>();
    private List<LatLng> traceInCarLatLngList = new ArrayList<>();
    private List<LatLng> lastVehicleResLatLngList = new ArrayList<>();
    /**
     * Boarding time from the latest JobTrace reply; null or empty makes getCarPath treat all rows
     * as waiting-for-car points.
     */
    private String traceOnTime;
    /**
     * Turns true once getCarPath has cut the pre-boarding rows off an in-car reply; later replies
     * are then appended without trimming.
     */
    private boolean isDeleteWaitCarTrace = false;

    public static final int PATTERN_DASH_LENGTH_PX = 30;
    public static final int PATTERN_GAP_LENGTH_PX = 30;
    public static final PatternItem
            DASH = new Dash(PATTERN_DASH_LENGTH_PX),GAP = new Gap(PATTERN_GAP_LENGTH_PX);
    private Polyline polyline;
    /**
     * Gap first, then dash, each 30 px; addPolylineOptions applies it so the trace is drawn
     * dashed.
     */
    public static final List<PatternItem> PATTERN_POLYGON_ALPHA =
            Arrays.asList(GAP, DASH);

    private FusedLocationProviderClient fusedLocationClient = null;
    /**
     * Last fused fix cached by onCreate; locationAmongUserDriverAndPickup falls back to it when
     * neither GPS nor network has a last-known location.
     */
    private Location mUserLocation = null;

    ImageView mIvPositionStatus = null;
    /**
     * Heading from the latest JobTrace reply. Each new car marker gets it right away, so
     * recreating the marker keeps the last known direction instead of zero rotation.
     */
    private float mLastCarCarsAzimuth = 0f;
    private final String TAG = getClass().getSimpleName();
    private final Boolean DBG = false;
    private Context mContext = null;

    /**
     * Stores the boarding flag and, when the map exists, shows the blue my-location dot only if
     * location permission is granted and the passenger is not yet on board.
     */
    private void setIsOnCar(Boolean isBoardingEnable) {
        this.isOnCar = isBoardingEnable;
        if(mMap != null) {
            mMap.setMyLocationEnabled(mLocationMgrHelper != null && mLocationMgrHelper.isLocationPermissionGranted() && !this.isOnCar);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Car_Info.toString());
        setContentView(R.layout.activity_get_car);
        Intent data = this.getIntent();
        ConfirmRuleObj confirmRuleObj = null;
        if(data != null) {
            Bundle bundle = data.getExtras();
            if(bundle != null) {
                vehicle = (VehicleRes) bundle.getSerializable(CAR_DATA);
                isMoreCar = bundle.getBoolean(IS_FOR_MORE_CAR,false);
                confirmRuleObj = (ConfirmRuleObj) bundle.getSerializable(TAXI_CHANGE_EX_CONFIRM_RULE);
                // A ride opened already in state 4 is set up as on board before initView runs.
                // initView then skips the pickup address, and setIsTrackingEnabled tolerates
                // mIvPositionStatus still being null.
                if( vehicle!=null && vehicle.getTraState() == 4){
                    setIsOnCar(true);
                    initOnCar();
                }else{
                    Util.uploadInsTMenu(this, Constants.InsTFun.SC1);
                }
            }
        }
        // The dialog's callbacks use mGetCarDialogHelper, which is assigned just below, before any
        // dialog button can be pressed.
        if(confirmRuleObj!=null){
            showConfirmRuleDialog(vehicle, confirmRuleObj);
        }

        mGetCarDialogHelper = GetCarDialogHelper.getInstance(this);
        mLocationMgrHelper = LocationManagerHelper.getInstance(GetCarStatusActivity.this);

        mNewCreditCardManagerHelper = NewCreditCardManagerHelper.getInstance(GetCarStatusActivity.this);

        // Order matters: initView dereferences vehicle and creates the trip adapter that
        // setTripData needs. setCarInfo fills the driver panel, switchQueryData applies the Intent
        // copy's state, and startQuery(0) starts polling with no delay.
        initView();
        setCarInfo();
        switchQueryData(this, vehicle);
        startQuery(0);

        // Only caches the last fused fix for use as a bounds fallback; a null fix leaves
        // mUserLocation as it was.
        if(mLocationMgrHelper!=null && mLocationMgrHelper.isLocationEnabled()) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            fusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {
                if (location != null) {
                    mUserLocation = location;
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Polling and the banner request are both restarted each time the screen returns to the
        // front, so the promotion text reflects the current card setup.
        resumeQuery();

        //初始化Banner
        initPromBanner();

        //將此Activity設為接收VehicleResList的廣播
        LocalEventBus.unregister(GetCarStatusActivity.this, receiver);
        // Unregistering first ensures the receiver is registered once, whatever the previous
        // registration state was.
        LocalEventBus.register(GetCarStatusActivity.this, receiver, "QUERY_HELPER_VEHICLE_LIST");
    }

    @Override
    protected void onPause() {
        // The receiver is removed before polling pauses, so no vehicle list reaches this screen
        // while it is in the background.
        LocalEventBus.unregister(GetCarStatusActivity.this, receiver);
        pauseQuery();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops Glide's in-memory bitmaps, such as the driver avatar loaded without disk caching,
        // when the screen goes away.
        Glide.get(this).clearMemory();
        super.onDestroy();
    }

    // 點擊左上返回鍵
    @Override
    public void onBackPressed() {
        // Back goes through popBack, so it either finishes this screen or returns to
        // MainActivity2, depending on isMoreCar.
        popBack();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles only the QUERY_HELPER_VEHICLE_LIST action, whose VEHICLE_LIST extra is a
            // serialized list of polled rides; a missing list is ignored.
            if("QUERY_HELPER_VEHICLE_LIST".equals(intent.getAction())) {
                ArrayList<VehicleRes> data = (ArrayList<VehicleRes>) intent.getSerializableExtra("VEHICLE_LIST");
                if(data != null ) {
                    receiveIntent(data);
                }
            }
        }
    };

    // 回來取值
    public void receiveIntent(List<VehicleRes> data) {
        if(data == null) {
            return;
        }
        // Each ride in the polled list whose job id equals the shown ride's id is handed to
        // switchQueryData; other rides are ignored.
        for(VehicleRes vehicleRes : data) {
            if(vehicle != null && vehicle.getJobId().equals(vehicleRes.getJobId())) {
                switchQueryData(this, vehicleRes);
            }
        }
    }

    // 查狀態碼顯示不同訊息
    private boolean mIsTrackingCarEnabled = false; // the flag of tracking car
    /**
     * Routes one ride update by trip state. States 3 and 4 update the toolbar, markers, trace and
     * trip panel. State 5 hands off to payment once. States 6, 7 and 9 show a one-button dialog
     * that leads back. State 8 offers a retry. Other values change nothing except the camera step
     * at the end.
     */
    public void switchQueryData(Activity context, VehicleRes vehicleRes) {
        if(context == null || vehicleRes == null) {
            return;
        }
        switch (vehicleRes.getTraState()) {
            case 3:
                mLatestVehicleRes = vehicleRes;
                vehicle = vehicleRes;
                Toolbar back2 = findViewById(R.id.get_car_tool_bar);
                //接受服務
                if( vehicleRes.getPushCust() != null) {
                    back2.setTitle(R.string.driverMapMarker_label_isArrived);
                    if (!isReturnArrival) {
                        isReturnArrival = true;
                        Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.ATA_ + vehicleRes.getJobId());
                    }
                } else {
                    // distanceBetween writes the metre distance between pickup and car into
                    // results[0]. Example: with a stored threshold of 300 and a distance of 250,
                    // the title reads will-arrive; at 450 it shows an ETA title instead.
                    int approachDistance = PreferencesManager.get(GetCarStatusActivity.this, PreferencesKey.NOTICE_APPROACH_DISTANCE_A, Integer.class);
                    float[] results = new float[1];
                    if(vehicleRes.getAddress() != null) {
                        Location.distanceBetween(vehicleRes.getAddress().getLat(), vehicleRes.getAddress().getLng(), vehicleRes.getLat(), vehicleRes.getLng(), results);
                        if (results[0] < approachDistance) {
                            back2.setTitle(R.string.driverMapMarker_label_willArrive);
                        } else {
                            String etaTitle = "";
                            // Orders with svcType "1" show a stored ETA title instead of computing
                            // minutes.
                            if(vehicleRes.getSvcType().equals("1")){ //預約單
                                etaTitle = PreferencesManager.get(GetCarStatusActivity.this, PreferencesKey.BOOKING_JOB_ETA_TITLE, String.class);
                                back2.setTitle(etaTitle);
                            } else { //成功單
                                try {
                                    // Minutes are counted from now plus the stored gap, in
                                    // milliseconds, down to the parsed ETA, then raised to at
                                    // least 1. So a countdown of 0 or less shows 1. Any parse or
                                    // null failure falls to the plain going title.
                                    long gapTime = PreferencesManager.get(GetCarStatusActivity.this, PreferencesKey.GAP_TIME, Long.class);
                                    Date etaTime = DateUtil.parse("yyyy/MM/dd HH:mm:ss", vehicleRes.getDynamicExt().getETATime());
                                    Date currTime = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei")).getTime();
                                    Calendar eta = Calendar.getInstance();
                                    eta.setTime(etaTime);
                                    Calendar curr = Calendar.getInstance();
                                    curr.setTime(currTime);
                                    curr.add(Calendar.MILLISECOND, (int) gapTime);
                                    Integer min = DateUtil.countDownMinute(curr.getTime(), eta.getTime());

                                    if(min < 1) {
                                        min = 1;   // 最小值為 1
                                    }

                                    // Agent orders show a contact title with no minute count;
                                    // every other service type shows the minute format.
                                    if(vehicleRes.getSrvType() == EnumUtil.OrderSrvType.TW_AGENT.getValue()) {
                                        back2.setTitle(R.string.get_car_driver_contact_format);
                                    } else {
                                        back2.setTitle(getString(R.string.get_car_going_format, min));
                                    }
                                } catch (Exception e) {
                                    back2.setTitle(R.string.get_car_going);
                                }
                            }
                        }
                    } else {
                        back2.setTitle(R.string.get_car_going);
                    }
                    // Car marker and trace are redrawn only while the car is still approaching,
                    // not after the arrival push.
                    refreshVehiclePath();
                }
                // Runs on every state-3 update, so trip stops and quoted amount follow changes
                // from the add-stop screen.
                setTripData();

                break;
            case 4:
                // popBack here only finishes the screen; the rest of this update still runs before
                // the screen closes.
                if(isMoreCar){
                    popBack();
                }

                mLatestVehicleRes = vehicleRes;
                vehicle = vehicleRes;
                refreshVehiclePath();

                // The isOnCar guard makes the boarding handling run once, however many state-4
                // polls arrive.
                if (!isOnCar) {
                    setIsOnCar(true);
                    dismissCancelDialog();
                    // Bookings (svcType "1"), electrical-connection orders, help orders and
                    // more-car screens skip the boarding question and go straight to the on-board
                    // layout.
                    if (("1".equals(vehicleRes.getSvcType()) || vehicleRes.getSpecOrder().getElectricalConn()) || (vehicleRes.getSrvType() == EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) || isMoreCar) { // 預約單 跳過詢問上車
                        Util.uploadInsTMenu(this, Constants.InsTFun.IC);
                        initOnCar();
                        setCarInfo();
                        checkExInfo(vehicleRes);
                        return;
                    } else {
                        // 點選"確定"進入下個頁面
                        soundPool.play(successSound, 1, 1, 0, 0, 1);
                        showVibration(true);
                        mGetCarDialogHelper.showGetIntoCarConfirmDialog(context, new GetCarDialogHelper.GetIntoCarConfirmDialogCallback() {
                            @Override
                            public void getIntoCar() {
                                Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.IC);
                                initOnCar();
                                setCarInfo();
                                checkExInfo(vehicleRes);
                            }

                            @Override
                            public void notGetIntoCar() {
                                Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.IC_n);
                                // Polling stops while the not-boarded dialog is open; only its
                                // getIntoCar choice restarts it with startQuery(0), while the
                                // other two choices leave the screen.
                                stopQuery();
                                mGetCarDialogHelper.showNotGetIntoCarConfirmDialog(context, vehicleRes, new GetCarDialogHelper.NotGetIntoCarConfirmDialogCallback() {
                                    @Override
                                    public void toCallCarAgain() {
                                        stopQuery();
                                        callCarAgain(vehicleRes);
                                    }

                                    @Override
                                    public void cancelOrder() {
                                        stopQuery();
                                        popBack();
                                    }

                                    @Override
                                    public void getIntoCar() {
                                        initOnCar();
                                        checkExInfo(vehicleRes);
                                        startQuery(0);
                                    }
                                });
                            }
                        });
                    }
                }
                setTripData();

                break;
            case 5:
                // Help-service rides leave as soon as they complete, without the payment step.
                if(vehicleRes.getSrvType() == EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) {
                    popBack();
                    return;
                }
                // Only the first completion update reaches toPaymentResult, which also stops
                // polling.
                if (!isCompleteJob) {
                    isCompleteJob = true;
                    toPaymentResult(vehicleRes);
                }
                break;
            case 6: // 取消
                // Closing this hint leaves the user on the screen; only its button goes back.
                ShowDialogManager.Companion.showHintDialog(this, getString(R.string.dispatch_query_6_hint), false, new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(Builder builder) {
                        builder.dismiss();
                        popBack();
                    }
                });
                break;
            case 7: // 婉拒
                ShowDialogManager.Companion.showHintDialog(this, getString(R.string.dispatch_status_7), false, new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(Builder builder) {
                        builder.dismiss();
                        popBack();
                    }
                });
                break;
            case 8: // 逾時或失敗
                // Agent rides use their own no-show title and retry label; the dialog is otherwise
                // the same.
                int titleResId = R.string.no_show;
                int buttonCancelTextResId = R.string.dispatch_retry;

                if(vehicleRes.getAgentInfo() != null) {
                    titleResId = R.string.no_show_agent;
                    buttonCancelTextResId = R.string.dispatch_retry_agent;
                }

                // The close action goes back, while the retry button stops polling and rebuilds
                // the same order through callCarAgain.
                ShowDialogManager.Companion.showTwoButtonHintDialog(this,
                        getString(titleResId),
                        getString(R.string.callCarNotify_alertTitle_notify),
                        getString(buttonCancelTextResId),
                        getString(R.string.alert_button_confirm),
                        new OnDialogClickListener() {
                            @Override
                            public void onCloseClick(Builder builder) {
                                builder.dismiss();
                                popBack();
                            }

                            @Override
                            public void onButtonClick(Builder builder) {
                                builder.dismiss();
                                stopQuery();
                                callCarAgain(vehicleRes);
                            }
                        });
                break;
            // Shown for state 9, with the same close-stays and button-goes-back handling as states
            // 6 and 7.
            case 9:
                ShowDialogManager.Companion.showHintDialog(
                        this,
                        getString(R.string.callCar_navTitle_passengerReportNotGetIn),
                        false, new OnDialogClickListener() {
                            @Override
                            public void onCloseClick(Builder builder) {
                                builder.dismiss();
                            }

                            @Override
                            public void onButtonClick(Builder builder) {
                                builder.dismiss();
                                popBack();
                            }
                        });
                break;
        }

        // While tracking is on, each state-3 or state-4 update moves the camera again, so the view
        // follows the car until the user drags the map.
        if((vehicleRes.getTraState() == 3 || vehicleRes.getTraState() == 4) && mIsTrackingCarEnabled) {
            if(DBG) {
                Log.v(TAG, "keep tracking car ...");
            }
            handleCameraTracking(true);
        }
    }

    // 初始化資訊
    private void initView() {
        initAd();
        checkIsShowPhone();
        // One stream at a time on the system audio stream; the two clips load asynchronously and
        // their ids are kept for play calls.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        successSound = soundPool.load(GetCarStatusActivity.this, R.raw.success, 1);
        failSound = soundPool.load(GetCarStatusActivity.this, R.raw.fail, 1);

        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        mSupportMapFragment = ((TouchableMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map));

        // onMapReady fires later on the main thread, so the map is not usable yet when the rest of
        // initView runs.
        mSupportMapFragment.getMapAsync(this);

        Toolbar back2 = findViewById(R.id.get_car_tool_bar);
        back2.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });

        //取消約車
        findViewById(R.id.car_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.SCC);
                showCancelDialog(vehicle);
            }
        });

        //上車地址
        if (!isOnCar && vehicle.getAddress() != null) {
            String pickupAddr = vehicle.getAddress().getAddress();
            GISGeocodeObj gis = vehicle.getGisFrom();
            if (gis != null) {
                String text = !StringUtil.isStrNullOrEmpty(gis.getMemo()) ? getString(R.string.address_with_momo, pickupAddr, gis.getMemo()) : pickupAddr;
                ((TextView) findViewById(R.id.address)).setText(text);
            } else {
                ((TextView) findViewById(R.id.address)).setText(pickupAddr);
            }
        }

        // Tapping the address moves the camera to pickup, or to the drop-off point when on board
        // and one is set.
        findViewById(R.id.address_layout).setOnClickListener(v -> showTaxiLocation(false));

        mIvPositionStatus = findViewById(R.id.iv_position_status);
        // Tapping the position icon turns tracking back on and re-centres once right away;
        // setIsTrackingEnabled then hides the icon.
        mIvPositionStatus.setOnClickListener(v -> {
            setIsTrackingEnabled(true);
            handleCameraTracking(true);
        });
        ((TextView) findViewById(R.id.tv_check_bound_card_settings)).setOnClickListener(v -> {
            Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.SCP);
            startCredit();
        });

        LinearLayout llTripContent = findViewById(R.id.ll_trip_content);
        Button btnAddStop = findViewById(R.id.btn_add_stop);
        TextView tvShowTrip = findViewById(R.id.tv_show_trip);
        ImageView ivHideTrip = findViewById(R.id.iv_hide_trip);
        // The two handlers toggle the same four views in opposite directions. The add-stop button
        // becomes INVISIBLE rather than GONE, so it keeps its layout space.
        tvShowTrip.setOnClickListener(view -> {
            llTripContent.setVisibility(View.VISIBLE);
            btnAddStop.setVisibility(View.VISIBLE);
            ivHideTrip.setVisibility(View.VISIBLE);
            tvShowTrip.setVisibility(View.GONE);
        });
        ivHideTrip.setOnClickListener(view -> {
            llTripContent.setVisibility(View.GONE);
            btnAddStop.setVisibility(View.INVISIBLE);
            ivHideTrip.setVisibility(View.GONE);
            tvShowTrip.setVisibility(View.VISIBLE);
        });

        RecyclerView rvTripAddress = findViewById(R.id.rv_trip_address);
        rvTripAddress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; setTripData fills it only when the ride carries a pre-quota
        // job with points.
        this.mTripStopsAdapter = new KtTripStopsAdapter(this, new ArrayList<>());
        rvTripAddress.setAdapter(this.mTripStopsAdapter);

        // ChangeTripActivity opens only if GPS or network location is on. Otherwise the dialog's
        // confirm button opens the system location settings and does not dismiss the dialog.
        btnAddStop.setOnClickListener(view -> {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isGpsEnabled || isNetworkEnabled) {
                Intent intent = new Intent();
                intent.setClass(this, ChangeTripActivity.class);
                intent.putExtra("EXTRA_KEY_GET_CAR_VEHICLE", this.mLatestVehicleRes);
                startActivity(intent);
            } else {
                ShowDialogManager.Companion.showTwoButtonHintDialog(
                        this,
                        getString(R.string.gps_no_open_message),
                        getString(R.string.alert_button_confirm),
                        getString(R.string.gps_yes),
                        getString(R.string.gps_no),
                        new OnDialogClickListener() {
                            @Override
                            public void onCloseClick(Builder builder) {
                                builder.dismiss();
                            }

                            @Override
                            public void onButtonClick(Builder builder) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }
                );
            }
        });

        setTripData();
    }

    /**
     * The panel is revealed only when the ride has a pre-quota job with points; otherwise it is
     * left as it is, so a once-shown panel stays visible.
     */
    private void setTripData() {
        if (this.vehicle.getPreQuotaJob() != null && this.vehicle.getPreQuotaJob().getPoints() != null) {
            ((RelativeLayout) findViewById(R.id.rl_show_trip)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_show_amount)).setText(Html.fromHtml(getString(R.string.get_car_trip_amount, this.vehicle.getPreQuotaJob().getQAmount())));
            this.mTripStopsAdapter.setData(this.vehicle.getPreQuotaJob().getPoints());
        }
    }

    //檢查加成金確認彈跳視窗
    private void checkExInfo(VehicleRes vehicleRes) {
        // Reads the stored extra-info list and shows the surcharge dialog for each entry whose job
        // id matches the ride, passing the price twice into the format.
        List<OrderExInfoObj> data = PreferencesManager.get(this, PreferencesKey.ORDER_EX_INFO_LIST, new TypeToken<List<OrderExInfoObj>>(){}.getType());
        if (data != null) {
            for(OrderExInfoObj extra : data) {
                if(extra.getJobID().equals(vehicleRes.getJobId())){
                    Integer bindCardGenTikPrice = extra.getBindCardGenTikPrice();
                    CallTaxiUtil.showExInfoDialog(this, getString(R.string.ex_info_dialog_context, bindCardGenTikPrice, bindCardGenTikPrice));
                }
            }
        }
    }

    /**
     * 前往綁定信用卡
     */
    private void toBindCreditCard() {

        Intent intent = new Intent();
        intent.setClass(this, CreditCardSettingActivity.class);
        startActivity(intent);
    }

    /**
     * 有可用信用卡時前往掃碼付款，否則前往信用卡設定
     */
    private void startCredit() {
        Intent intent = new Intent();

        // With one or more valid cards, the latest ride copy is passed to the QR payment screen;
        // with none, the user goes to card settings instead.
        int validCardCount = mNewCreditCardManagerHelper.getValidCardCount();

        if(validCardCount > 0) {
            intent.putExtra("MANUAL_PAY_RIDE_DATA", mLatestVehicleRes);
            intent.setClass(this, WayPayScanQRActivity.class);
        } else {
            intent.setClass(this, CreditCardSettingActivity.class);
        }
        startActivity(intent);
    }

    /**
     * 是否有活動
     */
    private void initPromBanner() {

        // Needs the stored token map, whose AppApi entry signs the request together with the
        // stored account and access token.
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String,String>>(){}.getType());

        NCPMCreditBannerReq req = new NCPMCreditBannerReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        final Context context = this;

        DispatchPost.post(context, "AppApi/NCPM/CreditCardBanner", EnumUtil.DispatchType.AppApi, req, NCPMCreditBannerRep.class, new DispatchPostCallBack<NCPMCreditBannerRep>() {
            @Override
            public void success(NCPMCreditBannerRep body) {

                // Only the first banner is used. An empty or missing list switches the text view
                // to the plain card hint instead.
                List<CreditCardBannerObj> data = body.getData();

                if(data != null && !data.isEmpty()) {
                    checkBanner(data.get(0));
                    setBannerDisplayStatus(true);
                } else {
                    setBannerDisplayStatus(false);
                }
            }

            // Failure and error leave the banner text view as it was.
            @Override
            public void fail(Integer errId, String msg, NCPMCreditBannerRep body) {

            }

            @Override
            public void error(Throwable error) {

            }
        });
    }

    /**
     * 查看Banner是否有設定綁卡的商店
     * @param bannerObj
     */
    private void checkBanner(final CreditCardBannerObj bannerObj) {

        // Shows the banner text and decides on tap. No payment ids means a bind-card dialog.
        // Otherwise cards are fetched with a progress dialog that every callback path hides.
        TextView tvMsg = findViewById(R.id.tv_promotion_msg);
        tvMsg.setText(bannerObj.getTxt());
        tvMsg.setOnClickListener(v -> {

            List<Integer> paymentIDList = bannerObj.getPaymentID();

            // 沒有設定可使用的商店
            if(paymentIDList == null || paymentIDList.isEmpty()) {
                showBindCreditCard(bannerObj.getContent());
            }
            else {
                ShowDialogManager.Companion.showProgressDialog(GetCarStatusActivity.this);

                //取得信用卡
                mNewCreditCardManagerHelper.getCreditCard(new DispatchPostCallBack<List<NCPMObj>>() {
                    @Override
                    public void success(List<NCPMObj> ncpmObjList) {

                        ShowDialogManager.Companion.hideProgressDialog();

                        // With no valid card the user is offered binding. Otherwise the default
                        // card's payment id decides between a plain info dialog and an offer to
                        // switch the default.
                        List<NCPMObj> list = mNewCreditCardManagerHelper.getAllValidCardList(ncpmObjList);
                        NCPMObj defaultCard = mNewCreditCardManagerHelper.getDefaultCreditCard(ncpmObjList);



                        // 沒有卡 -> 綁卡
                        if(list == null || list.isEmpty()) {
                            // 開啟綁定信用卡頁面
                            showBindCreditCard(bannerObj.getContent());
                        }
                        else {

                            // 信用卡是該banner的商店使用 -> 顯示預設信用卡資訊
                            if(paymentIDList.contains(defaultCard.getPaymentID())) {
                                ShowDialogManager.Companion.showHintDialog(GetCarStatusActivity.this,
                                        bannerObj.getContent(),
                                        getString(R.string.callCarNotify_alertTitle_notify),
                                        false,
                                        getString(R.string.alert_button_IKnow),
                                        null);
                            }
                            else {

                                ShowDialogManager.Companion.showHintDialog(GetCarStatusActivity.this,
                                        bannerObj.getContent(),
                                        getString(R.string.callCarNotify_alertTitle_notify),
                                        false,
                                        getString(R.string.credit_card_promotion_default_dialog_confirm),
                                        new OnDialogClickListener() {
                                            @Override
                                            public void onCloseClick(Builder builder) {

                                                builder.dismiss();
                                            }

                                            @Override
                                            public void onButtonClick(Builder builder) {
                                                builder.dismiss();

                                                // 尋找可使用的卡片
                                                for(NCPMObj obj : list) {

                                                    if(paymentIDList.contains(obj.getPaymentID())) {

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
                    public void fail(Integer errId, String msg, List<NCPMObj> body) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        DispatchDialogUtil.showErrorDialog(GetCarStatusActivity.this, errId, msg);
                    }

                    @Override
                    public void error(Throwable error) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        ShowDialogManager.Companion.showError(GetCarStatusActivity.this, error);
                    }
                });
            }
        });
    }

    /**
     * 前往綁定信用卡
     * @param content (string)
     */
    private void showBindCreditCard(final String content) {
        ShowDialogManager.Companion.showTwoButtonHintDialog(GetCarStatusActivity.this,
                content,
                getString(R.string.callCarNotify_alertTitle_notify),
                getString(R.string.credit_card_promotion_use_promotion_dialog_Bind),
                new OnDialogClickListener() {
                    @Override
                    public void onCloseClick(Builder builder) {
                        builder.dismiss();
                    }

                    @Override
                    public void onButtonClick(Builder builder) {

                        toBindCreditCard();
                    }
                });
    }

    /**
     * 設定使用預設信用卡
     * @param obj(NCPMObj)
     */
    private void defaultCreditCard(final NCPMObj obj) {

        // Sets the default card with a progress dialog. On success, the confirmation names the
        // default card found in the returned list; no dialog appears if none is found.
        if(obj == null) {
            return;
        }

        ShowDialogManager.Companion.showProgressDialog(GetCarStatusActivity.this);

        mNewCreditCardManagerHelper.setDefaultCard(obj, new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> body) {

                ShowDialogManager.Companion.hideProgressDialog();
                final NCPMObj savedDefaultCard = mNewCreditCardManagerHelper.getDefaultCreditCard(body);
                if(savedDefaultCard != null) {
                    ShowDialogManager.Companion.showHintDialog(GetCarStatusActivity.this,
                            getString(R.string.credit_change_dialog_content, savedDefaultCard.getDisplayText()),
                            false, new OnDialogClickListener() {
                                @Override
                                public void onCloseClick(Builder builder) {
                                    builder.dismiss();
                                }

                                @Override
                                public void onButtonClick(Builder builder) {

                                    builder.dismiss();
                                }
                            });
                }
            }

            @Override
            public void fail(Integer errId, String msg, List<NCPMObj> body) {
                ShowDialogManager.Companion.hideProgressDialog();
                DispatchDialogUtil.showErrorDialog(GetCarStatusActivity.this, errId, msg);
            }

            @Override
            public void error(Throwable error) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(GetCarStatusActivity.this, error);
            }
        });
    }

    /**
     * 顯示或隱藏Banner
     * @param isShow(boolean)
     */
    public void setBannerDisplayStatus(boolean isShow) {


        // Active banner: 26 sp red text with an 8-character length filter. Inactive: 18 sp grey
        // hint, chosen by valid-card count, with an 11-character filter.
        TextView tvMsg = findViewById(R.id.tv_promotion_msg);

        int size;

        if(isShow) {
            size = 26;
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            tvMsg.setTextColor(ContextCompat.getColor(mContext, R.color.red));

            tvMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        } else {
            size = 18;
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            tvMsg.setTextColor(ContextCompat.getColor(mContext, R.color.boulder));
            int validCardCount = mNewCreditCardManagerHelper.getValidCardCount();
            String hint = getString(validCardCount > 0 ?
                    R.string.credit_card_pay_way_can_use_credit_card_hint : R.string.credit_card_redirection_hint);
            tvMsg.setText(hint);
            tvMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }

    }

    // 上車後事件
    private void initOnCar() {
        if(DBG){
            Log.v(TAG, ">> initOnCar");
        }
        Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.SC2);
        // Resets trace state for in-car mode: the next JobTrace reply will trim pre-boarding rows
        // again, and the drawn list starts empty.
        isDeleteWaitCarTrace = false;
        lastVehicleResLatLngList.clear();

        // The next trace request starts from the boarding time when one is known; otherwise no
        // sTime is sent.
        if (StringUtil.isStrNullOrEmpty(traceOnTime)) {
            mTraceLastTime = "";
        } else {
            mTraceLastTime = traceOnTime;
        }
        Toolbar back2 = findViewById(R.id.get_car_tool_bar);


        back2.setTitle(R.string.get_car_in_car);

        // Swaps the waiting-for-car buttons for the on-board buttons.
        findViewById(R.id.get_car_brn_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.wait_car_brn_layout).setVisibility(View.GONE);

        // 車內分享地址功能
        TextView car_share_location = findViewById(R.id.car_share_location);
        car_share_location.setOnClickListener(v -> shareFriendClickListener(car_share_location));

        // 上車後問題回報
        ((TextView) findViewById(R.id.tv_quest)).setOnClickListener(v -> {
            Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.SRP);
            stopQuery();
            // Polling stops while the report dialog is open. Cancelling it restarts polling; the
            // other choices stop it again and leave through callCarAgain or popBack.
            mGetCarDialogHelper.showQuestionReport(this.vehicle, new GetCarDialogHelper.QuestionReportCallBack() {

                 @Override
                 public void callCarAgain() {
                     stopQuery();
                     GetCarStatusActivity.this.callCarAgain(vehicle);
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

        // 在車上隱藏搜尋地址 & ETA倒數
        findViewById(R.id.address_layout).setVisibility(View.GONE);

        // 判斷支付方式
        final TextView toPay = findViewById(R.id.tv_immediate_payment);
        // Pay button: bound card shows pay-now only with a valid card and a non-help order. Taxi
        // ticket shows business payment. Any other pay type hides it.
        EnumUtil.PayType payType = EnumUtil.PayType.valueOf(vehicle.getCustPayType());
        switch (payType) {
            case BOUND:
                // 綁定信用卡
                if(NewCreditCardManagerHelper.getInstance(GetCarStatusActivity.this).getValidCardCount() > 0 && vehicle.getSrvType() != EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) {
                    toPay.setVisibility(View.VISIBLE);
                    toPay.setText(R.string.common_title_pay_now);
                } else {
                    toPay.setVisibility(View.GONE);
                }
                break;
            case TAXI_TICKET:
                toPay.setVisibility(View.VISIBLE);
                toPay.setText(R.string.get_car_business_payment);
                break;
            default:
                toPay.setVisibility(View.GONE);
                break;
        }

        // Any pay type other than taxi ticket opens manual payment with the ride. Ticket rides
        // open signing payment when a signing account is stored and flagged, otherwise the signing
        // login.
        toPay.setOnClickListener(v -> {
            Intent intent = new Intent();
            if (vehicle.getCustPayType() != EnumUtil.PayType.TAXI_TICKET.getValue()) {
                intent.setClass(this, ManualPayEditActivity.class);
                intent.putExtra("MANUAL_PAY_RIDE_DATA",vehicle);
            } else {
                SigningObj obj = PreferencesManager.get(GetCarStatusActivity.this, PreferencesKey.SIGNING_ACCOUNT_DATA, SigningObj.class);

                if (obj!=null && obj.getSigningAccount()) {
                    // 簽帳行已登入
                    intent.setClass(this, BusinessSigningManualPayActivity.class);
                    intent.putExtra("MANUAL_PAY_RIDE_DATA",vehicle);
                } else {
                    // 簽帳行未登入
                    intent.setClass(this, BusinessSigningLoginActivity.class);
                }
            }
            startActivity(intent);
        });

        // On board, the camera follows the car, so the my-location dot is switched off at the same
        // time.
        setIsTrackingEnabled(true);
        if(mMap != null) {
            // disable location display when followed by camera tracking
            mMap.setMyLocationEnabled(false);
        }
    }

    // 移動攝影機到目標位置
    private void showTaxiLocation(boolean isDefault) {

        // Coordinates start at -1, and the move happens only when both are positive. So a default
        // call with a null car latitude leaves the camera where it is.
        if(mLatestVehicleRes == null) {
            return;
        }

        if(DBG) {
            Log.v(TAG, ">> showTaxiLocation: " + isDefault);
        }
        double lat = -1;
        double lng = -1;
        if(isDefault) {
            if(mLatestVehicleRes.getLat() != null) {
                lat = mLatestVehicleRes.getLat();
            }
            if(mLatestVehicleRes.getLng() != null) {
                lng = mLatestVehicleRes.getLng();
            }
        } else {
            lat = vehicle.getAddress().getLat();
            lng = vehicle.getAddress().getLng();

            // 在車上，如果有下車地點，移動最新地址
            if (vehicle.getTraState() == 4 && vehicle.getOffAddr() != null && vehicle.getOffAddr().getLat() > 0 && vehicle.getOffAddr().getLng() > 0) {
                lat = vehicle.getOffAddr().getLat();
                lng = vehicle.getOffAddr().getLng();
            }
        }

        // Keeps the current zoom and only animates the centre.
        if(lat > 0 && lng > 0 && mMap != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(lat, lng), mMap.getCameraPosition().zoom));
        }

    }

    //檢查是否顯示行動電話資訊
    private void checkIsShowPhone() {
        // The stored allow-show-phone flag is passed on for every service type except help orders.
        boolean isShow = PreferencesManager.get(GetCarStatusActivity.this, PreferencesKey.ALLOW_SHOW_PHONE, boolean.class);
        if (vehicle.getSrvType() != EnumUtil.OrderSrvType.TW_TAXI_HELP.getValue()) {
            MainLoadingUtil.checkPhoneToCar(this, isShow);
        }
    }

    // 車子資訊
    private void setCarInfo() {
        TextView tvName = findViewById(R.id.tv_car_name);
        TextView tvCarType = findViewById(R.id.tv_car_type);
        TextView tvCarNo = findViewById(R.id.tv_car_num_title);
        TextView tvCarLicNum = findViewById(R.id.tv_car_num_title2);
        TextView tvCarInfo = findViewById(R.id.tv_car_info);
        ImageView avatar = findViewById(R.id.dispatch_car_avatar);
        TextView ratingView = findViewById(R.id.tv_rating);
        TextView tvTransferType = findViewById(R.id.tv_mission_type);

        // Airport and help orders get a visible mission label; other types leave it as laid out.
        EnumUtil.OrderSrvType srvType = EnumUtil.OrderSrvType.valueOf(vehicle.getSrvType());
        if(srvType != null) {

            switch (srvType) {
                case TW_AIR_PORT:
                    tvTransferType.setVisibility(View.VISIBLE);
                    tvTransferType.setText(getString(R.string.callCarService_title_dropOff));
                    break;
                case TW_TAXI_HELP:
                    tvTransferType.setVisibility(View.VISIBLE);
                    tvTransferType.setText(getString(R.string.callCarService_title_help));
                    break;
                default: break;
            }
        }

        // The record car type picks how car number, licence, type and info are shown; driver
        // fields appear only when driver info exists.
        RecordUtil.RecordCarType recordCarType = RecordUtil.RecordCarType.formatSrvType(vehicle);
        mDriverInfoObj = vehicle.getDriverInfo();
        if(mDriverInfoObj != null) {

            // Name
            tvName.setText(StringUtil.isStrNullOrEmpty(mDriverInfoObj.getName())?"":mDriverInfoObj.getName());

            // Car Type & Car No & Car Info & Rating
            switch (recordCarType) {
                case Taxi:
                    tvCarNo.setText(String.format(getString(R.string.get_car_no_taxi),StringUtil.isStrNullOrEmpty(mDriverInfoObj.getCarNo())?"":mDriverInfoObj.getCarNo()));
                    tvCarType.setText(getString(R.string.main_tabs_taxi));

                    tvCarLicNum.setVisibility(View.VISIBLE);
                    tvCarLicNum.setText(String.format(getString(R.string.get_car_no_taxi_licnum),StringUtil.firstNonNullOrEmpty(mDriverInfoObj.getCarLicNum(), "")));

                    tvCarInfo.setVisibility(View.VISIBLE);
                    tvCarInfo.setText(mGetCarDialogHelper.getCarInfo(mDriverInfoObj));
                    break;
                // The car type text defaults to snug and can become luxury or accessible from the
                // order's extra info; a baby-team order overrides both.
                case Taxi_EX:
                    String carNo = String.format(getString(R.string.get_car_no_taxi_ex_go),StringUtil.isStrNullOrEmpty(mDriverInfoObj.getCarNo())?"":mDriverInfoObj.getCarNo());

                    tvCarLicNum.setVisibility(View.VISIBLE);
                    tvCarLicNum.setText(String.format(getString(R.string.get_car_no_taxi_ex), StringUtil.firstNonNullOrEmpty(mDriverInfoObj.getCarLicNum(), "")));

                    tvCarNo.setText(carNo);
                    OrderExInfoRes orderExInfo = vehicle.getOrdExInfo();
                    String carTypeStr = getString(R.string.main_tabs_snug);
                    if(orderExInfo != null) {
                        EnumUtil.CheckProfCarType type = EnumUtil.CheckProfCarType.valueOf(orderExInfo.getCarType());
                        switch (type) {
                            case LUXURY:
                                carTypeStr = getString(R.string.main_tabs_luxury);
                                break;
                            case ACCESSIBLE:
                                carTypeStr = getString(R.string.main_tabs_Accessible);
                                break;
                            default:
                                carTypeStr = getString(R.string.main_tabs_snug);
                                break;
                        }
                    }

                    //check baby team
                    if(vehicle.getSpecOrder().getBabyTeam()) {
                        carTypeStr = getString(R.string.callCarIconBtndata_title_SPBaby);
                    }
                    tvCarType.setText(String.format(getString(R.string.get_car_type_taxi_ex), !StringUtil.isStrNullOrEmpty(carTypeStr)?carTypeStr:""));

                    tvCarInfo.setVisibility(View.VISIBLE);
                    tvCarInfo.setText(mGetCarDialogHelper.getCarInfo(mDriverInfoObj));
                    avatar.setOnClickListener(v -> mGetCarDialogHelper.showMemberInfo(mDriverInfoObj));

                    break;
                // Proxy rides show only car number and a fixed type, with no licence or car-info
                // line.
                case Taxi_Proxy:
                    tvCarNo.setText(String.format(getString(R.string.get_car_no_proxy),!StringUtil.isStrNullOrEmpty(mDriverInfoObj.getCarNo())?mDriverInfoObj.getCarNo():""));
                    tvCarType.setText(getString(R.string.get_car_type_proxy));
                    break;
            }
            //default setting for micro moving and call taxi
            if(vehicle.getSpecOrder().getMoveHouse())
            {
                tvCarType.setText(R.string.callCarService_title_microMove);
            } else if(vehicle.getSpecOrder().getElectricalConn()) {
                tvCarType.setText(R.string.callCarService_title_jumpStart);
            }

            if( mDriverInfoObj.getExtensionInfo()!=null){
                String rating = String.valueOf(mDriverInfoObj.getExtensionInfo().getRate());
                ratingView.setText(rating);
            }

            // Avatar
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.positionloading)
                    .error(R.mipmap.common_photo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(mDriverInfoObj.getPortraitData())
                    .apply(requestOptions)
                    .into(avatar);

            //打給司機
            findViewById(R.id.tv_call_phone).setOnClickListener(v -> {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
                    startCallPhone();
                }else {
                    ActivityCompat.requestPermissions(this, SYSTEM_PERMISSION2.toArray(new String[0]), REQUEST_CODE_CALL_PHONE);
                }
            });
        }

        //乘客資訊
        TextView tvPassengerName = findViewById(R.id.tv_passenger_name);
        TextView tvPassengerPhone = findViewById(R.id.tv_passenger_phone);
        Map<Integer, String> srvTypeExt = vehicle.getSrvTypeExt();

        if(srvTypeExt!=null){
            String name = srvTypeExt.get(PASSENGER_NAME_KEY);
            String phone = srvTypeExt.get(PASSENGER_PHONE_KEY);
            if(!StringUtil.isStrNullOrEmpty(name)) {
                // Every letter, mark, digit or connector that follows another such character
                // becomes *, so only the first character of each word stays. Example: "Abcd Efg"
                // becomes "A*** E**".
                String maskName = name.replaceAll("(?<=[\\p{L}\\p{M}\\p{Nd}\\p{Pc}])[\\p{L}\\p{M}\\p{Nd}\\p{Pc}]","*");
                String passengerName = String.format(getString(R.string.get_car_passenger_name), maskName);

                tvPassengerName.setVisibility(View.VISIBLE);
                tvPassengerName.setText(passengerName);
            }
            if(!StringUtil.isStrNullOrEmpty(phone)){
                // Every digit with at least two digits before it and two after it becomes *.
                // Example: "123456" becomes "12**56".
                String maskPhone = phone.replaceAll("(?<=\\d{2})\\d(?=\\d{2})","*");
                String passengerPhone = String.format(getString(R.string.get_car_passenger_phone), maskPhone);

                tvPassengerPhone.setVisibility(View.VISIBLE);
                tvPassengerPhone.setText(passengerPhone);
            }
        }
    }

    /**
     * Logs the call action, lets the helper choose between the driver's two phone numbers, and
     * shows the call dialog; reached only after driver info was found.
     */
    private void startCallPhone() {
        Util.uploadInsTMenu(this, Constants.InsTFun.SCD);
        String phoneNo = mGetCarDialogHelper.setPhone(mDriverInfoObj.getCellPhone1(), mDriverInfoObj.getCellPhone2());
        mGetCarDialogHelper.showCallDialog(phoneNo);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Pickup pin at z-index 998 sits under the car pin at 999. The camera jumps without
        // animation to pickup at zoom 16 before any car position is known.
        this.mMap = googleMap;

        this.mMap.getProjection();

        double lat = vehicle.getAddress().getLat();
        double lng = vehicle.getAddress().getLng();

        LatLng pickup = new LatLng(lat,lng);

        // My-location dot shows only with permission and before boarding; the built-in button and
        // the marker toolbar stay hidden.
        this.mMap.setMyLocationEnabled(mLocationMgrHelper.isLocationPermissionGranted() && !isOnCar); // 判定權限&&是否上車
        this.mMap.getUiSettings().setMyLocationButtonEnabled(false); // 不顯示MyLocationButton
        // disable toolbar for google map that would appear when clicking on a maker.
        this.mMap.getUiSettings().setMapToolbarEnabled(false);

        // 放置地址圖釘
        MarkerOptions options = new MarkerOptions();
        int resId = R.mipmap.icon_start_position_s;
        //內層圖釘
        options.position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromResource(resId))
                .zIndex(998f);
        //外層圖釘
        Marker marker = this.mMap.addMarker(options);

        // 隱藏Marker的資訊
        marker.hideInfoWindow();

        //放置地址圖釘 結束


        this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pickup, MAP_INIT_ZOOM_LEVEL));


        if(DBG){
            Log.v(TAG, "OK> Map is ready!");
        }

        // A user gesture turns tracking off and shows the position icon; camera moves by animation
        // or by the app leave tracking unchanged.
        this.mMap.setOnCameraMoveStartedListener(reason -> {
            if(DBG){
                Log.v(TAG, ">> onCameraMoveStarted");
            }
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                if(DBG){
                    Log.v(TAG, "The user gestured on the map.");
                }
                setIsTrackingEnabled(false);
            } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
                if(DBG){
                    Log.v(TAG, "The user tapped something on the map.");
                }
            } else if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
                if(DBG) {
                    Log.v(TAG, "The app moved the camera.");
                }
            }
        });

        // When the map settles at a new centre it stores that centre and clears Glide's memory
        // cache; the other map-state callbacks do nothing.
        new MapStateListener(this.mMap, mSupportMapFragment) {
            @Override
            public void onMapSettled() {
                CameraPosition position = mMap.getCameraPosition();
                LatLng currCenter = position.target;
                // 取得定位位置
                if(mCenter != null && mCenter.latitude == currCenter.latitude && mCenter.longitude == currCenter.longitude) {
                    return;
                }

                mCenter = mMap.getCameraPosition().target;

                Glide.get(getApplicationContext()).clearMemory();
            }

            @Override
            public void onMapUnsettled() { }

            @Override
            public void onMapTouched() { }

            @Override
            public void onMapReleased() { }
        };

    }

    /**
     * Rebuilds both markers from mLatestVehicleRes and requests a fresh trace. Old markers are
     * removed first so each update leaves exactly one car pin.
     */
    private void refreshVehiclePath() {
        if(mLatestVehicleRes == null || mMap == null) {
            return;
        }

        // 區分是否為特殊車種
        boolean isSpecialCar = (mLatestVehicleRes.getOrdExInfo() != null) ? true : false;
        int resId;
        if(isSpecialCar) {
            resId = R.mipmap.order_icon_special;
        } else {
            resId = R.mipmap.order_icon_taxi;
        }

        if(mMarkerForDestination != null) {
            mMarkerForDestination.remove();
        }

        // 乘車中，下車地圖示
        if (mLatestVehicleRes.getTraState() == 4 && mLatestVehicleRes.getOffAddr() != null){
            double lat = mLatestVehicleRes.getOffAddr().getLat();
            double lng = mLatestVehicleRes.getOffAddr().getLng();
            if(lat > 0 && lng > 0) {
                // 放置下車地圖釘
                MarkerOptions options = new MarkerOptions();
                //內層圖釘
                options.position(new LatLng(lat, lng))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_position_s))
                        .zIndex(998f);
                mMarkerForDestination = mMap.addMarker(options);
            }
        }

        if(mMarkerForVehicle != null){
            mMarkerForVehicle.remove();
        }

        // 使用狀態圖片
        double lat = mLatestVehicleRes.getLat();
        double lng = mLatestVehicleRes.getLng();

        // 放置車輛圖釘
        MarkerOptions options = new MarkerOptions();
        //內層圖釘
        options.position(new LatLng(lat, lng))
                .icon(BitmapDescriptorFactory.fromResource(resId))
                .zIndex(999f);
        //外層圖釘
        this.mMarkerForVehicle = mMap.addMarker(options);
        // The last known heading is applied immediately. The centred anchor makes the icon rotate
        // around its middle, not its bottom edge.
        this.mMarkerForVehicle.setRotation(this.mLastCarCarsAzimuth);
        this.mMarkerForVehicle.setAnchor(0.5f, 0.5f);
        Log.e(TAG, "refreshVehiclePath: "+options.getPosition() );
        getCarPath(mLatestVehicleRes);

        // 第一次上圖釘時，移動鏡頭
        if(!this.mIsInitCenterMapRadius) {
            // 移動到各個Marker的範圍中心
            this.mIsInitCenterMapRadius = true;
            locationAmongUserDriverAndPickup();
        }
    }

    /**
     * While the car approaches (state 3), the camera centres among user, pickup and driver. In
     * other states it goes to the car when the flag is true, or to pickup or drop-off when false.
     */
    private void handleCameraTracking(Boolean cameraFollowEnabled){
        if (this.mLatestVehicleRes != null && this.mLatestVehicleRes.getTraState() == 3) {
          locationAmongUserDriverAndPickup();
        } else {
          showTaxiLocation(cameraFollowEnabled);
        }
    }

    /**
     * The position icon is shown exactly when tracking is off, so it acts as the button that
     * restores tracking.
     */
    private void setIsTrackingEnabled(Boolean isTrackingEnabled) {
        if(DBG){
            Log.v(TAG, ">> setIsTrackingEnabled: "+isTrackingEnabled);
        }
        mIsTrackingCarEnabled = isTrackingEnabled;
        if (mIvPositionStatus!=null){
            mIvPositionStatus.setVisibility(isTrackingEnabled ? View.INVISIBLE : View.VISIBLE);
        }
    }

    // 移動攝影機
    private void locationAmongUserDriverAndPickup() {
        if(DBG){
          Log.v(TAG, ">> locationAmongUserDriverAndPickup");
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        // 地理資訊範圍包含
        // User Location
        if (mLocationMgrHelper!=null && mLocationMgrHelper.isLocationEnabled()){
            Location gps = mLocationMgrHelper.getLastKnownLocation(LocationManager.GPS_PROVIDER); //位置提供者為GPS
            Location network = mLocationMgrHelper.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); //位置提供者為網路
            // Picks the better of the GPS and network fixes by the helper's rule, then falls back
            // to the cached fused fix.
            Location latest = mLocationMgrHelper.isBetterLocation(gps, network) ? gps : network;//根據規則取出最佳的位置資訊
            if (latest == null) {
                latest = mUserLocation;
            }

            if(latest != null) {
                builder.include(new LatLng(latest.getLatitude(), latest.getLongitude()));
                if(DBG){
                    Log.v(TAG, "include User Location");
                }
            }
        }
        // Pickup Address
        if(vehicle != null && vehicle.getAddress() != null) {
            AddressObj taxiCar = vehicle.getAddrObj();
            builder.include(new LatLng(taxiCar.getLat(), taxiCar.getLng()));
            if(DBG){
                Log.v(TAG, "include Pickup Location");
            }
        }
        // Driver Location
        if (vehicle!=null) {
            builder.include(new LatLng(vehicle.getLat(), vehicle.getLng()));
            if(DBG){
                Log.v(TAG, "include Driver Location");
            }
        }
        LatLngBounds bounds = builder.build();


        // 顯示當前“地理座標範圍”
        if(mMap != null){

            if(DBG){
                Log.v(TAG, "--> animateCamera");
            }

            // Padding keeps points clear of overlays. Example: at 3x density, 15 dp is 45 px; with
            // a 200 px bottom bar and a 60 px banner, bottom padding is 305 px.
            int defaultPadding = Util.convertDpToPixel(mContext, 15);
            int bottomPadding = defaultPadding;

            View bottomBar = findViewById(R.id.dispatchBottomBar);
            if(bottomBar != null) {
                bottomPadding += bottomBar.getHeight();
            }

            View promotionBar = findViewById(R.id.credit_card_promotion_layout);
            if(promotionBar != null) {
                bottomPadding += promotionBar.getHeight();
            }

            int rightPadding = Util.convertDpToPixel(mContext, 15);
            int leftPadding = Util.convertDpToPixel(mContext, 15);
            int topPadding = Util.convertDpToPixel(mContext, 20);
            View addressLayout = findViewById(R.id.address_layout);
            if(addressLayout != null && addressLayout.getHeight() > 0) {
                topPadding += addressLayout.getHeight();
            }

            mMap.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

            // Only the bounds centre is used and the zoom stays as is, so the three points are
            // centred but not necessarily all in view.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    bounds.getCenter(), mMap.getCameraPosition().zoom));
        }
    }

    // 回到預約單才刪除
    private void popBack() {
        // More-car screens simply close. Otherwise MainActivity2 is started with CLEAR_TOP, which
        // clears screens above an existing instance of it.
        if(isMoreCar){
            finish();
        }else {
            Intent intent = new Intent();
            intent.setClass(GetCarStatusActivity.this, MainActivity2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    // 重新約一次車
    private void callCarAgain(final VehicleRes vehicleRes) {
        callCarAgain(vehicleRes,null);
    }
    /**
     * A null ride does nothing. A non-empty actionType is copied onto the rebuilt order before the
     * call screen opens.
     */
    private void callCarAgain(final VehicleRes vehicleRes, final String actionType) {
        if(vehicleRes == null) {
            return;
        }

        // RecordUtil converts the ride on a new thread and the result is handled on the main
        // thread. A null result falls back to callTaxiAgain.
        Observable.defer(() -> Observable.just(RecordUtil.vehicleResFormatOrder(GetCarStatusActivity.this, vehicleRes)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    if(value != null) {
                        if(!StringUtil.isStrNullOrEmpty(actionType)){
                            value.setActionType(actionType);
                        }

                        //recall car
                        Bundle bundle = new Bundle();
                        // Maps the order's job service to a call-car type. A value that matches no
                        // case leaves CALL_CAR_TYPE out of the bundle.
                        OrderCompRes.OrderCompType type = OrderCompRes.OrderCompType.valueOf(value.getJobSvc());
                        switch (type) {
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
                        bundle.putSerializable("CALL_CAR_OBJECT", value);

                        Intent intent = new Intent();
                        // CLEAR_TOP plus finish replaces this screen with the call-car screen
                        // carrying the rebuilt order.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.setClass(GetCarStatusActivity.this, CallCarActivity.class);
                        intent.putExtra("CALL_CAR_BUNDLE", bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        callTaxiAgain(vehicleRes);
                    }
                }, (error) -> {
                });
    }

    private void callTaxiAgain(final VehicleRes vehicleRes) {

        // Builds a plain order from the ride: svcType "0", paid type 1, empty special options, the
        // same pickup, and the drop-off only when it has address text.
        OrderCompRes order = new OrderCompRes();
        order.setSvcType("0");
        order.setPaidType(1);
        order.setSpecOrder(new SpecOrdRes());
        order.setAddress(vehicleRes.getAddrObj());
        if (vehicleRes.getOffAddr()!=null && !StringUtil.isStrNullOrEmpty(vehicleRes.getOffAddr().getAddress())) {
            order.setTargetAddr(vehicleRes.getOffAddr());
        }
        // Only the presence of a coupon token is carried over; the new order gets a fresh empty
        // CouponTokenObj, not the original's contents.
        if (vehicleRes.getCouponToken()!=null){
            order.setCouponToken(new CouponTokenObj());
        }
        order.setMemo(vehicleRes.getMemo());
        //recall car
        Bundle bundle = new Bundle();
        bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Order);
        bundle.putSerializable("CALL_CAR_OBJECT", order);

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(GetCarStatusActivity.this, CallCarActivity.class);
        intent.putExtra("CALL_CAR_BUNDLE", bundle);
        startActivity(intent);
        finish();
    }

    // 結束介面跳轉
    private void toPaymentResult(final VehicleRes vehicleRes) {
        // Polling stops before payment handling, so further state-5 updates do not arrive while it
        // runs.
        stopQuery();

        PaymentStatusObj paymentStatusObj = vehicleRes.getPaymentStatus();

        // A non-zero payment status with a transaction number asks for payment detail. Every other
        // case, including a null status, goes to the trip-detail lookup.
        if(paymentStatusObj != null && paymentStatusObj.getStatus() != 0 &&
                !TextUtils.isEmpty(paymentStatusObj.getAASTranNo())) {

            getPaymentDetail(paymentStatusObj.getAASTranNo(), vehicleRes);
        }
        else {

            getTripDetail(vehicleRes);
        }
    }

    /**
     * 查詢付款狀況
     * @param tranNo
     * @param vehicleRes
     */
    private void getPaymentDetail(String tranNo, final VehicleRes vehicleRes) {

        // A null content, a failure or an error all fall back to getTripDetail; a non-null content
        // leaves the screen open.
        NewCreditCardManagerHelper.getInstance(GetCarStatusActivity.this).getPaymentDetail(tranNo, new DispatchPostCallBack<NCPMTranNoContentRep>() {

            @Override
            public void success(NCPMTranNoContentRep body) {

                NcpmTranNoContentObj ncpmTranNoContent = body.getData();
                if(ncpmTranNoContent != null) {
                    int payResult = ncpmTranNoContent.getPayResult();

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                } else {

                    getTripDetail(vehicleRes);
                }
            }

            @Override
            public void fail(Integer errId, String msg, NCPMTranNoContentRep body) {
                getTripDetail(vehicleRes);

            }

            @Override
            public void error(Throwable error) {

                getTripDetail(vehicleRes);
            }
        });
    }

    /**
     * 取得交易狀態
     * @param vehicleRes
     */
    private void getTripDetail(final VehicleRes vehicleRes) {

        // Signs the job-content query with the Query entry of the stored token map, plus account,
        // key token and access token.
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String,String>>(){}.getType());

        JobIdContentReq req = new JobIdContentReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setKeyToken(PreferencesManager.get(this, PreferencesKey.KEY_TOKEN, String.class));
        req.setJobId(vehicleRes.getJobId());
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.Query.name()));

        DispatchPost.post(this, "/DispatchQuery/JobIdContent", EnumUtil.DispatchType.Query, req, JobIdContentRep.class, new DispatchPostCallBack<JobIdContentRep>() {
            @Override
            public void success(JobIdContentRep body) {

                // Only a reply with no data, a failure or an error leads back through popBack.
                if(body.getData() == null) {
                    popBack();
                }
            }

            @Override
            public void fail(Integer errId, String msg, JobIdContentRep body) {
                popBack();

            }

            @Override
            public void error(Throwable error) {
                popBack();

            }
        });
    }

    /**
     * Each query wrapper runs through queryDoing, so the helper is fetched lazily on whichever
     * wrapper is called first.
     */
    private void startQuery(int delayMills) {
        queryDoing(() -> mQueryJobHelper.startQueryJob(delayMills)
        );
    }

    private void stopQuery() {
        queryDoing(() -> mQueryJobHelper.stopQueryJob()
        );
    }

    private void resumeQuery() {
        queryDoing(() -> mQueryJobHelper.resume()
        );
    }

    private void pauseQuery() {
        queryDoing(() -> mQueryJobHelper.pause()
        );
    }

    /**
     * Fetches QueryJobHelper on first use and reuses it afterwards, then runs the passed action.
     */
    private void queryDoing(QueryFunctionInterface qfi) {
        if (mQueryJobHelper==null) {
            mQueryJobHelper = QueryJobHelper.getInstance(this);
        }
        qfi.doing();
    }

    // 車內分享地址
    public static final int LOCATION_SHARE_FRIEND = 10;

    /**
     * The button's current text is the share state. The share-location label starts sharing; any
     * other label asks to stop sharing.
     */
    private void shareFriendClickListener(TextView car_share_location) {

        // 是否為 車內分享地址
        if(getString(R.string.get_car_share_location).equals(car_share_location.getText().toString())) {
            Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.SLB);
            Intent intent = new Intent();
            intent.setClass(GetCarStatusActivity.this, ShareFriendActivity.class);
            intent.putExtra("JOB_ID", vehicle.getJobId());
            startActivityForResult(intent, LOCATION_SHARE_FRIEND);
        } else {
            ShowDialogManager.Companion.showHintDialog(this,
                    getString(R.string.share_hint),
                    true,
                    new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(Builder builder) {
                            builder.dismiss();
                        }

                        @Override
                        public void onButtonClick(Builder builder) {
                            // Stops sharing on the server, then restores the share label and the
                            // in-car title before the dialog closes.
                            stopShareLocation();
                            car_share_location.setText(R.string.get_car_share_location);
                            Toolbar back2 = findViewById(R.id.get_car_tool_bar);
                            back2.setTitle(R.string.get_car_in_car);
                            builder.dismiss();
                        }
                    });
        }
    }

    /**
     * 停止分享地址
     */
    private void stopShareLocation(){
        // Signs the stop-share request with the AppApi token entry. Success shows the server's
        // message, failure is silent, and errors show an error dialog.
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String,String>>(){}.getType());
        DispatchBaseReq req = new DispatchBaseReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(GetCarStatusActivity.this, "AppApi/CustFriend/StopShareLoc", EnumUtil.DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep body) {
                ShowDialogManager.Companion.showHintDialog(GetCarStatusActivity.this, body.getResult().getMsg());
            }

            @Override
            public void fail(Integer errId, String msg, BaseRep body) {

            }

            @Override
            public void error(Throwable error) {
                ShowDialogManager.Companion.showError(GetCarStatusActivity.this, error);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cancel-reason result is checked first. Other codes matter only with RESULT_OK, and
        // then only the share request is handled.
        if(requestCode == REQUEST_CODE_BOOKING_CANCEL) {
            if(resultCode == Activity.RESULT_OK) {
                popBack();
            }
        } else if(resultCode == Activity.RESULT_OK){
            if(requestCode == LOCATION_SHARE_FRIEND) {

                if(data.getBooleanExtra(SHARE_KEY, false)) {
                    TextView car_share_location = findViewById(R.id.car_share_location);
                    car_share_location.setText(R.string.get_car_share_location_cancel);
                    Toolbar back2 = findViewById(R.id.get_car_tool_bar);
                    back2.setTitle(R.string.get_car_in_car_share_location);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks the requested permissions by index and calls as soon as CALL_PHONE is granted.
        if (requestCode== REQUEST_CODE_CALL_PHONE && permissions.length > 0) {
            for(int i=0; i < SYSTEM_PERMISSION2.size(); ++i) {
                if(Manifest.permission.CALL_PHONE.equals(SYSTEM_PERMISSION2.get(i)) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    startCallPhone();
                    return;
                }
            }
        }
    }

    /**
     * "CancelJob" cancels and then opens AddressActivity. "OK" only logs. Actions starting with
     * "JobSvc" cancel and then rebuild the order, with the action as its actionType.
     */
    private void showConfirmRuleDialog(VehicleRes vehicleRes, ConfirmRuleObj confirmRuleObj) {
        ConfirmRuleDialogUtil.showConfirmRuleDialog(this, (action) -> {
            if ("CancelJob".equals(action)) {
                mGetCarDialogHelper.cancelJob(vehicleRes.getJobId(), getString(R.string.dispatch_ex_cancel_reason), false, new GetCarDialogHelper.CancelCallBack() {
                    @Override
                    public void cancelSuccess() {
                        Intent intent = new Intent();
                        intent.setClass(GetCarStatusActivity.this, AddressActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }

                    @Override
                    public void cancelFail() {
                    }
                });
            } else if("OK".equals(action)){
                Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.M02A2);
            } else if(action.startsWith("JobSvc")){
                Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.M02A1);

                //取消訂單
                mGetCarDialogHelper.cancelJob(vehicleRes.getJobId(), getString(R.string.dispatch_ex_cancel_reason), false, new GetCarDialogHelper.CancelCallBack() {
                    @Override
                    public void cancelSuccess() {
                        callCarAgain(vehicleRes, action);
                    }

                    @Override
                    public void cancelFail() {
                    }
                });
            }
        }, vehicleRes, confirmRuleObj);
    }

    //取消叫車視窗
    public void showCancelDialog(VehicleRes vehicleRes) {
        // Builds a bottom-anchored, full-width cancel sheet. The confirm label depends on whether
        // the ride has agent info.
        mCancelDialog = new Taxi55688MaterialDialog.Builder(this)
                .customView(R.layout.view_cancel_car, false)
                .contentColor(ContextCompat.getColor(this, R.color.black))
                .build();
        mCancelDialog.getWindow().setGravity(Gravity.BOTTOM);
        mCancelDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mCancelDialog.show();

        mCancelDialog.findViewById(R.id.dispatch_cancel_title).setVisibility(View.GONE);
        mCancelDialog.findViewById(R.id.getcar_cancel_title).setVisibility(View.VISIBLE);

        if(vehicleRes.getAgentInfo() != null) {
            ((TextView) mCancelDialog.findViewById(R.id.tv_confirm)).setText(R.string.common_title_cancel_help_drive);
        } else {
            ((TextView) mCancelDialog.findViewById(R.id.tv_confirm)).setText(R.string.common_title_cancelToSearch);
        }

        // Confirm closes the sheet and opens the reason screen for a result; the other button just
        // closes it.
        mCancelDialog.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.SCC_s);
            mCancelDialog.dismiss();
            cancelReasonDialog(vehicleRes);
        });
        mCancelDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            Util.uploadInsTMenu(GetCarStatusActivity.this, Constants.InsTFun.SCC_x);
            dismissCancelDialog();
        });
    }

    /**
     * Nulls the field after dismissing, so later calls do nothing until a new sheet is built.
     */
    private void dismissCancelDialog() {
        if(this.mCancelDialog != null) {
            this.mCancelDialog.dismiss();
            this.mCancelDialog = null;
        }
    }

    /**
     * Passes the ride to CancelReasonActivity; an OK result there leads back through popBack.
     */
    private void cancelReasonDialog(VehicleRes vehicleRes) {
        Intent intent;
        intent = new Intent();
        intent.setClass(GetCarStatusActivity.this, CancelReasonActivity.class);
        intent.putExtra("VEHICLE", vehicleRes);
        startActivityForResult(intent, REQUEST_CODE_BOOKING_CANCEL);
    }

    /**
     * Requests the car's trace for this job and car number. After the first reply, only rows after
     * mTraceLastTime are requested.
     */
    private void getCarPath(VehicleRes vehicleRes) {
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String,String>>(){}.getType());
        JobTraceReq req = new JobTraceReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setJobId(vehicleRes.getJobId());
        req.setIVENO(vehicleRes.getCarNo());
        if(mTraceLastTime != null && !mTraceLastTime.isEmpty()) {
            req.setsTime(mTraceLastTime);
        }
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.Query.name()));

        DispatchPost.post(GetCarStatusActivity.this, "/DispatchQuery/JobTrace", EnumUtil.DispatchType.Query, req, JobTraceRep.class, new DispatchPostCallBack<JobTraceRep>() {
            @Override
            public void success(JobTraceRep body) {
                // Rows are [time, longitude, latitude]. The drawn list is cleared before being
                // refilled, so each reply redraws the whole trace.
                List<List<String>> json = body.getData();
                traceOnTime = body.getOnTime();
                lastVehicleResLatLngList.clear();

                if(json != null && json.size() > 0) {
                    // Without a boarding time, valid rows are appended to the waiting list, and
                    // the whole waiting list is drawn.
                    if(StringUtil.isStrNullOrEmpty(traceOnTime)) {
                        for(List<String> list:json) {
                            if(list.size() == 3 && !StringUtil.isStrNullOrEmpty(list.get(0)) && list.get(2) != null && list.get(1) != null) { //資料格式 0:時間 1:經度 2:緯度
                                double lat = Double.parseDouble(list.get(2));
                                double lng = Double.parseDouble(list.get(1));
                                mTraceLastTime = list.get(0);
                                traceWaitCarLatLngList.add(new LatLng(lat,lng));
                            }
                        }
                        lastVehicleResLatLngList.addAll(traceWaitCarLatLngList);
                        addPolylineOptions();
                    } else {
                        // With a boarding time, the first in-car reply drops rows earlier than
                        // boarding. Rows that fail to parse are skipped.
                        if(StringUtil.isStrNullOrEmpty(mTraceLastTime) || !isDeleteWaitCarTrace) { //移除待車illegal point
                            traceInCarLatLngList.clear();
                            List<List<String>> inCarJson = new ArrayList<>();
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN);
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.TAIWAN);
                            Date onTimeDate = null;
                            try {
                                onTimeDate = simpleDateFormat.parse(traceOnTime);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            for(List<String> list:json) {
                                try {
                                    Date LatLngDateTime = simpleDateFormat2.parse(list.get(0)); //座標回傳時間
                                    // The first row for which compareTime returns false starts the
                                    // kept sublist. If no row qualifies, the reply is treated as
                                    // empty.
                                    if(!DateUtil.compareTime(LatLngDateTime,onTimeDate)) { //刪除待車座標
                                        inCarJson = json.subList(json.indexOf(list), json.size());
                                        isDeleteWaitCarTrace = true;
                                        break;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            json = inCarJson;
                        }

                        // Valid rows are appended to the in-car list and mTraceLastTime advances
                        // to each row's time, so the last valid row sets the next sTime.
                        for(List<String> list:json) { //將經緯度存到陣列
                            if(list.size() == 3 && !StringUtil.isStrNullOrEmpty(list.get(0)) && list.get(2) != null && list.get(1) != null) { //資料格式 0:時間 1:經度 2:緯度
                                double lat = Double.parseDouble(list.get(2));
                                double lng = Double.parseDouble(list.get(1));
                                mTraceLastTime = list.get(0);
                                traceInCarLatLngList.add(new LatLng(lat,lng));
                            }
                        }
                        lastVehicleResLatLngList.addAll(traceInCarLatLngList);
                        addPolylineOptions();
                    }
                }
                // The reply's heading rotates the current car marker and is kept for markers built
                // later.
                if(mMarkerForVehicle != null) {
                    float carsAzimuth = body.getCarsAzimuth();
                    mMarkerForVehicle.setRotation(carsAzimuth);
                    mLastCarCarsAzimuth = carsAzimuth;
                }
            }

            @Override
            public void fail(Integer errId, String msg, JobTraceRep body) {
                DispatchDialogUtil.showErrorDialog(GetCarStatusActivity.this, errId, msg);
            }

            @Override
            public void error(Throwable error) {

            }
        });
    }

    /**
     * Replaces the previous line with a geodesic grey line, 15 px wide and dashed, through every
     * point in lastVehicleResLatLngList.
     */
    private void addPolylineOptions() {
        if(polyline!=null) {
            polyline.remove();
        }
        PolylineOptions polylineOptions = new PolylineOptions().geodesic(true);
        polylineOptions.addAll(lastVehicleResLatLngList);
        polylineOptions.color(ContextCompat.getColor(this, R.color.grey1));
        polylineOptions.width(15);
        polylineOptions.pattern(PATTERN_POLYGON_ALPHA);
        polyline = mMap.addPolyline(polylineOptions);
    }

    /**
     * API 26 and later use a VibrationEffect waveform; older versions use the pattern call. Repeat
     * index -1 plays the pattern once.
     */
    private void showVibration(boolean isSuccess) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VibrationEffect vibrationEffect = VibrationEffect.createWaveform(isSuccess ? SUCCESS_VIBRATOR : FAIL_VIBRATOR, -1);
            mVibrator.vibrate(vibrationEffect);
        } else {
            mVibrator.vibrate(isSuccess ? SUCCESS_VIBRATOR : FAIL_VIBRATOR, -1);
        }
    }

    private void initAd() {
    }
}
