/*
 * Runs the valet-calling (HELP) address page inside AddressActivity. It fills a
 * CallCarAddressLayout with the pick-up point, drop-off point, booking time and cached taxi fare
 * estimate taken from the host activity. Broadcast actions arriving through onActionReceive
 * replace those values, and every location or time change asks for a new estimate. On confirm, a
 * booking must have a destination and pass CallTaxiUtil.bookingCheck before callCar builds an
 * OrderCompRes and starts CallCarActivity; an immediate order goes straight to callCar. The host
 * must be an AddressActivity, since it is cast without a check.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.callcar.AddressActivity;
import dbx.weltavan.activities.callcar.CallCarActivity;
import dbx.weltavan.api_dispatch.CouponTokenObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.EstimatedObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchEstimatedRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchEstimatedTaxiReq;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;
import dbx.weltavan.api_dispatch.dispatch_req.OrderInfoSvcDef;
import dbx.weltavan.bus.CallCarAddressIntent;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.CallCarObj;
import dbx.weltavan.models.Contact;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class CallHelpAddressFragment extends BaseFragment {

    private TextView mTvAddressConfirm;
    private CallCarAddressLayout addressLayout;

    /**
     * Pick-up point, first read from AddressActivity and then replaced by LOCATION_UP_ACTION;
     * callCar reads its geocode directly, so it must be set before an order is placed.
     */
    private CallCarAddressObj mFrom;
    /**
     * Drop-off point; it can be null after CLEAR_TO_ACTION, and a null value skips the estimate,
     * blocks a booking confirm and leaves the destination out of an immediate order.
     */
    private CallCarAddressObj mTo;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
            // ADJUST_RESIZE shrinks the window when the soft keyboard opens instead of letting the
            // keyboard cover the layout's input fields.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            return inflater.inflate(R.layout.fragment_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addressLayout = view.findViewById(R.id.call_car_address_layout);
        Activity activity = getActivity();
        if (activity != null) {
            addressLayout.init(activity, AddressActivity.PageType.HELP);
            AddressActivity addressActivity = (AddressActivity) activity;
            mFrom = addressActivity.getUpLocation();
            addressLayout.setUpAddress(mFrom);
            mTo = addressActivity.getToLocation();
            addressLayout.setToAddress(mTo);
            addressLayout.setBookingTime(addressActivity.getBookingTime());
            // estimated
            EstimatedObj estimatedObj = addressActivity.getTaxiEstimated();
            // A cached estimate on the activity is shown as is, so returning to this page does not
            // post again; without one a request is made, which itself returns early if either end
            // is missing.
            if (estimatedObj == null) {
                getEstimated(mFrom, mTo);
            } else {
                addressActivity.setTaxiEstimated(estimatedObj);
                addressLayout.setEstimatedRes(estimatedObj);
            }
        }

        mTvAddressConfirm = view.findViewById(R.id.address_confirm);
        // Each tap first reports the TTC menu use through Util.uploadInsTMenu, then runs the
        // confirm flow.
        mTvAddressConfirm.setOnClickListener(v -> {
            Util.uploadInsTMenu(activity, Constants.InsTFun.TTC);
            onConfirmClick();
        });


        // The view model is scoped to the activity, so the settings are shared with it; the
        // observer is bound to this fragment's lifecycle and reapplies the VALET_CALLING
        // order-info settings on every emission.
        ViewModelProviders.of(getActivity()).get(OrderInfoPageViewModel.class).getAllSettings().observe(this, dispatchSettingsOrderInfoPageRep -> {
            addressLayout.setupOrderInfoPage(dispatchSettingsOrderInfoPageRep, OrderInfoSvcDef.VALET_CALLING);
        });


    }

    /**
     * Replaces the pick-up point and re-requests the estimate; getEstimated does nothing until
     * both ends are set.
     */
    public void setUpLocationInfo(CallCarAddressObj item) {
        mFrom = item;
        addressLayout.setUpAddress(mFrom);
        getEstimated(mFrom, mTo);
    }

    public void setDownLocationInfo(CallCarAddressObj item) {
        mTo = item;
        addressLayout.setToAddress(mTo);
        getEstimated(mFrom, mTo);
    }

    /**
     * Only the layout receives the new time; getEstimated reads the booking time from
     * AddressActivity, not from this argument, so the activity must already hold the new value for
     * the estimate to use it.
     */
    public void setBookingTime(String time){
        addressLayout.setBookingTime(time);
        getEstimated(mFrom, mTo);
    }

    public void setHelpContact(Contact item) {
        addressLayout.setHelpContact(item);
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
    protected void onActionRegister(String... actions) {
        super.onActionRegister("LOCATION_UP_ACTION",
                "LOCATION_TO_ACTION",
                "BOOKING_ACTION",
                "MEMO_ACTION",
                "HELP_CONTACT_ACTION",
                "CLEAR_TO_ACTION");
    }

    @Override
    protected void onActionReceive(Context context, Intent intent) {
        // A null intent is dropped before the type check and the switch on its action.
        if (intent == null) return;
        if (intent instanceof CallCarAddressIntent) {
            CallCarAddressIntent addressIntent = (CallCarAddressIntent) intent;
            switch (addressIntent.getAction()) {
                case "LOCATION_UP_ACTION":
                    setUpLocationInfo(addressIntent.getUpLocation());
                    break;
                case "LOCATION_TO_ACTION":
                    setDownLocationInfo(addressIntent.getToLocation());
                    break;
                case "BOOKING_ACTION":
                    setBookingTime(addressIntent.getBookingTime());
                    break;
                case "HELP_CONTACT_ACTION":
                    setHelpContact(addressIntent.getHelpContact());
                    break;
                // Clearing the destination routes through setDownLocationInfo(null), so the layout
                // is emptied and the estimate request is skipped because the destination is null.
                case "CLEAR_TO_ACTION":
                    setDownLocationInfo(null);
                    break;
            }
        }
    }

    /**
     * Returns without doing anything when the layout yields no call data or the fragment is
     * detached; otherwise it branches on whether a booking time is set.
     */
    public void onConfirmClick() {
        CallCarObj callData = addressLayout.getCallData();
        FragmentActivity activity = getActivity();
        if (activity == null || callData == null) return;

        setTvAddressConfirm(false);

        // A non-empty booking time marks a reservation, which needs a destination and a
        // server-side booking check; without a booking time the order is placed at once.
        if (!StringUtil.isStrNullOrEmpty(callData.getBookingTime())) {
            // 預約單 若無輸入目的地，增加提醒告知需輸入目的地
            if (mTo == null) {
                setTvAddressConfirm(true);
                ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.address_complete_hint));
                return;
            }
            // The progress dialog stays up while bookingCheck runs, and each of its three
            // callbacks hides it.
            ShowDialogManager.Companion.showProgressDialog(getActivity());
            CallTaxiUtil.bookingCheck(activity, callData, new CallTaxiUtil.BookingLimitInterface() {
                @Override
                public void clickConfirm() {
                    ShowDialogManager.Companion.hideProgressDialog();
                    setTvAddressConfirm(true);
                }

                @Override
                public void checkSuccess() {
                   // On a passed check the order is built and CallCarActivity is started before
                   // the progress dialog is hidden.
                   callCar(callData);
                    ShowDialogManager.Companion.hideProgressDialog();
                }

                @Override
                public void checkFail(Throwable throwable) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    ShowDialogManager.Companion.showError(getActivity(), throwable);
                    setTvAddressConfirm(true);
                }
            });
        } else {
            callCar(callData);
        }
    }

    /**
     * Copies the customer's name, phone, payment, special-order, amount, tip, LINE Pay, UUPON,
     * Happy Go and CTBC data from the call data into an OrderCompRes, adds the stored from/to
     * points, and sends it to CallCarActivity.
     */
    private void callCar(CallCarObj callObj) {
        FragmentActivity activity = getActivity();
        CouponTokenObj couponTokenObj;
        if (activity == null) return;
        OrderCompRes orderCompRes = new OrderCompRes();
        orderCompRes.setCustName(callObj.getName());
        orderCompRes.setCustPhone(callObj.getPhone());

        orderCompRes.setFrom(mFrom.getGisGeocodeObj());
        if (mTo != null) {
            orderCompRes.setTo(mTo.getGisGeocodeObj());
        }

        if (!StringUtil.isStrNullOrEmpty(callObj.getMemo())) {
            orderCompRes.setMemo(callObj.getMemo());
        }

        orderCompRes.setPaidType(callObj.getPayType());
        orderCompRes.setSpecOrder(callObj.getSpecOrdRes());
        orderCompRes.setAmount(callObj.getCarAmount());
        orderCompRes.setNormalFee(callObj.getTip());
        orderCompRes.setLinePayInfo(callObj.getLinePayInfoObj());

        // When the ticket option is checked, a new CouponTokenObj is attached with no fields set
        // here.
        if (callObj.isCheckTicket()) {
            couponTokenObj = new CouponTokenObj();
            orderCompRes.setCouponToken(couponTokenObj);
        }
        Bundle bundle = new Bundle();
        if (!StringUtil.isStrNullOrEmpty(callObj.getBookingTime())) {
            // Service type "1" marks a booking and carries the booking time; "0" in the else
            // branch marks an immediate call.
            orderCompRes.setSvcType("1");
            orderCompRes.setBookTime(callObj.getBookingTime());

            AddressActivity addressActivity = (AddressActivity) activity;
            EstimatedObj taxiEstimatedObj = addressActivity.getTaxiEstimated();

            // The limit defaults to 200 and is replaced by the estimate's HD006A when present,
            // truncated to an int by intValue.
            int maxFee = 200;
            if (taxiEstimatedObj != null && taxiEstimatedObj.getHD006A() != null) {
                maxFee = taxiEstimatedObj.getHD006A().intValue();
            }

            boolean isOverMaxFee = false;
            if (!StringUtil.isStrNullOrEmpty(callObj.getBookingTime()) && taxiEstimatedObj != null) {
                // Example: FareA 150 plus tip 30 gives 180, which is below a limit of 200, so the
                // flag becomes true and the special order gets setResponseNoCar(true); with FareA
                // 190 and tip 30 (220) it stays false.
                isOverMaxFee = (taxiEstimatedObj.getFareA() + callObj.getTip() < maxFee);
            }

            if (isOverMaxFee) {
                callObj.getSpecOrdRes().setResponseNoCar(true);
            }
        } else {
            orderCompRes.setSvcType("0");
        }
        // The call type Help and the order under CALL_CAR_OBJECT travel together in one bundle,
        // stored as the CALL_CAR_BUNDLE extra.
        bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Help);

        // UUPON資訊
        orderCompRes.setUUPONInfo(callObj.getUUPONInfo());

        //happy go 資訊
        orderCompRes.setHappyGoInfo(callObj.getHappyGoInfoObj());

        //CTBC相關
        orderCompRes.setCtbcBankInfo(callObj.getCtbcBankInfo());

        orderCompRes.setJobSvc(OrderCompRes.OrderCompType.HELP.getValue());

        Intent intent = new Intent();
        intent.setClass(activity, CallCarActivity.class);
        bundle.putSerializable("CALL_CAR_OBJECT", orderCompRes);
        intent.putExtra("CALL_CAR_BUNDLE", bundle);
        startActivity(intent);
        // The chosen payment type and special-order settings are saved through CallTaxiUtil after
        // CallCarActivity has been started.
        CallTaxiUtil.updatePayTypeSpec(activity, callObj);
    }

    private void setTvAddressConfirm(Boolean isEnabled) {
    }

    /**
     * Needs a detached-safe activity and both ends of the trip; the request carries both geocodes,
     * a city ID merged from the pick-up city, the user account, access token and the EFare
     * signature from the stored TokenInfo map.
     */
    private void getEstimated(CallCarAddressObj from, CallCarAddressObj to) {
        final Activity activity = getActivity();
        if (activity == null || from == null || to == null) return;

        Map<String, String> tokenInfo = PreferencesManager.get(activity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DispatchEstimatedTaxiReq req = new DispatchEstimatedTaxiReq();
        req.setFrom(from.getGisGeocodeObj());
        req.setCityID(EnumUtil.CityID.merge(activity, from.getGisGeocodeObj().getCity()));
        req.setTo(to.getGisGeocodeObj());
        req.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
        String bookingTime = ((AddressActivity) activity).getBookingTime();
        // The activity's booking time is used when set; otherwise the current time is sent in the
        // "yyyy/MM/dd HH:mm:ss" form with the TAIWAN locale.
        if (!StringUtil.isStrNullOrEmpty(bookingTime)) {
            req.setTime(bookingTime);
        } else {
            Calendar date = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN);
            req.setTime(formatter.format(date.getTime()));
        }
        req.setAccessToken(PreferencesManager.get(activity, PreferencesKey.AccessToken, String.class));

        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.EFare.name()));

        // On success the estimate is cached on AddressActivity, so onViewCreated can reuse it, and
        // shown in the layout; fail and error do nothing, leaving any earlier estimate on screen.
        DispatchPost.post(activity, "/EstimatedFare/Taxi", EnumUtil.DispatchType.EFare, req, DispatchEstimatedRep.class, new DispatchPostCallBack<DispatchEstimatedRep>() {
            @Override
            public void success(DispatchEstimatedRep rep) {
                // 設定預估價格
                AddressActivity addressActivity = (AddressActivity) activity;
                addressActivity.setTaxiEstimated(rep.getData());
                addressLayout.setEstimatedRes(rep.getData());
            }

            @Override
            public void fail(Integer errorCode, String apiCode, DispatchEstimatedRep rep) {
            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }
}
