/*
 * Drives the airport drop-off screen. It takes the pick-up point, airport and booking time from
 * the hosting AddressActivity, fetches fare estimates, and builds the order that is handed to
 * CallCarActivity. When an airport is set, two requests run side by side. One is an airport fare
 * request that yields the taxi estimate. The other geocodes the airport text and then requests the
 * per-car-type estimate list. Both results are cached on the activity so a re-created fragment can
 * reuse them, and the geocoded destination is kept in a field for the order. Changes to pick-up,
 * airport, booking time or tip all lead back to checkEstimated, and Confirm runs through the
 * quotation, booking or distance checks before callCar.
 */
package dbx.weltavan.fragment.callcar;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.callcar.AddressActivity;
import dbx.weltavan.activities.callcar.CallCarActivity;
import dbx.weltavan.activities.callcar.ChoseAddressActivity;
import dbx.weltavan.api_dispatch.AirportInfoObj;
import dbx.weltavan.api_dispatch.AirportNa;
import dbx.weltavan.api_dispatch.CouponTokenObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.EstimatedObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchEstimatedRep;
import dbx.weltavan.api_dispatch.dispatch_rep.GISGeocodeRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchEstimatedAirportReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchEstimatedExReq;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;
import dbx.weltavan.api_dispatch.dispatch_req.OrderInfoSvcDef;
import dbx.weltavan.api_dispatch.dispatch_req.gis_geocode_api.GISGeocodingReq;
import dbx.weltavan.bus.CallCarAddressIntent;
import dbx.weltavan.exceptions.ServerFailException;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.CallCarObj;
import dbx.weltavan.models.LocationInfo;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.CallTaxiUtil;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.viewmodel.OrderInfoPageViewModel;
import dbx.weltavan.views.callcar.CallCarAddressLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import java9.util.concurrent.CompletableFuture;

/**
 * Every cast of the host to AddressActivity assumes the fragment lives in that activity, which
 * supplies the pick-up, airport, booking time and the cached estimates. Any other host fails with
 * a ClassCastException on first use.
 */
public class CallAirportAddressFragment extends BaseFragment {

    /**
     * Composite form view: it shows the pick-up, airport, booking and flight time and the
     * estimates, and getCallData and getTips read the user's choices back from it.
     */
    private CallCarAddressLayout addressLayout;

    public final String ADDRESS_LOCATION = "ADDRESS_LOCATION";

    /**
     * Pick-up address. It stays null until the activity or a LOCATION_UP_ACTION broadcast supplies
     * one, and every estimate path skips its request while it is null.
     */
    private CallCarAddressObj mFrom;
    /**
     * Destination from the most recent airport geocode. Each geocode completion overwrites it,
     * with null when there is no match or the request fails, and callCar sets the order
     * destination from it only when it is non-null.
     */
    private GISGeocodeObj mOrderGISGeocodeObj;
    /**
     * Airport text as last chosen. setAirportInfo also copies it to the activity, and
     * checkEstimated reads that activity copy rather than this field.
     */
    private String mAirport;
    private TextView mTvAddressConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window resizes rather than pans when the soft keyboard opens, so the form shrinks
        // above it while the tip field is edited.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.fragment_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is initialised before any of its setters run. setupEstimatedFare comes last
        // because it reads mFrom and mAirport, which are filled just above.
        addressLayout = view.findViewById(R.id.call_car_address_layout);
        Activity mActivity = getActivity();
        if (mActivity != null) {
            addressLayout.init(mActivity, AddressActivity.PageType.AIR_PORT);
            AddressActivity act = (AddressActivity) mActivity;
            mFrom = act.getUpLocation();
            addressLayout.setUpAddress(mFrom);
            mAirport = act.getAirportLocation();
            addressLayout.setAirport(mAirport);
            addressLayout.setBookingTime(act.getBookingTime());
            // Choosing an airport in the layout routes through setAirportInfo, which stores the
            // airport on the activity and requests fresh estimates.
            addressLayout.setAirportChangeListener(this::setAirportInfo);
            setupEstimatedFare();
        }

        mTvAddressConfirm = view.findViewById(R.id.address_confirm);
        // A tap first reports the menu use through Util.uploadInsTMenu with the TPC code, then
        // starts the confirm flow.
        mTvAddressConfirm.setOnClickListener(v -> {
            Util.uploadInsTMenu(mActivity, Constants.InsTFun.TPC);
            onConfirmClick();
        });

