/*
 * Screen where the user enters an address and saves it, either as a favorite or as a CM5 entry
 * when the ISCM5 extra is true. Once location services connect, it reverse-geocodes the last known
 * position and pre-fills only the broad parts of the address in the address view. Pressing
 * complete validates the address with checkInfo. In CM5 mode it then geocodes the address to get
 * coordinates and posts it with the user's login cookie. In favorite mode it appends the address
 * to the favorites list passed in the intent and uploads the whole list. Success shows a dialog
 * that closes the screen and failures show a toast; the launching intent must carry extras, and
 * CM5 mode also needs VER and id.
 */
package dbx.weltavan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.inject.Inject;

import dbx.weltavan.Api.CM5;
import dbx.weltavan.Api.Geocode;
import dbx.weltavan.Api_Stark.Favorite;
import dbx.weltavan.Model.AppRes;
import dbx.weltavan.Model.GoogleApiResponse;
import dbx.weltavan.Model.HttpApiResponse;
import dbx.weltavan.Model.OnClickListener;
import dbx.weltavan.Options.AddressInfo;
import dbx.weltavan.Options.FavoriteInfo;
import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.Service.CheckNetwork;
import dbx.weltavan.View.AddressView;
import dbx.weltavan.helper.PrefsHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

import roboguice.activity.RoboActivity;
import roboguice.inject.InjectView;

/**
 * Receives the location client's callbacks itself, so connection results arrive at onConnected and
 * at the two empty handlers below.
 */
public class AddMyFavoriteCall extends RoboActivity implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {
    /**
     * Created in init during onCreate and disconnected in onDestroy, so it is set for the whole
     * life of the screen.
     */
    private GoogleApiClient locationClient;

