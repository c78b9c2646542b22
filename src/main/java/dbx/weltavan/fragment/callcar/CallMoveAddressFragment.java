/*
 * Runs the moving-service address screen inside AddressActivity. It fills a CallCarAddressLayout
 * with the pickup, drop-off and booking time held by the host activity, requests a fare estimate
 * once both ends are known, and turns the user's confirmation into an order opened in
 * CallCarActivity. Address and time changes arrive as CallCarAddressIntent broadcasts through
 * onActionReceive; each one updates mFrom or mTo and asks for the estimate again. The estimate is
 * stored back on the host activity, so a recreated view can reuse it and callCar can read it. The
 * host is cast to AddressActivity without a check, so it must be one.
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
import dbx.weltavan.activities.callcar.ChoseAddressActivity;
import dbx.weltavan.api_dispatch.CouponTokenObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.EstimatedObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchEstimatedRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchSettingsOrderInfoPageRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchEstimatedReq;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;
import dbx.weltavan.api_dispatch.dispatch_req.OrderInfoSvcDef;
import dbx.weltavan.bus.CallCarAddressIntent;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.CallCarObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.CallTaxiUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.viewmodel.OrderInfoPageViewModel;
import dbx.weltavan.views.callcar.CallCarAddressLayout;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class CallMoveAddressFragment extends BaseFragment {
    private TextView mTvAddressConfirm;
    private CallCarAddressLayout addressLayout;
    /**
     * Pickup and drop-off shown on screen. mTo may be null, which blocks estimates and order
     * confirmation until a drop-off is chosen.
     */
    private CallCarAddressObj mFrom, mTo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With resize mode the window shrinks when the soft keyboard opens, which keeps the form's
        // fields reachable instead of hidden under the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.fragment_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addressLayout = view.findViewById(R.id.call_car_address_layout);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The layout must be initialised with the MOVE_HOUSE page type before any address or
            // time is pushed into it.
            addressLayout.init(activity, AddressActivity.PageType.MOVE_HOUSE);

            AddressActivity addressActivity = (AddressActivity) activity;

            mFrom = addressActivity.getUpLocation();
            addressLayout.setUpAddress(mFrom);

            mTo = addressActivity.getToLocation();
            addressLayout.setToAddress(mTo);

            addressLayout.setBookingTime(addressActivity.getBookingTime());

            EstimatedObj moveHomeEstimated = addressActivity.getMoveHomeEstimated();
            // An estimate kept on the activity from an earlier view is shown as it is, which
            // avoids a second network call when the view is recreated. Only a missing estimate
            // triggers a request.
            if (moveHomeEstimated == null) {
                getEstimated(mFrom, mTo);
            } else {
                addressActivity.setMoveHomeEstimated(moveHomeEstimated);
                addressLayout.setEstimatedRes(moveHomeEstimated);
            }
        }

        mTvAddressConfirm = view.findViewById(R.id.address_confirm);
        mTvAddressConfirm.setOnClickListener(v -> onConfirmClick());

        // The view model belongs to the activity, so its settings are shared with the activity's
        // other screens. Observing with this fragment as owner delivers results only while the
        // fragment is active.
        OrderInfoPageViewModel orderInfoPageViewModel = ViewModelProviders.of(getActivity()).get(OrderInfoPageViewModel.class);
        orderInfoPageViewModel.getAllSettings().observe(this, (DispatchSettingsOrderInfoPageRep result) -> {
            addressLayout.setupOrderInfoPage(result, OrderInfoSvcDef.MOVING_SERVICE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, the confirm button is re-enabled and the
        // layout re-evaluates its ticket section.
        setTvAddressConfirm(true);
        addressLayout.isShowTicketLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActionRegister(String... action) {
        // Subscribes this fragment to these action names whatever the caller passes.
        // onActionReceive switches on the same strings, so a name changed in one place must change
        // in both.
        super.onActionRegister("LOCATION_UP_ACTION", "LOCATION_TO_ACTION", "BOOKING_ACTION", "MEMO_ACTION", "CLEAR_TO_ACTION");
    }

    @Override
    protected void onActionReceive(Context context, Intent intent) {
        // Only CallCarAddressIntent carries the location and time getters used below. Any other
        // intent type is ignored.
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
                case "CLEAR_TO_ACTION":
                    // Clearing the drop-off goes through the same path as setting one, with null.
                    // The layout is updated and getEstimated returns early because one end is
                    // missing.
                    setDownLocationInfo(null);
                    break;
            }
        }
    }

    /**
     * Each setter updates its field and the layout, then re-requests the estimate using the
     * current value of the other end.
     */
    public void setUpLocationInfo(CallCarAddressObj location) {
        mFrom = location;
        addressLayout.setUpAddress(mFrom);
        getEstimated(mFrom, mTo);
    }

    public void setDownLocationInfo(CallCarAddressObj location) {
        mTo = location;
        addressLayout.setToAddress(mTo);
        getEstimated(mFrom, mTo);
    }

    public void setBookingTime(String time) {
        addressLayout.setBookingTime(time);
        getEstimated(mFrom, mTo);
    }

    private void getEstimated(CallCarAddressObj upLocation, CallCarAddressObj downLocation) {
        Activity activity = getActivity();
        // An estimate needs both addresses and an attached activity. Otherwise the previous
        // estimate stays on screen unchanged.
        if (activity == null || upLocation == null || downLocation == null) {
            return;
        }
        // The booking time is read from the host activity, not from the layout. setBookingTime
        // updates only the layout before calling this method.
        String bookingTime = ((AddressActivity) activity).getBookingTime();

        // The city ID comes from the pickup address's geocoded city, so moving the drop-off alone
        // never changes it.
        int cityId = EnumUtil.CityID.merge(activity, upLocation.getGisGeocodeObj().getCity());

        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        // The token map is stored as JSON in preferences. The TypeToken gives Gson the generic
        // Map<String, String> type it needs to rebuild the map.
        Map<String, String> tokenInfo = PreferencesManager.get(activity, PreferencesKey.TokenInfo, type);

        DispatchEstimatedReq req = new DispatchEstimatedReq();

        req.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
        // With no booking time the fare is estimated for now, formatted like "2024/01/05 14:30:00"
        // in yyyy/MM/dd HH:mm:ss.
        if (!StringUtil.isStrNullOrEmpty(bookingTime)) {
            req.setTime(bookingTime);
        } else {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN);
            req.setTime(simpleDateFormat.format(calendar.getTime()));
        }
        req.setMode(1);
        req.setAccessToken(PreferencesManager.get(activity, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.EFare.name()));
        req.setCityID(cityId);
        req.setFrom(upLocation.getGisGeocodeObj());
        req.setTo(downLocation.getGisGeocodeObj());

        // The callback runs after the request finishes, possibly after the user has changed
        // addresses again. A later response overwrites an earlier one, and failures leave the last
        // shown estimate in place.
        DispatchPost.post(activity, "/EstimatedFare/Taxi", EnumUtil.DispatchType.EFare, req, DispatchEstimatedRep.class, new DispatchPostCallBack<DispatchEstimatedRep>() {
            @Override
            public void success(DispatchEstimatedRep result) {
                ((AddressActivity) activity).setMoveHomeEstimated(result.getData());
                addressLayout.setEstimatedRes(result.getData());
            }

            @Override
            public void fail(Integer status, String message, DispatchEstimatedRep result) {

            }

            @Override
            public void error(Throwable error) {

            }
        });
    }


    private void setTvAddressConfirm(Boolean isEnable) {
    }

    public void onConfirmClick() {
        // The layout gathers the form into a CallCarObj. A null result means the form is not
        // ready, and the click is ignored.
        CallCarObj callCarObj = addressLayout.getCallData();
        FragmentActivity activity = getActivity();
        if (activity == null || callCarObj == null) {
            return;
        }

        setTvAddressConfirm(false);

        // A non-empty booking time means a scheduled order, which goes through a server-side
        // booking check. An empty one means an immediate order, which goes through a distance
        // confirmation dialog instead.
        if (!StringUtil.isStrNullOrEmpty(callCarObj.getBookingTime())) {
            // A scheduled order cannot proceed without a drop-off. The button is re-enabled so the
            // user can try again after filling it in.
            if (mTo == null) {
                setTvAddressConfirm(true);
                ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.address_complete_hint));
            } else {
                ShowDialogManager.Companion.showProgressDialog(getActivity());
                // The progress dialog shown above must be hidden on every callback path, or it
                // stays on screen.
                CallTaxiUtil.bookingCheck(activity, callCarObj, new CallTaxiUtil.BookingLimitInterface() {
                    @Override
                    public void clickConfirm() {
                        ShowDialogManager.Companion.hideProgressDialog();
                        setTvAddressConfirm(true);
                    }

                    // The order is placed only after the booking check passes.
                    @Override
                    public void checkSuccess() {
                        callCar(callCarObj);
                        ShowDialogManager.Companion.hideProgressDialog();
                    }

                    @Override
                    public void checkFail(Throwable error) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        ShowDialogManager.Companion.showError(getActivity(), error);
                        setTvAddressConfirm(true);
                    }
                });
            }
        } else {
            if (mTo == null) {
                setTvAddressConfirm(true);
                ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.call_car_need_down_prompt));
            } else {
                // The user either confirms and places the order or resets the pickup. Cancelling
                // only re-enables the button.
                CallTaxiUtil.showConfirmDistanceDialog(activity, callCarObj, new CallTaxiUtil.ConfirmDistanceInterface() {
                    @Override
                    public void clickConfirm() {
                        callCar(callCarObj);
                    }

                    @Override
                    public void clickReset() {
                        setTvAddressConfirm(true);
                        Intent intent = new Intent(activity, ChoseAddressActivity.class);
                        // The request code is passed both as an extra and to
                        // startActivityForResult. The result comes back to the host activity,
                        // which is expected to broadcast LOCATION_UP_ACTION so setUpLocationInfo
                        // picks up the new pickup.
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

    /**
     * Copies the form and the current addresses into an OrderCompRes and opens CallCarActivity
     * with it. mFrom is read without a null check, so a pickup must already be set.
     */
    private void callCar(CallCarObj callCarObj) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        OrderCompRes orderCompRes = new OrderCompRes();

        orderCompRes.setFrom(mFrom.getGisGeocodeObj());
        if (mTo != null) {
            orderCompRes.setTo(mTo.getGisGeocodeObj());
        }

        String memo = callCarObj.getMemo();
        if (!StringUtil.isStrNullOrEmpty(memo)) {
            orderCompRes.setMemo(memo);
        }

        // set paid type
        orderCompRes.setPaidType(callCarObj.getPayType());

        // set spec order
        orderCompRes.setSpecOrder(callCarObj.getSpecOrdRes());

        // set car amount and tip
        orderCompRes.setAmount(callCarObj.getCarAmount());
        orderCompRes.setNormalFee(callCarObj.getTip());

        orderCompRes.setLinePayInfo(callCarObj.getLinePayInfoObj());
        // set token
        if (callCarObj.isCheckTicket()) {
            CouponTokenObj couponTokenObj = new CouponTokenObj();
            orderCompRes.setCouponToken(couponTokenObj);
        }

        Bundle bundle = new Bundle();
        // Service type "1" marks a scheduled order and also carries the booking time. Immediate
        // orders get "0" and no book time.
        if (!StringUtil.isStrNullOrEmpty(callCarObj.getBookingTime())) {
            orderCompRes.setSvcType("1");
            orderCompRes.setBookTime(callCarObj.getBookingTime());
            EstimatedObj moveHomeEstimated = ((AddressActivity) activity).getMoveHomeEstimated();
            // The limit defaults to 200 and is replaced by the estimate's HD006A value when one is
            // present.
            int nightMoveHouseFeeLimit = 200;
            if (moveHomeEstimated != null && moveHomeEstimated.getHD006A() != null) {
                nightMoveHouseFeeLimit = moveHomeEstimated.getHD006A().intValue();
            }

            // If the estimated fare plus tip is below the limit, the special-order flag
            // setResponseNoCar is set. For example, fare 150 plus tip 30 gives 180, which is under
            // 200, so the flag is set; fare 180 plus tip 30 gives 210, and it is not.
            if (!StringUtil.isStrNullOrEmpty(callCarObj.getBookingTime())
                    && moveHomeEstimated != null && moveHomeEstimated.getFareA() + callCarObj.getTip() < nightMoveHouseFeeLimit) {
                callCarObj.getSpecOrdRes().setResponseNoCar(true);
            }
        } else {
            orderCompRes.setSvcType("0");
        }
        // CallCarActivity reads the bundle under CALL_CAR_BUNDLE, then the type and order under
        // these two keys.
        bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Order);

        // for UUPON
        orderCompRes.setUUPONInfo(callCarObj.getUUPONInfo());

        // for HappyGo
        orderCompRes.setHappyGoInfo(callCarObj.getHappyGoInfoObj());

        // for CTBC
        orderCompRes.setCtbcBankInfo(callCarObj.getCtbcBankInfo());

        // The job service is always the TAIWAN_TAXI value here, even though this is the moving
        // service.
        orderCompRes.setJobSvc(OrderCompRes.OrderCompType.TAIWAN_TAXI.getValue());

        Intent intent = new Intent();
        intent.setClass(activity, CallCarActivity.class);
        bundle.putSerializable("CALL_CAR_OBJECT", orderCompRes);
        intent.putExtra("CALL_CAR_BUNDLE", bundle);
        startActivity(intent);

        // Runs after the activity launch, with the same CallCarObj, including any flag changed
        // above.
        CallTaxiUtil.updatePayTypeSpec(activity, callCarObj);
    }

}
