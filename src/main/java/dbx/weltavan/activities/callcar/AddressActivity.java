/*
 * Runs the car-booking screen: a ViewPager of service-specific address fragments under tabs, plus
 * the order state those fragments read and write through this activity's getters and setters.
 * Results from picker screens and from the booking-time bottom sheet arrive in onActivityResult.
 * It stores the pickup, destination, booking and flight times, clears cached fare estimates when a
 * location changes, and rebroadcasts each value as a CallCarAddressIntent on LocalEventBus for the
 * fragments. The starting tab comes from the PAGE extra or, when that is absent, from a
 * DefaultRules request, and the tab listener is attached only after that choice. A LINE Pay
 * redirect delivered through onNewIntent is confirmed with a Payment/LinePayConfirm request, and
 * the returned order id is kept in linePayInfoObj.
 */
package dbx.weltavan.activities.callcar;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.abangfadli.shotwatch.ShotWatch;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.AddressPageAdapter;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.EstimatedObj;
import dbx.weltavan.api_dispatch.LinePayInfoObj;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DefaultRulesRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchEstimatedRep;
import dbx.weltavan.api_dispatch.dispatch_rep.EstimatedFarePowerRep;
import dbx.weltavan.api_dispatch.dispatch_rep.LinePayRep;
import dbx.weltavan.api_dispatch.dispatch_req.DefaultRulesReq;
import dbx.weltavan.api_dispatch.dispatch_req.LinePayConfirmReq;
import dbx.weltavan.api_dispatch.dispatch_req.OrderInfoSvcDef;
import dbx.weltavan.base.logtool.LogTool;
import dbx.weltavan.bus.CallCarAddressIntent;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.fragment.BottomSheetFragment;
import dbx.weltavan.fragment.callcar.CallAgentAddressFragment;
import dbx.weltavan.fragment.callcar.CallAirportAddressFragment;
import dbx.weltavan.fragment.callcar.CallExAddressFragment;
import dbx.weltavan.fragment.callcar.CallHelpAddressFragment;
import dbx.weltavan.fragment.callcar.CallJumpStartCarAddressFragment;
import dbx.weltavan.fragment.callcar.CallMoveAddressFragment;
import dbx.weltavan.fragment.callcar.CallTaxiAddressFragment;
import dbx.weltavan.fragment.callcar.CallYamatoAddressFragment;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.Contact;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.viewmodel.OrderInfoPageViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity {
    public final String TAG = "AddressActivity";
    /**
     * BOOKING_REQUES_CODE shares the value 30 with LOCATION_STOP_REQUES_CODE. A result with
     * request code 30 therefore lands in the LOCATION_STOP_REQUES_CODE case of onActivityResult,
     * which stores it as the booking time.
     */
    public static final int BOOKING_REQUES_CODE = 30;
    public static final int FLIGHT_TIME_REQUES_CODE = 40;
    public static final int CONTACT_REQUES_CODE = 50;
    public static final int HELP_CONTACT_REQUES_CODE = 60;
    /**
     * The UP, TO and STOP codes are 10, 20 and 30. onActivityResult dispatches on them, and
     * showBookingTimePopupWindow reuses them as the request code of its synthetic results.
     */
    public static final int LOCATION_TO_REQUES_CODE = 20;
    public static final int LOCATION_STOP_REQUES_CODE = 30;
    public static final int LOCATION_UP_REQUES_CODE = 10;

    public static final String EXTRA_KEY_LOCATION = "EXTRA_KEY_LOCATION";
    public static final String IS_GET_ADDRESS = "IS_GET_ADDRESS";
    public static final String EXTRA_KEY_CONTACT = "EXTRA_KEY_CONTACT";
    public static final String EXTRA_KEY_BOOKING = "EXTRA_KEY_BOOKING";
    /**
     * The PAGE extra carries a PageType. CAR_TYPE carries an EnumUtil.CheckProfCarType, which is
     * forwarded to the EX fragment.
     */
    public static final String PAGE = "ADDRESS_TYPE_PAGE";
    public static final String CAR_TYPE = "CAR_TYPE";

    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * The order in which fragments are added decides the tab positions. In the non-YAMATO layout,
     * position n matches the PageType whose value is n, for example AIR_PORT(2) at index 2.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ShotWatch mShotWatch;

    /**
     * upLocation comes first from the EXTRA_KEY_LOCATION extra and is replaced by later
     * LOCATION_UP results. toLocation is set only by LOCATION_TO results and is nulled by
     * CLEAR_TO_ACTION.
     */
    private CallCarAddressObj upLocation;
    private CallCarAddressObj toLocation;
    private String bookingTime;
    private String flightTime;
    private String airportLocation;
    private String memo = "";
    private boolean isHaveTicket = false;
    private EnumUtil.CheckProfCarType airportCheckCarType;
    /**
     * Fare estimate caches, one per service, written by the fragments through the setters below.
     * onActivityResult nulls them whenever a new pickup or destination arrives, so an estimate
     * never outlives the locations it was computed for.
     */
    private EstimatedObj taxiEstimated;
    private DispatchEstimatedRep taxiAirportEstimated;
    private List<EstimatedObj> exEstimatedResList;
    private EstimatedObj agentEstimated;
    private List<EstimatedObj> airportEstimatedResList;
    private EstimatedObj moveHomeEstimated;
    private LinePayInfoObj taxiLinePayInfoObj;
    private LinePayInfoObj exLinePayInfoObj;
    private LinePayInfoObj linePayInfoObj;
    private PageType mPageType;
    private EnumUtil.CheckProfCarType mCheckProfCarType;
    private EstimatedFarePowerRep estimatedFarePowerRep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Car_Booking.toString());
        setContentView(R.layout.fragment_taxi);
        // The screenshot listener is chosen once, when the activity is created. If
        // READ_EXTERNAL_STORAGE is already granted, a screenshot shows the secure-data toast;
        // otherwise the listener only logs. A permission granted later does not change the choice
        // until the activity is recreated.
        mShotWatch = new ShotWatch(getContentResolver(),
                ContextCompat.checkSelfPermission(AddressActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ? (ShotWatch.Listener) data -> Toast.makeText(getApplicationContext(), R.string.secure_data_toast_message, Toast.LENGTH_LONG).show()
                        : (ShotWatch.Listener) data -> LogTool.d("initShotWatchListener")
        );

        findViewById(R.id.taxi_back).setOnClickListener(v -> finish());
        Intent intent = getIntent();
        if (intent != null) {
            upLocation = (CallCarAddressObj) intent.getSerializableExtra(EXTRA_KEY_LOCATION);
            mPageType = (PageType) intent.getSerializableExtra(PAGE);
            mCheckProfCarType = (EnumUtil.CheckProfCarType) intent.getSerializableExtra(CAR_TYPE);
            // Only an explicit IS_GET_ADDRESS of false shows the re-pick hint. An intent without
            // the key shows nothing. The extras bundle is read without a null check here, so
            // callers are expected to send at least one extra.
            if (intent.getExtras().containsKey(IS_GET_ADDRESS) && !intent.getExtras().getBoolean(IS_GET_ADDRESS)) {
                Toast.makeText(this, getString(R.string.toast_repick_location_hint_content), Toast.LENGTH_LONG).show();
            }
        }
        // The EX fragment receives the car type under "EX_CAR_TYPE" only when CAR_TYPE was
        // supplied; otherwise it gets no arguments at all.
        CallExAddressFragment callExAddressFragment = new CallExAddressFragment();
        if (mCheckProfCarType != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("EX_CAR_TYPE", mCheckProfCarType);
            callExAddressFragment.setArguments(bundle);
        }
        AddressPageAdapter addressPageAdapter;
        // YAMATO mode shows a single fragment with titles from R.array.call_yamato_tab. Every
        // other case builds the seven-tab layout whose order matches PageType values 0 through 6.
        if(mPageType != null && mPageType == PageType.YAMATO){
            fragmentList.add(new CallYamatoAddressFragment());
            addressPageAdapter = new AddressPageAdapter(this, getSupportFragmentManager(),
                    getResources().getStringArray(R.array.call_yamato_tab), fragmentList);
        }else{
            fragmentList.add(new CallTaxiAddressFragment());
            fragmentList.add(callExAddressFragment);
            fragmentList.add(new CallAirportAddressFragment());
            fragmentList.add(new CallAgentAddressFragment());
            fragmentList.add(new CallHelpAddressFragment());
            fragmentList.add(new CallMoveAddressFragment());
            fragmentList.add(new CallJumpStartCarAddressFragment());

            addressPageAdapter = new AddressPageAdapter(this, getSupportFragmentManager(),
                    fragmentList);
        }




        viewPager = findViewById(R.id.taxi_viewPager);
        viewPager.setAdapter(addressPageAdapter);
        viewPager.setOnTouchListener(null);

        // With an explicit page the tabs are wired at once and the tab for that PageType is
        // selected. YAMATO skips the selection because its value, 50, is not a tab index. Without
        // a page, wiring waits for the server-chosen default in setDefaultTab.
        if (mPageType != null) {
            setTabLayout();
            switch (mPageType) {
                case YAMATO:
                    break;
                default:
                    TabLayout tabLayout = findViewById(R.id.taxi_tabLayout);
                    tabLayout.getTabAt(mPageType.getValue()).select();
            }
        } else {
            setDefaultTab();
        }

        // loadSettings runs on the ViewModel scoped to this activity, so fragments that obtain
        // OrderInfoPageViewModel from this activity share the loaded settings.
        ViewModelProviders.of(this).get(OrderInfoPageViewModel.class).loadSettings();
    }

    /**
     * Asks the dispatch server which service tab to open by default, sending the account, access
     * token, the Order signature from the stored token map and, when known, the pickup
     * coordinates. A progress dialog covers the wait.
     */
    private void setDefaultTab() {
        ShowDialogManager.Companion.showProgressDialog(this);

        Map<String, String> tokenInfoMap = PreferencesManager.get(this, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        DefaultRulesReq defaultRulesReq = new DefaultRulesReq();
        defaultRulesReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        if(upLocation != null && upLocation.getGisGeocodeObj() != null){
            defaultRulesReq.setLng(upLocation.getGisGeocodeObj().getLng());
            defaultRulesReq.setLat(upLocation.getGisGeocodeObj().getLat());
        }
        defaultRulesReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken,
                String.class));
        // The signature is looked up in the stored TokenInfo map under the DispatchType name, here
        // Order. setLinePayConfirm uses the Paymnt entry of the same map.
        defaultRulesReq.setSignature(tokenInfoMap.get(EnumUtil.DispatchType.Order.name()));

        DispatchPost.post(this, "/DispatchOrder/DefaultRules",
                EnumUtil.DispatchType.Order,
                defaultRulesReq,
                DefaultRulesRep.class, new DispatchPostCallBack<DefaultRulesRep>() {
                    @Override
                    public void success(DefaultRulesRep result) {
                        // finallyDo runs before the selection so that the TabLayout is already
                        // linked to the ViewPager and its listener is attached. The selection then
                        // triggers the per-tab analytics and, for tab 3, the agent consent check.
                        finallyDo();
                        // PageType.valueOf(int) maps an unknown jobSvc to TAXI. For example, a
                        // jobSvc of 9 selects tab 0.
                        PageType page = PageType.valueOf(result.getJobSvc().intValue());
                        TabLayout tabLayout = findViewById(R.id.taxi_tabLayout);
                        tabLayout.getTabAt(page.getValue()).select();
                    }

                    @Override
                    public void fail(Integer code, String message, DefaultRulesRep result) {
                        finallyDo();
                    }

                    @Override
                    public void error(Throwable throwable) {
                        finallyDo();
                    }

                    // Shared by success, fail and error, so the tabs get wired and the progress
                    // dialog hidden whatever the outcome. On failure the ViewPager simply stays on
                    // its first page.
                    private void finallyDo() {
                        AddressActivity.this.setTabLayout();
                        ShowDialogManager.Companion.hideProgressDialog();
                    }
                });
    }

    /**
     * Stores the TabLayout in the field that onActivityResult and checkIfPageOn rely on; until
     * this runs, both treat the screen as having no tabs. It links the tabs to the ViewPager and
     * adds a selection listener. That listener reports menu use and the analytics screen for
     * positions 0 to 3 only, and position 3 also asks for agent consent.
     */
    private void setTabLayout() {
        tabLayout = findViewById(R.id.taxi_tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // addOnTabSelectedListener adds a listener each time, so calling setTabLayout twice would
        // report each selection twice. onCreate calls it once on each of its two paths.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        dbx.weltavan.util.Util.uploadInsTMenu(AddressActivity.this, Constants.InsTFun.TT);
                        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Car_Booking_taxi.toString());
                        break;
                    case 1:
                        dbx.weltavan.util.Util.uploadInsTMenu(AddressActivity.this, Constants.InsTFun.TD);
                        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Car_Booking_mtaxi.toString());
                        break;
                    case 2:
                        dbx.weltavan.util.Util.uploadInsTMenu(AddressActivity.this, Constants.InsTFun.TP);
                        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Car_Booking_airport.toString());
                        break;
                    case 3:
                        dbx.weltavan.util.Util.uploadInsTMenu(AddressActivity.this, Constants.InsTFun.TG);
                        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Car_Booking_designed.toString());
                        checkAgreeAgent();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setLinePayConfirm(intent.getData());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, so none of the state below changes and
        // nothing is broadcast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FLIGHT_TIME_REQUES_CODE:
                    // The flight time is stored and broadcast, then control falls into the
                    // location handling. The same result intent can therefore also carry a new
                    // location. A flight-time result from the bottom sheet carries none, so the
                    // estimates stay intact.
                    String time = data.getStringExtra(EXTRA_KEY_BOOKING);
                    setFlightTime(time);
                    // falls through to the location handling
                case LOCATION_UP_REQUES_CODE:
                case LOCATION_TO_REQUES_CODE:
                    if (data != null) {
                        CallCarAddressObj location = (CallCarAddressObj) data.getSerializableExtra(EXTRA_KEY_LOCATION);
                        if (location != null) {
                            //清除計價
                            taxiEstimated = null;
                            agentEstimated = null;
                            taxiAirportEstimated = null;
                            exEstimatedResList = null;
                            airportEstimatedResList = null;
                            moveHomeEstimated = null;
                            CallCarAddressIntent callCarAddressIntent = new CallCarAddressIntent();
                            // The inner switch reuses the outer request code. A flight-time result
                            // that also carries a location falls to the default branch and is
                            // treated as a new destination.
                            switch (requestCode) {
                                case LOCATION_UP_REQUES_CODE:
                                    upLocation = location;
                                    callCarAddressIntent.setAction("LOCATION_UP_ACTION");
                                    callCarAddressIntent.putExtra("EXTRA_KEY_LOCATION_UP", location);
                                    // Fragments are told whether the pickup change happened while
                                    // the EX tab was showing. If the tabs are not wired yet,
                                    // tabLayout is null and the flag is false.
                                    if (tabLayout != null && tabLayout.getSelectedTabPosition() == PageType.EX.getValue()) {
                                        callCarAddressIntent.putExtra("EXTRA_KEY_IS_EX", true);
                                    } else {
                                        callCarAddressIntent.putExtra("EXTRA_KEY_IS_EX", false);
                                    }
                                    break;
                                default:
                                    toLocation = location;
                                    callCarAddressIntent.setAction("LOCATION_TO_ACTION");
                                    callCarAddressIntent.putExtra("EXTRA_KEY_LOCATION_TO", location);
                                    break;
                            }
                            LocalEventBus.send(this, callCarAddressIntent);
                        }
                    }
                    break;

                // Because BOOKING_REQUES_CODE also equals 30, this case handles booking-time
                // results. setBookingTime both stores the time and broadcasts it.
                case LOCATION_STOP_REQUES_CODE:
                    time = data.getStringExtra(EXTRA_KEY_BOOKING);
                    setBookingTime(time);
                    break;
                // Normal contacts and help contacts travel under different actions and extra keys.
                // That lets the help fragment tell its own contact apart from the others.
                case CONTACT_REQUES_CODE:
                    if (data != null) {
                        Contact contact = (Contact) data.getSerializableExtra(EXTRA_KEY_CONTACT);
                        if (contact != null) {
                            CallCarAddressIntent callCarAddressIntent = new CallCarAddressIntent();
                            callCarAddressIntent.setAction("CONTACT_ACTION");
                            callCarAddressIntent.putExtra(EXTRA_KEY_CONTACT, contact);
                            LocalEventBus.send(this, callCarAddressIntent);
                        }
                    }
                    break;
                case HELP_CONTACT_REQUES_CODE:
                    if (data != null) {
                        Contact contact = (Contact) data.getSerializableExtra(EXTRA_KEY_CONTACT);
                        if (contact != null) {
                            CallCarAddressIntent callCarAddressIntent = new CallCarAddressIntent();
                            callCarAddressIntent.setAction("HELP_CONTACT_ACTION");
                            callCarAddressIntent.putExtra("EXTRA_KEY_HELP_CONTACT", contact);
                            LocalEventBus.send(this, callCarAddressIntent);
                        }
                    }
                    break;

            }
        }
    }

    /**
     * Jumps to tab 1, which is the EX page in the seven-tab layout.
     */
    public void setTabPage() {
        TabLayout tabLayout = findViewById(R.id.taxi_tabLayout);
        tabLayout.getTabAt(1).select();
    }

    public CallCarAddressObj getUpLocation() {
        return upLocation;
    }


    public CallCarAddressObj getToLocation() {
        return toLocation;
    }

    public String getAirportLocation() {
        return airportLocation;
    }

    public void setAirportLocation(String airportLocation) {
        this.airportLocation = airportLocation;
    }

    public EnumUtil.CheckProfCarType getAirportCheckCarType() {
        return airportCheckCarType;
    }

    public void setAirportCheckCarType(EnumUtil.CheckProfCarType checkProfCarType) {
        airportCheckCarType = checkProfCarType;
    }

    public boolean isHaveTicket() {
        return isHaveTicket;
    }

    /**
     * The immediate-ride label is turned into an empty string and written back to the field. From
     * then on, callers see "" for an immediate ride, while null still means no time was ever
     * chosen.
     */
    public String getBookingTime() {
        if (bookingTime != null && bookingTime.equals(getString(R.string.request_a_ride_immediately))) {
            bookingTime = "";
        }
        return bookingTime;
    }

    /**
     * Stores the time and broadcasts it as BOOKING_ACTION, so fragments update even when the value
     * came from the bottom sheet instead of an activity result.
     */
    public void setBookingTime(String time) {
        bookingTime = time;
        CallCarAddressIntent callCarAddressIntent = new CallCarAddressIntent();
        callCarAddressIntent.setAction("BOOKING_ACTION");
        callCarAddressIntent.putExtra("EXTRA_KEY_BOOKING_TIME", time);
        LocalEventBus.send(this, callCarAddressIntent);
    }


    /**
     * Stores the flight time and broadcasts it as FLIGHT_TIME_ACTION with EXTRA_KEY_FLIGHT_TIME.
     * Fragments listening on LocalEventBus pick it up from there.
     */
    public void setFlightTime(String time) {
        flightTime = time;
        CallCarAddressIntent callCarAddressIntent = new CallCarAddressIntent();
        callCarAddressIntent.setAction("FLIGHT_TIME_ACTION");
        callCarAddressIntent.putExtra("EXTRA_KEY_FLIGHT_TIME", time);
        LocalEventBus.send(this, callCarAddressIntent);
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }

    public EstimatedObj getTaxiEstimated() {
        return taxiEstimated;
    }

    public void setTaxiEstimated(EstimatedObj taxiEstimated) {
        this.taxiEstimated = taxiEstimated;
    }

    public DispatchEstimatedRep getTaxiAirportEstimated() {
        return taxiAirportEstimated;
    }

    public void setTaxiAirportEstimated(DispatchEstimatedRep taxiAirportEstimated) {
        this.taxiAirportEstimated = taxiAirportEstimated;
    }

    //mtaxi
    public List<EstimatedObj> getExEstimatedResList() {
        return exEstimatedResList;
    }

    public void setExEstimatedResList(List<EstimatedObj> exEstimatedResList) {
        this.exEstimatedResList = exEstimatedResList;
    }

    public EstimatedObj getAgentEstimated() {
        return agentEstimated;
    }

    public void setAgentEstimated(EstimatedObj agentEstimated) {
        this.agentEstimated = agentEstimated;
    }

    public List<EstimatedObj> getAirportEstimatedResList() {
        return airportEstimatedResList;
    }

    public void setAirportEstimatedResList(List<EstimatedObj> airportEstimatedResList) {
        this.airportEstimatedResList = airportEstimatedResList;
    }

    public EstimatedObj getMoveHomeEstimated() {
        return moveHomeEstimated;
    }

    public void setMoveHomeEstimated(EstimatedObj moveHomeEstimated) {
        this.moveHomeEstimated = moveHomeEstimated;
    }

    public EstimatedFarePowerRep getPowerEstimated() {
        return estimatedFarePowerRep;
    }

    public void setPowerEstimated(EstimatedFarePowerRep estimatedFarePowerRep) {
        this.estimatedFarePowerRep = estimatedFarePowerRep;
    }

    /**
     * Takes the city from the address's geocode and always shows the hint when the city is outside
     * the service area. The geocode object is dereferenced without a null check.
     */
    public boolean checkInProSrvArea(CallCarAddressObj u) {
        return checkInProSrvArea(u.getGisGeocodeObj().getCity(), true);
    }


    /**
     * Returns true when the city is empty or when no service-area list is stored, so a missing
     * list never blocks an order. Otherwise it returns true on an exact, case-sensitive match. For
     * example, a list holding only the city written one way rejects the same city written another
     * way: the hint dialog is shown if isShowHint is set, and the method returns false.
     */
    public boolean checkInProSrvArea(String city, boolean isShowHint) {
        List<String> proSrvAreaList = PreferencesManager.get(this, PreferencesKey.I_CAR_SRV_AREA,
                new TypeToken<List<String>>() {
                }.getType());
        if (StringUtil.isStrNullOrEmpty(city) || proSrvAreaList == null || proSrvAreaList.size() <= 0) {
            return true;
        }
        boolean ok = false;
        for (String probablySrvArea : proSrvAreaList) {
            if (city.equals(probablySrvArea)) {
                return true;
            }
        }
        if (!ok && isShowHint) {
            ShowDialogManager.Companion.showHintDialog(this, String.format(getString(R.string.not_in_i_car_srv_list), city));

        }
        return ok;
    }

    public LinePayInfoObj getTaxiLinePayInfoObj() {
        return taxiLinePayInfoObj;
    }

    public void setTaxiLinePayInfoObj(LinePayInfoObj taxiLinePayInfoObj) {
        this.taxiLinePayInfoObj = taxiLinePayInfoObj;
    }


    public LinePayInfoObj getExLinePayInfoObj() {
        return exLinePayInfoObj;
    }

    public void setExLinePayInfoObj(LinePayInfoObj exLinePayInfoObj) {
        this.exLinePayInfoObj = exLinePayInfoObj;
    }

    public LinePayInfoObj getLinePayInfoObj() {
        return linePayInfoObj;
    }

    public void setLinePayInfoObj(LinePayInfoObj linePayInfoObj) {
        this.linePayInfoObj = linePayInfoObj;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering first keeps the receiver from being registered twice across resumes. The
        // receiver is only registered while the activity is in the foreground, so a
        // CLEAR_TO_ACTION sent while paused is missed.
        LocalEventBus.unregister(this, receiver);
        LocalEventBus.register(this, receiver, "MEMO_ACTION", "CLEAR_TO_ACTION");
        // Refreshes the stored credit-card list through the helper. All three callbacks are empty,
        // so this activity does not react to the outcome.
        NewCreditCardManagerHelper.getInstance(this).postCreditCard(new DispatchPostCallBack<List<NCPMObj>>() {
            @Override
            public void success(List<NCPMObj> resultList) {

            }

            @Override
            public void fail(Integer errorCode, String errorMessage, List<NCPMObj> resultList) {

            }

            @Override
            public void error(Throwable t) {

            }
        });
        // Screenshot watching runs only between onResume and onPause, mirroring the receiver
        // registration.
        mShotWatch.register();
    }

    @Override
    protected void onPause() {
        LocalEventBus.unregister(this, receiver);
        super.onPause();
        mShotWatch.unregister();
    }

    /**
     * Listens for MEMO_ACTION and CLEAR_TO_ACTION but acts only on CLEAR_TO_ACTION. That action
     * drops the destination and four estimate caches, while taxiAirportEstimated and
     * airportEstimatedResList are kept. A plain Intent that is not a CallCarAddressIntent is
     * ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent instanceof CallCarAddressIntent) {
                switch (intent.getAction()) {
                    case "CLEAR_TO_ACTION":
                        //清除計價
                        taxiEstimated = null;
                        exEstimatedResList = null;
                        agentEstimated = null;
                        moveHomeEstimated = null;
                        toLocation = null;
                        break;
                }
            }
        }
    };

    /**
     * Shows the agent terms dialog, which cannot be cancelled, until the user agrees. Agreeing
     * saves the flag so later visits to tab 3 skip the dialog. Declining saves false and selects
     * tab 0, which moves the user off the agent tab and triggers the taxi analytics.
     */
    private void checkAgreeAgent() {
        boolean isAgree = PreferencesManager.get(this, "55688", PreferencesKey.IS_AGREE_AGENT, Boolean.class);
        if (!isAgree) {
            AlertDialog dialogBuilder = new AlertDialog.Builder(this).setView(R.layout.dialog_basic).create();
            dialogBuilder.setCancelable(false);
            dialogBuilder.show();
            String context = String.format(getString(R.string.agent_context));
            ((TextView) dialogBuilder.findViewById(R.id.dialog_basic_title)).setText(getString(R.string.agent_title));
            ((TextView) dialogBuilder.findViewById(R.id.dialog_basic_context)).setText(context);
            ((TextView) dialogBuilder.findViewById(R.id.dialog_basic_context)).setMovementMethod(ScrollingMovementMethod.getInstance());
            Button ok = dialogBuilder.findViewById(R.id.credit_ok);
            Button cancel = dialogBuilder.findViewById(R.id.credit_cancel);
            ok.setText(getString(R.string.registerFillData_btn_agree));
            cancel.setText(getString(R.string.login_button_notAgree));
            ok.setOnClickListener(l -> {
                dbx.weltavan.util.Util.uploadInsTMenu(AddressActivity.this, Constants.InsTFun.TGA_y);
                dialogBuilder.dismiss();
                PreferencesManager.put(this, "55688", PreferencesKey.IS_AGREE_AGENT, true);
            });
            cancel.setOnClickListener(v -> {
                dbx.weltavan.util.Util.uploadInsTMenu(AddressActivity.this, Constants.InsTFun.TGA_n);
                dialogBuilder.dismiss();
                PreferencesManager.put(this, "55688", PreferencesKey.IS_AGREE_AGENT, false);
                TabLayout tabLayout = findViewById(R.id.taxi_tabLayout);
                tabLayout.getTabAt(0).select();
            });
        }
    }

    /**
     * Maps the URI host to a service via three string resources, and any other host shows the
     * authorization-failed hint without a request. A matched host leads to a LinePayConfirm
     * request with amount 0, the Paymnt signature and, when present, the transactionId query
     * parameter.
     */
    private void setLinePayConfirm(Uri uri) {
        if (uri != null) {
            String host = uri.getHost();
            if (!StringUtil.isStrNullOrEmpty(host)) {
                EnumUtil.VehicleJobSvc vehicleJobSvc;
                if (getString(R.string.line_pay_taxi).equals(host)) {
                    vehicleJobSvc = EnumUtil.VehicleJobSvc.TAXI;
                } else if (getString(R.string.line_pay_ex).equals(host)) {
                    vehicleJobSvc = EnumUtil.VehicleJobSvc.EX;
                } else if (getString(R.string.line_pay_agent).equals(host)) {
                    vehicleJobSvc = EnumUtil.VehicleJobSvc.AGENT;
                } else {
                    ShowDialogManager.Companion.showHintDialog(AddressActivity.this, getString(R.string.line_pay_authorized_fail));
                    return;
                }

                Map<String, String> tokenInfoMap = PreferencesManager.get(this, PreferencesKey.TokenInfo,
                        new TypeToken<Map<String, String>>() {
                        }.getType());

                LinePayConfirmReq linePayConfirmReq = new LinePayConfirmReq();
                linePayConfirmReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
                linePayConfirmReq.setCurrency(getString(R.string.line_pay_currency));
                linePayConfirmReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken,
                        String.class));
                linePayConfirmReq.setSignature(tokenInfoMap.get(EnumUtil.DispatchType.Paymnt.name()));
                linePayConfirmReq.setAmount(0);
                // Turns the matched service into its numeric jobSvc. Only the three services
                // accepted by the host check above can reach this switch.
                switch (vehicleJobSvc) {
                    case TAXI:
                        linePayConfirmReq.setJobSvc(EnumUtil.VehicleJobSvc.TAXI.getValue());
                        break;
                    case EX:
                        linePayConfirmReq.setJobSvc(EnumUtil.VehicleJobSvc.EX.getValue());
                        break;
                    case AGENT:
                        linePayConfirmReq.setJobSvc(EnumUtil.VehicleJobSvc.AGENT.getValue());
                        break;
                }
                String transactionId = uri.getQueryParameter("transactionId");
                if (!StringUtil.isStrNullOrEmpty(transactionId)) {
                    linePayConfirmReq.setTransactionId(transactionId);
                }
                ShowDialogManager.Companion.showProgressDialog(this);
                DispatchPost.post(AddressActivity.this, "Payment/LinePayConfirm",
                        EnumUtil.DispatchType.Paymnt,
                        linePayConfirmReq,
                        LinePayRep.class, new DispatchPostCallBack<LinePayRep>() {
                            @Override
                            public void success(LinePayRep result) {
                                ShowDialogManager.Companion.hideProgressDialog();

                                // Only the order id is copied into a fresh LinePayInfoObj. It is
                                // stored in the shared linePayInfoObj, not in the taxi- or
                                // EX-specific fields. A response without LinePayResp or Info
                                // leaves the stored value unchanged.
                                if(result.getLinePayResp() != null) {
                                    LinePayInfoObj linePayInfo = result.getLinePayResp().getInfo();
                                    if (linePayInfo != null) {
                                        LinePayInfoObj linePayInfoObj = new LinePayInfoObj();
                                        linePayInfoObj.setOrderId(linePayInfo.getOrderId());
                                        setLinePayInfoObj(linePayInfoObj);
                                    }
                                }
                            }

                            @Override
                            public void fail(Integer errorCode, String errorMessage, LinePayRep result) {
                                ShowDialogManager.Companion.hideProgressDialog();
                                DispatchDialogUtil.showErrorDialog(AddressActivity.this, errorCode, errorMessage);
                            }

                            @Override
                            public void error(Throwable t) {
                                ShowDialogManager.Companion.hideProgressDialog();
                            }
                        });
            }
        }
    }

    /**
     * Each value is the tab index it opens, except YAMATO. Its 50 only identifies the single-page
     * mode and is never used as an index.
     */
    public enum PageType {
        TAXI(0), EX(1), AIR_PORT(2), AGENT(3), HELP(4), MOVE_HOUSE(5), JUMP_START_CAR(6), YAMATO(50);


        /**
         * Reverse lookup from a server jobSvc or tab position. Any unmatched number, such as -1
         * from getSelectedTabPosition when nothing is selected, falls back to TAXI.
         */
        public static PageType valueOf(int value) {
            switch (value) {
                case 0:
                    return TAXI;
                case 1:
                    return EX;
                case 2:
                    return AIR_PORT;
                case 3:
                    return AGENT;
                case 4:
                    return HELP;
                case 5:
                    return MOVE_HOUSE;
                case 6:
                    return JUMP_START_CAR;
                case 50:
                    return YAMATO;
            }
            return TAXI;
        }

        private final int value;

        private PageType(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;//取得列舉類別成員對應的屬性值
        }
    }


    /**
     * Opens the booking-time bottom sheet with the caller's arguments. The chosen value is passed
     * back through onActivityResult with RESULT_OK and the given request code, so it takes the
     * same path as a picker result. For example, code 30 stores a booking time, while code 40
     * stores a flight time and then finds no location.
     */
    public void showBookingTimePopupWindow(Bundle bundle, int requesCode) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.setArguments(bundle);
        bottomSheetFragment.show(getSupportFragmentManager(), "BottomSheet");
        bottomSheetFragment.setOnBookingResultListener(new BottomSheetFragment.OnBookingResultListener() {
            @Override
            public void onBookingResult(String result) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_KEY_BOOKING, result);
                AddressActivity.this.onActivityResult(requesCode, RESULT_OK, intent);
            }
        });
    }


    /**
     * Reports whether an order service belongs to the tab now selected. For example, EX_BABY
     * matches only while tab 1 is selected. It returns false before the tabs are wired, and it
     * returns false for YAMATO, which has no case here.
     */
    public Boolean checkIfPageOn(OrderInfoSvcDef orderInfoSvcDef) {
        if (tabLayout != null) {
            AddressActivity.PageType pageType = AddressActivity.PageType.valueOf(tabLayout.getSelectedTabPosition());
            switch (pageType) {
                case TAXI:
                    if (orderInfoSvcDef == OrderInfoSvcDef.TAXI) {
                        return true;
                    }
                    break;
                case EX:
                    if (orderInfoSvcDef == OrderInfoSvcDef.EX_COMFORT || orderInfoSvcDef == OrderInfoSvcDef.EX_LUXURY
                            || orderInfoSvcDef == OrderInfoSvcDef.EX_BUSINESS || orderInfoSvcDef == OrderInfoSvcDef.EX_BABY) {
                        return true;
                    }
                    break;
                case AIR_PORT:
                    if (orderInfoSvcDef == OrderInfoSvcDef.AIRPORT_TAXI || orderInfoSvcDef == OrderInfoSvcDef.AIRPORT_EX_COMFORT
                            || orderInfoSvcDef == OrderInfoSvcDef.AIRPORT_EX_LUXURY || orderInfoSvcDef == OrderInfoSvcDef.AIRPORT_EX_BUSINESS) {
                        return true;
                    }
                    break;
                case AGENT:
                    if (orderInfoSvcDef == OrderInfoSvcDef.AGENT) {
                        return true;
                    }
                    break;
                case HELP:
                    if (orderInfoSvcDef == OrderInfoSvcDef.VALET_CALLING) {
                        return true;
                    }
                    break;
                case MOVE_HOUSE:
                    if (orderInfoSvcDef == OrderInfoSvcDef.MOVING_SERVICE) {
                        return true;
                    }
                    break;
                case JUMP_START_CAR:
                    if (orderInfoSvcDef == OrderInfoSvcDef.ROAD_RESCUE) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }
}
