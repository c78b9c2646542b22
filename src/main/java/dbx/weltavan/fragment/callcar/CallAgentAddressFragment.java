/*
 * Runs the address step of an agent order inside an AddressActivity host, which it casts to
 * directly. The host supplies the pickup, drop-off, booking time and any cached estimate. When the
 * view is built, it fills a CallCarAddressLayout from the host, loads the agent car model list and
 * gets a fare estimate if none is cached. It then keeps the pickup and drop-off up to date from
 * broadcast actions, and each change of pickup, drop-off or booking time fetches a new estimate
 * from the dispatch service. That estimate is stored back on the host. Confirming runs a
 * CallTaxiUtil check dialog, then builds an OrderCompRes and starts CallCarActivity with it.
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
import dbx.weltavan.api_dispatch.AgentCarModelsObj;
import dbx.weltavan.api_dispatch.AgentInfoObj;
import dbx.weltavan.api_dispatch.CouponTokenObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.EstimatedObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchAgentCarModelsRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchEstimatedRep;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchEstimatedExReq;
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
import dbx.weltavan.util.CustInfoUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.viewmodel.OrderInfoPageViewModel;
import dbx.weltavan.views.callcar.CallCarAddressLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CallAgentAddressFragment extends BaseFragment {
    public final String ADDRESS_LOCATION = "ADDRESS_LOCATION";
    private CallCarAddressLayout addressLayout;
    /**
     * Pickup point; an estimate is requested and an order can be placed only while this is
     * non-null.
     */
    private CallCarAddressObj mFrom;
    /**
     * Drop-off point; optional for immediate orders and for estimates, but a booked order is
     * refused without it.
     */
    private CallCarAddressObj mTo;
    private TextView mTvAddressConfirm;
    /**
     * Model names shown in the layout, taken from the shared Constants cache or from the Settings
     * request.
     */
    private List<String> agentCarModelsArray;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the address form
        // resizes instead of being covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.fragment_address, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addressLayout = view.findViewById(R.id.call_car_address_layout);
        Activity activity = getActivity();
        if (activity != null) {
            addressLayout.init(activity, AddressActivity.PageType.AGENT);
            // The cast requires the host to be an AddressActivity; any other host throws
            // ClassCastException.
            AddressActivity addressActivity = ((AddressActivity) activity);
            mFrom = addressActivity.getUpLocation();
            addressLayout.setUpAddress(mFrom);
            mTo = addressActivity.getToLocation();
            addressLayout.setToAddress(mTo);
            addressLayout.setBookingTime(addressActivity.getBookingTime());
            //代駕試算
            EstimatedObj agentEstimated = addressActivity.getAgentEstimated();
            // A cached estimate from the host is reused without a request; otherwise a request
            // goes out only when a pickup exists.
            if (agentEstimated != null) {
                addressLayout.setEstimatedRes(agentEstimated);
            } else {
                if (mFrom != null) {
                    getAgentEstimated(mFrom, mTo);
                } else {
                    // No pickup and no cached estimate, so the null estimate is passed to the
                    // layout as is.
                    addressLayout.setEstimatedRes(agentEstimated);
                }
            }
        }
        // 下單
        mTvAddressConfirm = view.findViewById(R.id.address_confirm);
        if (mTvAddressConfirm != null) mTvAddressConfirm.setText(R.string.confirm_to_call_driver_agency);
        mTvAddressConfirm.setOnClickListener(v -> {
            Util.uploadInsTMenu(activity, Constants.InsTFun.TGC);
            onConfirmClick();
        });

        //車型
        if (Constants.AGENT_MODEL_LIST != null && Constants.AGENT_MODEL_LIST.size() > 0) {
            agentCarModelsArray = Constants.AGENT_MODEL_LIST;
            addressLayout.setAgentCarList(agentCarModelsArray);
        } else {
            getAgentModelList();
        }

        //訂單偏好設定
        OrderInfoPageViewModel orderInfoPageViewModel = ViewModelProviders.of(getActivity()).get(OrderInfoPageViewModel.class);
        orderInfoPageViewModel.getAllSettings().observe(this, dispatchSettingsOrderInfoPageRep -> {
            addressLayout.setupOrderInfoPage(dispatchSettingsOrderInfoPageRep, OrderInfoSvcDef.AGENT);
        });
    }

    /**
     * Builds a base request from the stored account, access token and the Settings entry of the
     * stored TokenInfo map, so that map must already be saved. It then posts to the agent car
     * model endpoint.
     */
    private void getAgentModelList() {
        Activity activity = getActivity();
        Map<String, String> tokenInfo = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DispatchBaseReq baseReq = new DispatchBaseReq();
        baseReq.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
        baseReq.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        baseReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.Settings.name()));
        DispatchPost.post(activity, "/Settings/AgentCarModels", EnumUtil.DispatchType.Settings, baseReq, DispatchAgentCarModelsRep.class, new DispatchPostCallBack<DispatchAgentCarModelsRep>() {
            @Override
            public void success(DispatchAgentCarModelsRep response) {
                // A new list replaces the old one and keeps the server's order, one model string
                // per returned item.
                agentCarModelsArray = new ArrayList<>();
                for (AgentCarModelsObj agentCarModelsObj : response.getDate()) {
                    String models = agentCarModelsObj.getModels();
                    agentCarModelsArray.add(models);
                }
                addressLayout.setAgentCarList(agentCarModelsArray);
            }

            @Override
            public void fail(Integer errorCode, String errorMessage, DispatchAgentCarModelsRep response) {
                // Server-side failures show the dispatch error dialog, and the list is left as it
                // was.
                DispatchDialogUtil.showErrorDialog(activity, errorCode, errorMessage);
            }

            @Override
            public void error(Throwable throwable) {

            }
        });
    }

    /**
     * Pickup changes replace the field, update the layout and re-estimate.
     */
    public void setUpLocationInfo(CallCarAddressObj obj) {
        mFrom = obj;
        addressLayout.setUpAddress(mFrom);
        checkEstimated();
    }

    /**
     * Also used with null for CLEAR_TO_ACTION; the estimate is then redone from the pickup alone.
     */
    public void setDownLocationInfo(CallCarAddressObj obj) {
        mTo = obj;
        addressLayout.setToAddress(mTo);
        checkEstimated();
    }

    /**
     * The estimate request reads the booking time from the host activity, not from this argument,
     * so the host must hold the new time for the estimate to reflect it.
     */
    public void setBookingTime(String time) {
        addressLayout.setBookingTime(time);
        checkEstimated();
    }

    public void setContact(Contact contact) {
        addressLayout.setContact(contact);
    }

    /**
     * Guards the estimate on a known pickup; for example, setting only a drop-off before any
     * pickup sends no request.
     */
    private void checkEstimated() {
        if (mFrom != null) {
            getAgentEstimated(mFrom, mTo);
        }
    }

    private void setTvAddressConfirm(Boolean isConfirm) {
    }

    @Override
    public void onResume() {
        super.onResume();
        setTvAddressConfirm(true);
        // Runs again on every resume, so the ticket section is re-checked after returning from
        // another screen.
        addressLayout.isShowTicketLayout();
    }


    @Override
    protected void onActionRegister(String... action) {
        // Subscribes to the six address actions whatever is passed in; MEMO_ACTION is received but
        // matches no case below, so it has no effect here.
        super.onActionRegister("LOCATION_UP_ACTION","LOCATION_TO_ACTION","BOOKING_ACTION","MEMO_ACTION","CONTACT_ACTION","CLEAR_TO_ACTION");
    }

    @Override
    protected void onActionReceive(Context context, Intent intent) {
        // Only CallCarAddressIntent broadcasts are handled; each action routes to the setter that
        // refreshes the layout and, for location and time, the estimate.
        if (null != intent && intent instanceof CallCarAddressIntent){
            CallCarAddressIntent callCarAddressIntent = (CallCarAddressIntent) intent;
            String action = callCarAddressIntent.getAction();
            switch (action){
                case "CLEAR_TO_ACTION":
                    setDownLocationInfo(null);
                    break;
                case "LOCATION_UP_ACTION":
                    setUpLocationInfo(callCarAddressIntent.getUpLocation());
                    break;
                case "LOCATION_TO_ACTION":
                    setDownLocationInfo(callCarAddressIntent.getToLocation());
                    break;
                case "BOOKING_ACTION":
                    setBookingTime(callCarAddressIntent.getBookingTime());
                    break;
                case "CONTACT_ACTION":
                    setContact(callCarAddressIntent.getContact());
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void onConfirmClick() {
        // The layout returns the user's entries as one CallCarObj; a null result or a detached
        // fragment makes the click do nothing.
        CallCarObj callCarObj = addressLayout.getCallData();
        Activity activity = getActivity();
        if (activity != null && callCarObj != null) {
            setTvAddressConfirm(false);
            //已填入預約時間
            if (!StringUtil.isStrNullOrEmpty(callCarObj.getBookingTime())) {
                if (mTo == null) {
                    ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.address_complete_hint));
                    setTvAddressConfirm(true);
                    return;
                }
                ShowDialogManager.Companion.showProgressDialog(getActivity());
                CallTaxiUtil.bookingCheck(activity, callCarObj, new CallTaxiUtil.BookingLimitInterface() {
                    @Override
                    public void clickConfirm() {
                        ShowDialogManager.Companion.hideProgressDialog();
                        setTvAddressConfirm(true);
                    }

                    @Override
                    public void checkSuccess() {
                        // The order starts only after the booking check passes.
                        callCar(callCarObj);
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
                // Immediate orders first show the distance confirmation; confirming places the
                // order.
                CallTaxiUtil.showConfirmDistanceDialog(activity, callCarObj, new CallTaxiUtil.ConfirmDistanceInterface() {
                    @Override
                    public void clickConfirm() {
                        callCar(callCarObj);
                    }

                    @Override
                    public void clickReset() {
                        //重選下車地點
                        setTvAddressConfirm(true);
                        // Reset opens the address picker through the host activity, so its result
                        // arrives in the host's onActivityResult under LOCATION_UP_REQUES_CODE.
                        Intent itt = new Intent(activity, ChoseAddressActivity.class);
                        itt.putExtra("EXTRA_KEY_LOCATION_PICK_REQ_CODE", AddressActivity.LOCATION_UP_REQUES_CODE);
                        activity.startActivityForResult(itt, AddressActivity.LOCATION_UP_REQUES_CODE);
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
     * Converts the layout data into an OrderCompRes and hands it to CallCarActivity.
     */
    private void callCar(CallCarObj callCarObj) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Pickup is rechecked because this runs from dialog callbacks, after the location may
            // have changed.
            if (mFrom == null) {
                ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.address_complete_hint));
                return;
            }
            setTvAddressConfirm(false);
            // Marks the special-order data as an agent order before it is copied into the request.
            callCarObj.getSpecOrdRes().setDriveAgent(true);
            AgentInfoObj agentInfoObj = callCarObj.getAgentInfoObj();
            EstimatedObj agentEstimated = ((AddressActivity) activity).getAgentEstimated();
            // The estimated fare goes into the agent info only when the host holds an estimate.
            if(agentEstimated != null)
            agentInfoObj.setEstimatedFare(agentEstimated.getFareA());
            OrderCompRes orderCompRes = new OrderCompRes();
            // Name comes from the decrypted preference and the phone from the stored account; the
            // title is derived from the stored sex value.
            orderCompRes.setCustName(PreferencesManager.getDecrypted(activity, PreferencesKey.NAME, String.class));
            orderCompRes.setCustPhone(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
            String sex = PreferencesManager.get(activity, PreferencesKey.SEX, String.class);
            orderCompRes.setCustTitle(CustInfoUtil.calledSex(context, sex));
            orderCompRes.setPaidType(callCarObj.getPayType());
            orderCompRes.setSpecOrder(callCarObj.getSpecOrdRes());
            orderCompRes.setAgentInfo(agentInfoObj);
            orderCompRes.setFrom(mFrom.getGisGeocodeObj());
            if (mTo != null) {
                orderCompRes.setTo(mTo.getGisGeocodeObj());
            }
            orderCompRes.setNormalFee(callCarObj.getTip());
            //備註
            String memo = callCarObj.getMemo();
            if (!StringUtil.isStrNullOrEmpty(memo)) {
                orderCompRes.setMemo(memo);
            }
            //票券
            if (callCarObj.isCheckTicket()) {
                CouponTokenObj couponTokenObj = new CouponTokenObj();
                orderCompRes.setCouponToken(couponTokenObj);
            }
            // Service type "1" means booked, with the booking time sent; "0" means immediate.
            final Intent intent = new Intent();
            Bundle extras = new Bundle();
            // 預約單or即時單
            if (!StringUtil.isStrNullOrEmpty(callCarObj.getBookingTime())) {
                orderCompRes.setSvcType("1");
                orderCompRes.setBookTime(callCarObj.getBookingTime());
                // The threshold is the estimate's HD006A value, or 200 when there is no estimate
                // or that value is null.
                int threshold;
                if (agentEstimated != null && agentEstimated.getHD006A() != null) {
                    threshold = agentEstimated.getHD006A().intValue();
                } else {
                    threshold = 200;
                }
                //預估車資加小費低於門檻時標記無車回應
                if (!StringUtil.isStrNullOrEmpty(callCarObj.getBookingTime()) && agentEstimated != null) {
                    // For example, with no HD006A, a fareA of 150 plus a tip of 30 gives 180,
                    // which is below 200, so responseNoCar is set to true.
                    if ((agentEstimated.getFareA() + callCarObj.getTip()) < threshold) {
                        callCarObj.getSpecOrdRes().setResponseNoCar(true);
                    }
                }
            } else {
                orderCompRes.setSvcType("0");
            }
            // CallCarActivity reads the order type and the order from this bundle, which is stored
            // under CALL_CAR_BUNDLE.
            extras.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Agent);

            orderCompRes.setLinePayInfo(callCarObj.getLinePayInfoObj());
            orderCompRes.setJobSvc(OrderCompRes.OrderCompType.AGENT.getValue());
            intent.setClass(activity, CallCarActivity.class);
            extras.putSerializable("CALL_CAR_OBJECT", orderCompRes);
            intent.putExtra("CALL_CAR_BUNDLE", extras);
            startActivity(intent);
            //更新上次使用支付方式
            CallTaxiUtil.updatePayTypeSpec(activity, callCarObj);
        }
    }

    /**
     * Parameters shadow the fields, so the values passed in are the ones sent. The city ID comes
     * from the pickup's geocoded city, and car type is fixed at 0.
     */
    private void getAgentEstimated(CallCarAddressObj mFrom, CallCarAddressObj mTo) {
        Activity activity = getActivity();
        if (activity != null && mFrom != null) {
            Map<String, String> tokenInfo = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());
            DispatchEstimatedExReq req = new DispatchEstimatedExReq();
            req.setFrom(mFrom.getGisGeocodeObj());
            req.setCityID(EnumUtil.CityID.merge(activity, mFrom.getGisGeocodeObj().getCity()));
            if (mTo != null) {
                req.setTo(mTo.getGisGeocodeObj());
            }
            req.setCarType(0);
            req.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
            //設定時間
            String bookingTime = ((AddressActivity) activity).getBookingTime();
            // With no booking time the current local time is sent, using a 24-hour year/month/day
            // hour:minute:second pattern under the Taiwan locale.
            if (StringUtil.isStrNullOrEmpty(bookingTime)) {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN);
                req.setTime(simpleDateFormat.format(calendar.getTime()));
            } else {
                req.setTime(bookingTime);
            }
            req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
            // The signature comes from the EFare entry of the stored TokenInfo map, so that entry
            // must exist for the request to be signed.
            req.setSignature(tokenInfo.get(EnumUtil.DispatchType.EFare.name()));

            DispatchPost.post(activity, "/EstimatedFare/Agent", EnumUtil.DispatchType.EFare, req, DispatchEstimatedRep.class, new DispatchPostCallBack<DispatchEstimatedRep>() {
                @Override
                public void success(DispatchEstimatedRep response) {
                    // A null payload is ignored; otherwise the result is cached on the host for
                    // later reuse in onViewCreated and callCar, and shown in the layout.
                    EstimatedObj result = response.getData();
                    if (result != null) {
                        ((AddressActivity) activity).setAgentEstimated(result);
                        addressLayout.setEstimatedRes(result);
                    }
                }

                @Override
                public void fail(Integer errorCode, String errorMessage, DispatchEstimatedRep response) {
                    // Server-side failures show the dispatch error dialog; the previous estimate
                    // stays on the host and in the layout.
                    DispatchDialogUtil.showErrorDialog(activity, errorCode, errorMessage);
                }

                @Override
                public void error(Throwable throwable) {

                }
            });
        }
    }
}
