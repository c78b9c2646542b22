/*
 * Drives the YAMATO variant of the address page in AddressActivity, collecting pickup, drop-off
 * and customer details and sending them to CallCarActivity as a JP_NOW order. Only the pickup is
 * seeded from the activity; the drop-off arrives through the actions delivered to onActionReceive.
 * No fare estimate or booking time is handled here. Confirming either goes straight to callCar or
 * first shows the order-info message set on the pickup's service area.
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

import dbx.weltavan.R;
import dbx.weltavan.activities.callcar.AddressActivity;
import dbx.weltavan.activities.callcar.CallCarActivity;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;
import dbx.weltavan.bus.CallCarAddressIntent;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.fragment.BaseFragment;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.CallCarObj;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.callcar.CallCarAddressLayout;

public class CallYamatoAddressFragment extends BaseFragment {

    public final String ADDRESS_LOCATION = "ADDRESS_LOCATION";
    private CallCarAddressLayout addressLayout;
    private TextView mTvAddressConfirm;
    /**
     * Pickup address, seeded in onViewCreated and replaced by LOCATION_UP_ACTION; callCar copies
     * it only when it is not null.
     */
    private CallCarAddressObj mFrom;
    /**
     * Drop-off address, set only through actions and null until one arrives or after
     * CLEAR_TO_ACTION.
     */
    private CallCarAddressObj mTo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, so the customer
        // detail fields remain reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.fragment_address, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addressLayout = view.findViewById(R.id.call_car_address_layout);
        Activity activity = getActivity();
        if (activity != null){
            addressLayout.init(activity, AddressActivity.PageType.YAMATO);
            // The host is assumed to be AddressActivity; any other host throws ClassCastException
            // here.
            AddressActivity addressActivity = (AddressActivity) activity;
            CallCarAddressObj callCarAddr = addressActivity.getUpLocation();
            mFrom = callCarAddr;
            addressLayout.setUpAddress(mFrom);
        }

        mTvAddressConfirm = view.findViewById(R.id.address_confirm);
        mTvAddressConfirm.setOnClickListener((v) -> {
            Util.uploadInsTMenu(activity, Constants.InsTFun.TTC);
            onConfirmClick();
        });
    }

    /**
     * Unlike the taxi page, address changes here only update the field and layout, with no
     * estimate request.
     */
    public void setUpLocationInfo(CallCarAddressObj callCarAddr) {
        mFrom = callCarAddr;
        addressLayout.setUpAddress(mFrom);
    }

    public void setDownLocationInfo(CallCarAddressObj callCarAddr) {
        mTo = callCarAddr;
        addressLayout.setToAddress(mTo);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTvAddressConfirm(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActionRegister(String... filters) {
        // Five actions are registered, but only the three handled in the switch below have any
        // effect.
        super.onActionRegister("LOCATION_UP_ACTION",
                "LOCATION_TO_ACTION",
                "BOOKING_ACTION",
                "MEMO_ACTION",
                "CLEAR_TO_ACTION");
    }

    @Override
    protected void onActionReceive(Context context, @Nullable Intent intent) {

        // instanceof is false for null intents, so no separate null test is needed.
        if (intent instanceof CallCarAddressIntent) {
            CallCarAddressIntent addressIntent = (CallCarAddressIntent) intent;
            String action = addressIntent.getAction();
            // BOOKING_ACTION and MEMO_ACTION fall through the switch with no effect on this page.
            switch (action) {
                case "LOCATION_UP_ACTION":
                    setUpLocationInfo(addressIntent.getUpLocation());
                    break;
                case "LOCATION_TO_ACTION":
                    setDownLocationInfo(addressIntent.getToLocation());
                    break;
                case "CLEAR_TO_ACTION":
                    setDownLocationInfo(null);
                    break;
            }
        }
    }

    private void setTvAddressConfirm(Boolean enable) {
        // Intentionally does nothing; the confirm button state is left unchanged.
    }

    /**
     * The order-info dialog is shown only when the pickup has a service area whose ShowOIM flag is
     * true; otherwise the order is placed at once.
     */
    public void onConfirmClick() {
        CallCarObj callCarObj = addressLayout.getCallData();
        if (getActivity() != null && callCarObj != null) {
            if (mFrom != null && mFrom.getSrvTypeAreaObj() != null && mFrom.getSrvTypeAreaObj().getShowOIM()) {
                checkOrderInfoMsg(callCarObj, mFrom.getSrvTypeAreaObj().getOrderInfoMsg());
            } else {
                setTvAddressConfirm(false);
                callCar(callCarObj);
            }
        }
    }

    /**
     * Shows the service area's message in a non-cancelable dialog; confirm places the order, and
     * cancel only closes the dialog.
     */
    private void checkOrderInfoMsg(CallCarObj callData, String msg) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(activity);
            builder.cancelable(false)
                    .content(msg)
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
     * Unlike the taxi order, addresses are flattened into separate premises, latitude and
     * longitude fields instead of passing GIS objects.
     */
    private void callCar(CallCarObj callCarData) {
        FragmentActivity activity = getActivity();
        if (activity != null) {

            OrderCompRes orderCompRes = new OrderCompRes();
            orderCompRes.setSrvType(EnumUtil.OrderSrvType.JP_NOW.getValue());

            // A missing pickup or drop-off simply leaves its fields unset, and a non-null address
            // must carry a GIS object.
            if (mFrom != null) {
                GISGeocodeObj gisGeocodeObj = mFrom.getGisGeocodeObj();
                orderCompRes.setOnPremises(gisGeocodeObj.getAddress());
                orderCompRes.setOnLat(gisGeocodeObj.getLat());
                orderCompRes.setOnLng(gisGeocodeObj.getLng());
            }
            if (mTo != null) {
                GISGeocodeObj gisGeocodeObj = mTo.getGisGeocodeObj();
                orderCompRes.setOffPremises(gisGeocodeObj.getAddress());
                orderCompRes.setOffLat(gisGeocodeObj.getLat());
                orderCompRes.setOffLng(gisGeocodeObj.getLng());
            }
            // Customer fields are copied only when non-empty, so blank form entries leave the
            // order's defaults untouched.
            if (!StringUtil.isStrNullOrEmpty(callCarData.getName())) {
                orderCompRes.setCustName(callCarData.getName());
            }
            if (!StringUtil.isStrNullOrEmpty(callCarData.getPhone())) {
                orderCompRes.setCustPhone(callCarData.getPhone());
            }
            if (!StringUtil.isStrNullOrEmpty(callCarData.getMail())) {
                orderCompRes.setMailAddress(callCarData.getMail());
            }
            if (!StringUtil.isStrNullOrEmpty(callCarData.getSex())) {
                orderCompRes.setSex(callCarData.getSex());
            }
            orderCompRes.setAmount(callCarData.getCarAmount());

            Bundle bundle = new Bundle();
            // Jps_taxi tells CallCarActivity to treat the order as this service type rather than a
            // taxi order.
            bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Jps_taxi);

            Intent intent = new Intent();
            intent.setClass(activity, CallCarActivity.class);
            bundle.putSerializable("CALL_CAR_OBJECT", orderCompRes);
            intent.putExtra("CALL_CAR_BUNDLE", bundle);
            startActivity(intent);
            setTvAddressConfirm(true);
        }
    }
}
