/*
 * Runs the road-rescue (ROAD_RESCUE) address page inside AddressActivity, using only a pick-up
 * point. The layout is filled with that point and a power fare estimate, which is taken from the
 * activity's cache or fetched from /EstimatedFare/Power. A LOCATION_UP_ACTION broadcast replaces
 * the pick-up point and fetches the estimate again; BOOKING_ACTION only updates the layout.
 * Confirm opens a distance dialog that either places the order, sends the user to
 * ChoseAddressActivity to pick a new pick-up point, or cancels. callCar builds an OrderCompRes
 * with the Order call type and TAIWAN_TAXI job service and starts CallCarActivity.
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
import dbx.weltavan.api_dispatch.dispatch_rep.EstimatedFarePowerRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;
import dbx.weltavan.api_dispatch.dispatch_req.OrderInfoSvcDef;
import dbx.weltavan.bus.CallCarAddressIntent;
import dbx.weltavan.fragment.BaseFragment;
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

import java.util.Map;

public class CallJumpStartCarAddressFragment extends BaseFragment {

    private TextView mTvAddressConfirm;
    private CallCarAddressLayout addressLayout;

    private CallCarAddressObj mFrom;
    private CallCarAddressObj mTo;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // ADJUST_RESIZE makes the window shrink for the soft keyboard so the address layout is not
        // covered by it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.fragment_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addressLayout = view.findViewById(R.id.call_car_address_layout);
        Activity activity = getActivity();

        if (activity != null) {
            addressLayout.init(activity, AddressActivity.PageType.JUMP_START_CAR);
            AddressActivity addressActivity = (AddressActivity) activity;
            mFrom = addressActivity.getUpLocation();
            addressLayout.setUpAddress(mFrom);

            // estimated
            EstimatedFarePowerRep estimatedObj = addressActivity.getPowerEstimated();
            // A cached power estimate is reused so revisiting the page does not post again;
            // otherwise one request is made, which needs only the activity because it carries no
            // locations.
            if (estimatedObj == null) {
                getEstimated();
            } else {
                addressActivity.setPowerEstimated(estimatedObj);
                addressLayout.setPowerEstimatedRes(estimatedObj);
            }
        }

        mTvAddressConfirm = view.findViewById(R.id.address_confirm);
        // Each tap reports the TTC menu use before running the confirm flow.
        mTvAddressConfirm.setOnClickListener(v -> {
            Util.uploadInsTMenu(activity, Constants.InsTFun.TTC);
            onConfirmClick();
        });

        // The activity-scoped view model shares the order-info settings; each emission reapplies
        // them for the ROAD_RESCUE service definition while this fragment's lifecycle is active.
        ViewModelProviders.of(getActivity()).get(OrderInfoPageViewModel.class).getAllSettings().observe(this, dispatchSettingsOrderInfoPageRep -> {
            addressLayout.setupOrderInfoPage(dispatchSettingsOrderInfoPageRep, OrderInfoSvcDef.ROAD_RESCUE);
        });
    }

    /**
     * Replaces the pick-up point and refreshes the estimate, although the power request does not
     * send the point.
     */
    public void setUpLocationInfo(CallCarAddressObj item) {
        mFrom = item;
        addressLayout.setUpAddress(mFrom);
        getEstimated();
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
                "MEMO_ACTION",
                "BOOKING_ACTION");
    }

    @Override
    protected void onActionReceive(Context context, Intent intent) {
        // A null intent fails the instanceof test, so no separate null check is needed before the
        // switch.
        if (intent instanceof CallCarAddressIntent) {
            CallCarAddressIntent addressIntent = (CallCarAddressIntent) intent;
            switch (addressIntent.getAction()) {
                case "LOCATION_UP_ACTION":
                    setUpLocationInfo(addressIntent.getUpLocation());
                    break;
                case "BOOKING_ACTION":
                    setBookingTime(addressIntent.getBookingTime());
                    break;
            }
        }
    }

    /**
     * The null check covers a booking broadcast that arrives before onViewCreated has assigned
     * addressLayout; unlike the pick-up change, this does not request a new estimate.
     */
    public void setBookingTime(String time){
        if(addressLayout != null){
            addressLayout.setBookingTime(time);
        }
    }

    /**
     * Returns silently when the layout has no call data or the fragment is detached; otherwise the
     * order waits on the distance dialog's answer.
     */
    public void onConfirmClick() {
        CallCarObj callData = addressLayout.getCallData();
        Activity activity = getActivity();
        if (activity == null || callData == null) return;
        setTvAddressConfirm(false);
        CallTaxiUtil.showConfirmDistanceDialog(activity, callData, new CallTaxiUtil.ConfirmDistanceInterface() {
            @Override
            public void clickConfirm() {
                callCar(callData);
            }

            @Override
            public void clickReset() {
                setTvAddressConfirm(true);
                Intent intent = new Intent(activity, ChoseAddressActivity.class);
                // The reset path uses LOCATION_UP_REQUES_CODE both as the extra and as the request
                // code, and starts through the activity, so the picked location is returned to
                // AddressActivity's result handling rather than to this fragment.
                intent.putExtra("EXTRA_KEY_LOCATION_PICK_REQ_CODE", AddressActivity.LOCATION_UP_REQUES_CODE);
                activity.startActivityForResult(intent, AddressActivity.LOCATION_UP_REQUES_CODE);
            }

            @Override
            public void onCancel() {
                setTvAddressConfirm(true);
            }
        });
    }

    /**
     * Copies memo, payment, special order, amount, tip, LINE Pay, UUPON, Happy Go and CTBC data
     * into an OrderCompRes along with the pick-up geocode; mFrom must be set because its geocode
     * is read without a check.
     */
    private void callCar(CallCarObj callObj) {
        CouponTokenObj couponTokenObj;
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        OrderCompRes orderCompRes = new OrderCompRes();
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

        // A checked ticket attaches a new CouponTokenObj with no fields set here.
        if (callObj.isCheckTicket()) {
            couponTokenObj = new CouponTokenObj();
            orderCompRes.setCouponToken(couponTokenObj);
        }

        Bundle bundle = new Bundle();
        // A non-empty booking time gives service type "1" plus the time; otherwise type "0" is
        // used for an immediate call.
        if (!StringUtil.isStrNullOrEmpty(callObj.getBookingTime())) {
            orderCompRes.setSvcType("1");
            orderCompRes.setBookTime(callObj.getBookingTime());
        } else {
            orderCompRes.setSvcType("0");
        }

        // This page sends the Order call type, while the valet page sends Help.
        bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Order);

        // UUPON資訊
        orderCompRes.setUUPONInfo(callObj.getUUPONInfo());

        //happy go 資訊
        orderCompRes.setHappyGoInfo(callObj.getHappyGoInfoObj());

        //CTBC相關
        orderCompRes.setCtbcBankInfo(callObj.getCtbcBankInfo());

        orderCompRes.setJobSvc(OrderCompRes.OrderCompType.TAIWAN_TAXI.getValue());

        if (callObj.getPowerInfo() != null && callObj.getPowerInfo().getCcOption() != 0) { //組織方式不為0才送EV結構
            orderCompRes.setPowerInfo(callObj.getPowerInfo());
        }

        Intent intent = new Intent();
        intent.setClass(activity, CallCarActivity.class);
        bundle.putSerializable("CALL_CAR_OBJECT", orderCompRes);
        intent.putExtra("CALL_CAR_BUNDLE", bundle);
        startActivity(intent);
        CallTaxiUtil.updatePayTypeSpec(activity, callObj);
    }

    private void setTvAddressConfirm(Boolean isEnabled) {
    }

    /**
     * Builds a base request holding only the user account, access token and the EFare signature
     * read from the stored TokenInfo map.
     */
    private void getEstimated() {
        final Activity activity = getActivity();
        if (activity == null) return;

        Map<String, String> tokenInfo = PreferencesManager.get(activity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchBaseReq req = new DispatchBaseReq();
        req.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(activity, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.EFare.name()));

        // On success the whole response is cached on AddressActivity and shown in the layout; fail
        // and error do nothing, so any earlier estimate stays on screen.
        DispatchPost.post(activity, "/EstimatedFare/Power", EnumUtil.DispatchType.EFare, req, EstimatedFarePowerRep.class, new DispatchPostCallBack<EstimatedFarePowerRep>() {
            @Override
            public void success(EstimatedFarePowerRep rep) {
                AddressActivity addressActivity = (AddressActivity) activity;
                addressActivity.setPowerEstimated(rep);
                addressLayout.setPowerEstimatedRes(rep);
            }

            @Override
            public void fail(Integer errorCode, String apiCode, EstimatedFarePowerRep rep) {

            }

            @Override
            public void error(Throwable throwable) {
            }
        });
    }
}
