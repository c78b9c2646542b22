/*
 * Lets a user enter or confirm a pickup address, then either request a taxi for it or save it as a
 * favorite or a CM5 entry. init builds a Google location client. When no ADDRESS extra was passed,
 * its onConnected callback reverse-geocodes the last known position into the address view. The
 * call-taxi button forward-geocodes the entered address with the Google geocode service and keeps
 * only candidates in the entered city. An exact text match dispatches through VmdsManager;
 * otherwise checkSpecialaddress asks the app's own API, falling back to CanNotFoundDialog or
 * CanNotResolve. The static iscallTaxi flag guards the call button against repeat presses, and
 * nowType, set from intent extras, picks which save routine the favorite button runs.
 */
package dbx.weltavan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.inject.Inject;

import dbx.weltavan.Api.CM5;
import dbx.weltavan.Api.Geocode;
import dbx.weltavan.Api.GetSpecialAddress;
import dbx.weltavan.Api_Stark.Favorite;
import dbx.weltavan.Model.AppRes;
import dbx.weltavan.Model.GoogleApiResponse;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.Cm5Info;
import dbx.weltavan.Options.FavoriteInfo;
import dbx.weltavan.Options.Param;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.Service.CheckNetwork;
import dbx.weltavan.View.AddressView;
import dbx.weltavan.View.CanNotFoundDialog;
import dbx.weltavan.View.CanNotResolve;
import dbx.weltavan.View.PaymentView;
import dbx.weltavan.helper.DoFunction;
import dbx.weltavan.helper.PrefsHelper;
import dbx.weltavan.helper.VmdsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.activity.RoboFragmentActivity;
import roboguice.inject.InjectView;

/**
 * Activity hosting the address form, and also the listener for the location client's connection
 * callbacks. Because of this, locationClient must be built with this activity as its callbacks
 * before connect() is called in init.
 */
