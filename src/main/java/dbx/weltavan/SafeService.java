/*
 * Shows a passenger's booked taxi on a map while it approaches, then records the ride's track once
 * the trip starts. onCreate sets up the window and views and starts the GetJobStatus service, and
 * from then on the static GetJobStatus.nowStatus decides what onResume and Safehandler do. While
 * the job is in TaskConfirmation, the getTaxiLocation runnable polls the server every 30 seconds,
 * and the parsed coordinates reach MarkerTaxi through Safehandler messages on the main thread. In
 * StartTask, DoRecord starts the record runnable, which every 3 seconds plots GpsTracker.location,
 * saves it and draws a path segment until the status becomes Task and EndRecord closes the track.
 * The map and the fused location client both arrive asynchronously, so onConnected does its work
 * only once both are ready.
 */
package dbx.weltavan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.ixvinix.pt.adp.view.TWMAdRequest;
import com.ixvinix.pt.adp.view.TWMAdSize;
import com.ixvinix.pt.adp.view.TWMAdView;

import dbx.weltavan.Api.MemberInfo;
import dbx.weltavan.Api.VMDS_Query;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.CarInfo;
import dbx.weltavan.Options.Param;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.Service.GetJobStatus;
import dbx.weltavan.Service.GpsTracker;
import dbx.weltavan.helper.AnalysisXML;
import dbx.weltavan.helper.DbHelper;
import dbx.weltavan.helper.DoFunction;
import dbx.weltavan.helper.GenerateXml;
import dbx.weltavan.helper.GetDistance;
import dbx.weltavan.helper.PrefsHelper;
import dbx.weltavan.helper.VmdsManager;