        if (addressLayout != null) {
            if (addressLayout.editTextForTip != null) {
                // Each text change of the tip field triggers checkEstimated. This is why
                // postEstimated sees the new value through addressLayout.getTips, and it also
                // means every keystroke sends new estimate requests.
                addressLayout.editTextForTip.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        checkEstimated();
                    }
                });
            }
        }

        // The ViewModel is taken from the activity, so its settings are shared with other
        // fragments of that activity. The observer is bound to this fragment's lifecycle, and each
        // settings update is applied to the layout with OrderInfoSvcDef.NONE.
        OrderInfoPageViewModel viewModel = ViewModelProviders.of(getActivity()).get(OrderInfoPageViewModel.class);
        viewModel.getAllSettings().observe(this, rep -> {
            addressLayout.setupOrderInfoPage(rep, OrderInfoSvcDef.NONE);
        });
    }

    /**
     * Replaces the pick-up, redraws it and re-estimates. A null argument clears the pick-up, after
     * which checkEstimated sends nothing.
     */
    public void setUpLocationInfo(CallCarAddressObj locationInfo) {
        mFrom = locationInfo;
        addressLayout.setUpAddress(mFrom);
        checkEstimated();
    }

    /**
     * The activity copy is updated before checkEstimated runs because checkEstimated reads the
     * airport from the activity. When the fragment is detached, only the field changes and no
     * request is made.
     */
    public void setAirportInfo(String airportInfo) {
        FragmentActivity mActivity = getActivity();
        mAirport = airportInfo;
        if (mActivity != null) {
            ((AddressActivity) mActivity).setAirportLocation(mAirport);
        }
        checkEstimated();
    }

    /**
     * A new booking time changes the trip time sent in both estimate requests, so estimates are
     * fetched again.
     */
    public void setBookingTime(String bookingTime) {
        addressLayout.setBookingTime(bookingTime);
        checkEstimated();
    }

    /**
     * Only the display is updated, with no re-estimate, because no estimate request here includes
     * the flight time.
     */
    public void setFlightTime(String flightTime) {
        addressLayout.setFlightTime(flightTime);
    }

    /**
     * Shared entry point for every change that affects price. Nothing is sent without a pick-up.
     * With an empty airport, getEstimated prices the trip using the pick-up's own geocode as the
     * destination.
     */
    private void checkEstimated() {
        FragmentActivity mActivity = getActivity();
        if (mActivity != null) {
            String airport = ((AddressActivity) mActivity).getAirportLocation();
            if (mFrom != null) {
                getEstimated(mFrom, airport);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen re-enables the confirm control and lets the layout recheck
        // whether its ticket section should show.
        setTvAddressConfirm(true);
        addressLayout.isShowTicketLayout();
    }

    /**
     * The activity keeps the last estimates so a re-created fragment can show them without new
     * requests. A refetch happens when the list is missing or empty, or when the taxi
     * estimate is missing. With an airport set, the cached estimates are shown and a refetch
     * still runs so the airport destination is geocoded for the order.
     */
    private void setupEstimatedFare() {
        List<EstimatedObj> airportEstimatedResList = ((AddressActivity) context).getAirportEstimatedResList();
        DispatchEstimatedRep taxiAirportEstimatedResList = ((AddressActivity) context).getTaxiAirportEstimated();
        if (airportEstimatedResList == null || airportEstimatedResList.isEmpty() || taxiAirportEstimatedResList == null) {
            getEstimated(mFrom, mAirport);
        } else {
            if (airportEstimatedResList != null) {
                // 預設租賃車估價
                addressLayout.setEstimatedRes(airportEstimatedResList, mFrom != null && !StringUtil.isStrNullOrEmpty(mAirport));
            }
            if (taxiAirportEstimatedResList != null) {
                // 預設計程車估價
                setTaxiEstimated(taxiAirportEstimatedResList);
            }
            // When the cache is complete but no airport is set, the cached values stay on screen
            // and no request is sent.
            if (!StringUtil.isStrNullOrEmpty(mAirport)) {
                getEstimated(mFrom, mAirport);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The actions passed in are ignored. The fragment always registers these four fixed actions,
     * which onActionReceive then dispatches on.
     */
    @Override
    protected void onActionRegister(String... action) {
        super.onActionRegister("LOCATION_UP_ACTION", "BOOKING_ACTION", "MEMO_ACTION", "FLIGHT_TIME_ACTION");
    }

    @Override
    protected void onActionReceive(Context context, Intent intent) {
        // Only CallCarAddressIntent broadcasts are handled, because their typed getters carry the
        // payload; any other intent is ignored.
        if (intent != null && intent instanceof CallCarAddressIntent) {
            CallCarAddressIntent callcarAddressIntent = (CallCarAddressIntent) intent;
            String action = callcarAddressIntent.getAction();
            switch (action) {
                case "LOCATION_UP_ACTION":
                    setUpLocationInfo(callcarAddressIntent.getUpLocation());
                    break;
                case "BOOKING_ACTION":
                    setBookingTime(callcarAddressIntent.getBookingTime());
                    break;
                case "FLIGHT_TIME_ACTION":
                    setFlightTime(callcarAddressIntent.getFlightTime());
                    break;
            }
        }
    }

    /**
     * When the call data is marked as a quotation, the quoted amount is formatted into the dialog
     * title and the ride is requested only through the positive button. The negative button just
     * closes the dialog. In every other case, including null call data, readyToRequestRide is
     * called directly.
     */
    public void onConfirmClick() {
        CallCarObj callcarData = addressLayout.getCallData();
        if (callcarData != null && callcarData.getIsQuotation()) {
            new AlertDialog.Builder(context)
                    .setTitle(String.format(context.getString(R.string.title_for_quotation), callcarData.getQuotation()))
                    .setMessage(context.getString(R.string.message_for_quotation))
                    .setPositiveButton(getString(R.string.request_a_ride), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            readyToRequestRide(callcarData);
                        }
                    })
                    .setNegativeButton(getString(R.string.roll_back), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            readyToRequestRide(callcarData);
        }
    }
    
    /**
     * A car type must be chosen first. Without one, the form scrolls to its top and a hint dialog
     * is shown. A booking (a non-empty booking time) goes through CallTaxiUtil.bookingCheck behind
     * a progress dialog. An immediate ride goes through the distance confirmation dialog. Either
     * path reaches callCar only on the success or confirm callback.
     */
    private void readyToRequestRide(CallCarObj callcarData) {
        Activity mActivity = getActivity();
        if (mActivity != null && callcarData != null) {
            if (callcarData.getCheckCarType() == null) {
                ScrollView scrollView = addressLayout.findViewById(R.id.scrollView);
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                ShowDialogManager.Companion.showHintDialog(context, getString(R.string.call_car_ex_car_type));
                return;
            }
            // The confirm control is turned off for the duration of the check. Each callback that
            // does not place the order turns it back on, so the user can try again.
            setTvAddressConfirm(false);
            if (!StringUtil.isStrNullOrEmpty(callcarData.getBookingTime())) {
                ShowDialogManager.Companion.showProgressDialog(getActivity());
                CallTaxiUtil.bookingCheck(mActivity, callcarData, new CallTaxiUtil.BookingLimitInterface() {
                    @Override
                    public void clickConfirm() {
                        ShowDialogManager.Companion.hideProgressDialog();
                        setTvAddressConfirm(true);
                    }

                    @Override
                    public void checkSuccess() {
                        // The order screen is launched before the progress dialog is hidden.
                        callCar(callcarData);
                        ShowDialogManager.Companion.hideProgressDialog();
                    }

                    @Override
                    public void checkFail(Throwable throwable) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        ShowDialogManager.Companion.showError(CallAirportAddressFragment.this.getActivity(), throwable);
                        setTvAddressConfirm(true);
                    }
                });
            } else {
                CallTaxiUtil.showConfirmDistanceDialog(mActivity, callcarData, new CallTaxiUtil.ConfirmDistanceInterface() {
                    @Override
                    public void clickConfirm() {
                        callCar(callcarData);
                    }

                    @Override
                    public void clickReset() {
                        // let the user pick the pick-up address again
                        setTvAddressConfirm(true);
                        // Reopens the address picker to replace the pick-up. The same request code
                        // is sent as an extra and used for startActivityForResult on the activity,
                        // so the result returns to AddressActivity rather than to this fragment.
                        final Intent request = new Intent(mActivity, ChoseAddressActivity.class);
                        request.putExtra("EXTRA_KEY_LOCATION_PICK_REQ_CODE", AddressActivity.LOCATION_UP_REQUES_CODE);
                        mActivity.startActivityForResult(request, AddressActivity.LOCATION_UP_REQUES_CODE);
                    }

                    @Override
                    public void onCancel() {
                        setTvAddressConfirm(true);
                    }
                });
            }
        }
    }

    private void setTvAddressConfirm(Boolean enable) {
    }

    private LocationInfo airportToLocation(Activity activity, String airportAddress){
        String airportAddressHardCode = null;
        AirportNa.AirportValue value = AirportNa.AirportValue.equalsAirport(activity, airportAddress);
        if (value != null) {
            airportAddressHardCode = AirportNa.AirportValue.getAirportAddressHardCode(value.getValue());
        }
        if(!StringUtil.isStrNullOrEmpty(airportAddressHardCode)){
            LatLng latLng = AirportNa.AirportValue.getAirportLatLngHardCode(value.getValue());
            LocationInfo locationInfo = new LocationInfo(getActivity(),
                    "ADDRESS",
                    0,
                    airportAddressHardCode,
                    latLng.latitude,
                    latLng.longitude);
            return locationInfo;
        }else {
            return null;
        }
    }

    /**
     * With an airport, two requests start independently. The airport fare request uses the mFrom
     * field and fills the taxi estimate. The geocode request resolves the airport text, and its
     * result feeds postEstimated for the per-car-type list. Without an airport, postEstimated
     * receives the pick-up's own geocode as the destination.
     */
    private void getEstimated(final CallCarAddressObj location, final String airportAddress) {
        // 取得租賃車估價
        Activity mActivity = getActivity();
        if (mActivity != null) {
            if (!StringUtil.isStrNullOrEmpty(airportAddress)) {
                // equalsAirport matches the typed or chosen airport text against the known
                // airports; the result's value supplies the airport name for the fare request.
                AirportNa.AirportValue airportValue = AirportNa.AirportValue.equalsAirport(mActivity, airportAddress);
                getAirportEstimated(mActivity, mFrom, airportValue);

                // The stored TokenInfo map holds one signature per dispatch type name. The geocode
                // request is signed with the Order entry, and both estimate requests use the EFare
                // entry.
                Map<String, String> map = PreferencesManager.get(mActivity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());
                GISGeocodingReq gisGeocodingReq = new GISGeocodingReq();
                // The airport text is geocoded as user-edited input in the drop-off scenario,
                // using the stored account and access token.
                gisGeocodingReq.setMode(EnumUtil.GisMode.User_Edit.getValue());
                gisGeocodingReq.setAddr(airportAddress);
                gisGeocodingReq.setScenarioType(EnumUtil.GISScenarioType.DROP_OFF.getValue());
                gisGeocodingReq.setUserId(PreferencesManager.get(mActivity, PreferencesKey.ACCOUNT, String.class));
                gisGeocodingReq.setAccessToken(PreferencesManager.get(mActivity, PreferencesKey.AccessToken, String.class));
                gisGeocodingReq.setSignature(map.get(EnumUtil.DispatchType.Order.name()));
                // A null result (no geocode match) or an exceptional completion posts no estimate
                // and clears the stored destination. Failures here show an error message.
                getAirport(mActivity, gisGeocodingReq)
                        .whenComplete(((mOrderGISGeocodeObj, throwable) -> {
                            // The lambda parameter has the same name as the field, so the this.
                            // qualifier is what actually stores the result on the fragment.
                            this.mOrderGISGeocodeObj = mOrderGISGeocodeObj;
                            if (mOrderGISGeocodeObj != null) {
                                postEstimated(mActivity, location, mOrderGISGeocodeObj);
                            } else if (throwable != null) {
                                ShowDialogManager.Companion.showError(mActivity, throwable);
                            }
                        }));
            } else {
                if (location != null) {
                    postEstimated(mActivity, location, location.getGisGeocodeObj());
                }
            }
        }
    }

    /**
     * Adapts the callback-based DispatchPost call into a future. A success completes it with the
     * first geocode match, or with null when the data list is null or empty. A server failure
     * completes it exceptionally with a ServerFailException carrying the server message, and a
     * transport error passes its throwable through unchanged.
     */
    private CompletableFuture<GISGeocodeObj> getAirport(Activity activity, GISGeocodingReq req) {
        final CompletableFuture<GISGeocodeObj> gisGeocodeFuture = new CompletableFuture<>();

        DispatchPost.post(activity, "/DispatchOrder/GISGeocoding", EnumUtil.DispatchType.Order, req, GISGeocodeRep.class, new DispatchPostCallBack<GISGeocodeRep>() {
            @Override
            public void success(GISGeocodeRep rep) {
                List<GISGeocodeObj> geocodeObjList = rep.getData();
                if (geocodeObjList != null && !geocodeObjList.isEmpty()) {
                    gisGeocodeFuture.complete(geocodeObjList.get(0));
                } else {
                    gisGeocodeFuture.complete(null);
                }
            }

            @Override
            public void fail(Integer code, String msg, GISGeocodeRep errorRep) {
                gisGeocodeFuture.completeExceptionally(new ServerFailException(msg));
            }

            @Override
            public void error(Throwable error) {
                gisGeocodeFuture.completeExceptionally(error);
            }
        });
        return gisGeocodeFuture;
    }

    /**
     * Requests the per-car-type estimate list as a quotation, with car type 0. Without a pick-up,
     * the from point, city and trip time are all left unset and the Google-result flag is sent as
     * null instead of true. The current tip from the layout is sent as the fee.
     */
    private void postEstimated(Activity activity, CallCarAddressObj from, GISGeocodeObj to) {
        Map<String, String> map = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchEstimatedExReq estimatedReq = new DispatchEstimatedExReq();
        if (from != null) {
            estimatedReq.setFrom(from.getGisGeocodeObj());
            // The city ID comes from the pick-up geocode's city, run through CityID.merge.
            estimatedReq.setCityID(EnumUtil.CityID.merge(activity, from.getGisGeocodeObj().getCity()));
            estimatedReq.setGoogleResult(true);
        }else{
            estimatedReq.setGoogleResult(null);
        }
        estimatedReq.setTo(to);
        estimatedReq.setCarType(0);
        estimatedReq.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
        String bookingTime = ((AddressActivity) activity).getBookingTime();
        if (from != null) {
            if (!StringUtil.isStrNullOrEmpty(bookingTime)) {
                estimatedReq.setTime(bookingTime);
            } else {
                // When there is no booking time, the current device time is sent as the trip time,
                // formatted with the pattern below.
                Calendar calendar = Calendar.getInstance();
                estimatedReq.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).format(calendar.getTime()));
            }
        }
        estimatedReq.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        estimatedReq.setSignature(map.get(EnumUtil.DispatchType.EFare.name()));
        estimatedReq.setIsQuotation(true);
        if (addressLayout != null){
            estimatedReq.setFee(addressLayout.getTips());
        }

        DispatchPost.post(activity, "/EstimatedFare/Ex", EnumUtil.DispatchType.EFare, estimatedReq, DispatchEstimatedRep.class, new DispatchPostCallBack<DispatchEstimatedRep>() {
            @Override
            public void success(DispatchEstimatedRep rep) {
                List<EstimatedObj> airportEstimatedList = rep.getDataList();
                // A null list leaves both the cached list on the activity and the displayed
                // estimates untouched. The second argument of setEstimatedRes is true only when
                // both a pick-up and a destination were present for this request.
                if (airportEstimatedList != null) {
                    ((AddressActivity) activity).setAirportEstimatedResList(airportEstimatedList);
                    addressLayout.setEstimatedRes(airportEstimatedList, mFrom != null && to != null);
                }
            }

            @Override
            public void fail(Integer code, String msg, DispatchEstimatedRep errorRep) {
                DispatchDialogUtil.showErrorDialog(activity, code, msg);
            }

            @Override
            public void error(Throwable error) {
            }
        });
    }

    /**
     * Requests the airport fare for the pick-up and the named airport. The whole response, which
     * may carry a special price (SP) as well as the regular estimate, is cached on the activity
     * before it is displayed, so callCar and setupEstimatedFare can reuse it later.
     */
    private void getAirportEstimated(Activity activity, CallCarAddressObj from, AirportNa.AirportValue airport) {
        if (from == null) {
            return;
        }

        Map<String, String> map = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchEstimatedAirportReq estimatedReq = new DispatchEstimatedAirportReq();
        estimatedReq.setFrom(from.getGisGeocodeObj());
        estimatedReq.setCityID(EnumUtil.CityID.merge(activity, from.getGisGeocodeObj().getCity()));
        estimatedReq.setAirportName(airport.getValue());
        estimatedReq.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
        String bookingTime = ((AddressActivity) activity).getBookingTime();
        if (!StringUtil.isStrNullOrEmpty(bookingTime)) {
            estimatedReq.setTime(bookingTime);
        } else {
            Calendar calendar = Calendar.getInstance();
            estimatedReq.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).format(calendar.getTime()));
        }
        estimatedReq.setCarType(0);
        estimatedReq.setAccessToken(PreferencesManager.get(activity, PreferencesKey.AccessToken, String.class));
        estimatedReq.setSignature(map.get(EnumUtil.DispatchType.EFare.name()));
        DispatchPost.post(activity, "/EstimatedFare/Airport", EnumUtil.DispatchType.EFare, estimatedReq, DispatchEstimatedRep.class, new DispatchPostCallBack<DispatchEstimatedRep>() {
            @Override
            public void success(DispatchEstimatedRep rep) {
                ((AddressActivity) activity).setTaxiAirportEstimated(rep);
                setTaxiEstimated(rep);
            }

            @Override
            public void fail(Integer code, String msg, DispatchEstimatedRep errorRep) {
                DispatchDialogUtil.showErrorDialog(activity, code, msg);
            }

            @Override
            public void error(Throwable error) {
            }
        });
    }

    /**
     * A special price (SP) takes precedence. When SP is present, the regular estimate in getData
     * is not shown at all. A null response leaves the display unchanged.
     */
    private void setTaxiEstimated(DispatchEstimatedRep rep) {
        if (rep != null) {
            EstimatedObj taxiAirportEstimatedResList = rep.getData();
            if (rep.getSP() != null) {
                addressLayout.setSPEstimatedRes(rep.getSP());
            } else if (taxiAirportEstimatedResList != null) {
                addressLayout.setTaxiAirportEstimatedRes(taxiAirportEstimatedResList);
            }
        }
    }

    /**
     * Builds the order from the chosen car type, choosing between the two cached estimate sources.
     * BASIC, LUXURY and ACCESSIBLE use the per-car-type list and mark the order as the pro flow.
     * Every other type uses the cached airport fare response. Each path returns without ordering
     * when its cache is missing. profType is non-null here because readyToRequestRide checks it
     * first.
     */
    private void callCar(CallCarObj callcarData) {
        FragmentActivity mActivity = getActivity();
        if (mActivity != null) {
            OrderCompRes tripData = new OrderCompRes();
            EnumUtil.CheckProfCarType profType = callcarData.getCheckCarType();
            AirportInfoObj airportInfo = callcarData.getAirportInfo();
            boolean isProFragment;
            switch (profType) {
                case BASIC:
                case LUXURY:
                case ACCESSIBLE:
                    List<EstimatedObj> airportEstimatedResList = ((AddressActivity) mActivity).getAirportEstimatedResList();
                    if (airportEstimatedResList == null) {
                        return;
                    }
                    // The rate stays 1 when no list entry matches the chosen car type. If several
                    // entries match, the last one decides the rate, fares and minimum check.
                    double rate = 1;
                    for (EstimatedObj obj : airportEstimatedResList) {
                        if (obj.getCarType() == callcarData.getCheckCarType().getValue()) {
                            rate = obj.getRate();
                            airportInfo.setFareA(obj.getFareA());
                            airportInfo.setFareB(obj.getFareB());
                            // For bookings, the minimum is HD006A when it is present and 200
                            // otherwise. For example, FareA 180 plus a tip of 10 gives 190, which
                            // is below 200, so the special order is flagged with
                            // setResponseNoCar(true). Immediate rides are never flagged.
                            int minFare = 200;
                            if (obj.getHD006A() != null) {
                                minFare = obj.getHD006A();
                            }
                            if (!StringUtil.isStrNullOrEmpty(callcarData.getBookingTime())){
                                if((airportInfo.getFareA() + callcarData.getTip()) < minFare){
                                    callcarData.getSpecOrdRes().setResponseNoCar(true);
                                }
                            }
                        }
                    }
                    tripData.setCarType(profType.getValue());
                    tripData.setRate(rate);
                    tripData.setFee(callcarData.getTip());
                    tripData.setAirportInfo(airportInfo);
                    tripData.setQID(callcarData.getQID());
                    isProFragment = true;
                    break;
                default:
                    // On the taxi path, a special price takes precedence over the regular fares.
                    // Its minimum is HD006A from the regular estimate when present, or 200. For
                    // example, SP 250 with no tip against HD006A 300 flags a booking as no-car.
                    // Without SP, FareA and FareB are used and compared against a fixed 200.
                    DispatchEstimatedRep taxiAirportEstimatedResList = ((AddressActivity) mActivity).getTaxiAirportEstimated();
                    if (taxiAirportEstimatedResList == null) {
                        return;
                    }
                    EstimatedObj airportEstimatedData = taxiAirportEstimatedResList.getData();
                    if (taxiAirportEstimatedResList.getSP() != null) {
                        airportInfo.setSP(taxiAirportEstimatedResList.getSP());
                        int minFare = 200;
                        if (airportEstimatedData != null) {
                            if (airportEstimatedData.getHD006A() != null) {
                                minFare = airportEstimatedData.getHD006A();
                            }
                        }
                        if (!StringUtil.isStrNullOrEmpty(callcarData.getBookingTime())){
                            if((taxiAirportEstimatedResList.getSP() + callcarData.getTip()) < minFare){
                                callcarData.getSpecOrdRes().setResponseNoCar(true);
                            }
                        }
                    } else if (airportEstimatedData != null) {
                        airportInfo.setFareA(airportEstimatedData.getFareA());
                        airportInfo.setFareB(airportEstimatedData.getFareB());
                        if (!StringUtil.isStrNullOrEmpty(callcarData.getBookingTime())){
                            if((airportEstimatedData.getFareA() + callcarData.getTip()) < 200){
                                callcarData.getSpecOrdRes().setResponseNoCar(true);
                            }
                        }
                    }
                    // The taxi path sends the tip as the normal fee, whereas the pro path sends it
                    // as the fee together with the rate, car type and quotation ID.
                    tripData.setAirportInfo(airportInfo);
                    tripData.setNormalFee(callcarData.getTip());
                    isProFragment = false;
                    break;
            }
            tripData.setPaidType(callcarData.getPayType());
            if (callcarData.isCheckTicket()) {
                tripData.setCouponToken(new CouponTokenObj());
            }
            // The pick-up geocode is always the order origin. The destination is set only when an
            // airport geocode has completed with a match.
            tripData.setFrom(mFrom.getGisGeocodeObj());
            if (mOrderGISGeocodeObj != null) {
                tripData.setTo(mOrderGISGeocodeObj);
            }
            tripData.setLinePayInfo(callcarData.getLinePayInfoObj());
            String memo = callcarData.getMemo();
            if (!StringUtil.isStrNullOrEmpty(memo)) {
                tripData.setMemo(memo);
            }
            // The special-order object is marked as an airport drop-off before it is attached, so
            // this flag travels with any no-car flag set above.
            callcarData.getSpecOrdRes().setAirportDropOff(true);
            tripData.setSpecOrder(callcarData.getSpecOrdRes());
            // A non-empty booking time makes the order a booking (service type 1) carrying that
            // time. Otherwise it is an immediate ride (service type 0).
            if (!StringUtil.isStrNullOrEmpty(callcarData.getBookingTime())) {
                tripData.setSvcType("1");
                tripData.setBookTime(callcarData.getBookingTime());
            } else {
                tripData.setSvcType("0");
            }
            tripData.setUUPONInfo(callcarData.getUUPONInfo());
            tripData.setHappyGoInfo(callcarData.getHappyGoInfoObj());
            tripData.setCtbcBankInfo(callcarData.getCtbcBankInfo());
            tripData.setJobSvc(OrderCompRes.OrderCompType.AIRPORT.getValue());
            // CallCarActivity receives the order, the Airport call type, whether the pro flow
            // applies, and the airport text, all inside a single bundle extra.
            Intent intent = new Intent();
            intent.setClass(mActivity, CallCarActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CALL_CAR_OBJECT", tripData);
            bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Airport);
            bundle.putBoolean("IS_PRO_FRAGMENT", isProFragment);
            bundle.putString("AIRPORT_NAME", mAirport);
            intent.putExtra("CALL_CAR_BUNDLE", bundle);
            startActivity(intent);

            // The pay-type update runs after the order screen has been started, using the same
            // call data.
            CallTaxiUtil.updatePayTypeSpec(mActivity, callcarData);
        }
    }
}