public class AddressCall extends RoboFragmentActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    @Inject
    private Context context;

    @InjectView(R.id.btn_define_call_taxi)
    private Button call_taxi;
    @InjectView(R.id.btn_add_my_favorite)
    private Button add_favorite;
    @InjectView(R.id.address)
    private AddressView address;
    @InjectView(R.id.edit_place)
    private EditText edit_place;
    @InjectView(R.id.payment)
    private PaymentView payment;

    private GoogleApiClient locationClient;

    /**
     * Modes for the favorite button, chosen in init from boolean extras. CM5 is checked after
     * MyFavor, so CM5 wins when both extras are true.
     */
    private static final int Normal = 0x001;
    private static final int CM5 = 0x002;
    private static final int MYFAVORITE = 0x003;

    /**
     * Current mode, one of Normal, CM5 or MYFAVORITE; set once in init and read by the favorite
     * button's switch.
     */
    private int nowType;

    private long id = 0;

    public static final int CALLTAXISUCCESS = 1;
    public static final int CALLTAXIFAIL = 2;
    /**
     * Static, so it is shared by every instance of this activity. Set to true when the call button
     * starts a request. Cleared on the offline, validation and geocode-failure paths, and when
     * checkSpecialaddress ends in CanNotResolve.
     */
    public static boolean iscallTaxi = false;

    /**
     * Assigned the current instance in onCreate; being static, it can be reached without holding a
     * reference to this activity.
     */
    public static Activity activity;
    /**
     * Shared by every network routine here. Each routine creates and shows a new dialog into this
     * field, and that routine's callback dismisses whichever dialog the field holds at that
     * moment.
     */
    private ProgressDialog progress;

    /**
     * Parsed from the stored user JSON in init; its CUSTACCCT value and cookie are sent with
     * dispatch, favorite and CM5 requests.
     */
    private UserInfo userInfo;

    /**
     * Version number filled in asynchronously by getCM5 and sent by saveCM5 with doADD. It stays 0
     * until a CM5 query has succeeded.
     */
    private int ver;

    /**
     * Attached only to the favorite button. It runs the network check first, then checkInfo, and
     * only then picks a save routine from nowType.
     */
    private OnClickListener click = new OnClickListener() {

        @Override
        public void onSingleClick(View v) {
            // When the network check reports false, the flag is cleared so the call button stays
            // usable once the connection returns.
            if (new CheckNetwork().showToast(context) == false) {
                iscallTaxi = false;
            } else {
                // checkInfo returns true when a required field is missing; it has already shown
                // the matching toast, so nothing is saved.
                if (checkInfo() == true) {
                    return;
                }

                switch (v.getId()) {
                    case R.id.btn_add_my_favorite:
                        switch (nowType) {
                            case Normal:
                                addFavorite();
                                break;
                            case MYFAVORITE:
                                // In favorite mode the entry index comes from the int extra "ID",
                                // while saveCM5 reads the same key as a String. The local id
                                // shadows the field of the same name.
                                int id = getIntent().getExtras().getInt("ID");
                                saveFavorite(id);
                                break;
                            case CM5:
                                saveCM5();
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, and the custom
        // title layout to be applied after it; this order satisfies both.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_addresscall);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.bar_title);
        // Publishes this instance through the static field before any listener is attached.
        activity = this;

        // Both setWindow and init read getIntent().getExtras() directly, so the activity expects
        // to be started with a non-null extras Bundle. setWindow in particular needs a TITLE
        // string.
        setWindow();

        init();
    }

    /**
     * Back finishes this activity directly and reports the key as handled. Every other key goes to
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            handled = true;
        }

        if (!handled)
            handled = super.onKeyDown(keyCode, event);

        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // locationClient is created in init, which onCreate always calls, so it is non-null here.
        // Disconnecting before super stops further connection callbacks from reaching this
        // activity.
        locationClient.disconnect();
        super.onDestroy();
    }

    /**
     * Fills the custom title bar inflated in onCreate. The left button closes only this screen;
     * the right button jumps back to the main screen.
     */
    private void setWindow() {
        TextView title = findViewById(R.id.titleBar_Text);
        Button left_btn = findViewById(R.id.left_button);
        Button right_btn = findViewById(R.id.right_button);

        title.setText(getIntent().getExtras().getString("TITLE"));
        left_btn.setText(getString(R.string.btn_previous));
        left_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        right_btn.setText(getString(R.string.btn_cancel));
        right_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onSingleClick(View v) {
                // Cancel leaves the whole flow through DoFunction instead of just finishing this
                // activity.
                new DoFunction(context).goTo(DoFunction.Function.BackToMain);
            }
        });

    }

    /**
     * Setup order matters here. The location client is built before any listener that reads it,
     * and userInfo is parsed before any request that sends it. connect() runs after the listeners
     * are attached, and the intent extras then prefill the form and choose nowType.
     */
    private void init() {
        locationClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context),
                UserInfo.class);
        add_favorite.setOnClickListener(click);
        // Call button flow: guard flag, network check, field check, then forward geocoding. The
        // flag is set before the checks, so a second tap while a request is pending does nothing.
        call_taxi.setOnClickListener(new OnClickListener() {

            @Override
            public void onSingleClick(View arg0) {
                if (iscallTaxi == false) {
                    iscallTaxi = true;
                    if (new CheckNetwork().showToast(context) == false) {
                        iscallTaxi = false;
                    } else if(checkInfo()){
                        iscallTaxi=false;
                    }
                    else {
                        // The dialog cannot be cancelled by the user; it closes only in the
                        // geocode callback, which always dismisses it first.
                        progress = new ProgressDialog(context);
                        progress.setMessage("地址解析中...");
                        progress.setCancelable(false);
                        progress.show();

                        // A new adapter against the Google geocode endpoint is built on each tap.
                        // The entered address is sent with language zh-TW and false as the third
                        // argument.
                        RestAdapter restAdapter = new RestAdapter.Builder()
                                .setEndpoint(
                                        "https://maps.googleapis.com/maps/api/geocode")
                                .build();
                        Geocode geocode = restAdapter.create(Geocode.class);
                        geocode.getGeoPoin(address.getAddressInfo().getAddress(), "zh-TW", false,
                                new Callback<GoogleApiResponse>() {

                                    @Override
                                    public void success(
                                            GoogleApiResponse googleApiResponse, Response arg1) {
                                        progress.dismiss();
                                        List<AddressInfo> list = googleApiResponse.getAddressInfoList();

                                        // Keeps only candidates whose city equals the entered
                                        // city. For example, entered city 台北市 with candidates in
                                        // 台北市, 新北市 and 台北市 leaves two. If none match, the list
                                        // becomes empty and falls through to the final else
                                        // branch.
                                        if(list!=null && list.size()>0){
                                            List<AddressInfo> templist=new ArrayList<AddressInfo>();
                                            for (AddressInfo addressInfo : list) {
                                                if(addressInfo.getCity().equals(address.getAddressInfo().getCity())){
                                                    templist.add(addressInfo);
                                                }
                                            }
                                            list=templist;
                                        }


                                        // With exactly one candidate, dispatch happens only when
                                        // its address text equals the entered text exactly. A near
                                        // match goes to the special-address lookup together with
                                        // this one-item list.
                                        if(list!=null && list.size()==1){
                                            //CheckAddress
                                            if(list.get(0).getAddress().equals(address.getAddressInfo().getAddress())){
                                                VmdsManager vmdsManager = new VmdsManager(
                                                        context);
                                                // Coordinates are passed as strings, latitude first
                                                // and longitude second; checkSpecialaddress builds
                                                // its array in the same order.
                                                String[] LatLng = new String[2];
                                                LatLng[0] = list.get(0).getLat();
                                                LatLng[1] = list.get(0).getLng();
                                                vmdsManager.Dispatch(userInfo, address.getAddressInfo(), LatLng, payment);
                                            }else {
                                                checkSpecialaddress(list, address.getAddressInfo());
                                            }
                                        }else if(list!=null && list.size()>1){
                                            // Records whether the loop below found an exact text
                                            // match, so the special-address lookup runs only when
                                            // none did.
                                            boolean haveaddress=false;
                                            // The first candidate whose text exactly matches the
                                            // entered address dispatches with that candidate's
                                            // coordinates. If none matches, the whole list goes to
                                            // the special-address lookup.
                                            for (AddressInfo addressInfo : list) {
                                                //CheckAddress
                                                if(addressInfo.getAddress().equals(address.getAddressInfo().getAddress())){
                                                    haveaddress=true;
                                                    VmdsManager vmdsManager = new VmdsManager(
                                                            context);
                                                    String[] LatLng = new String[2];
                                                    LatLng[0] = addressInfo.getLat();
                                                    LatLng[1] = addressInfo.getLng();
                                                    vmdsManager.Dispatch(userInfo, address.getAddressInfo(), LatLng, payment);
                                                    break;
                                                }
                                            }
                                            if(!haveaddress){
                                                checkSpecialaddress(list, address.getAddressInfo());
                                            }
                                        }else {
                                            checkSpecialaddress(list, address.getAddressInfo());
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError arg0) {
                                        // On a transport or parse failure, the dialog closes and
                                        // the flag clears so the user can retry. CanNotResolve
                                        // gets the last known location when the client is
                                        // connected, or null when it is not.
                                        progress.dismiss();
                                        iscallTaxi = false;
                                        CanNotResolve canNotResolve = new CanNotResolve();
                                        canNotResolve.setData(
                                                address.getAddressInfo(),
                                                userInfo, context);
                                        canNotResolve
                                                .setLocation(locationClient.isConnected() ? LocationServices.FusedLocationApi
                                                        .getLastLocation(locationClient) : null);

                                        canNotResolve
                                                .show(getSupportFragmentManager(),
                                                        "Can not resolve");

                                    }
                                });
                    }
                }
            }
        });
        locationClient.connect();

        if (getIntent().getExtras().getString("ADDRESS") != null) {
            address.setAddressInfo(new Gson().fromJson(getIntent().getExtras()
                    .getString("ADDRESS"), AddressInfo.class));
            if (getIntent().getExtras().getString("Name") != null) {
                edit_place.setText(getIntent().getExtras().getString("Name"));
            }
        }

        nowType = Normal;

        Bundle bundle = getIntent().getExtras();

        if (bundle.getBoolean("MyFavor")) {
            nowType = MYFAVORITE;
        }

        if (bundle.getBoolean("CM5")) {
            nowType = CM5;
            getCM5();
        }

        if (nowType == MYFAVORITE) {
            add_favorite.setText("更新最愛");
        }
        if (nowType == CM5) {
            add_favorite.setText("更新CM5");
        }
    }

    /**
     * Second-chance lookup against the app's own API using the structured address fields and the
     * device's last position. A success with status "1" dispatches at the returned coordinates.
     * Every other outcome shows CanNotFoundDialog when list holds candidates, or CanNotResolve
     * when it is empty.
     */
    private void checkSpecialaddress(final List<AddressInfo> list, AddressInfo addressInfo) {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(
                PrefsHelper.getApi(context)).build();
        GetSpecialAddress getSpecialAddress = restAdapter
                .create(GetSpecialAddress.class);

        final String section = addressInfo.getSection();
        final String lane = addressInfo.getLane();
        final String alley = addressInfo.getAlley();
        final String num = addressInfo.getNumber();

        // Copies receive the unit suffix only when non-empty, while null and empty values pass
        // through unchanged. For example, section "2" becomes "2段", lane "" stays "" and alley
        // null stays null.
        String section_tmp = section;
        String lane_tmp = lane;
        String alley_tmp = alley;
        String num_tmp = num;

        if ((section != null) && (section.isEmpty() != true)) {
            section_tmp += "段";
        }

        if ((lane != null) && (lane.isEmpty() != true)) {
            lane_tmp += "巷";
        }

        if ((alley != null) && (alley.isEmpty() != true)) {
            alley_tmp += "弄";
        }

        if ((num != null) && (num.isEmpty() != true)) {
            num_tmp += "號";
        }

        // "-1" is sent for both coordinates when the client is not connected or has no last fix.
        String lat = "-1";
        String lng = "-1";
        if (locationClient != null) {
            if (locationClient.isConnected()) {
                if (LocationServices.FusedLocationApi
                        .getLastLocation(locationClient) != null) {
                    lat = String.valueOf(LocationServices.FusedLocationApi
                            .getLastLocation(locationClient).getLatitude());
                    lng = String.valueOf(LocationServices.FusedLocationApi
                            .getLastLocation(locationClient).getLongitude());

                }
            }
        }

        // The request takes longitude before latitude, unlike the LatLng arrays used for dispatch.
        getSpecialAddress.getAddress("DAP", userInfo.getCUSTACCCT(),
                addressInfo.getCity(), addressInfo.getArea(),
                addressInfo.getRoad(), section_tmp, lane_tmp, alley_tmp,
                num_tmp, lng, lat, new Callback<HttpApiResponse>() {

                    @Override
                    public void success(HttpApiResponse httpApiResponse, Response response) {
                        // Success needs two conditions: the envelope status is true and the inner
                        // "status" field equals the string "1". Anything else calls failure(null),
                        // so the user sees the same fallback dialogs as on a network error.
                        if (httpApiResponse.getStatus()) {
                            JSONObject rsp = httpApiResponse.getResponse();
                            if (rsp.opt("status").equals("1")) {
                                VmdsManager vmdsManager = new VmdsManager(context);
                                String[] LatLng = new String[2];
                                // The response's Y is used as latitude and X as longitude,
                                // matching the latitude-first order of LatLng.
                                LatLng[0] = rsp.optString("Y");
                                LatLng[1] = rsp.optString("X");
                                vmdsManager.Dispatch(userInfo, address.getAddressInfo(), LatLng, payment);
                            } else {
                                failure(null);
                            }
                        } else {
                            failure(null);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // With candidates still available, the user can pick one in
                        // CanNotFoundDialog; iscallTaxi stays set on that path. With none,
                        // CanNotResolve is shown and the flag is cleared.
                        if(list.size()!=0){
                            CanNotFoundDialog canNotFoundDialog = new CanNotFoundDialog();

                            canNotFoundDialog.setData(context, list, address.getAddressInfo(),
                                    payment, locationClient.isConnected() ? LocationServices.FusedLocationApi.getLastLocation(locationClient) : null);
                            canNotFoundDialog.show(getSupportFragmentManager(), "Can not found address");
                        }else {
                            iscallTaxi = false;
                            CanNotResolve canNotResolve = new CanNotResolve();
                            canNotResolve.setData(address.getAddressInfo(), userInfo, context);
                            canNotResolve.setLocation(locationClient.isConnected() ? LocationServices.FusedLocationApi.getLastLocation(locationClient) : null);
                            canNotResolve.show(getSupportFragmentManager(), "Can not resolve");
                        }
                    }
                });
    }

    /**
     * Returns true when input is invalid, which is the reverse of what callers might expect.
     * payment.Computing() runs first on every call. The checks run in a fixed order, and only the
     * first failing one shows its toast and clears iscallTaxi.
     */
    private boolean checkInfo() {
        payment.Computing();
        // A missing area is accepted only when the city is exactly 台北市; for every other city it is
        // an error.
        if ((address.isAreaNull() == true) && address.getAddressInfo().getCity().equals("台北市")!=true) {
            showToast(getString(R.string.area_error));
            iscallTaxi = false;
        } else if (address.isRoadNull() == true) {
            showToast(getString(R.string.road_error));
            iscallTaxi = false;
        } else if (address.isSectionNull() == true) {
            showToast(getString(R.string.section_error));
            iscallTaxi = false;
        } else if (address.isNumberNull() == true) {
            showToast(getString(R.string.number_error));
            iscallTaxi = false;
        } else if (payment.getPaidType() == null) {
            showToast(getString(R.string.payment_error));
            iscallTaxi = false;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Short toast helper that uses the injected context.
     */
    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the stored favorites, then appends the current address and uploads the whole array.
     * The limit comes from the favoriteDisplay value in the stored app parameters. If the fetch
     * status is not "6000", the code treats it as having no favorites and uploads a one-entry
     * array.
     */
    private void addFavorite() {
        Param param = new Gson().fromJson(PrefsHelper.getAppParam(context),
                Param.class);
        final int maxFarvorite = param.getFavoriteDisplay();
        progress = new ProgressDialog(context);
        progress.setMessage(getString(R.string.please_wait));
        progress.setCancelable(false);
        progress.show();

        RestAdapter restFavorite = new RestAdapter.Builder().setEndpoint(
                PrefsHelper.getApi(context)).build();
        Favorite favor = restFavorite.create(Favorite.class);
        favor.get(userInfo.getCUSTACCCT(), new Callback<AppRes>() {

            @Override
            public void success(AppRes appRes, Response arg1) {
                progress.dismiss();
                // Only the string status "6000" is treated as a successful fetch whose data holds
                // an AllData array.
                if (appRes.getStatus().equals("6000")) {

                    try {
                        JSONArray jsonArray = new JSONObject(appRes.getData())
                                .getJSONArray("AllData");
                        // Refuses to add once the stored count reaches the limit. For example,
                        // with a limit of 5 and 5 stored entries, the limit toast is shown and
                        // nothing is sent.
                        if (jsonArray.length() < maxFarvorite) {
                            AddressInfo addressInfo = address.getAddressInfo();
                            FavoriteInfo favoriteInfo = new FavoriteInfo();
                            favoriteInfo.setCity(addressInfo.getCity());
                            favoriteInfo.setArea(addressInfo.getArea());
                            favoriteInfo.setRoad(addressInfo.getRoad());
                            // Unit suffixes are appended only to non-empty fields. Unlike
                            // checkSpecialaddress, these getters are called without a null check,
                            // so the fields must be non-null here.
                            if(!addressInfo.getSection().isEmpty()){favoriteInfo.setSection(addressInfo.getSection()+"段");}
                            if(!addressInfo.getLane().isEmpty()){favoriteInfo.setLane(addressInfo.getLane()+"巷");}
                            if(!addressInfo.getAlley().isEmpty()){favoriteInfo.setAlley(addressInfo.getAlley()+"弄");}
                            if(!addressInfo.getNumber().isEmpty()){favoriteInfo.setNumber(addressInfo.getNumber()+"號");}

                            favoriteInfo
                                    .setRemarks(addressInfo.getRemarks());
                            favoriteInfo
                                    .setAddressName(edit_place.getText().toString());

                            // A duplicate is detected by comparing the getAddress() values of each
                            // stored entry and the new entry. On the first match the method
                            // returns after a toast without uploading.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray
                                        .getJSONObject(i);
                                FavoriteInfo info = new Gson().fromJson(
                                        jsonObject.toString(),
                                        FavoriteInfo.class);

                                if (info.getAddress().equals(
                                        favoriteInfo.getAddress())) {
                                    Toast.makeText(context, "已有此筆資料",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            // The new entry is converted with Gson and re-parsed into an org.json
                            // object, so it can sit in the same JSONArray as the fetched entries.
                            jsonArray.put(new JSONObject(new Gson()
                                    .toJsonTree(favoriteInfo).toString()));

                            Favorite favorite = new RestAdapter.Builder()
                                    .setEndpoint(
                                            PrefsHelper.getApi(context))
                                    .build().create(Favorite.class);

                            // Sends the entire array, existing entries plus the new one, in a
                            // single update call under the user's account.
                            favorite.updata(userInfo.getCUSTACCCT(),
                                    jsonArray.toString(),
                                    new Callback<AppRes>() {

                                        @Override
                                        public void success(AppRes appRes,
                                                            Response arg1) {
                                            // A non-"6000" reply is routed to failure(null), so
                                            // both kinds of failure show the same toast.
                                            if (appRes.getStatus().equals(
                                                    "6000") == true) {
                                                Toast.makeText(context, "新增成功",
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            } else {
                                                failure(null);
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError arg0) {
                                            Toast.makeText(context, "新增失敗",
                                                    Toast.LENGTH_SHORT).show();

                                        }
                                    });

                        } else {
                            Toast.makeText(context,
                                    "我的最愛最多" + maxFarvorite + "筆無法再新增",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "新增失敗", Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    // This branch runs when the fetch returned a non-"6000" status. It builds a
                    // fresh array containing only the new entry, with no limit or duplicate check.
                    try {
                        JSONArray jsonArray = new JSONArray();

                        AddressInfo addressInfo = address.getAddressInfo();
                        FavoriteInfo favoriteInfo = new FavoriteInfo();
                        favoriteInfo.setCity(addressInfo.getCity());
                        favoriteInfo.setArea(addressInfo.getArea());
                        favoriteInfo.setRoad(addressInfo.getRoad());
                        if(!addressInfo.getSection().isEmpty()){favoriteInfo.setSection(addressInfo.getSection()+"段");}
                        if(!addressInfo.getLane().isEmpty()){favoriteInfo.setLane(addressInfo.getLane()+"巷");}
                        if(!addressInfo.getAlley().isEmpty()){favoriteInfo.setAlley(addressInfo.getAlley()+"弄");}
                        if(!addressInfo.getNumber().isEmpty()){favoriteInfo.setNumber(addressInfo.getNumber()+"號");}
                        favoriteInfo
                                .setRemarks(addressInfo.getRemarks());
                        favoriteInfo.setAddressName(edit_place.getText()
                                .toString());

                        jsonArray.put(new JSONObject(new Gson()
                                .toJsonTree(favoriteInfo).toString()));

                        Favorite favorite = new RestAdapter.Builder()
                                .setEndpoint(PrefsHelper.getApi(context))
                                .build().create(Favorite.class);

                        favorite.updata(userInfo.getCUSTACCCT(),
                                jsonArray.toString(), new Callback<AppRes>() {

                                    @Override
                                    public void success(AppRes appRes,
                                                        Response arg1) {
                                        if (appRes.getStatus().equals("6000") == true) {
                                            Toast.makeText(context, "新增成功",
                                                    Toast.LENGTH_SHORT).show();
                                        } else {
                                            failure(null);
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError arg0) {
                                        Toast.makeText(context, "新增失敗",
                                                Toast.LENGTH_SHORT).show();

                                    }
                                });

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context, "新增失敗", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }

            // A failed fetch only closes the dialog; no message is shown.
            @Override
            public void failure(RetrofitError error) {
                progress.dismiss();
            }
        });

    }

    /**
     * Replaces the favorite at position id with the current form contents and uploads the whole
     * array. Only a fetch status of "6000" leads to an update; any other status just dismisses the
     * dialog.
     */
    private void saveFavorite(final int id) {
        progress = new ProgressDialog(context);
        progress.setMessage(getString(R.string.please_wait));
        progress.setCancelable(false);
        progress.show();
        RestAdapter restFavorite = new RestAdapter.Builder().setEndpoint(
                PrefsHelper.getApi(context)).build();
        Favorite favor = restFavorite.create(Favorite.class);
        favor.get(userInfo.getCUSTACCCT(), new Callback<AppRes>() {

            @Override
            public void success(AppRes appRes, Response arg1) {
                progress.dismiss();
                if (appRes.getStatus().equals("6000")==true) {
                    try {
                        JSONArray jsonArray = new JSONObject(appRes.getData())
                                .getJSONArray("AllData");
                        AddressInfo addressInfo = address.getAddressInfo();
                        FavoriteInfo favoriteInfo = new FavoriteInfo();
                        favoriteInfo.setCity(addressInfo.getCity());
                        favoriteInfo.setArea(addressInfo.getArea());
                        favoriteInfo.setRoad(addressInfo.getRoad());
                        if(!addressInfo.getSection().isEmpty()){favoriteInfo.setSection(addressInfo.getSection()+"段");}
                        if(!addressInfo.getLane().isEmpty()){favoriteInfo.setLane(addressInfo.getLane()+"巷");}
                        if(!addressInfo.getAlley().isEmpty()){favoriteInfo.setAlley(addressInfo.getAlley()+"弄");}
                        if(!addressInfo.getNumber().isEmpty()){favoriteInfo.setNumber(addressInfo.getNumber()+"號");}
                        favoriteInfo
                                .setRemarks(addressInfo.getRemarks());
                        favoriteInfo.setAddressName(edit_place.getText()
                                .toString());

                        // org.json's put(index, value) overwrites the entry at that index. For
                        // example, with 3 entries and id 1, the second entry is replaced. An index
                        // past the end pads with nulls, and a negative index throws JSONException,
                        // which the catch below reports.
                        jsonArray.put(id, new JSONObject(new Gson()
                                .toJsonTree(favoriteInfo).toString()));

                        Favorite favorite = new RestAdapter.Builder()
                                .setEndpoint(
                                        PrefsHelper.getApi(context))
                                .build().create(Favorite.class);

                        favorite.updata(userInfo.getCUSTACCCT(),
                                jsonArray.toString(), new Callback<AppRes>() {

                                    @Override
                                    public void success(AppRes appRes,
                                                        Response arg1) {
                                        if (appRes.getStatus().equals("6000") == true) {
                                            Toast.makeText(context, "更新成功",
                                                    Toast.LENGTH_SHORT).show();
                                        } else {
                                            failure(null);
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError arg0) {
                                        Toast.makeText(context,
                                                getString(R.string.updata_error),
                                                Toast.LENGTH_SHORT).show();

                                    }
                                });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(context,
                                getString(R.string.updata_error),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                progress.dismiss();
            }
        });

    }

    /**
     * Geocodes the entered address, then sends a doADD request for entry ID with the first
     * result's coordinates and the current ver. It re-queries with getCM5 afterwards, whether the
     * add succeeded or failed, so ver is refreshed for the next save.
     */
    private void saveCM5() {
        progress = new ProgressDialog(context);
        progress.setMessage(getString(R.string.please_wait));
        progress.setCancelable(false);
        progress.show();

        // The CM5 entry id is read as a String extra, unlike the int read used in favorite mode.
        final String id = getIntent().getExtras().getString("ID");

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(
                "https://maps.googleapis.com/maps/api/geocode").build();
        Geocode geocode = restAdapter.create(Geocode.class);
        geocode.getGeoPoin(address.getAddressInfo().getAddress(), "zh-TW", false,
                new Callback<GoogleApiResponse>() {

                    @Override
                    public void success(GoogleApiResponse googleApiResponse,
                                        Response arg1) {
                        progress.dismiss();
                        // The interceptor adds a Cookie header ".ASPXAUTH=" plus the user's stored
                        // cookie to every request this adapter sends.
                        CM5 cm5 = new RestAdapter.Builder()
                                .setEndpoint(
                                        PrefsHelper.getApi(context))
                                .setRequestInterceptor(new RequestInterceptor() {

                                    @Override
                                    public void intercept(RequestFacade request) {
                                        request.addHeader(
                                                "Cookie",
                                                ".ASPXAUTH="
                                                        + userInfo.getCookie());
                                    }

                                }).build().create(CM5.class);

                        // Empty fields default to "" and values are sent without unit suffixes,
                        // unlike the favorite payloads.
                        String section="";
                        if(!address.getAddressInfo().getSection().isEmpty()){
                            section=address.getAddressInfo().getSection();
                        }

                        String lane="";
                        if(!address.getAddressInfo().getLane().isEmpty()){
                            lane=address.getAddressInfo().getLane();
                        }

                        String alley="";
                        if(!address.getAddressInfo().getAlley().isEmpty()){
                            alley=address.getAddressInfo().getAlley();
                        }

                        String number="";
                        if(!address.getAddressInfo().getNumber().isEmpty()){
                            number=address.getAddressInfo().getNumber();
                        }
                        // Coordinates come from the first geocode result at index 0; the city
                        // filter used by the call button is not applied here.
                        cm5.add("doADD", ver, userInfo.getCUSTACCCT(),
                                id, address.getAddressInfo()
                                        .getCity(), address.getAddressInfo()
                                        .getArea(), address.getAddressInfo()
                                        .getRoad(),
                                section,
                                lane,
                                alley,
                                number,
                                address.getAddressInfo()
                                        .getRemarks(), googleApiResponse.getlat(0),
                                googleApiResponse.getlng(0), new Callback<HttpApiResponse>() {

                                    @Override
                                    public void success(
                                            HttpApiResponse httpApiResponse,
                                            Response arg1) {
                                        if (httpApiResponse.getStatus()) {
                                            Toast.makeText(context, "更新成功",
                                                    Toast.LENGTH_SHORT).show();
                                            // Refreshes ver after a successful add, so the next
                                            // save sends the value the server now reports.
                                            getCM5();
                                        } else {
                                            failure(null);
                                        }
                                    }

                                    @Override
                                    public void failure(RetrofitError arg0) {
                                        Toast.makeText(context,
                                                getString(R.string.updata_error),
                                                Toast.LENGTH_SHORT).show();
                                        getCM5();
                                    }
                                });
                    }

                    @Override
                    public void failure(RetrofitError arg0) {
                        Toast.makeText(context,
                                getString(R.string.updata_error),
                                Toast.LENGTH_SHORT).show();
                        progress.dismiss();
                    }
                });
    }

    /**
     * Queries the CM5 record and stores its version in ver. It parses the user JSON from
     * preferences again and authenticates with that copy's cookie. It is called from init in CM5
     * mode and after every saveCM5 attempt.
     */
    private void getCM5() {
        final UserInfo userinfo = new Gson().fromJson(
                PrefsHelper.getUserInfo(context), UserInfo.class);

        RestAdapter restCm5 = new RestAdapter.Builder()
                .setEndpoint(
                        PrefsHelper.getApi(context))
                .setRequestInterceptor(new RequestInterceptor() {

                    @Override
                    public void intercept(RequestFacade request) {
                        request.addHeader("Cookie",
                                ".ASPXAUTH=" + userinfo.getCookie());
                    }
                }).build();
        CM5 cm5 = restCm5.create(CM5.class);

        // Sends action doQUERY with 1 and the user's account id.
        cm5.query("doQUERY", 1, userinfo.getCUSTACCCT(),
                new Callback<HttpApiResponse>() {

                    @Override
                    public void success(HttpApiResponse httpApiResponse,
                                        Response arg1) {
                        if (httpApiResponse.getStatus()) {
                            Cm5Info cm5Info = new Gson().fromJson(
                                    httpApiResponse.getRsp(), Cm5Info.class);

                            // Removes ".0" before parsing, so a VER of "3.0" becomes 3.
                            ver = Integer.parseInt(cm5Info.getVER().replace(".0", ""));
                        }
                    }

                    // A failed query leaves ver at its previous value.
                    @Override
                    public void failure(RetrofitError arg0) {
                    }
                });
    }

    /**
     * Prefills the form from the device's last known position, but only when no ADDRESS extra was
     * passed. This keeps an address supplied by the caller from being overwritten.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Location loc = LocationServices.FusedLocationApi
                .getLastLocation(locationClient);

        if (loc != null
                && getIntent().getExtras().getString("ADDRESS") == null) {
            // The coordinate is sent as "lat,lng", for example "25.03,121.56".
            setAddress(loc.getLatitude() + "," + loc.getLongitude());
        }
    }

    /**
     * Nothing is done on suspension or failure, so isConnected() stays false. The code that reads
     * location then uses null or "-1".
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Reverse-geocodes a "lat,lng" string and fills the address view from the first result. It
     * keeps the city and area but blanks the remarks and street-level fields, so the user types
     * the exact street address.
     */
    private void setAddress(String Coordinate) {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(
                "https://maps.googleapis.com/maps/api/geocode").build();
        Geocode geocode = restAdapter.create(Geocode.class);
        geocode.getAddress(Coordinate, "zh-TW", false,
                new Callback<GoogleApiResponse>() {

                    @Override
                    public void success(GoogleApiResponse googleApiResponse,
                                        Response arg1) {
                        // The result is used only when the status is exactly "OK" and at least one
                        // address came back; otherwise the form is left unchanged.
                        if (googleApiResponse.getStatus().equals("OK") == true
                                && googleApiResponse.getAddressInfoList()
                                .size() > 0) {
                            AddressInfo addressInfo = googleApiResponse
                                    .getAddressInfoList().get(0);
                            addressInfo.setRemarks("");
                            addressInfo.setAlley("");
                            addressInfo.setLane("");
                            addressInfo.setNumber("");
                            addressInfo.setRoad("");
                            addressInfo.setSection("");
                            address.setAddressInfo(addressInfo);
                        }
                    }

                    @Override
                    public void failure(RetrofitError arg0) {

                    }
                });
    }
}