import java.io.IOException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SafeService extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private Activity activity;
    /**
     * Set in init before any listener, runnable or callback in this class reads it.
     */
    public static Context context;
    private Param param;
    private MediaPlayer Sound;
    private GoogleMap mapview;
    /**
     * Static handler created in init; the query callback sends LngLat messages to it and both
     * runnables are scheduled on it, so it must exist before onResume posts to it.
     */
    public static Safehandler safehandler;
    /**
     * Static taxi marker: showMarkerTaxi replaces it, onConnected redraws it after a reconnection,
     * and Draw_End clears it to null.
     */
    public static Marker markerCar;
    private Marker markerMe, markerDrawLine;
    private Polyline line;
    /**
     * FirstPoint and SecondPoint hold the previous and latest samples of the record loop; each
     * tick draws one segment between them.
     */
    private Location FirstPoint;
    private Location SecondPoint;
    private GoogleApiClient locationClient;
    private UserInfo userInfo;
    private CarInfo carInfo;
    private Button btncanceltaxi;
    private boolean getgps = false;
    /**
     * Counts runs of the polling runnable so that the ETA is lowered on every second run.
     */
    private int alltime = 0;
    /**
     * One listener serves the three action buttons and dispatches on the view id.
     */
    private OnClickListener click = new OnClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel_taxi:
                    VmdsManager vmdsManager = new VmdsManager(context);
                    vmdsManager.CancelAlert();
                    break;
                case R.id.btn_safe_message:
                    sendMessage();
                    break;
                case R.id.btn_location:
                    // Locating the taxi needs a job id; with an empty one only a toast is shown.
                    // getJobID must not return null here because isEmpty is called on it.
                    if (carInfo.getJobID().isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.no_call_taxi), Toast.LENGTH_SHORT).show();
                    } else {
                        // Only reframes the camera around the existing taxi marker; it does not
                        // query the server.
                        getTaxiLocation();
                    }
                    break;
            }
        }
    };
    /**
     * name and phone are static so that a recreated activity can show the driver's details before
     * the MemberInfo request returns; Draw_End resets both.
     */
    public static String name = "";
    public static String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A custom title must be requested before setContentView and its layout set after it,
        // which fixes the order of these four calls.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activtiy_safe_service);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title);

        // setWindow and init both look up views, so they must run after setContentView.
        setWindow();
        init();
        // The sound and the ad dialog appear only when the launching intent carries Banner set to
        // true.
        if (getIntent().getExtras() != null) {
            Bundle bd = getIntent().getExtras();
            if (bd.getBoolean("Banner", false)) {
                showBanner();
            }
        }

        // The Maps SDK must be initialised before BitmapDescriptorFactory is used for the marker
        // icons.
        MapsInitializer.initialize(getApplicationContext());
        // Hands the job's car info as JSON and the customer account to the GetJobStatus service.
        Intent it = new Intent(this, GetJobStatus.class);
        Bundle bundle = new Bundle();
        bundle.putString("CarInfo", new Gson().toJson(carInfo));
        bundle.putString("CUSTACCT", userInfo.getCUSTACCCT());
        it.putExtras(bundle);
        startService(it);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Connecting is asynchronous; onConnected follows once the fused location client is ready.
        locationClient.connect();
        // Safehandler also calls onResume whenever a message arrives outside TaskConfirmation, so
        // this switch runs again on each such message.
        switch (GetJobStatus.nowStatus) {
            case TaskConfirmation:
                // Removing first keeps exactly one polling loop alive when onResume runs again.
                safehandler.removeCallbacks(getTaxiLocation);
                safehandler.post(getTaxiLocation);
                break;
            case StartTask:
                // Once the trip has started, the ride can no longer be cancelled and the taxi is
                // no longer polled.
                btncanceltaxi.setEnabled(false);
                safehandler.removeCallbacks(getTaxiLocation);
                TextView taxiInfo = findViewById(R.id.text_car_num);
                TextView text_time = findViewById(R.id.text_time);

                String taxi = String.format(getString(R.string.fleet_number), carInfo.getCarNo());
                SpannableStringBuilder ssb = new SpannableStringBuilder(taxi);
                // Same styling as in init: characters from index 5 to the end become red and 24
                // dp, and the first five keep the default style.
                ssb.setSpan(new ForegroundColorSpan(0xffff0000), 5, taxi
                        .length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new AbsoluteSizeSpan(24, true), 5, taxi.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String time = "歡迎搭乘";

                taxiInfo.setText(ssb);
                text_time.setText(time);
                btncanceltaxi.setVisibility(View.GONE);
                // markerMe exists only after onConnected had both a location and the map; without
                // it, onConnected starts the recording itself when it runs.
                if (markerMe != null) {
                    DoRecord();
                }
                break;
            case Task:
                // Reaching Task closes this screen.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both loops are stopped here because the handler is static and would keep running them;
        // record is also the token of DoRecord's retry posts, which removeCallbacksAndMessages
        // drops.
        safehandler.removeCallbacks(getTaxiLocation);
        safehandler.removeCallbacks(record);
        safehandler.removeCallbacksAndMessages(record);
        Intent it = new Intent(context, GpsTracker.class);
        stopService(it);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Called from two places, the client callback and the map callback in init, the latter
        // with a null bundle; it returns until the map exists, so whichever arrives later does the
        // work.
        if (mapview == null) {
            return;
        }
        // The last known location may be null; then a toast is shown and the camera falls back to
        // a fixed centre at zoom 7.
        Location loc = LocationServices.FusedLocationApi.getLastLocation(locationClient);

        if (loc != null) {
            mapview.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loc.getLatitude(), loc.getLongitude()), 15f));
            showMarkerMe(loc);
            // GpsTracker is started only after a first fix; DoRecord and record read
            // GpsTracker.location from that class.
            Intent it = new Intent(context, GpsTracker.class);
            startService(it);
            // Redraws the taxi marker at its stored position and frames it together with the
            // user's location.
            if (markerCar != null) {
                showMarkerTaxi(markerCar.getPosition().latitude, markerCar.getPosition().longitude, true);
            }
            // If the trip started before the map and the client were ready, recording begins here,
            // since onResume skipped it while markerMe was null.
            if (GetJobStatus.nowStatus == GetJobStatus.Status.StartTask) {
                DoRecord();
            }
        } else {
            Toast.makeText(context, getString(R.string.location_error), Toast.LENGTH_SHORT).show();
            LatLng center = new LatLng(23.48370262592166, 121.0147499665618);
            mapview.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 7f));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean key;

        // Back does not simply pop this activity: it navigates to the main screen through
        // DoFunction, finishes, and consumes the key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            DoFunction doFunction = new DoFunction(context);
            doFunction.goTo(DoFunction.Function.BackToMain);
            finish();
            key = true;
        } else {
            key = super.onKeyDown(keyCode, event);
        }
        return key;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Fills the shared custom title bar: hides the left button and makes the right one return to
     * the main screen.
     */
    private void setWindow() {
        TextView title = findViewById(R.id.titleBar_Text);
        final Button left_btn = findViewById(R.id.left_button);
        Button right_btn = findViewById(R.id.right_button);

        title.setText(getString(R.string.btn_ease_service));
        left_btn.setVisibility(View.INVISIBLE);
        right_btn.setText(getString(R.string.btn_back_to_home));

        right_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(View arg0) {
                DoFunction doFunction = new DoFunction(SafeService.this);
                doFunction.goTo(DoFunction.Function.BackToMain);
                finish();
            }
        });
    }

    /**
     * Builds the location client, loads user, car and parameter data from preferences, creates the
     * handler, wires the buttons, shows the initial taxi and ETA text, and asks the server for the
     * driver's name and phone.
     */
    private void init() {
        // The static context is assigned first because the listeners and helpers below use it.
        context = this;
        activity = this;

        locationClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        // All three are parsed from JSON strings kept by PrefsHelper; carInfo is later updated and
        // written back there by the polling runnable.
        userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);
        carInfo = new Gson().fromJson(PrefsHelper.getCarInfo(context), CarInfo.class);
        param = new Gson().fromJson(PrefsHelper.getAppParam(context), Param.class);
        safehandler = new Safehandler();

        SupportMapFragment smf = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapview);
        // The map arrives asynchronously; if the location client connected first, onConnected is
        // called again here, because its earlier call returned without a map.
        smf.getMapAsync(map -> {
            mapview = map;
            if (locationClient.isConnected()) {
                onConnected(null);
            }
        });

        Button btnsafemessage;
        Button btnlocation;
        btncanceltaxi = findViewById(R.id.btn_cancel_taxi);
        btnsafemessage = findViewById(R.id.btn_safe_message);
        btnlocation = findViewById(R.id.btn_location);

        btncanceltaxi.setOnClickListener(click);
        btnsafemessage.setOnClickListener(click);
        btnlocation.setOnClickListener(click);

        TextView taxiInfo = findViewById(R.id.text_car_num);
        TextView text_time = findViewById(R.id.text_time);

        String taxi = String.format(getString(R.string.fleet_number), carInfo.getCarNo());
        SpannableStringBuilder ssb = new SpannableStringBuilder(taxi);
        ssb.setSpan(new ForegroundColorSpan(0xffff0000), 5, taxi
                .length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(24, true), 5, taxi.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The ETA number is found by searching the formatted text: the span starts two characters
        // after the last "預計" and ends at the last "分鐘", so for text ending in "預計12分鐘" exactly
        // "12" is styled. The forecast resource must contain both markers in that order.
        String time = String.format(getString(R.string.forecast), carInfo.getETA());
        SpannableStringBuilder ssbtime = new SpannableStringBuilder(time);
        ssbtime.setSpan(new ForegroundColorSpan(0xffff0000), time
                .lastIndexOf("預計") + 2, time.lastIndexOf("分鐘"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssbtime.setSpan(new AbsoluteSizeSpan(24, true), time
                .lastIndexOf("預計") + 2, time.lastIndexOf("分鐘"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        taxiInfo.setText(ssb);
        text_time.setText(ssbtime);
        // When an earlier screen already found the taxi near, the near message replaces the ETA
        // and the cancel button is hidden.
        if (Main.imminent_arrival) {
            text_time.setText(param.getCarNearMsg());
            Main.imminent_arrival = true;
            btncanceltaxi.setVisibility(View.GONE);
        }
        final Button btn_call_driver = findViewById(R.id.btn_call_driver);
        final TextView DriverName = findViewById(R.id.DriverName);
        // Cached driver details from an earlier response are shown at once; the request below
        // refreshes them.
        if (!name.isEmpty()) {
            DriverName.setText("運匠姓名：" + name);
        }
        // With an empty phone the URI is just "tel:" and the button keeps the enabled state it has
        // in the layout.
        String tel = "tel:" + phone;
        if (!phone.isEmpty()) {
            btn_call_driver.setEnabled(true);
        }
        final String finalTel = tel;
        btn_call_driver.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse(finalTel));
                context.startActivity(intent);
            }
        });

        // Builds the MemberInfo client against the API endpoint stored in preferences; the driver
        // lookup is keyed by car number.
        MemberInfo memberinfo = new RestAdapter.Builder()
                .setEndpoint(PrefsHelper.getApi(context))
                .build()
                .create(MemberInfo.class);

        // Retrofit runs this callback on the main thread on Android, so views are updated
        // directly.
        memberinfo.getInfo(carInfo.getCarNo(), new Callback<HttpApiResponse>() {
            @Override
            public void success(HttpApiResponse model, Response response) {
                if (model.getStatus()) {
                    JSONObject rsp = model.getResponse();
                    final Button btn_call_driver = findViewById(R.id.btn_call_driver);
                    final TextView DriverName = findViewById(R.id.DriverName);
                    name = rsp.optString("Name");
                    DriverName.setText("運匠姓名：" + name);
                    String tel = "tel:";
                    // CellPhone1 takes priority over CellPhone2; if both are empty, the button
                    // stays as init left it and the URI is just "tel:".
                    if (!rsp.optString("CellPhone1").isEmpty()) {
                        tel += rsp.optString("CellPhone1");
                        phone = rsp.optString("CellPhone1");
                        btn_call_driver.setEnabled(true);
                    } else if (!rsp.optString("CellPhone2").isEmpty()) {
                        tel += rsp.optString("CellPhone2");
                        phone = rsp.optString("CellPhone2");
                        btn_call_driver.setEnabled(true);
                    }

                    final String finalTel = tel;
                    // Replaces the listener from init so calls use the number just received.
                    btn_call_driver.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.CALL");
                            intent.setData(Uri.parse(finalTel));
                            context.startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });

    }

    /**
     * Plays a sound and then, only when the CarID resource equals 1, shows a dialog holding a
     * medium rectangle ad with a close button.
     */
    private void showBanner() {
        Sound = MediaPlayer.create(context, R.raw.success);
        Sound.start();
        AlertDialog dialog;
        if (context.getResources().getInteger(R.integer.CarID) == 1) {
            View callTaxiView = LayoutInflater.from(context).inflate(R.layout.alert_adbanner, null);
            RelativeLayout rel = callTaxiView.findViewById(R.id.rel);
            TWMAdView adView = new TWMAdView(activity,
                    TWMAdSize.IAB_MRECT, "YOUR_TWM_AD_UNIT_ID");
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.setLayoutParams(layoutParam);
            rel.addView(adView);

            TWMAdRequest req = new TWMAdRequest();
            adView.loadAd(req);

            Button button = callTaxiView.findViewById(R.id.btn_close);
            // Newer API levels use the themed builder constructor; older ones use the default
            // theme.
            if (Build.VERSION.SDK_INT > 10) {
                dialog = new AlertDialog.Builder(context, R.style.dialog).create();
            } else {
                dialog = new AlertDialog.Builder(context).create();
            }
            dialog.setView(callTaxiView);
            dialog.show();
            final AlertDialog finalDialog = dialog;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalDialog.dismiss();
                }
            });
        }
    }

    /**
     * Called from the location button: frames the last known taxi marker together with the user,
     * or does nothing if no taxi position has arrived yet.
     */
    private void getTaxiLocation() {
        if (markerCar != null) {
            moveCamera(markerCar.getPosition().latitude, markerCar.getPosition().longitude);
        }
    }

    /**
     * Opens the messaging app with a prefilled text built from the car number and from title
     * strings chosen by the CarID resource.
     */
    private void sendMessage() {
        Intent It = new Intent(Intent.ACTION_VIEW);
        String TaxiStr = context.getString(R.string.safe_688title);
        String EndStr = context.getString(R.string.safe_688title2);
        if (context.getResources().getInteger(R.integer.CarID) != 1) {
            TaxiStr = context.getString(R.string.safe_899title);
            EndStr = context.getString(R.string.safe_899title2);
        }
        String Msg = TaxiStr + context.getString(R.string.safe_message) + carInfo.getCarNo() + context.getString(R.string.safe_message2) + EndStr;
        It.putExtra("sms_body", Msg);
        It.setType("vnd.android-dir/mms-sms");
        startActivity(It);
    }

    /**
     * Handles a position from the server, where index 0 is longitude and index 1 latitude. It
     * moves the taxi marker, then compares the distance to the user with param.getCarNear to
     * choose between the ETA text and the near message.
     */
    private void MarkerTaxi(String[] lnglat) {
        double lng = Double.parseDouble(lnglat[0]);
        double lat = Double.parseDouble(lnglat[1]);
        showMarkerTaxi(lat, lng, true);
        Location loc;
        float[] distance;
        int m;
        if (locationClient != null) {
            if (locationClient.isConnected()) {
                loc = LocationServices.FusedLocationApi.getLastLocation(locationClient);
                if (loc == null) {
                    // Without a fix the distance is taken as 1000, so the near message appears
                    // only if CarNear is greater than 1000.
                    distance = new float[]{1000};
                } else {
                    GetDistance gd = new GetDistance();
                    distance = gd.Distance(lng, lat, loc.getLongitude(), loc.getLatitude());
                }
                // Truncates the metres to a whole number; for example, 250.7 becomes 250.
                m = Integer.parseInt(String.valueOf((int) distance[0]));
                TextView taxiInfo = findViewById(R.id.text_car_num);
                TextView text_time = findViewById(R.id.text_time);

                // Param is reloaded from preferences on each call rather than taken from the
                // field.
                Param param = new Gson().fromJson(PrefsHelper.getAppParam(context), Param.class);
                // Example: with CarNear 300, 450 m shows the ETA and 250 m shows the near message.
                // Once imminent_arrival is true the else branch is always taken, so the near state
                // never reverts.
                if (m >= param.getCarNear() && !Main.imminent_arrival) {
                    String taxi = String.format(getString(R.string.fleet_number), carInfo.getCarNo());
                    SpannableStringBuilder ssb = new SpannableStringBuilder(taxi);
                    ssb.setSpan(new ForegroundColorSpan(0xffff0000), 5, taxi
                            .length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(new AbsoluteSizeSpan(24, true), 5, taxi.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    String time = String.format(getString(R.string.forecast), carInfo.getETA());
                    SpannableStringBuilder ssbtime = new SpannableStringBuilder(time);
                    ssbtime.setSpan(new ForegroundColorSpan(0xffff0000), time
                            .lastIndexOf("預計") + 2, time.lastIndexOf("分鐘"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssbtime.setSpan(new AbsoluteSizeSpan(24, true), time
                            .lastIndexOf("預計") + 2, time.lastIndexOf("分鐘"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    taxiInfo.setText(ssb);
                    text_time.setText(ssbtime);
                } else {
                    String taxi = String.format(getString(R.string.fleet_number), carInfo.getCarNo());
                    SpannableStringBuilder ssb = new SpannableStringBuilder(taxi);
                    ssb.setSpan(new ForegroundColorSpan(0xffff0000), 5, taxi
                            .length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssb.setSpan(new AbsoluteSizeSpan(24, true), 5, taxi.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    taxiInfo.setText(ssb);
                    text_time.setText(param.getCarNearMsg());
                    // Sets the shared flag that init reads, so a reopened screen starts in the
                    // near state.
                    Main.imminent_arrival = true;
                    btncanceltaxi.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Replaces the user's marker; mapview must already be set.
     */
    private void showMarkerMe(final Location loc) {
        if (markerMe != null) {
            markerMe.remove();
        }
        MarkerOptions markerOpt = new MarkerOptions();
        markerOpt.position(new LatLng(loc.getLatitude(), loc.getLongitude()));
        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.my_marker));
        markerMe = mapview.addMarker(markerOpt);
    }

    /**
     * Replaces the single taxi marker, whose title carries the union and car number. Passing move
     * as false leaves the camera alone, as the record loop does every few seconds.
     */
    private void showMarkerTaxi(final double lat, final double lng, boolean move) {
        if (markerCar != null) {
            markerCar.remove();
        }
        MarkerOptions markerOpt = new MarkerOptions();
        markerOpt.position(new LatLng(lat, lng));
        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.taxi_point_car));
        markerOpt.title(carInfo.getUnion() + "\n" + carInfo.getCarNo());
        markerCar = mapview.addMarker(markerOpt);

        if (move) {
            moveCamera(lat, lng);
        }
    }

    /**
     * Created in init on the main thread, so it runs there and lets the network callback update
     * the map. Messages during TaskConfirmation carry a taxi position; with any other status,
     * onResume runs again so the screen follows the new status, unless the activity is finishing.
     */
    public class Safehandler extends Handler {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (GetJobStatus.nowStatus == GetJobStatus.Status.TaskConfirmation) {
                MarkerTaxi(msg.getData().getStringArray("LngLat"));
            } else {
                if (!SafeService.this.isFinishing()) {
                    onResume();
                }
            }
        }
    }

    //server 30 sec
    private Runnable getTaxiLocation = new Runnable() {
        @Override
        public void run() {
            // On every second run, once a minute at the 30 second period, the ETA drops by one and
            // is saved to preferences; it stops at 1, so "3" becomes 2, then 1, then stays 1. ETA
            // must hold a whole number.
            alltime += 1;
            if ((alltime % 2) == 0) {
                if (Integer.parseInt(carInfo.getETA()) != 1) {
                    int time = Integer.parseInt(carInfo.getETA()) - 1;
                    carInfo.setETA(String.valueOf(time));
                    PrefsHelper.setCarInfo(context, new Gson().toJson(carInfo));
                }
            }
            // Queries the endpoint from PrefsHelper.getMds with an XML body naming the account,
            // job, car and union pilot.
            VMDS_Query vmds_query;
            vmds_query = new RestAdapter.Builder()
                    .setEndpoint(PrefsHelper.getMds(context))
                    .build()
                    .create(VMDS_Query.class);
            vmds_query.Query(new GenerateXml().makeVehLocation(userInfo.getCUSTACCCT(), carInfo.getJobID(), carInfo.getCarNo(), carInfo.getUnionPilot()), new Callback<Response>() {
            @Override
            public void success(final Response response, Response response2) {
                // The response body is parsed as XML with dom4j; AnalysisXML reports coordinates
                // through its callback, which forwards them to the handler in a LngLat bundle.
                SAXReader reader = new SAXReader();
                Document doc;
                try {
                    doc = reader.read(response.getBody().in());
                    Element rootElt = doc.getRootElement();
                    AnalysisXML axml = new AnalysisXML(context,false);
                    axml.analysis(rootElt, new AnalysisXML.Result() {
                        @Override
                        public void success(String[] LngLat) {
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("LngLat", LngLat);
                            msg.setData(bundle);
                            safehandler.sendMessage(msg);
                        }
                    });
                } catch (DocumentException e) {
                    // Read and parse errors only print a stack trace; the next poll still runs,
                    // because it is scheduled below whatever the result.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
            // Rescheduled before the response arrives, so polls run every 30 seconds regardless of
            // server latency; only removeCallbacks stops the loop.
            safehandler.postDelayed(this, 30000);
        }
    };

    //record taxi point
    private Runnable record = new Runnable() {
        @Override
        public void run() {
            // Shifts the window so the previous latest sample becomes the segment start. On the
            // first tick after DoRecord, SecondPoint is null and FirstPoint keeps the start fix.
            if (SecondPoint != null) {
                FirstPoint = SecondPoint;
            }
            // GpsTracker.location must be non-null here, since it is read directly below.
            SecondPoint = GpsTracker.location;

            // During the trip the taxi marker follows this device's GPS position without moving
            // the camera.
            showMarkerTaxi(SecondPoint.getLatitude(), SecondPoint.getLongitude(), false);

            // The check compares Location references: a point is saved when GpsTracker.location
            // holds a different object than on the previous tick.
            if (FirstPoint != SecondPoint) {
                // Track points are saved as strings in the order null, latitude, longitude.
                String[] location = {null, String.valueOf(SecondPoint.getLatitude()), String.valueOf(SecondPoint.getLongitude())};
                DbHelper dbHelper = new DbHelper(context);
                dbHelper.saveTaxiTrack(location);
            }
            Draw_Path(FirstPoint, SecondPoint);

            // Loops every 3 seconds until the job reaches Task, then EndRecord closes the track
            // instead of rescheduling.
            if (GetJobStatus.nowStatus != GetJobStatus.Status.Task) {
                safehandler.postDelayed(this, 3000);
            } else {
                EndRecord();
            }
        }
    };

    /**
     * Adds one semi-transparent blue segment, 10 px wide, per call; earlier segments stay on the
     * map and form the route, while line keeps only the newest.
     */
    private void Draw_Path(Location FirstPoint, Location SecondPoint) {
        PolylineOptions polylineOpt = new PolylineOptions();
        polylineOpt.add(new LatLng(FirstPoint.getLatitude(), FirstPoint.getLongitude()));
        polylineOpt.add(new LatLng(SecondPoint.getLatitude(), SecondPoint.getLongitude()));
        polylineOpt.color(Color.argb(170, 102, 172, 242));
        line = mapview.addPolyline(polylineOpt);
        line.setWidth(10f);
    }

    /**
     * Marks where recording began and keeps the marker in markerDrawLine.
     */
    private void Draw_Start(double lat, double lng) {
        MarkerOptions markerOpt = new MarkerOptions();
        markerOpt.position(new LatLng(lat, lng));
        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.end_point));
        markerDrawLine = mapview.addMarker(markerOpt);
    }

    /**
     * Marks where the ride ended, stops GpsTracker if it has a location, and clears the static
     * driver details and taxi marker so the next booking starts empty.
     */
    private void Draw_End(double lat, double lng) {
        MarkerOptions markerOpt = new MarkerOptions();
        markerOpt.position(new LatLng(lat, lng));
        markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.start_point));
        markerDrawLine = mapview.addMarker(markerOpt);
        if (GpsTracker.location != null) {
            Intent it = new Intent(context, GpsTracker.class);
            stopService(it);
        }
        name = "";
        phone = "";
        markerCar = null;
    }

    /**
     * Frames the given point together with the user's last location. The two points are sorted
     * into south/north and west/east and padded by 0.005 degrees; for example, taxi 25.03, 121.50
     * and user 25.01, 121.52 give bounds from 25.005, 121.495 to 25.035, 121.525, shown with 15 px
     * padding. Without a connection or a fix, the camera centres on the point at zoom 15.
     */
    private void moveCamera(double lat, double lng) {
        Location loc;

        if (locationClient.isConnected()) {
            loc = LocationServices.FusedLocationApi.getLastLocation(locationClient);
            if (loc != null) {
                double MyLat = loc.getLatitude();
                double MyLng = loc.getLongitude();

                double south = lat;
                double north = MyLat;
                double west = lng;
                double east = MyLng;
                if (south > north) {
                    south = MyLat;
                    north = lat;
                }
                if (west > east) {
                    west = MyLng;
                    east = lng;
                }
                double offset = 0.005;
                LatLngBounds bounds = new LatLngBounds(
                        new LatLng(south - offset, west - offset), //southwest
                        new LatLng(north + offset, east + offset)//northeast
                );
                mapview.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));
            } else {
                mapview.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15f));
            }
        } else {
            mapview.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 15f));
        }
    }

    /**
     * Starts the ride recording once GpsTracker has a location, retrying every second until then.
     * Retries are posted with record as the token, so removeCallbacksAndMessages(record), here and
     * in onDestroy, cancels pending ones. markerMe must be non-null once a location exists,
     * because it is removed here.
     */
    private void DoRecord() {
        Location loc = GpsTracker.location;

        if (loc == null) {
            safehandler.removeCallbacksAndMessages(record);
            safehandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    DoRecord();
                }
            }, record, SystemClock.uptimeMillis() + 1000);
        } else {
            Draw_Start(loc.getLatitude(), loc.getLongitude());
            FirstPoint = loc;
            // Removing first prevents two record loops when DoRecord runs from both onResume and
            // onConnected.
            safehandler.removeCallbacks(record);
            safehandler.post(record);
            markerMe.remove();
            markerMe = null;
        }
    }

    /**
     * Ends the track at the fused last location: draws the end marker and saves that final point,
     * then stops the record loop and the GpsTracker service. Without a connection or a fix, only
     * the stopping happens.
     */
    private void EndRecord() {
        if (locationClient.isConnected()) {
            if (LocationServices.FusedLocationApi.getLastLocation(locationClient) != null) {
                Draw_End(LocationServices.FusedLocationApi.getLastLocation(locationClient).getLatitude(),
                        LocationServices.FusedLocationApi.getLastLocation(locationClient).getLongitude());
                String[] location = {null, String.valueOf(LocationServices.FusedLocationApi.getLastLocation(locationClient).getLatitude()),
                        String.valueOf(LocationServices.FusedLocationApi.getLastLocation(locationClient).getLongitude())};
                DbHelper dbHelper = new DbHelper(context);
                dbHelper.saveTaxiTrack(location);
            }
        }
        safehandler.removeCallbacks(record);
        Intent it = new Intent(context, GpsTracker.class);
        stopService(it);
    }
}
