/*
 * Collects pickup, drop-off, booking time and tip for an Ex ride, requests fare estimates for
 * them, and turns the confirmed choice into an order that is opened in CallCarActivity. The host
 * must be an AddressActivity: the fragment reads its starting addresses, booking time and cached
 * estimates from it, and writes each new estimate list back so that callCar can later look up the
 * rate. Address, booking and clear events arrive through onActionReceive, and each of them, like
 * each tip edit, asks for new estimates once a pickup is set. Confirming may first show a
 * quotation dialog. It then goes either through a booking check or through distance and
 * auto-dispatch dialogs before callCar builds the OrderCompRes.
 */
package dbx.weltavan.fragment.callcar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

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
import dbx.weltavan.api_dispatch.dispatch_req.DispatchEstimatedExReq;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;
import dbx.weltavan.api_dispatch.dispatch_req.OrderInfoSvcDef;
import dbx.weltavan.api_dispatch.dispatch_req.SpecOrdRes;
import dbx.weltavan.bus.CallCarAddressIntent;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CallExAddressFragment extends BaseFragment {
    private TextView mTvAddressConfirm;

    /**
     * Argument key for the chosen car type, read in onCreateView.
     */
    public final String EX_CAR_TYPE = "EX_CAR_TYPE"; // 傳遞 車型
    /**
     * Stays null when no argument was given; the settings observer then uses EX_COMFORT, and the
     * layout is not told a type.
     */
    private EnumUtil.CheckProfCarType mCheckProfCarType;
    public final String ADDRESS_LOCATION = "ADDRESS_LOCATION";

    private CallCarAddressLayout addressLayout;
    private boolean isEx;
    /**
     * Current pickup and drop-off as used for requests and the order. mTo may be null, and
     * getEstimated then sends the pickup as the destination as well.
     */
    private CallCarAddressObj mFrom;
    private CallCarAddressObj mTo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ADJUST_RESIZE shrinks the window while the soft keyboard is open, so fields lower on the
        // page can still be reached.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Bundle b = getArguments();
        if (b != null) {
            mCheckProfCarType = (EnumUtil.CheckProfCarType)b
                    .getSerializable(EX_CAR_TYPE);
        }

        return inflater.inflate(R.layout.fragment_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addressLayout = view.findViewById(R.id.call_car_address_layout);


        FragmentActivity activity = getActivity();

        if (activity != null) {
            // The activity is cast to AddressActivity, so this fragment can only be hosted by that
            // activity.
            addressLayout.init(activity, AddressActivity.PageType.EX);
            mFrom = ((AddressActivity)activity).getUpLocation();
            addressLayout.setUpAddress(mFrom);
            mTo = ((AddressActivity)activity).getToLocation();
            addressLayout.setToAddress(mTo);
            addressLayout.setBookingTime(((AddressActivity)activity).getBookingTime());

            // A cached list from the activity is shown as it is, so re-creating the view sends no
            // request. A new estimate is fetched only when nothing is cached.
            List<EstimatedObj> estimatedObjs = ((AddressActivity)activity).getExEstimatedResList();
            if (estimatedObjs == null) {
                getEstimated(mFrom, mTo);
            } else {
                // The second argument is true only when both pickup and drop-off are known.
                addressLayout.setEstimatedRes(estimatedObjs, mFrom != null && mTo != null);
            }

            if(mCheckProfCarType != null) {
                addressLayout.setCheckProfCarType(mCheckProfCarType);
            }
        }

        mTvAddressConfirm = view.findViewById(R.id.address_confirm);
        mTvAddressConfirm.setOnClickListener(v->{
            // Logs the menu use before the confirm flow starts.
            Util.uploadInsTMenu(activity, Constants.InsTFun.TDC);
            onConfirmClick();
        });

        if (addressLayout != null && addressLayout.editTextForTip != null) {
            // Every tip edit asks for a new estimate, because getEstimated puts the tip from
            // addressLayout into the request fee.
            addressLayout.editTextForTip.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkEstimated();
                }
            });
        }

        // Scoped to the activity, so the settings LiveData is shared with anything else in the
        // same activity.
        OrderInfoPageViewModel viewModel = ViewModelProviders.of(getActivity()).get(OrderInfoPageViewModel.class);

        viewModel.getAllSettings().observe(this, it -> {
            // Maps the car type to a service definition: BASIC to EX_COMFORT, LUXURY to EX_LUXURY,
            // ACCESSIBLE to EX_BUSINESS and BABY to EX_BABY. A null type, or any type not listed,
            // keeps EX_COMFORT.
            OrderInfoSvcDef svcDef = OrderInfoSvcDef.EX_COMFORT;
            if (mCheckProfCarType != null) {
                switch (mCheckProfCarType) {
                    case BASIC:
                        svcDef = OrderInfoSvcDef.EX_COMFORT;
                        break;
                    case LUXURY:
                        svcDef = OrderInfoSvcDef.EX_LUXURY;
                        break;
                    case ACCESSIBLE:
                        svcDef = OrderInfoSvcDef.EX_BUSINESS;
                        break;
                    case BABY:
                        svcDef = OrderInfoSvcDef.EX_BABY;
                        break;
                }
            }
            addressLayout.setupOrderInfoPage(it, svcDef);

            // The hint is shown only while the stored flag is not yet true. The flag is written
            // before the dialog opens, so later emissions of the settings skip it.
            if (it != null && it.isPreQuotationEnabled() && !PreferencesManager.get(context, PreferencesKey.SHOW_PRE_QUOTATION_HINT_ONCE, Boolean.class)) {
                PreferencesManager.put(context, PreferencesKey.SHOW_PRE_QUOTATION_HINT_ONCE, true);
                new AlertDialog.Builder(context)
                        .setTitle(getString(R.string.description_for_quotation))
                        .setMessage(Html.fromHtml(getString(R.string.detail_for_quotation)))
                        .setPositiveButton(getString(android.R.string.yes), (di, i) -> di.dismiss()).show();
            }
        });
    }

    /**
     * Stores the address in mFrom before checkEstimated runs, because getEstimated's callback and
     * callCar read the field and not the layout.
     */
    public void setUpLocationInfo(CallCarAddressObj upAddress) {
        mFrom = upAddress;
        addressLayout.setUpAddress(upAddress);
        checkEstimated();
    }

    public void setDownLocationInfo(CallCarAddressObj downAddress) {
        mTo = downAddress;
        addressLayout.setToAddress(downAddress);
        checkEstimated();
    }

    /**
     * The estimate request reads the booking time from AddressActivity, not from this argument, so
     * it only reflects what the activity already holds.
     */
    public void setBookingTime(String bookingTime) {
        addressLayout.setBookingTime(bookingTime);
        checkEstimated();
    }

    /**
     * An estimate needs a pickup, and nothing is requested without one. A missing drop-off is
     * allowed.
     */
    private void checkEstimated() {
        if (mFrom != null) {
            getEstimated(mFrom, mTo);
        }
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

    /**
     * Registers the same five action names whatever is passed in. MEMO_ACTION has no case in
     * onActionReceive, so it is received and ignored.
     */
    @Override
    protected void onActionRegister(String... action) {
        super.onActionRegister("LOCATION_UP_ACTION", "LOCATION_TO_ACTION",
                "BOOKING_ACTION", "MEMO_ACTION", "CLEAR_TO_ACTION");
    }

    @Override
    protected void onActionReceive(Context context, Intent intent) {
        // Only CallCarAddressIntent carries the addresses and the booking time; any other intent
        // is dropped.
        if (intent != null && intent instanceof CallCarAddressIntent) {
            CallCarAddressIntent i = (CallCarAddressIntent) intent;
            switch (i.getAction()) {
                case "LOCATION_UP_ACTION":
                    // isEx is updated only together with a pickup change.
                    isEx = i.getIsEx();
                    setUpLocationInfo(i.getUpLocation());
                    break;
                case "LOCATION_TO_ACTION":
                    setDownLocationInfo(i.getToLocation());
                    break;
                case "BOOKING_ACTION":
                    setBookingTime(i.getBookingTime());
                    break;
                // Clearing the destination still triggers an estimate, which is then sent with the
                // pickup as both ends.
                case "CLEAR_TO_ACTION":
                    setDownLocationInfo(null);
                    break;
            }
        }
    }

    /**
     * With a quotation, the quoted amount is formatted into the dialog title, and the ride is
     * requested only after the positive button. The negative button just closes the dialog.
     * Without a quotation, or when getCallData returns null, the flow goes straight on, and
     * readyToRequestRide returns at once on null.
     */
    public void onConfirmClick() {
        CallCarObj callData = addressLayout.getCallData();
        if (callData != null && callData.getIsQuotation()) {
            new AlertDialog.Builder(context)
                    .setTitle(String.format(context.getString(R.string.title_for_quotation), callData.getQuotation()))
                    .setMessage(context.getString(R.string.message_for_quotation))
                    .setPositiveButton(getString(R.string.request_a_ride), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            readyToRequestRide(callData);
                        }
                    }).setNegativeButton(getString(R.string.roll_back), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            readyToRequestRide(callData);
        }
    }

    /**
     * A booked ride (booking time set) needs a drop-off and must pass CallTaxiUtil.bookingCheck.
     * An immediate ride goes through the distance confirmation and, when needed, the auto-dispatch
     * question. Each exit that does not reach callCar calls setTvAddressConfirm(true).
     */
    private void readyToRequestRide(CallCarObj callData) {
        Activity activity = getActivity();
        if (activity == null || callData == null)
            return;

        // Without a car type, the scroll view jumps to the top of the form and a hint asks for
        // one. Nothing else happens.
        if (callData.getCheckCarType() == null) {
            ((ScrollView) addressLayout.findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_UP);
            ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.call_car_ex_car_type));
            return;
        }

        // Called with false before any dialog or network check; the branches below set it back to
        // true wherever they stop without ordering.
        setTvAddressConfirm(false);

        if (!StringUtil.isStrNullOrEmpty(callData.getBookingTime())) {
            if (mTo == null) {
                ShowDialogManager.Companion.showHintDialog(getActivity(), getString(R.string.address_complete_hint));
                setTvAddressConfirm(true);
                return;
            }
            ShowDialogManager.Companion.showProgressDialog(getActivity());

            // clickConfirm hides the progress and lets the user try again, checkSuccess places the
            // order, and checkFail hides the progress and shows the error.
            CallTaxiUtil.bookingCheck(activity, callData, new CallTaxiUtil.BookingLimitInterface() {
                @Override
                public void clickConfirm() {
                    ShowDialogManager.Companion.hideProgressDialog();
                    setTvAddressConfirm(true);
                }

                @Override
                public void checkSuccess() {
                    callCar(callData);
                    ShowDialogManager.Companion.hideProgressDialog();
                }

                @Override
                public void checkFail(Throwable e) {
                    ShowDialogManager.Companion.hideProgressDialog();
                    ShowDialogManager.Companion.showError(getActivity(), e);
                    setTvAddressConfirm(true);
                }
            });
        } else {
            CallTaxiUtil.showConfirmDistanceDialog(activity, callData, new CallTaxiUtil.ConfirmDistanceInterface() {
                @Override
                public void clickConfirm() {
                    // The auto-dispatch question appears only when the stored flag is false and
                    // the order is not a baby-team order. Otherwise the order is placed at once.
                    Boolean isShowAutoDispatch = PreferencesManager.get(activity, PreferencesKey.IS_SHOW_CONFIRM_AUTODISPATCH_EX, boolean.class);
                    if (!isShowAutoDispatch && !callData.getSpecOrdRes().getBabyTeam()) {
                        CallTaxiUtil.showConfirmAutoDispatchDialog(activity, false,
                                new CallTaxiUtil.ConfirmAutoDispatchInterface() {
                                    @Override
                                    public void onClick(Boolean isAutoDispatch) {

                                        // The answer is saved into the stored AutoDispatchObj
                                        // before ordering, so the preference holds the latest
                                        // choice.
                                        AutoDispatchObj obj = PreferencesManager.get(activity, PreferencesKey.AUTO_DISPATCH_TYPE,
                                                new TypeToken<AutoDispatchObj>() {
                                                }.getType());
                                        obj.setCallTaxi(isAutoDispatch);
                                        PreferencesManager.put(activity, PreferencesKey.AUTO_DISPATCH_TYPE, obj);

                                        callCar(callData);
                                    }

                                    @Override
                                    public void onCancel() {
                                        setTvAddressConfirm(true);
                                    }
                                });
                    } else {
                        callCar(callData);
                    }
                }

                @Override
                public void clickReset() {
                    setTvAddressConfirm(true);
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

    /**
     * Needs the estimates cached in AddressActivity and returns without ordering when there are
     * none. The rate comes from the estimate whose car type, resolved with its baby-team flag, has
     * the same value as the chosen type. It stays 1.0 when no estimate matches.
     */
    private void callCar(CallCarObj callData) {
        FragmentActivity activity = getActivity();
        if (activity == null)
            return;

        List<EstimatedObj> estimatedObjs = ((AddressActivity) activity).getExEstimatedResList();
        if (estimatedObjs == null) {
            return;
        }

        double rate = 1.0;
        for (EstimatedObj obj : estimatedObjs) {
            if (EnumUtil.CheckProfCarType.valueOf(obj.getCarType(), obj.getBabyTeam()).getValue()
                    == callData.getCheckCarType().getValue()) {
                rate = obj.getRate();
                // The minimum defaults to 200 when the estimate has no HD006A value. Example for a
                // booked ride: fare 150 plus tip 30 is 180, which is below 200, so the no-car
                // response flag is set. With a tip of 60 the sum is 210, and the flag is left as
                // it was.
                int mHD006A = obj.getHD006A() != null ? obj.getHD006A() : 200;
                if (!StringUtil.isStrNullOrEmpty(callData.getBookingTime()) && obj.getFareA() + callData.getTip() < mHD006A) {
                    callData.getSpecOrdRes().setResponseNoCar(true);
                }
            }
        }

        OrderCompRes res = new OrderCompRes();
        res.setQID(callData.getQID());
        res.setRate(rate);
        // mFrom is read without a null check, so an order needs a pickup to have been set.
        res.setFrom(mFrom.getGisGeocodeObj());
        if (mTo != null) {
            res.setTo(mTo.getGisGeocodeObj());
        }
        // The car type sent is resolved again from its value and the order's baby-team flag.
        res.setCarType(EnumUtil.CheckProfCarType.valueOf(callData.getCheckCarType().getValue(), callData.getSpecOrdRes().getBabyTeam()).getValue());
        res.setPaidType(callData.getPayType());
        res.setFee(callData.getTip());
        res.setLinePayInfo(callData.getLinePayInfoObj());

        res.setSpecOrder(callData.getSpecOrdRes());

        String memo = callData.getMemo();
        if (!StringUtil.isStrNullOrEmpty(memo)) {
            res.setMemo(memo);
        }
        if (callData.isCheckTicket()) {
            res.setCouponToken(new CouponTokenObj());
        }

        Bundle bundle = new Bundle();
        // A booking time makes this a booked order (service type "1" with the time attached).
        // Otherwise it is sent as an immediate order with type "0".
        if (!StringUtil.isStrNullOrEmpty(callData.getBookingTime())) {
            res.setSvcType("1");
            res.setBookTime(callData.getBookingTime());
        } else {
            //即時單
            res.setSvcType("0");
        }
        // The flags and the order travel in a nested Bundle under the CALL_CAR_BUNDLE extra, with
        // the order itself under CALL_CAR_OBJECT.
        bundle.putBoolean("IS_PRO_FRAGMENT", true);
        bundle.putSerializable("CALL_CAR_TYPE", CallCarActivity.CallCarType.Order_Ex);
        res.setUUPONInfo(callData.getUUPONInfo());
        res.setHappyGoInfo(callData.getHappyGoInfoObj());
        res.setCtbcBankInfo(callData.getCtbcBankInfo());
        res.setJobSvc(OrderCompRes.OrderCompType.EX.getValue());

        Intent intent = new Intent();
        intent.setClass(activity, CallCarActivity.class);
        bundle.putSerializable("CALL_CAR_OBJECT", res);
        intent.putExtra("CALL_CAR_BUNDLE", bundle);
        startActivity(intent);

        // The pay type is recorded only after CallCarActivity has been started.
        CallTaxiUtil.updatePayTypeSpec(activity, callData);
    }

    /**
     * Sends car type 0 with the baby-team flag set. The returned list is cached in
     * AddressActivity, and callCar later matches its entries against the chosen type.
     */
    private void getEstimated(CallCarAddressObj from, CallCarAddressObj to) {
        Activity activity = getActivity();
        if (activity == null) return;

        String bookingTime = ((AddressActivity) activity).getBookingTime();

        SpecOrdRes specOrd = new SpecOrdRes();
        specOrd.setBabyTeam(true);
        // The request signature is taken from this stored map under the EFare dispatch name.
        Map<String, String> tokenMap = PreferencesManager.get(activity, PreferencesKey.TokenInfo,
                new com.google.gson.reflect.TypeToken<Map<String, String>>() {
                }.getType());

        DispatchEstimatedExReq post = new DispatchEstimatedExReq();
        post.setUserId(PreferencesManager.get(activity, PreferencesKey.ACCOUNT, String.class));
        if (from != null) {
            // The time is the activity's booking time, or the current time formatted as yyyy/MM/dd
            // HH:mm:ss in the Taiwan locale. No time is set when there is no pickup.
            if (!StringUtil.isStrNullOrEmpty(bookingTime)) {
                post.setTime(bookingTime);
            } else {
                Calendar c = Calendar.getInstance();
                post.setTime(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).format(c.getTime()));
            }
        }
        post.setCarType(0);
        post.setSpecOrder(specOrd);
        post.setAccessToken(PreferencesManager.get(activity, PreferencesKey.AccessToken, String.class));
        post.setSignature(tokenMap.get(EnumUtil.DispatchType.EFare.name()));
        if (from != null) {
            post.setFrom(from.getGisGeocodeObj());
            // The city ID is derived from the pickup's geocoded city, and the Google-result flag
            // is true only when a pickup exists. It is null otherwise.
            post.setCityID(EnumUtil.CityID.merge(activity, from.getGisGeocodeObj().getCity()));
            post.setGoogleResult(true);
        } else {
            post.setGoogleResult(null);
        }
        // Without a drop-off, the pickup is also sent as the destination. With neither end set,
        // both stay empty.
        if (to != null) {
            post.setTo(to.getGisGeocodeObj());
        } else if (from != null) {
            post.setTo(from.getGisGeocodeObj());
        }
        post.setIsQuotation(true);
        if (addressLayout != null) {
            post.setFee(addressLayout.getTips());
        }
        DispatchPost.post(activity, "/EstimatedFare/Ex", EnumUtil.DispatchType.EFare, post,
                DispatchEstimatedRep.class, new DispatchPostCallBack<DispatchEstimatedRep>() {
                    @Override
                    public void success(DispatchEstimatedRep dispatchEstimatedRep) {
                        // The list is cached in the activity before the layout is updated, so
                        // callCar and a re-created view use the same data. A null list, a failure
                        // or an error leaves the earlier cache and display as they were.
                        if (dispatchEstimatedRep.getDataList() != null) {

                            ((AddressActivity) activity).setExEstimatedResList(dispatchEstimatedRep.getDataList());

                            // Completeness is checked on mFrom and mTo when the reply arrives,
                            // which may differ from the values that were sent.
                            addressLayout.setEstimatedRes(dispatchEstimatedRep.getDataList(), mFrom != null && mTo != null);
                        }
                    }

                    @Override
                    public void fail(Integer httpCode, String error, DispatchEstimatedRep dispatchEstimatedRep) {

                    }

                    @Override
                    public void error(Throwable throwable) {

                    }
                });
    }

    private void setTvAddressConfirm(Boolean b) {
    }
}