    /**
     * Injected context used for toasts, preferences, the network check and the success dialog.
     */
    @Inject
    Context context;
    @InjectView(R.id.btn_complete)
    Button complete;
    /**
     * Source of the address the user types, and also the target that setAddress pre-fills from the
     * device position.
     */
    @InjectView(R.id.address)
    AddressView addressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, because requesting a
        // window feature after content is added throws.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        //===== 保持不會進入休眠模式　開始
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //===== 保持不會進入休眠模式　結束
        // 設置此頁面的layout,要放在換標題前
        setContentView(R.layout.activity_add_myfavorite);
        // 換標題
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.bar_title);
        // setWindow looks up title bar views that exist only after setFeatureInt has installed
        // bar_title.
        setWindow();

        // Runs after setContentView so the injected views are already bound when the click handler
        // is wired.
        init();
    }

    /**
     * locationClient was built in init, so it is non-null here.
     */
    @Override
    protected void onDestroy() {
        locationClient.disconnect();
        super.onDestroy();
    }

    /**
     * Sets up the shared title bar: a back button on the left, the right button hidden, and a
     * title that depends on the mode.
     */
    private void setWindow(){

        TextView title = findViewById(R.id.titleBar_Text);
        Button left_btn = findViewById(R.id.left_button);
        Button right_btn = findViewById(R.id.right_button);

        right_btn.setVisibility(View.INVISIBLE);

        // getExtras() must be non-null, so a launch without extras fails here; a missing ISCM5
        // reads as false and gives the favorite title.
        if(getIntent().getExtras().getBoolean("ISCM5"))
            title.setText(getString(R.string.add_cm5));
        else
            title.setText(getString(R.string.add_myfavorite));

        left_btn.setText(getString(R.string.btn_back));
        left_btn.setOnClickListener(new OnClickListener(){
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Starts location services, decodes the stored user and wires the complete button, whose
     * handler does all the saving.
     */
    private void init(){

        locationClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Connecting is asynchronous, so the pre-fill happens later in onConnected and not here.
        locationClient.connect();

        // The user record is stored as JSON in preferences and decoded once; every request built
        // below captures its cookie and CUSTACCCT.
        final UserInfo userInfo = new Gson().fromJson(PrefsHelper.getUserInfo(context), UserInfo.class);

        complete.setOnClickListener(new OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                // When the network check returns false, the click does nothing further.
                if(new CheckNetwork().showToast(context)){
                    final AddressInfo addressInfo = addressView.getAddressInfo();
                    // checkInfo returns true when a required field is missing, so saving only
                    // proceeds on false.
                    if(!checkInfo(addressInfo)){
                        if(getIntent().getExtras().getBoolean("ISCM5")){
                            // VER arrives as a string such as "2.0"; removing ".0" gives "2",
                            // which parses to 2. Any other form must already be a plain integer,
                            // or parseInt throws.
                            final int ver = Integer.parseInt(getIntent().getExtras().getString("VER").replace(".0",""));
                            final String id = getIntent().getExtras().getString("id");
                            // Forward geocoding of the typed address supplies the latitude and
                            // longitude that the CM5 add request needs.
                            RestAdapter restAdapter = new RestAdapter.Builder()
                                    .setEndpoint("https://maps.googleapis.com/maps/api/geocode")
                                    .build();
                            Geocode geocode = restAdapter.create(Geocode.class);
                            geocode.getGeoPoin(addressInfo.getAddress(), "zh-TW", false, new Callback<GoogleApiResponse>() {
                                @Override
                                public void success(GoogleApiResponse responses, Response response) {
                                    int i=0;
                                    // Candidates are checked in order. The first one in the same
                                    // city, and outside 台北市 also in the same area, is used, and
                                    // the return after each request stops the loop so only one add
                                    // is sent.
                                    for (AddressInfo addressInfoLng:responses.getAddressInfoList()){
                                        if(addressInfo.getCity().equals(addressInfoLng.getCity())){
                                            // For 台北市 the area is not compared, which matches
                                            // checkInfo allowing an empty area there.
                                            if(addressInfo.getCity().equals("台北市")){
                                                RestAdapter restAdapter = new RestAdapter.Builder()
                                                        .setEndpoint(PrefsHelper.getApi(context))
                                                        .setRequestInterceptor(new RequestInterceptor() {
                                                            @Override
                                                            public void intercept(RequestFacade request) {
                                                                // Every CM5 request carries the stored login cookie
                                                                // under the .ASPXAUTH name so the server can
                                                                // identify the user.
                                                                request.addHeader("Cookie", ".ASPXAUTH="+userInfo.getCookie());
                                                            }
                                                        })
                                                        .build();

                                                CM5 cm5 = restAdapter.create(CM5.class);
                                                // Empty optional parts are sent as empty strings,
                                                // without the 段/巷/弄/號 suffixes that the favorite
                                                // branch appends.
                                                String section="";
                                                String lane="";
                                                String alley="";
                                                String number="";

                                                if(!addressInfo.getSection().isEmpty())
                                                    section = addressInfo.getSection();

                                                if(!addressInfo.getLane().isEmpty())
                                                    lane = addressInfo.getLane();

                                                if(!addressInfo.getAlley().isEmpty())
                                                    alley = addressInfo.getAlley();

                                                if(!addressInfo.getNumber().isEmpty())
                                                    number = addressInfo.getNumber();

                                                // The coordinates come from the matched geocode
                                                // candidate, not from the device location.
                                                cm5.add("doADD",
                                                        ver,
                                                        userInfo.getCUSTACCCT(),
                                                        id,
                                                        addressInfo.getCity(),
                                                        addressInfo.getArea(),
                                                        addressInfo.getRoad(),
                                                        section,
                                                        lane ,
                                                        alley,
                                                        number,
                                                        addressInfo.getRemarks(),
                                                        addressInfoLng.getLat(),
                                                        addressInfoLng.getLng(),
                                                        new Callback<HttpApiResponse>() {
                                                            @Override
                                                            public void success(HttpApiResponse httpApiResponse, Response response) {
                                                                // A reply whose status is false shows the same error
                                                                // as a network failure.
                                                                if(httpApiResponse.getStatus())
                                                                    showDialog();
                                                                else
                                                                    showerror();
                                                            }

                                                            @Override
                                                            public void failure(RetrofitError error) {
                                                                showerror();
                                                            }
                                                        });
                                                return;
                                            }
                                            // Outside 台北市 both city and area must match; a
                                            // candidate in the same city but a different area is
                                            // skipped.
                                            if(addressInfo.getArea().equals(addressInfoLng.getArea())){
                                                RestAdapter restAdapter = new RestAdapter.Builder()
                                                        .setEndpoint(PrefsHelper.getApi(context))
                                                        .setRequestInterceptor(new RequestInterceptor() {
                                                            @Override
                                                            public void intercept(RequestFacade request) {
                                                                request.addHeader("Cookie", ".ASPXAUTH="+userInfo.getCookie());
                                                            }
                                                        })
                                                        .build();

                                                CM5 cm5 = restAdapter.create(CM5.class);
                                                String section="";
                                                String lane="";
                                                String alley="";
                                                String number="";

                                                if(!addressInfo.getSection().isEmpty())
                                                    section = addressInfo.getSection();

                                                if(!addressInfo.getLane().isEmpty())
                                                    lane = addressInfo.getLane();

                                                if(!addressInfo.getAlley().isEmpty())
                                                    alley = addressInfo.getAlley();

                                                if(!addressInfo.getNumber().isEmpty())
                                                    number = addressInfo.getNumber();

                                                cm5.add("doADD",
                                                        ver,
                                                        userInfo.getCUSTACCCT(),
                                                        id,
                                                        addressInfo.getCity(),
                                                        addressInfo.getArea(),
                                                        addressInfo.getRoad(),
                                                        section,
                                                        lane ,
                                                        alley,
                                                        number,
                                                        addressInfo.getRemarks(),
                                                        addressInfoLng.getLat(),
                                                        addressInfoLng.getLng(),
                                                        new Callback<HttpApiResponse>() {
                                                            @Override
                                                            public void success(HttpApiResponse httpApiResponse, Response response) {
                                                                if(httpApiResponse.getStatus())
                                                                    showDialog();
                                                                else
                                                                    showerror();
                                                            }

                                                            @Override
                                                            public void failure(RetrofitError error) {
                                                                showerror();
                                                            }
                                                        });
                                                return;
                                            }
                                        }
                                        i++;
                                    }
                                    // Reached when no candidate matched, including an empty result
                                    // list; in that case nothing is sent.
                                    Toast.makeText(context, getString(R.string.address_error),Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    // A failed geocode call shows the same generic error as a
                                    // failed save.
                                    showerror();
                                }
                            });
                        }
                        else{
                            // Favorites store the display form with units appended, so section "3"
                            // becomes "3段" and number "12" becomes "12號"; empty parts stay empty.
                            // This changes addressInfo itself.
                            if(!addressInfo.getSection().isEmpty())
                                addressInfo.setSection(addressInfo.getSection() + "段");
                            if(!addressInfo.getLane().isEmpty())
                                addressInfo.setLane(addressInfo.getLane() + "巷");
                            if(!addressInfo.getAlley().isEmpty())
                                addressInfo.setAlley(addressInfo.getAlley() + "弄");
                            if(!addressInfo.getNumber().isEmpty())
                                addressInfo.setNumber(addressInfo.getNumber() + "號");

                            // The Gson round trip copies each field whose JSON name FavoriteInfo
                            // shares with AddressInfo.
                            FavoriteInfo favoriteInfo = new Gson().fromJson(new Gson().toJson(addressInfo),FavoriteInfo.class);
                            // The display name defaults to the full address text.
                            favoriteInfo.setAddressName(favoriteInfo.getAddress());

                            try {
                                // The current favorites arrive as a JSON array string in the list
                                // extra; the new entry is added to it and the whole array is
                                // uploaded.
                                final JSONArray jsonArray = new JSONArray(getIntent().getExtras().getString("list"));

                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    FavoriteInfo favoriteInfos = new Gson().fromJson(jsonObject.toString(),FavoriteInfo.class);
                                    // Duplicates are found by an exact match on the address
                                    // string; a match stops the save with a toast.
                                    if(favoriteInfos.getAddress().equals(favoriteInfo.getAddress())){
                                        Toast.makeText(context, "已有此筆最愛",Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                // The new favorite goes at the end of the list.
                                jsonArray.put(new JSONObject(new Gson().toJsonTree(favoriteInfo).toString()));

                                // Unlike the CM5 requests, this one adds no cookie header; the
                                // account is identified by CUSTACCCT in the call.
                                RestAdapter restAdapter = new RestAdapter.Builder()
                                        .setEndpoint(PrefsHelper.getApi(context))
                                        .build();

                                Favorite favorite = restAdapter.create(Favorite.class);
                                favorite.updata(userInfo.getCUSTACCCT(),
                                        jsonArray.toString(),
                                        new Callback<AppRes>() {
                                            @Override
                                            public void success(AppRes appRes, Response response) {
                                                // Only the status string "6000" counts as success;
                                                // any other status shows the error toast.
                                                if(appRes.getStatus().equals("6000"))
                                                    showDialog();
                                                else
                                                    showerror();
                                            }

                                            @Override
                                            public void failure(RetrofitError error) {
                                                showerror();
                                            }
                                        });

                            } catch (JSONException e) {
                                // A malformed list extra ends the click here with only a stack
                                // trace and no message to the user.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * One generic failure toast shared by every failed geocode or save.
     */
    private void showerror(){
        Toast.makeText(context, "新增失敗請稍後重試",Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true after showing a toast for the first missing part, and false when the address is
     * complete enough to save.
     */
    private boolean checkInfo(AddressInfo address){
        String showError="";
        // Checks run in the order area, road, number, so only one message shows. The area may be
        // empty only for 台北市: an empty area with city 台北市 and an empty road reports the road
        // error.
        if(address.getArea().isEmpty() && !address.getCity().equals("台北市"))
            showError=getString(R.string.area_error);
        else if(address.getRoad().isEmpty())
            showError=getString(R.string.road_error);
        else if(address.getNumber().isEmpty())
            showError=getString(R.string.number_error);
        else
            return false;
        showTast(showError);
        return true;
    }

    private void showTast(String message){
        Toast.makeText(context, message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Success prompt; confirming cancels the dialog and finishes the activity, which returns the
     * user to the caller.
     */
    private void showDialog(){
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(getString(R.string.prompted));
        alertDialog.setMessage(getString(R.string.add_Success));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.btn_confirm), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        // Touches outside the dialog do not dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        // Results arrive asynchronously and may come after the user has left; showing a dialog
        // over a finishing activity's window can fail, so it is skipped then.
        if(!isFinishing())
        alertDialog.show();
    }

    /**
     * The pre-fill uses the last known fix rather than requesting a new one.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Location loc = LocationServices.FusedLocationApi.getLastLocation(locationClient);
        // No fix may be known yet, and then the address view keeps its blank state.
        if (loc != null) {
            setAddress(loc.getLatitude() + "," + loc.getLongitude());
        }
    }

    /**
     * Suspension and failure are ignored; their only effect is that no pre-fill happens.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Reverse-geocodes a "lat,lng" string such as "25.03,121.56" with zh-TW results and pre-fills
     * the address view.
     */
    private void setAddress(String Coordinate){
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("https://maps.googleapis.com/maps/api/geocode")
                .build();
        Geocode geocode = restAdapter.create(Geocode.class);
        geocode.getAddress(Coordinate, "zh-TW", false, new Callback<GoogleApiResponse>() {
            @Override
            public void success(GoogleApiResponse responses, Response response) {
                // Only the first result is used, and only when the status is OK and the list is
                // not empty.
                if(responses.getStatus().equals("OK") && responses.getAddressInfoList().size()>0){
                    AddressInfo addressInfo = responses.getAddressInfoList().get(0);
                    // Street-level fields are cleared so the position fills in only the broader
                    // parts and the user types the rest.
                    addressInfo.setRemarks("");
                    addressInfo.setAlley("");
                    addressInfo.setLane("");
                    addressInfo.setNumber("");
                    addressInfo.setRoad("");
                    addressInfo.setSection("");
                    addressView.setAddressInfo(addressInfo);
                }
            }

            // A failed lookup leaves the form empty and shows nothing.
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }
}
