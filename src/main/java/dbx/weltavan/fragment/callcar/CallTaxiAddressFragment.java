/*
 * Drives the taxi-ordering page hosted by AddressActivity: it shows pickup, drop-off and booking
 * time, keeps a fare estimate current, and turns the confirmed form into an order for
 * CallCarActivity. onViewCreated seeds mFrom and mTo from the host activity and reuses the
 * activity's cached estimate or requests a new one. Actions delivered to onActionReceive replace
 * the addresses or booking time, and each change requests a new estimate. Confirming passes
 * through one of three dialog paths before callCar builds an OrderCompRes and starts
 * CallCarActivity. The host must be an AddressActivity, because it is cast to one in several
 * places and holds the shared estimate and booking time.
 */
package dbx.weltavan.fragment.callcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.callcar.AddressActivity;
import dbx.weltavan.activities.callcar.CallCarActivity;
import dbx.weltavan.activities.callcar.ChoseAddressActivity;
import dbx.weltavan.api_dispatch.CouponTokenObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.EstimatedObj;
import dbx.weltavan.api_dispatch.dispatch_obj.AutoDispatchObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchEstimatedRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchEstimatedTaxiReq;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;
import dbx.weltavan.api_dispatch.dispatch_req.OrderInfoSvcDef;
import dbx.weltavan.bus.CallCarAddressIntent;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.CallCarObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.CallTaxiUtil;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.viewmodel.OrderInfoPageViewModel;
import dbx.weltavan.views.callcar.CallCarAddressLayout;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class CallTaxiAddressFragment extends BaseFragment {

    public final String ADDRESS_LOCATION = "ADDRESS_LOCATION";
    private CallCarAddressLayout addressLayout;
    private TextView mTvAddressConfirm;
    /**
     * Pickup address; callCar reads mFrom.getGisGeocodeObj() without a null check, so a pickup
     * must be set before an order is placed.
     */
    private CallCarAddressObj mFrom;
    /**
     * Drop-off address, which is optional: it becomes null on CLEAR_TO_ACTION, and then
     * getEstimated does nothing and a booked ride is refused at confirm.
     */
    private CallCarAddressObj mTo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, so the form fields
        // stay reachable instead of sitting under the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.fragment_address, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addressLayout = view.findViewById(R.id.call_car_address_layout);
        Activity activity = getActivity();
        if (activity != null){
            // The layout is initialised for the TAXI page type before any address or estimate is
            // pushed into it.
            addressLayout.init(activity, AddressActivity.PageType.TAXI);
            // Casting here assumes the fragment is always hosted by AddressActivity; any other
            // host throws ClassCastException.
            AddressActivity addressActivity = (AddressActivity) activity;
            CallCarAddressObj callCarAddr = addressActivity.getUpLocation();
            mFrom = callCarAddr;
            addressLayout.setUpAddress(mFrom);

            CallCarAddressObj toAddr = addressActivity.getToLocation();
            mTo = toAddr;
            addressLayout.setToAddress(mTo);

            addressLayout.setBookingTime(addressActivity.getBookingTime());

            // The activity keeps the last estimate, so a recreated view shows it without a new
            // request; without one, getEstimated runs and returns early unless both addresses are
            // set.
            EstimatedObj taxiEstimated = addressActivity.getTaxiEstimated();
            if (taxiEstimated == null) {
                getEstimated(mFrom, mTo);
            } else {
                addressActivity.setTaxiEstimated(taxiEstimated);
                addressLayout.setEstimatedRes(taxiEstimated);
            }
        }

        mTvAddressConfirm = view.findViewById(R.id.address_confirm);
        mTvAddressConfirm.setOnClickListener((v) -> {
            // activity is captured from the enclosing scope, so the tap is reported with the
            // activity seen when the view was created.
            Util.uploadInsTMenu(activity, Constants.InsTFun.TTC);
            onConfirmClick();
        });

        // The ViewModel is scoped to the activity, so its settings are shared across the
        // activity's fragments, and observing with the view lifecycle owner drops the observer
        // when this view is destroyed.
        OrderInfoPageViewModel orderInfoPageViewModel = ViewModelProviders.of(getActivity()).get(OrderInfoPageViewModel.class);
        orderInfoPageViewModel.getAllSettings().observe(getViewLifecycleOwner(), data ->{
            addressLayout.setupOrderInfoPage(data, OrderInfoSvcDef.TAXI);
        });
    }

    /**
     * Each setter follows the same order: store the field, refresh the layout, then re-request the
     * estimate, which needs both addresses to be present.
     */
    public void setUpLocationInfo(CallCarAddressObj callCarAddr) {
        mFrom = callCarAddr;
        addressLayout.setUpAddress(mFrom);
        getEstimated(mFrom, mTo);
    }

    public void setDownLocationInfo(CallCarAddressObj callCarAddr) {
        mTo = callCarAddr;
        addressLayout.setToAddress(mTo);
        getEstimated(mFrom, mTo);
    }

    /**
     * The time is passed to the layout only; getEstimated reads the booking time from
     * AddressActivity, so the new estimate reflects it only if the activity already holds the same
     * value.
     */
    public void setBookingTime(String time) {
        addressLayout.setBookingTime(time);
        getEstimated(mFrom, mTo);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTvAddressConfirm(true);
        addressLayout.isShowTicketLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActionRegister(String... filters) {
        // These five action names are what the base class delivers to onActionReceive; the filters
        // argument passed in is not forwarded.
        super.onActionRegister("LOCATION_UP_ACTION",
                "LOCATION_TO_ACTION",
                "BOOKING_ACTION",
                "MEMO_ACTION",
                "CLEAR_TO_ACTION");
    }

    @Override
    protected void onActionReceive(Context context, @Nullable Intent intent) {

        // instanceof is already false for null, so the null test adds nothing.
        if (intent != null && intent instanceof CallCarAddressIntent) {
            CallCarAddressIntent addressIntent = (CallCarAddressIntent) intent;
            String action = addressIntent.getAction();
            // Actions with no case here, such as MEMO_ACTION, are received but have no effect.
            switch (action) {
                case "LOCATION_UP_ACTION":
                    setUpLocationInfo(addressIntent.getUpLocation());
                    break;
                case "LOCATION_TO_ACTION":
                    setDownLocationInfo(addressIntent.getToLocation());
                    break;
                case "BOOKING_ACTION":
                    setBookingTime(addressIntent.getBookingTime());
                    break;
                case "CLEAR_TO_ACTION":
                    // Clearing the drop-off sets mTo to null, so the estimate request that follows
                    // returns without posting.
                    setDownLocationInfo(null);
                    break;
            }
        }
    }

    private void setTvAddressConfirm(Boolean enable) {
        // Intentionally does nothing; the confirm button state is left unchanged.
    }

    /**
     * Chooses one of three paths: more than one car gets a multi-car confirmation, a booked ride
     * gets a booking-limit check, and an immediate ride gets distance and auto-dispatch
     * confirmations; nothing happens if the layout returns no data.
     */
    public void onConfirmClick() {

        CallCarObj callCarObj = addressLayout.getCallData();
        Activity activity = getActivity();
        if (activity != null && callCarObj != null) {
            setTvAddressConfirm(false);
            // The car count is checked first, so a request for 2 cars takes the multi-car dialog
            // even when a booking time is set.
            if (callCarObj.getCarAmount() > 1) {
                checkMoreCar(callCarObj);
            } else {
                // A non-empty booking time marks a reserved ride, and this path requires a
                // drop-off before it will proceed.
                if (!StringUtil.isStrNullOrEmpty(callCarObj.getBookingTime())) {

                    if (mTo == null) {
                        setTvAddressConfirm(true);
                        ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.address_complete_hint));
                    } else {
                        ShowDialogManager.Companion.showProgressDialog(getActivity());
                        // The progress dialog shown above is hidden on every callback; on success
                        // callCar runs first and the progress dialog is hidden afterwards.
                        CallTaxiUtil.bookingCheck(activity, callCarObj, new CallTaxiUtil.BookingLimitInterface() {
                            @Override
                            public void checkSuccess() {
                                callCar(callCarObj);
                                ShowDialogManager.Companion.hideProgressDialog();
                            }

                            @Override
                            public void checkFail(Throwable throwable) {
                                ShowDialogManager.Companion.hideProgressDialog();
                                ShowDialogManager.Companion.showError(CallTaxiAddressFragment.this.getActivity(), throwable);
                                setTvAddressConfirm(true);
                            }

                            @Override
                            public void clickConfirm() {
                                ShowDialogManager.Companion.hideProgressDialog();
                                setTvAddressConfirm(true);
                            }
                        });
                    }

                } else {
                    // With no booking time the ride is immediate, and the distance dialog decides
                    // whether to order, pick a new pickup or stop.
                    CallTaxiUtil.showConfirmDistanceDialog(activity, callCarObj, new CallTaxiUtil.ConfirmDistanceInterface() {
                        @Override
                        public void clickConfirm() {
                            // When this stored flag is true, the auto-dispatch dialog is skipped
                            // and the order goes straight through.
                            if (PreferencesManager.get(activity, PreferencesKey.IS_SHOW_CONFIRM_AUTODISPATCH_TAXI, boolean.class)) {
                                callCar(callCarObj);
                            } else {
                                CallTaxiUtil.showConfirmAutoDispatchDialog(activity, true, new CallTaxiUtil.ConfirmAutoDispatchInterface() {
                                    @Override
                                    public void onClick(Boolean isCheck) {
                                        // The user's checkbox choice is written into the stored
                                        // AutoDispatchObj before ordering; the stored object must
                                        // exist, because it is dereferenced without a check.
                                        Type type = new TypeToken<AutoDispatchObj>() {}.getType();
                                        AutoDispatchObj autoDispatchObj = PreferencesManager.get(activity, PreferencesKey.AUTO_DISPATCH_TYPE, type);
                                        autoDispatchObj.setCallEx(isCheck);
                                        PreferencesManager.put(activity, PreferencesKey.AUTO_DISPATCH_TYPE, autoDispatchObj);
                                        callCar(callCarObj);
                                    }

                                    @Override
                                    public void onCancel() {
                                        setTvAddressConfirm(true);
                                    }
                                });
                            }
                        }

                        @Override
                        public void clickReset() {
                            setTvAddressConfirm(true);
                            // Reset opens the pickup chooser with the pickup request code and
                            // starts it from the activity, so the result returns to
                            // AddressActivity rather than to this fragment.
                            Intent intent = new Intent(activity, ChoseAddressActivity.class);
                            intent.putExtra("EXTRA_KEY_LOCATION_PICK_REQ_CODE", AddressActivity.LOCATION_UP_REQUES_CODE);
                            activity.startActivityForResult(intent, AddressActivity.LOCATION_UP_REQUES_CODE);
                        }

                        @Override
                        public void onCancel() {
                            setTvAddressConfirm(true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Asks the user to confirm a multi-car order, naming the car count and the pickup address in
     * the dialog text.
     */
    private void checkMoreCar(CallCarObj callData) {
        Activity activity = getActivity();
        String address;
        // Without a plain location info the GIS address is used, and a non-empty memo is appended
        // after a full-width comma, for example address "A" and memo "B" give "A，B".
        if (callData.getFormLocationInfo() == null) {
            address = callData.getFormLocationInfoGis().getAddress();
            String memo = callData.getFormLocationInfoGis().getMemo();
            if (!StringUtil.isStrNullOrEmpty(memo)) {
                address = String.format("%1$s，%2$s", address, memo);
            }
        } else {
            address = callData.getFormLocationInfo().getAddress();
        }

        if (activity != null) {
            Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(activity);
            // Both the builder and the built dialog are made non-cancelable, so only the two
            // buttons can close it.
            builder.cancelable(false)
                    .title(String.format(activity.getString(R.string.address_more_car_title), callData.getCarAmount()))
                    .content(String.format(activity.getString(R.string.address_more_car_check), address))
                    .positiveText(R.string.alert_button_confirm)
                    .negativeText(R.string.alert_button_cancel)
                    .onNegative((dialog, which) -> {
                        setTvAddressConfirm(true);
                        dialog.dismiss();
                    })
                    .onPositive((dialog, which) -> {
                        callCar(callData);
                        dialog.dismiss();
                    })
                    .build();
            Taxi55688MaterialDialog confirmDialog = builder.build();
            confirmDialog.setCancelable(false);
            confirmDialog.show();
        }
    }

    /**
     * Builds the order from the fragment's addresses and the form data, then opens CallCarActivity
     * with it.
     */
    private void callCar(CallCarObj callCarData) {
        FragmentActivity activity = getActivity();
        if (activity != null) {

            OrderCompRes orderCompRes = new OrderCompRes();
            orderCompRes.setFrom(mFrom.getGisGeocodeObj());

            // The drop-off is optional for immediate rides, so it is copied only when present.
            if (mTo != null) {
                orderCompRes.setTo(mTo.getGisGeocodeObj());
            }
            String memo = callCarData.getMemo();
            if (!StringUtil.isStrNullOrEmpty(memo)) {
                orderCompRes.setMemo(memo);
            }
            orderCompRes.setPaidType(callCarData.getPayType());
            orderCompRes.setSpecOrder(callCarData.getSpecOrdRes());
            orderCompRes.setAmount(callCarData.getCarAmount());
            orderCompRes.setNormalFee(callCarData.getTip());
            orderCompRes.setLinePayInfo(callCarData.getLinePayInfoObj());
            // When a ticket is selected, a new empty CouponTokenObj is attached to the order.
            if (callCarData.isCheckTicket()) {
                CouponTokenObj couponTokenObj = new CouponTokenObj();
                orderCompRes.setCouponToken(couponTokenObj);
            }

            Bundle bundle = new Bundle();
            // Service type "1" marks a booked ride carrying its book time, and "0" marks an
            // immediate ride.
            if (!StringUtil.isStrNullOrEmpty(callCarData.getBookingTime())) {
                orderCompRes.setSvcType("1");
                orderCompRes.setBookTime(callCarData.getBookingTime());

                // Flag ResponseNoCar when the estimated fare plus tip is below the HD006A threshold (200 by default)
                AddressActivity activity2 = (AddressActivity) activity;
                EstimatedObj estimatedObj = activity2.getTaxiEstimated();
                // 200 is used unless the cached estimate supplies HD006A; for example, fare 150
                // plus tip 30 gives 180, which is below 200, so ResponseNoCar is set on the spec
                // order.
                int codeA = 200;
                if (estimatedObj != null && estimatedObj.getHD006A() != null) {
                    codeA = estimatedObj.getHD006A();
                }
                if (!StringUtil.isStrNullOrEmpty(callCarData.getBookingTime()) && estimatedObj != null) {
                    if (estimatedObj.getFareA() + callCarData.getTip() < codeA) {
                        callCarData.getSpecOrdRes().setResponseNoCar(true);
                    }
                }
            } else {
                orderCompRes.setSvcType("0");
            }
            // CallCarActivity receives a bundle holding the call type and the order under these
            // keys, nested under CALL_CAR_BUNDLE.
            bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Order);

            orderCompRes.setUUPONInfo(callCarData.getUUPONInfo());
            orderCompRes.setHappyGoInfo(callCarData.getHappyGoInfoObj());
            orderCompRes.setCtbcBankInfo(callCarData.getCtbcBankInfo());


            orderCompRes.setJobSvc(OrderCompRes.OrderCompType.TAIWAN_TAXI.getValue());
            Intent intent = new Intent();
            intent.setClass(activity, CallCarActivity.class);
            bundle.putSerializable("CALL_CAR_OBJECT", orderCompRes);
            intent.putExtra("CALL_CAR_BUNDLE", bundle);
            startActivity(intent);

            // The chosen payment type and spec are saved only after the new activity has been
            // started.
            CallTaxiUtil.updatePayTypeSpec(activity, callCarData);
        }
    }

    /**
     * Requests a taxi fare estimate only when the activity and both addresses are present; the
     * result is cached on AddressActivity and shown in the layout.
     */
    private void getEstimated(CallCarAddressObj mFrom, CallCarAddressObj mTo) {
        Activity activity = this.getActivity();
        if (activity != null && mFrom != null && mTo != null) {
            Type type = new TypeToken<Map<String, String>>() {}.getType();
            // The stored token map must exist, because its EFare entry is read below as the
            // request signature.
            Map<String, String> tokenInfo = PreferencesManager.get(activity, PreferencesKey.TokenInfo, type);

            DispatchEstimatedTaxiReq data = new DispatchEstimatedTaxiReq();
            data.setFrom(mFrom.getGisGeocodeObj());
            // The city ID is derived from the pickup's city only.
            data.setCityID(EnumUtil.CityID.merge(activity, mFrom.getGisGeocodeObj().getCity()));
            data.setTo(mTo.getGisGeocodeObj());
            data.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));

            // A booked ride is estimated at its booking time; otherwise the current time is sent,
            // formatted as yyyy/MM/dd HH:mm:ss.
            String bookingTime = ((AddressActivity) activity).getBookingTime();
            if (!StringUtil.isStrNullOrEmpty(bookingTime)) {
                data.setTime(bookingTime);
            } else {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat dateFormatPost = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN);
                data.setTime(dateFormatPost.format(calendar.getTime()));
            }
            data.setAccessToken(PreferencesManager.get(activity, PreferencesKey.AccessToken, String.class));
            data.setSignature(tokenInfo.get(EnumUtil.DispatchType.EFare.name()));
            DispatchPost.post(activity,
                    "/EstimatedFare/Taxi",
                    EnumUtil.DispatchType.EFare,
                    data,
                    DispatchEstimatedRep.class,
                    new DispatchPostCallBack<DispatchEstimatedRep>() {

                @Override
                public void success(DispatchEstimatedRep result) {
                    ((AddressActivity) activity).setTaxiEstimated(result.getData());
                    addressLayout.setEstimatedRes(result.getData());
                }

                @Override
                public void error(Throwable throwable) {
                    // Estimate errors are ignored.
                }

                @Override
                public void fail(Integer errCode, String message, DispatchEstimatedRep result) {
                    // Estimate failures are ignored.
                }
            });
        }
    }

}
