/*
 * Builds and runs the ride-request form that AddressActivity hosts: pickup and destination rows,
 * booking time and tips, vehicle tiles, airport counters, contact fields, payment buttons and fare
 * estimates. init wires every section once for one PageType, after which the host feeds data in
 * through setters such as setUpAddress, setToAddress, setEstimatedRes and setTicket. Shared fields
 * such as checkProfCarType, mFrom and the cached estimates decide which views show and which
 * payment button is checked. getCallData reads the visible sections into a CallCarObj, or returns
 * null after a hint on the first invalid field.
 */
package dbx.weltavan.views.callcar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.AirportServiceDescActivity;
import dbx.weltavan.activities.callcar.AddressActivity;
import dbx.weltavan.activities.callcar.ChooseContactActivity;
import dbx.weltavan.activities.callcar.ChoseAddressActivity;
import dbx.weltavan.activities.creditcard.CreditCardSettingActivity;
import dbx.weltavan.api_dispatch.AgentInfoObj;
import dbx.weltavan.api_dispatch.AirportNa;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.EstimatedObj;
import dbx.weltavan.api_dispatch.NCPMObj;
import dbx.weltavan.api_dispatch.SpecOrderOptObj;
import dbx.weltavan.api_dispatch.dispatch_obj.AutoDispatchObj;
import dbx.weltavan.api_dispatch.dispatch_obj.CustInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_obj.JobSvcExplainInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DispatchSettingsOrderInfoPageRep;
import dbx.weltavan.api_dispatch.dispatch_rep.EstimatedFarePowerRep;
import dbx.weltavan.api_dispatch.dispatch_rep.IsProvideBabyTeamRep;
import dbx.weltavan.api_dispatch.dispatch_rep.TikListRep;
import dbx.weltavan.api_dispatch.dispatch_req.IsProvideBabyTeamReq;
import dbx.weltavan.api_dispatch.dispatch_req.OrderCompRes;
import dbx.weltavan.api_dispatch.dispatch_req.OrderInfoSvcDef;
import dbx.weltavan.api_dispatch.dispatch_req.PowerInfoObj;
import dbx.weltavan.api_dispatch.dispatch_req.SpecOrdRes;
import dbx.weltavan.api_dispatch.dispatch_req.TikListReq;
import dbx.weltavan.bus.CallCarAddressIntent;
import dbx.weltavan.bus.LocalEventBus;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.helper.NewCreditCardManagerHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.CallCarAddressObj;
import dbx.weltavan.models.CallCarObj;
import dbx.weltavan.models.Contact;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesHelper;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.MyRadioGroup;
import dbx.weltavan.wheelview.WheelWeekMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Every method finds its views with findViewById on the single inflated child, so it only works
 * once the constructor has added that child. Most methods also read mHostActivity and mPageType,
 * so they need init to have run first.
 */
public class CallCarAddressLayout extends RelativeLayout {
    private Handler handler = new Handler();
    private WheelWeekMain wheelWeekMainDate;
    private Activity mHostActivity;
    /**
     * Assigned in setBookingView, so it stays null until init has run. It is the same EditText
     * that getTips and getCallData read the tip amount from.
     */
    public EditText editTextForTip;
    /**
     * Holds the isShowRate flag that came with the last estimate list. Tile clicks replay
     * setEstimatedRes(mEstimatedList, isShowRate), so a new selection shows or hides the fare
     * panel the same way.
     */
    private boolean isShowRate;

    /**
     * True while the quotation tab of mFareDescriptionLayout is selected. The tab callback and
     * setToAddress set it, clearing the destination resets it, and setRateInfo passes it to
     * showRateTvAndCostTv.
     */
    private Boolean isTabSelect = false;
    private List<String> agentCarList;
    /**
     * Pickup address from the last setUpAddress call. getCallData refuses to build an order while
     * it is null, and tile clicks pass it to getTicketDate and getBabyTeam.
     */
    private CallCarAddressObj mFrom;
    /**
     * Destination from setToAddress. null means no destination; getCallData accepts that and
     * leaves the to-fields of the order unset.
     */
    private CallCarAddressObj mTo;
    private AddressActivity.PageType mPageType;
    /**
     * Cached per-car-type estimates. Switching tiles can redisplay the matching entry without a
     * new request.
     */
    private List<EstimatedObj> mEstimatedList;
    private EstimatedFarePowerRep mEstimatedFarePowerRep;
    /**
     * Airport taxi estimate and the single fare from setSPEstimatedRes. The taxi tile prefers
     * mSpEstimatedRes when it is non-null. Picking another airport clears both, so a fare for the
     * previous airport is never shown again.
     */
    private EstimatedObj mAirportTaxiEstimated;
    private Integer mSpEstimatedRes;
    /**
     * Currently selected vehicle tile. It is null until a tile is chosen, except on EX, where
     * setChoseCar preselects BASIC. It drives payment visibility, rate text, the dispatch-type
     * row, passenger limits, and the car type sent with the ticket query and the order.
     */
    private EnumUtil.CheckProfCarType checkProfCarType;
    private AirportChangeListener airportChangeListener;
    /**
     * Rate of the BASIC entry from the estimate list. setRateInfo shows a numeric BASIC rating
     * only when this value is set and is not exactly 1.0.
     */
    private Double mBasicCarRate;
    private Handler listenerHandler = new Handler();
    /**
     * isOnElderlyCard comes from preferences in init and gates all three senior card buttons. The
     * three isShowSeniorEasyCard flags keep the per-city result of setCustomPayType, so
     * isShowPayType can reapply it after changing the other buttons.
     */
    private boolean isOnElderlyCard = true, isShowSeniorEasyCardTC, isShowSeniorEasyCardTP, isShowSeniorEasyCardTY;
    private DiscountOptionsLayout mDiscountOptionsLayout = null;
    private FareDescriptionLayout mFareDescriptionLayout = null;
    private EngineDisplacementLayout mEngineDisplacementLayout = null;
    private SpecialRequirementLayout mSpecialRequirementLayout = null;
    /**
     * Settings response and service definition for the current tab. checkIfServiceAvailable treats
     * a null response as available, and mOrderInfoSvcDef stays NONE until setupOrderInfoPage is
     * first called.
     */
    private DispatchSettingsOrderInfoPageRep mOrderInfoPageResponse = null;
    private OrderInfoSvcDef mOrderInfoSvcDef = OrderInfoSvcDef.NONE;
    private final String TAG = this.getClass().getSimpleName();
    private final Boolean DBG = false;


    public CallCarAddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The root is inflated with attachToRoot false, then the layout is cleared and the root
        // added. This leaves exactly one child, the inflated tree, which every later findViewById
        // searches.
        View root = LayoutInflater.from(getContext())
                                  .inflate(R.layout.view_call_car_address, this, false);
        removeAllViews();
        addView(root);
    }

    public void setAirportChangeListener(AirportChangeListener airportChangeListener) {
        this.airportChangeListener = airportChangeListener;
    }

    /**
     * Stores the service definition before either guard, so checkIfServiceAvailable uses the new
     * definition even when the special-requirement layout or the response is missing. The response
     * is kept only when both exist; the special-requirement options for that service are then
     * rebuilt from it.
     */
    public void setupOrderInfoPage(DispatchSettingsOrderInfoPageRep orderInfoPageResp, OrderInfoSvcDef orderInfoSvcDef) {
        mOrderInfoSvcDef = orderInfoSvcDef;
        if (mSpecialRequirementLayout == null) {return;}
        if (orderInfoPageResp == null) {return;}
        mOrderInfoPageResponse = orderInfoPageResp;
        ArrayList<SpecOrderOptObj> settingsSpecialRequirement = orderInfoPageResp.getSettingsForSpecialRequirement(orderInfoSvcDef);
        mSpecialRequirementLayout.setupSpOptions(settingsSpecialRequirement, orderInfoSvcDef);
    }

    /**
     * Maps the clicked tile id to a service definition for the current page type. On AIR_PORT,
     * prof_luxury_layout gives AIRPORT_EX_LUXURY; on EX it gives EX_LUXURY. Pairs with no mapping,
     * such as taxi_layout on EX, prof_baby_layout on AIR_PORT, or any other page type, do nothing
     * and keep the previous definition.
     */
    public void setupOrderInfoPage(DispatchSettingsOrderInfoPageRep settingsOrderInfoPageResp, Integer itemViewId) {
        OrderInfoSvcDef orderInfoService = null;
        if (mPageType == AddressActivity.PageType.AIR_PORT) {
            switch (itemViewId) {
                case R.id.taxi_layout:
                    orderInfoService = OrderInfoSvcDef.AIRPORT_TAXI;
                    break;
                case R.id.prof_basic_layout:
                    orderInfoService = OrderInfoSvcDef.AIRPORT_EX_COMFORT;
                    break;
                case R.id.prof_luxury_layout:
                    orderInfoService = OrderInfoSvcDef.AIRPORT_EX_LUXURY;
                    break;
                case R.id.prof_accessible_layout:
                    orderInfoService = OrderInfoSvcDef.AIRPORT_EX_BUSINESS;
                    break;
            }
        }
        else if (mPageType == AddressActivity.PageType.EX) {
            switch (itemViewId) {
                case R.id.prof_basic_layout:
                    orderInfoService = OrderInfoSvcDef.EX_COMFORT;
                    break;
                case R.id.prof_luxury_layout:
                    orderInfoService = OrderInfoSvcDef.EX_LUXURY;
                    break;
                case R.id.prof_accessible_layout:
                    orderInfoService = OrderInfoSvcDef.EX_BUSINESS;
                    break;
                case R.id.prof_baby_layout:
                    orderInfoService = OrderInfoSvcDef.EX_BABY;
                    break;
            }
        }

        if (orderInfoService != null) {
            setupOrderInfoPage(settingsOrderInfoPageResp, orderInfoService);
        }
    }

    /**
     * Must run once before any other public method, since it sets mHostActivity, mPageType and the
     * radio button fields that the rest of the class dereferences. Order matters: initView fills
     * the rb fields before setPayType changes their visibility, and setChoseCar preselects BASIC
     * on EX before setDispatchType reads checkProfCarType.
     */
    public void init(Activity activity, AddressActivity.PageType type) {
        mHostActivity = activity;
        mPageType = type;
        // Read again on every init. It decides whether setCustomPayType and isShowPayType ever
        // show the senior card buttons.
        isOnElderlyCard = PreferencesManager.get(mHostActivity, PreferencesKey.ELDERLY_CARD_ON, Boolean.class);

        mFareDescriptionLayout = findViewById(R.id.estimate_layout);
        mEngineDisplacementLayout = findViewById(R.id.engine_displacement_layout);
        // The engine displacement section is optional in the layout. When present, its spinner
        // content depends on the page type, and getCallData later requires a choice from it.
        if (mEngineDisplacementLayout != null) {
            mEngineDisplacementLayout.setupSpinnerByPageType(mHostActivity, mPageType);
        }
        mSpecialRequirementLayout = findViewById(R.id.need_layout_v2);
        initView();
        initListener();
        setAddress(mPageType);
        setChoseCar(mPageType);
        setBookingView();
        setMoreCar();
        setPayType(mPageType);

        setDispatchType(mPageType);
        setDescription(mPageType);
        // Page-specific sections run last, after the shared setup above. TAXI only reveals the
        // multi-car row. EX, MOVE_HOUSE and JUMP_START_CAR add nothing here.
        switch (type) {
            case AIR_PORT:
                setAirportView();
                break;
            case AGENT:
                setAgentView();
                break;
            case YAMATO:
                findViewById(R.id.yamato_car_layout).setVisibility(VISIBLE);
                setYamatoInfo();
                break;
            case TAXI:
                isShowMoreLayout(true);
                break;
            case HELP:
                setHelpView();
                break;
        }
    }

    /**
     * Payment buttons inside mrgPayType, bound in initView. isShowPayType decides which are
     * visible, setCheckPay picks the checked one, and getCallData maps the checked id to an
     * EnumUtil.PayType value. All four cash variants send CASH, and rbBound and rbLinePay both
     * send BOUND.
     */
    MyRadioGroup mrgPayType;
    RadioButton rbCreditCard; // 信用卡
    RadioButton rbAgentCash; // 代叫車
    RadioButton rbCash; // 現金
    RadioButton rbTaxiTicket; // 小黃券
    RadioButton rbEasyCard; // 悠遊卡
    RadioButton rbGamaniaPay; // 橘子支付
    RadioButton rbCashHelp; // 幫助計程車
    RadioButton rbSeniorEasyCardTC; // 敬老悠遊卡
    RadioButton rbSeniorEasyCardTP; // 敬老悠遊卡
    RadioButton rbSeniorEasyCardTY; // 敬老悠遊卡
    RadioButton rbBound; // 綁定
    RadioButton rbLinePay; // LinePay
    RadioButton rbCashOther; // 現金(計程車跳表)
    private void initView() {
        mrgPayType = findViewById(R.id.radiogroup_pay_type);
        rbCreditCard = findViewById(R.id.creadit_card);
        rbAgentCash = findViewById(R.id.agent_cash);
        rbCash = findViewById(R.id.cash);
        rbTaxiTicket = findViewById(R.id.taxi_ticket);
        rbEasyCard = findViewById(R.id.easy_card);
        rbGamaniaPay = findViewById(R.id.gamania_pay);
        rbCashHelp = findViewById(R.id.cash_help);

        rbSeniorEasyCardTC = findViewById(R.id.senior_easy_card_tc);
        rbSeniorEasyCardTP = findViewById(R.id.senior_easy_card_tp);
        rbSeniorEasyCardTY = findViewById(R.id.senior_easy_card_ty);
        rbBound = findViewById(R.id.bound);
        rbLinePay = findViewById(R.id.line_pay);
        rbCashOther = findViewById(R.id.cash_other);


        // Optional in the layout, so every later use is null-checked. The payment handlers show it
        // only while rbBound is chosen with a valid card.
        mDiscountOptionsLayout = findViewById(R.id.layout_discountOpts);
        if (mDiscountOptionsLayout != null) {
            mDiscountOptionsLayout.showDivider(true);
        }
    }

    /**
     * Installs the first click handler on cost_description; the target is chosen at click time
     * from mPageType. showRateTvAndCostTv replaces this listener once rate info is shown, so this
     * version only covers the period before an estimate arrives.
     */
    private void initListener() {
        TextView textView = findViewById(R.id.cost_description);

        textView.setOnClickListener(clickedView -> {
            Intent intent = new Intent();
            String strDesc = textView.getText().toString();


            // Taps before init has set the host Activity do nothing.
            if (mHostActivity != null) {
                switch (mPageType) {
                    case TAXI: {
                        JobSvcExplainInfoObj jobSvcExplainInfoObj = getJobSvcExplainInfoObj(OrderCompRes.OrderCompType.TAIWAN_TAXI);
                        if (jobSvcExplainInfoObj != null) {
                            toServiceDescWebPage(jobSvcExplainInfoObj.getLink(), strDesc);
                        }
                        break;
                    }
                    case AIR_PORT:
                        // On AIR_PORT, only the TAXI tile goes to the native
                        // AirportServiceDescActivity. Every other state, including no tile
                        // selected yet, uses the cached EX explanation link.
                        if (checkProfCarType != null && checkProfCarType == EnumUtil.CheckProfCarType.TAXI) {
                            // 有跑表機點此 跳到這邊
                            Util.uploadInsTMenu(mHostActivity, Constants.InsTFun.TPI_t);
                            intent.setClass(mHostActivity, AirportServiceDescActivity.class);
                            mHostActivity.startActivity(intent);
                        }
                        else {
                            // 有自由配 點此 打開H5
                            Util.uploadInsTMenu(mHostActivity, Constants.InsTFun.TPI_d);
                            JobSvcExplainInfoObj jobSvcExplainInfoObj = getJobSvcExplainInfoObj(OrderCompRes.OrderCompType.EX);
                            if (jobSvcExplainInfoObj != null) {
                                toServiceDescWebPage(jobSvcExplainInfoObj.getLink(), strDesc);
                            }
                        }
                        break;
                    case AGENT:
                        toServiceDescWebPage("https://service-info.example/service/DesignatedDriver", strDesc);
                        break;
                    case MOVE_HOUSE :
                        String stringUrl = PreferencesManager.get(mHostActivity, PreferencesKey.MOVE_HOUSE_SERVICE_EXPLAIN_URL, String.class);
                        toServiceDescWebPage(stringUrl, strDesc);
                        break;
                    case JUMP_START_CAR:
                        String electricalStringUrl = PreferencesManager.get(mHostActivity, PreferencesKey.ELECTRICAL_CONN_SERVICE_EXPLAIN_URL, String.class);
                        toServiceDescWebPage(electricalStringUrl, strDesc);
                        break;
                    case EX:
                        // Only a non-empty link is passed on. BABY takes it from the
                        // BABY_SERVICE_URL preference and other tiles from the cached EX
                        // explanation, so a missing entry makes the tap do nothing.
                        String locationURL = "";
                        if (checkProfCarType != null && checkProfCarType == EnumUtil.CheckProfCarType.BABY) {
                            String babyURL = PreferencesManager.get(mHostActivity, PreferencesKey.BABY_SERVICE_URL, String.class);
                            locationURL = babyURL;
                        }
                        else {
                            Util.uploadInsTMenu(mHostActivity, Constants.InsTFun.TDI);
                            JobSvcExplainInfoObj jobSvcExplainInfoObj = getJobSvcExplainInfoObj(OrderCompRes.OrderCompType.EX);
                            if (jobSvcExplainInfoObj != null) {
                                locationURL = jobSvcExplainInfoObj.getLink();
                            }
                        }
                        if (!TextUtils.isEmpty(locationURL)) {
                            toServiceDescWebPage(locationURL, strDesc);
                        }
                        break;
                }
            }
        });
    }

    private void toServiceDescWebPage (String url, String strDesc) {

    }


    /**
     * Reads the cached explanation list from preferences on every call and returns the first entry
     * whose jobSvc equals the given type's value. A missing or empty list, or no match, gives
     * null, so callers must null-check.
     */
    private JobSvcExplainInfoObj getJobSvcExplainInfoObj(OrderCompRes.OrderCompType selOrderCompType) {
        List<JobSvcExplainInfoObj> list = PreferencesManager.get(mHostActivity, PreferencesKey.JOB_SVC_EXPLAIN_INFO_OBJ, new TypeToken<List<JobSvcExplainInfoObj>>() {
        }.getType());

        if (list != null && !list.isEmpty()) {
            for (JobSvcExplainInfoObj obj : list) {
                if (selOrderCompType.getValue() == obj.getJobSvc().intValue()) {
                    return obj;
                }
            }
        }
        return null;
    }

    /**
     * Prefills the contact fields from stored profile values; name and email are read decrypted.
     * Empty values leave the fields untouched and the fixed placeholder email is never shown. A
     * stored sex of neither M nor F leaves the radio group as it was, while an empty one clears
     * it.
     */
    private void setYamatoInfo() {
        RadioGroup rgSex = findViewById(R.id.sex_radio_group);
        String name = PreferencesManager.getDecrypted(mHostActivity, PreferencesKey.NAME, String.class);
        String phoneACCT = PreferencesManager.get(mHostActivity, PreferencesKey.ACCOUNT, String.class);
        String email = PreferencesManager.getDecrypted(mHostActivity, PreferencesKey.EMAIL, String.class);
        String sexString = PreferencesManager.get(mHostActivity, PreferencesKey.SEX, String.class);

        if (!StringUtil.isStrNullOrEmpty(name)) {
            ((EditText) findViewById(R.id.name)).setText(name);
        }
        if (!StringUtil.isStrNullOrEmpty(phoneACCT)) {
            ((EditText) findViewById(R.id.phone)).setText(phoneACCT);
        }
        if (!StringUtil.isStrNullOrEmpty(email) && !"default@placeholder.example".equals(email)) {
            ((EditText) findViewById(R.id.email)).setText(email);
        }
        if (!StringUtil.isStrNullOrEmpty(sexString)) {
            if ("M".equals(sexString)) {
                rgSex.check(R.id.men_radio_btn);
            }
            else if ("F".equals(sexString)) {
                rgSex.check(R.id.women_radio_btn);
            }
        }
        else {
            rgSex.clearCheck();
        }
    }


    /**
     * Picks the starting payment set per page type. Only pages that call setTicketLayout get the
     * listener that reacts to taps; YAMATO and HELP never get it. AIR_PORT hides the whole section
     * until a tile click calls setAirportPayLayout. EX starts with the non-taxi set.
     */
    private void setPayType(AddressActivity.PageType type) {
        switch (type) {
            case TAXI:
            case AGENT:
            case MOVE_HOUSE:
            case JUMP_START_CAR:
                isShowPayType(true);
                setTicketLayout();
                break;
            case EX:
                isShowPayType(false);
                setTicketLayout();
                break;
            case AIR_PORT:
                findViewById(R.id.pay_type_layout).setVisibility(GONE);
                setTicketLayout();
                break;
            case YAMATO:
                findViewById(R.id.pay_type_layout).setVisibility(GONE);
                break;
            case HELP:
                isShowPayType(true);
                break;
        }
    }

    /**
     * Runs whenever rbLinePay is chosen and ends in one of three dialogs. With no valid bound
     * LinePay entry, it offers the card settings screen and at once reselects through setCheckPay,
     * without waiting for the answer. With an entry that is not the default, it offers to make one
     * the default. With a valid default, it asks to switch to rbBound.
     */
    private void checkLINEPayValidation() {
        NewCreditCardManagerHelper cardHelper = NewCreditCardManagerHelper.getInstance(mHostActivity);
        boolean hasValidLinePay = cardHelper.getValidBoundCount("LinePay") > 0;
        // The builder is shared by all three branches, so none of the dialogs can be dismissed by
        // back or an outside touch, only through its buttons.
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(mHostActivity);
        builder.cancelable(false).canceledOnTouchOutside(false);
        if (!hasValidLinePay) {
            builder.content(mHostActivity.getString(R.string.no_line_pay_in_binding))
                .positiveText(R.string.confirm_go_settings)
                .onPositive((innerDialog, which) -> {
                    Intent intent = new Intent(mHostActivity, CreditCardSettingActivity.class);
                    mHostActivity.startActivity(intent);
                    innerDialog.dismiss();
                })
                .negativeText(R.string.alert_button_cancel)
                .onNegative((innerDialog, which) -> innerDialog.dismiss())
                .show();
            setCheckPay();
        }
        else if (!cardHelper.checkIsDefaultPaymentMethod("LinePay")) {
            builder.content(mHostActivity.getString(R.string.line_pay_is_not_default_payment_method))
                .positiveText(R.string.confirm_go_settings)
                .onPositive((innerDialog, which) -> {
                    // The first valid entry becomes the default. postCreditCard then refreshes the
                    // card list and the choice is re-run through handlePayTypeChanged(line_pay);
                    // if the helper now reports LinePay as default, the third branch offers
                    // rbBound. A failure or error in either call reselects through setCheckPay.
                    List<NCPMObj> validLinePayList = cardHelper.getValidBoundList("LinePay");
                    if (validLinePayList.size() > 0) {
                        NCPMObj aLinePayItem = validLinePayList.get(0);
                        cardHelper.setDefaultCard(aLinePayItem, new DispatchPostCallBack<List<NCPMObj>>() {
                            @Override
                            public void success(List<NCPMObj> data) {
                                cardHelper.postCreditCard(new DispatchPostCallBack<List<NCPMObj>>() {
                                    @Override
                                    public void success(List<NCPMObj> data) {
                                        handlePayTypeChanged(R.id.line_pay);
                                    }
                                    @Override
                                    public void fail(Integer statusCode, String message, List<NCPMObj> data) {
                                        setCheckPay();
                                    }
                                    @Override
                                    public void error(Throwable tr) {
                                        setCheckPay();
                                    }
                                });
                            }
                            @Override
                            public void fail(Integer statusCode, String message, List<NCPMObj> data) {
                                setCheckPay();
                            }
                            @Override
                            public void error(Throwable tr) {
                                setCheckPay();
                            }
                        });
                    }
                    // The dialog closes right away; the two network calls above finish later on
                    // their own callbacks.
                    innerDialog.dismiss();
                })
                .negativeText(R.string.alert_button_cancel)
                .onNegative((innerDialog, which) -> {
                    setCheckPay();
                    innerDialog.dismiss();
                })
                .show();
        }
        else {
            builder.content(mHostActivity.getString(R.string.ask_to_change_line_pay_for_payment_method))
                .positiveText(android.R.string.ok)
                .onPositive((innerDialog, which) -> {
                    // Unchecks rbLinePay by hand and checks rbBound, then runs the bound handling
                    // directly, which shows the discount options when a valid card exists.
                    rbLinePay.setChecked(false);
                    rbBound.setChecked(true);
                    handlePayTypeChanged(R.id.bound);
                    innerDialog.dismiss();
                })
                .show();
        }
    }

    /**
     * Connects the payment group to handlePayTypeChanged. This listener is the path by which a
     * user's tap on a payment button changes the discount section.
     */
    private void setTicketLayout() {
        MyRadioGroup radioGroup = findViewById(R.id.radiogroup_pay_type);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            handlePayTypeChanged(checkedId);
        });
    }

    /**
     * Every non-card method hides the discount section. rbBound with at least one valid card shows
     * it, except on MOVE_HOUSE and JUMP_START_CAR, and refreshes its ticket options from
     * isHaveTicket. Without a valid card it prompts for settings, hides the section and falls back
     * through setCheckPay. rbLinePay hides the section and hands over to checkLINEPayValidation.
     */
    private void handlePayTypeChanged(int checkedId) {
        switch (checkedId) {
            case R.id.agent_cash:
            case R.id.cash:
            case R.id.cash_help:
            case R.id.cash_other:
            case R.id.creadit_card:
            case R.id.easy_card:
            case R.id.gamania_pay:
            case R.id.senior_easy_card_tc:
            case R.id.senior_easy_card_tp:
            case R.id.senior_easy_card_ty:
            case R.id.taxi_ticket:
                if (mDiscountOptionsLayout != null) {
                    mDiscountOptionsLayout.setVisibility(GONE);
                }
                break;
            case R.id.bound: {
                boolean hasValidBound = NewCreditCardManagerHelper.getInstance(mHostActivity).getValidCardCount() > 0;
                if (hasValidBound) {
                    // On these two page types the ticket options are still refreshed below, even
                    // though the section stays hidden.
                    if (mPageType == AddressActivity.PageType.MOVE_HOUSE || mPageType == AddressActivity.PageType.JUMP_START_CAR) {
                        if (mDiscountOptionsLayout != null) {
                            mDiscountOptionsLayout.setVisibility(GONE);
                        }
                    } else {
                        if (mDiscountOptionsLayout != null) {
                            mDiscountOptionsLayout.setVisibility(VISIBLE);
                        }
                    }
                    if (mDiscountOptionsLayout != null) {
                        mDiscountOptionsLayout.showTicketOptions(mPageType, isHaveTicket);
                    }
                }else {
                    new Taxi55688MaterialDialog.Builder(mHostActivity)
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .content(mHostActivity.getString(R.string.no_valid_payment_method_in_binding))
                        .positiveText(R.string.confirm_go_settings)
                        .onPositive((innerDialog, which) -> {
                            Intent intent = new Intent(mHostActivity, CreditCardSettingActivity.class);
                            mHostActivity.startActivity(intent);
                            innerDialog.dismiss();
                    })
                        .negativeText(R.string.alert_button_cancel)
                        .onNegative((innerDialog, which) -> {
                            innerDialog.dismiss();
                    })
                        .show();
                    if (mDiscountOptionsLayout != null) {
                        mDiscountOptionsLayout.setVisibility(GONE);
                    }
                    setCheckPay();
                }
            }
            break;
            case R.id.line_pay:
                if (mDiscountOptionsLayout != null) {
                    mDiscountOptionsLayout.setVisibility(GONE);
                }
                checkLINEPayValidation();
                break;
        }
    }

    /**
     * Shows the cross-dispatch checkbox on TAXI and on EX (not with the BABY tile) and hides it
     * elsewhere. Missing stored preferences count as both flags true, so on a first run the box
     * starts checked. Tile clicks and a deselected quotation tab call it again, so it re-reads
     * preferences each time and replaces the previous listener.
     */
    public void setDispatchType(AddressActivity.PageType type) {
        AutoDispatchObj autoDispatchObj = PreferencesManager.get(mHostActivity, PreferencesKey.AUTO_DISPATCH_TYPE, new TypeToken<AutoDispatchObj>() {}.getType());
        boolean isCallTaxi;
        boolean isCallEx;
        if (autoDispatchObj != null) {
            isCallTaxi = autoDispatchObj.getCallTaxi();
            isCallEx = autoDispatchObj.getCallEx();
        }
        else {
            isCallEx = true;
            isCallTaxi = true;
        }
        LinearLayout llDispatchType = findViewById(R.id.ll_dispatch_type);
        CheckBox cbDispatchType = findViewById(R.id.cb_dispatch_type);
        // 計程車頁的勾選對應派遣 EX，EX 頁的勾選對應派遣計程車
        switch (type) {
            case TAXI:
                llDispatchType.setVisibility(VISIBLE);
                cbDispatchType.setText(R.string.call_car_dispatch_type_taxi);
                cbDispatchType.setChecked(isCallEx);
                break;
            case EX:
                if (checkProfCarType == EnumUtil.CheckProfCarType.BABY) {
                    llDispatchType.setVisibility(GONE);
                    break;
                }
                llDispatchType.setVisibility(VISIBLE);
                cbDispatchType.setChecked(isCallTaxi);
                cbDispatchType.setText(R.string.call_car_dispatch_type_ex);
                break;
            default:
                llDispatchType.setVisibility(GONE);
                break;
        }
        // Writes each change straight back to preferences. When nothing is stored, it starts from
        // a new object with both flags true. Only the flag for this page's type changes:
        // unchecking on TAXI stores callEx false and keeps callTaxi as stored.
        cbDispatchType.setOnCheckedChangeListener((buttonView, isChecked) -> {
            AutoDispatchObj savedObj = PreferencesManager.get(mHostActivity, PreferencesKey.AUTO_DISPATCH_TYPE, new TypeToken<AutoDispatchObj>() {}.getType());
            if (savedObj == null) {
                savedObj = new AutoDispatchObj();
                savedObj.setCallTaxi(true);
                savedObj.setCallEx(true);
            }
            switch (type) {
                case TAXI:
                    savedObj.setCallEx(isChecked);
                    break;
                case EX:
                    savedObj.setCallTaxi(isChecked);
                    break;
            }
            PreferencesManager.put(mHostActivity, PreferencesKey.AUTO_DISPATCH_TYPE, savedObj);
        });
    }


    /**
     * Whether the ticket query found tickets. It is passed to showTicketOptions whenever the
     * discount section is shown for rbBound.
     */
    private boolean isHaveTicket;

    /**
     * Receives the ticket query result, reapplies the discount section for the current payment
     * choice, then marks the ticket option checked or unchecked to match.
     */
    public void setTicket(Boolean isHave) {
        isHaveTicket = isHave;
        isShowTicketLayout();

        if (mDiscountOptionsLayout != null) {
            mDiscountOptionsLayout.setTicketChecked(isHaveTicket);
        }
    }

    /**
     * Recomputes discount section visibility from the checked payment button, on every page type
     * except YAMATO, HELP, MOVE_HOUSE and JUMP_START_CAR. Unlike handlePayTypeChanged it never
     * opens dialogs: rbBound without a valid card just hides the section, and rbLinePay leaves it
     * as it is.
     */
    public void isShowTicketLayout() {
        switch (mPageType) {
            case YAMATO:
            case HELP:
            case MOVE_HOUSE:
            case JUMP_START_CAR:
                break;
            default:
                // 小黃券
                MyRadioGroup myRadioGroup = findViewById(R.id.radiogroup_pay_type);
                int radioButtonId = myRadioGroup.getCheckedRadioButtonId();

                if (radioButtonId != R.id.line_pay) {
                    // linePay 未解綁前必須一直選著 linePay
                    RadioButton radioButton = findViewById(radioButtonId);
                    myRadioGroup.checkRadioButton(radioButton);
                }

                switch (myRadioGroup.getCheckedRadioButtonId()) {
                    case R.id.agent_cash:
                    case R.id.cash:
                    case R.id.cash_help:
                    case R.id.cash_other:
                    case R.id.creadit_card:
                    case R.id.easy_card:
                    case R.id.gamania_pay:
                    case R.id.senior_easy_card_tc:
                    case R.id.senior_easy_card_tp:
                    case R.id.senior_easy_card_ty:
                    case R.id.taxi_ticket:
                        if (mDiscountOptionsLayout != null) {
                            mDiscountOptionsLayout.setVisibility(GONE);
                        }
                        break;
                    case R.id.bound:
                        boolean hasValidBound = NewCreditCardManagerHelper.getInstance(mHostActivity).getValidCardCount() > 0;
                        if (hasValidBound) {
                            if (mDiscountOptionsLayout != null) {
                                mDiscountOptionsLayout.setVisibility(VISIBLE);
                            }
                            if (mDiscountOptionsLayout != null) {
                                mDiscountOptionsLayout.showTicketOptions(mPageType, isHaveTicket);
                            }
                        }
                        else {
                            if (mDiscountOptionsLayout != null) {
                                mDiscountOptionsLayout.setVisibility(GONE);
                            }
                        }
                        break;
                }
                break;
        }

    }

    /**
     * True when NewCreditCardManagerHelper reports at least one valid card. This decides whether
     * rbBound can be the automatic choice in setCheckPay.
     */
    private boolean hasValidBound() {
        return NewCreditCardManagerHelper.getInstance(mHostActivity).getValidCardCount() > 0;
    }

    // 勾選支付方式
    public void setCheckPay() {
        // Chooses the payment button from the saved pay type. With a valid card, only EASY_CARD,
        // TAXI_TICKET and the three senior cards are kept; anything else becomes BOUND. Without
        // one, CREDIT_CARD, LINE_PAY, PHYSICAL_CREDIT_CARD and BOUND become CASH and the rest are
        // kept. Nothing saved means BOUND or CASH, respectively.
        Integer savePayType = PreferencesHelper.getPaidType1(mHostActivity);
        EnumUtil.PayType payType = EnumUtil.PayType.BOUND;
        boolean hasValidBount = hasValidBound();
        Observable<RadioButton> button;
        if (hasValidBount) {
            if (savePayType == null) {
                payType = EnumUtil.PayType.BOUND;
            }
            else {
                EnumUtil.PayType saveType = EnumUtil.PayType.valueOf(savePayType);
                switch (saveType) {
                    case EASY_CARD:
                    case TAXI_TICKET:
                    case SENIOR_EASY_CARD_TC:
                    case SENIOR_EASY_CARD_TP:
                    case SENIOR_EASY_CARD_TY:
                        payType = saveType;
                        break;
                    default:
                        payType = EnumUtil.PayType.BOUND;
                        break;
                }
            }
        }
        else {
            if (savePayType == null) {
                payType = EnumUtil.PayType.CASH;
            }
            else {
                EnumUtil.PayType saveType = EnumUtil.PayType.valueOf(savePayType);
                switch (saveType) {
                    case CREDIT_CARD:
                    case LINE_PAY:
                    case PHYSICAL_CREDIT_CARD:
                    case BOUND:
                        payType = EnumUtil.PayType.CASH;
                        break;
                    default:
                        payType = saveType;
                        break;
                }
            }
        }

        // Each pay type maps to candidate buttons and the first visible one wins. For CASH, the
        // four cash variants are tried in order, so whichever one the current page shows is used.
        // Types with no case here, such as GAMANIA_PAY, give no candidate and go straight to the
        // fallback.
        switch (payType) {
            case CASH:
                button = Observable.from(Arrays.asList(rbCash, rbCashHelp, rbAgentCash, rbCashOther));
                break;
            case CREDIT_CARD:
                button = Observable.from(Arrays.asList(rbCreditCard));
                break;
            case TAXI_TICKET:
                button = Observable.from(Arrays.asList(rbTaxiTicket));
                break;
            case EASY_CARD:
                button = Observable.from(Arrays.asList(rbEasyCard));
                break;
            case BOUND:
                button = Observable.from(Arrays.asList(rbBound));
                break;
            case PHYSICAL_CREDIT_CARD:
                button = Observable.from(Arrays.asList(rbCreditCard));
                break;
            case SENIOR_EASY_CARD_TC:
                button = Observable.from(Arrays.asList(rbSeniorEasyCardTC));
                break;
            case SENIOR_EASY_CARD_TP:
                button = Observable.from(Arrays.asList(rbSeniorEasyCardTP));
                break;
            case SENIOR_EASY_CARD_TY:
                button = Observable.from(Arrays.asList(rbSeniorEasyCardTY));
                break;
            default:
                button = Observable.empty();
                break;
        }
        RadioButton radioButton = button.filter(rb -> rb.getVisibility() == View.VISIBLE)
            .toBlocking()
            .firstOrDefault(null);
        // If the preferred button is hidden, the fallback tries rbBound (only with a valid card)
        // and then the cash variants. For example, saved EASY_CARD with a valid card on a page
        // where rbEasyCard is hidden ends on rbBound; without a valid card, the first visible cash
        // button is checked.
        if (radioButton == null) {
            List<RadioButton> btnList = new ArrayList<>();

            if (hasValidBount) {
                btnList.add(rbBound);
            }
            btnList.addAll(Arrays.asList(rbCash, rbCashHelp, rbAgentCash, rbCashOther));
            radioButton = Observable.from(btnList)
                .filter(rb -> rb.getVisibility() == View.VISIBLE)
                .toBlocking()
                .firstOrDefault(null);
        }

        // The discount section is then recomputed for whichever button was checked.
        mrgPayType.checkRadioButton(radioButton);
        isShowTicketLayout();
    }

    /**
     * Returns true, meaning proceed, when no settings response or geocode is known, or when the
     * host reports no area check for the current service. Otherwise it asks the response whether
     * the location is served; if not, it shows a hint naming the service and returns false. The
     * host must be an AddressActivity or the cast throws.
     */
    private Boolean checkIfServiceAvailable(GISGeocodeObj gisGeocodeObj) {
        if (mOrderInfoPageResponse == null || gisGeocodeObj == null) {
            return true;
        }
        // 用來判斷當前這個 TAB 是否需要檢查 AddressActivity 對應頁面的範圍是否已設定
        // 否 -> return true
        // 是 -> 繼續檢查該位置是否可以適用
        if (!((AddressActivity)mHostActivity).checkIfPageOn(mOrderInfoSvcDef)) {
            return true;
        }
        Boolean isServiceAvailable = mOrderInfoPageResponse.isServiceAvailable(gisGeocodeObj, mOrderInfoSvcDef);
        if (!isServiceAvailable) {
            String serviceName = mOrderInfoSvcDef.getTitle(mHostActivity, mOrderInfoSvcDef);
            ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.warning_service_not_available, serviceName));
            return false;
        }
        return true;
    }

    /**
     * Stores the pickup address and refreshes everything that depends on it: the label, a
     * service-area warning, the remark, the per-city senior card buttons and the ticket query. A
     * null argument changes nothing.
     */
    public void setUpAddress(CallCarAddressObj addressObj) {
        if (addressObj != null) {
            mFrom = addressObj;

            GISGeocodeObj geocodeObj = addressObj.getGisGeocodeObj();
            String storeMemo = addressObj.getStoreMemo(); // 使用者設定的備註
            if (geocodeObj != null) {
                TextView upAddress = findViewById(R.id.up_address);
                String address = geocodeObj.getAddress();
                String memo = geocodeObj.getMemo(); // 地址的備註
                if (!TextUtils.isEmpty(memo)) { // 地址的備註優先
                    storeMemo = memo;
                }

                // A store memo still shows when the geocode memo is empty, formatted with the
                // address through address_with_momo. With no memo from either source, only the
                // address text is shown.
                if (!StringUtil.isStrNullOrEmpty(storeMemo)) {
                    upAddress.setText(getContext().getString(R.string.address_with_momo, address, storeMemo));
                } else {
                    upAddress.setText(address);
                }

                // The result is ignored here; the warning dialog is its only effect. getCallData
                // repeats the check before an order is built.
                checkIfServiceAvailable(geocodeObj);
            }
            if (!StringUtil.isStrNullOrEmpty(mFrom.getRemark())) {
                findViewById(R.id.remark_clear).setVisibility(INVISIBLE);
                TextView tvRemark = findViewById(R.id.remark);
                tvRemark.setText(mFrom.getRemark());
            }
            // setCustomPayType reads the city from the geocode object, so this path needs
            // addressObj to carry one.
            setCustomPayType(addressObj);
            getTicketDate(mPageType,addressObj,checkProfCarType);
       }
    }

    /**
     * A non-null address fills the destination label, shows the clear icon and resyncs isTabSelect
     * from the fare panel. null clears the label and hides the estimate panel and clear icon. The
     * outline then becomes rectangle2 while a booking is open, matching setShowBooking's
     * empty-destination rule, and rectangle3 otherwise.
     */
    public void setToAddress(CallCarAddressObj addressObj) {
        TextView downAddress = findViewById(R.id.down_address);
        RelativeLayout downAddressStroke = findViewById(R.id.down_address_stroke);
        ImageView downClear = findViewById(R.id.down_clear);
        mTo = addressObj;
        if (mTo != null) {
            GISGeocodeObj geocodeObj = mTo.getGisGeocodeObj();
            if (geocodeObj != null) {

                String address = geocodeObj.getAddress();
                String memo = geocodeObj.getMemo();

                if (!StringUtil.isStrNullOrEmpty(memo)) {
                    downAddress.setText(getContext().getString(R.string.address_with_momo, address, memo));
                } else {
                    downAddress.setText(address);
                }
                downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle3);
                downClear.setVisibility(VISIBLE);
            }
            if (mFareDescriptionLayout != null) {
                isTabSelect = mFareDescriptionLayout.isCostByPreQuotionSelected();
            }
        }
        else {
            findViewById(R.id.estimate_layout).setVisibility(GONE);
            isTabSelect = false;
            downAddress.setText("");
            downClear.setVisibility(INVISIBLE);
            if (findViewById(R.id.booking_layout).getVisibility() == VISIBLE) {
                downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle2);
            } else {
                downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle3);
            }
        }
    }


    /**
     * Only a non-empty airport name changes the destination label; an empty one keeps the current
     * text.
     */
    public void setAirport(String airPort) {
        TextView downAddress = findViewById(R.id.down_address);
        RelativeLayout downAddressStroke = findViewById(R.id.down_address_stroke);
        if (!StringUtil.isStrNullOrEmpty(airPort)) {
            downAddress.setText(airPort);
            downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle3);
        }
    }

    /**
     * Wires the pickup and destination rows. The address views share one listener that opens
     * ChoseAddressActivity with the row's request code and, when known, the row's current address.
     * The host receives the pick through its activity result under that code.
     */
    private void setAddress(AddressActivity.PageType type) {
        OnClickListener listener = view -> {
            try {

                CallCarAddressObj addressObj = null;
                int requestCode = 0;

                // Only the four address views get this listener, so requestCode is always one of
                // the two location codes.
                switch (view.getId()) {
                    case R.id.up_address:
                    case R.id.up_location:
                        requestCode = AddressActivity.LOCATION_UP_REQUES_CODE;
                        addressObj = mFrom;
                        break;
                    case R.id.down_address:
                    case R.id.down_location:
                        requestCode = AddressActivity.LOCATION_TO_REQUES_CODE;
                        addressObj = mTo;
                        break;
                }

                Intent intent = new Intent(mHostActivity, ChoseAddressActivity.class);
                intent.putExtra("EXTRA_KEY_LOCATION_PICK_REQ_CODE", requestCode);
                if (addressObj != null) {
                    intent.putExtra("EXTRA_KEY_LOCATION", addressObj);
                }
                mHostActivity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // On YAMATO only the pickup icon opens the picker; the pickup text itself does not respond
        // to taps.
        if (type == AddressActivity.PageType.YAMATO) {
            findViewById(R.id.up_location).setOnClickListener(listener);
        }
        else {
            findViewById(R.id.up_location).setOnClickListener(listener);
            findViewById(R.id.up_address).setOnClickListener(listener);
        }


        LinearLayout downAddressLayout = findViewById(R.id.down_address_layout);
        ImageView downAddressIcon = findViewById(R.id.down_location);
        ImageView downClear = findViewById(R.id.down_clear);
        TextView downAddress = findViewById(R.id.down_address);
        RelativeLayout downAddressStroke = findViewById(R.id.down_address_stroke);

        // AGENT has no break and falls into default, so it gets the rectangle3 outline plus both
        // click listeners, as TAXI, EX and HELP do. AIR_PORT swaps the picker for the airport
        // list, YAMATO wires only the icon and hides the memo row, and JUMP_START_CAR hides the
        // destination row.
        switch (type) {
            case AIR_PORT:
                downAddressIcon.setVisibility(GONE);
                downAddress.setOnClickListener(view -> showAirportChoose((TextView) view));
                downAddress.setHint(mHostActivity.getString(R.string.call_car_airport_choose_location));
                downAddress.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mHostActivity, R.mipmap.common_arrow_gray), null);
                downClear.setVisibility(GONE);
                if (StringUtil.isStrNullOrEmpty(downAddress.getText().toString())) {
                    // 初始狀態
                    downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle2);
                } else {
                    downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle3);
                }
                break;
            case AGENT:
                downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle3);
            default:
                downAddressIcon.setOnClickListener(listener);
                downAddress.setOnClickListener(listener);
                break;
            case YAMATO:
                findViewById(R.id.memo_layout).setVisibility(View.GONE);
                downAddressIcon.setOnClickListener(listener);
                downAddress.setHint(mHostActivity.getString(R.string.remarks_yamato_down_prompt));
                break;
            case MOVE_HOUSE:
                downAddress.setHint(mHostActivity.getString(R.string.call_car_need_down_prompt));
                downAddressIcon.setOnClickListener(listener);
                downAddress.setOnClickListener(listener);
                break;
            case JUMP_START_CAR:
                downAddressLayout.setVisibility(View.GONE);
                break;
        }

        // The clear icon does not reset mTo itself; it only posts CLEAR_TO_ACTION on
        // LocalEventBus. The label and icon are reset only when setToAddress(null) is called.
        downClear.setOnClickListener(v -> {
            if (findViewById(R.id.booking_layout).getVisibility() == VISIBLE) {
                downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle2);
            }else {
                downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle3);
            }
            CallCarAddressIntent orderBus = new CallCarAddressIntent();
            orderBus.setAction("CLEAR_TO_ACTION");
            LocalEventBus.send(mHostActivity, orderBus);
        });

        EditText etRemark = findViewById(R.id.remark);
        ImageView ivRemarkClear = findViewById(R.id.remark_clear);
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivRemarkClear.setVisibility(INVISIBLE);
                } else {
                    ivRemarkClear.setVisibility(VISIBLE);
                }
                // Strips size- and font-changing spans after every edit, so pasted styled text
                // keeps plain metrics. Removing spans does not change the characters, so it does
                // not trigger this watcher again.
                CharacterStyle[] spans = s.getSpans(0, s.length(), MetricAffectingSpan.class);
                for (int i = 0 ; i < spans.length ; i++) {
                    s.removeSpan(spans[i]);
                }
            }
        });
        ivRemarkClear.setOnClickListener(v -> {
            etRemark.setText("");
            ivRemarkClear.setVisibility(INVISIBLE);
        });
    }

    /**
     * Shows the airport-only rows and wires the passenger and luggage steppers, the flight time
     * picker and the big-car label.
     */
    private void setAirportView() {
        LinearLayout people = findViewById(R.id.air_port_people_layout);
        LinearLayout trunk = findViewById(R.id.air_port_trunk_layout);
        LinearLayout information = findViewById(R.id.air_port_information_layout);
        TextView peopleNum = findViewById(R.id.airport_people);
        TextView trunkNum = findViewById(R.id.airport_trunk);
        people.setVisibility(VISIBLE);
        trunk.setVisibility(VISIBLE);
        information.setVisibility(VISIBLE);


        // Each tap re-parses both counters from their TextViews, so the displayed text is the only
        // state. ACCESSIBLE allows up to 6 of each and 12 combined; other tiles allow up to 4 of
        // each and 6 combined, and the combined limit is checked first. Example: with 2 people and
        // 2 bags, people add gives 3, then 4; at 4+2=6 the combined-limit hint appears.
        OnClickListener listener = v -> {
            String num = peopleNum.getText()
                .toString();

            String trunkN = trunkNum.getText()
                .toString();

            int peopleNumInt = Integer.valueOf(num);
            int trunkNumInt = Integer.valueOf(trunkN);

            switch (v.getId()) {
                case R.id.airport_people_add:
                    if (checkProfCarType == EnumUtil.CheckProfCarType.ACCESSIBLE) {
                        if ((peopleNumInt + trunkNumInt) >= 12) {
                            ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.airport_acc_too_much));
                        }
                        else if (peopleNumInt >= 6) {
                            ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.airport_acc_people_too_much));
                        }
                        else {
                            peopleNumInt++;
                            peopleNum.setText(String.valueOf(peopleNumInt));
                        }
                    }
                    else {
                        // 商旅與經濟的人數上限為4，總數上限為6。
                        if ((peopleNumInt + trunkNumInt) >= 6) {
                            ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.airport_all_too_more));
                        }
                        else if (peopleNumInt >= 4) {
                            ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.airport_people_too_more));
                        }
                        else {
                            peopleNumInt++;
                            peopleNum.setText(String.valueOf(peopleNumInt));
                        }
                    }
                    break;
                case R.id.airport_people_lessen:
                    // People never go below 1 and bags never below 0; a tap at the floor is
                    // ignored.
                    if (peopleNumInt != 1) {
                        peopleNumInt--;
                        peopleNum.setText(String.valueOf(peopleNumInt));
                    }
                    break;
                case R.id.airport_trunk_add:
                    if (checkProfCarType == EnumUtil.CheckProfCarType.ACCESSIBLE) {
                        if ((peopleNumInt + trunkNumInt) >= 12) {
                            ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.airport_acc_too_much));
                        }
                        else if (trunkNumInt >= 6) {
                            ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.airport_acc_trunk_too_much));
                        }
                        else {
                            trunkNumInt++;
                            trunkNum.setText(String.valueOf(trunkNumInt));
                        }
                    }
                    else {
                        // 商旅與經濟的行李上限為4，總數上限為6。
                        if ((peopleNumInt + trunkNumInt) >= 6) {
                            ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.airport_all_too_more));
                        }
                        else if (trunkNumInt >= 4) {
                            ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.airport_trunk_too_more));
                        }
                        else {
                            trunkNumInt++;
                            trunkNum.setText(String.valueOf(trunkNumInt));
                        }
                    }
                    break;
                case R.id.airport_trunk_lessen:
                    if (trunkNumInt != 0) {
                        trunkNumInt--;
                        trunkNum.setText(String.valueOf(trunkNumInt));
                    }
                    break;
            }
        };

        findViewById(R.id.airport_people_add).setOnClickListener(listener);
        findViewById(R.id.airport_people_lessen).setOnClickListener(listener);
        findViewById(R.id.airport_trunk_add).setOnClickListener(listener);
        findViewById(R.id.airport_trunk_lessen).setOnClickListener(listener);

        // Flight time uses the host's booking popup with no preset bundle and a different mode
        // value than the booking row.
        findViewById(R.id.airport_flight_time).setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            ((AddressActivity) mHostActivity).showBookingTimePopupWindow(null, 40);
        });


        // The big-car label is parsed as HTML from a string resource, so markup in the text is
        // rendered.
        Spanned bigCar = Html.fromHtml(mHostActivity.getString(R.string.call_car_choose_big_car));
        RadioButton radioButton = findViewById(R.id.big_car);
        radioButton.setText(bigCar);
    }

    /**
     * Reveals the agent contact section. The picker result returns to the host under
     * CONTACT_REQUES_CODE. setContact fills customer_name and customer_phone, which getCallData
     * reads from this section. The ticket option text is switched to the agent wording.
     */
    private void setAgentView() {
        findViewById(R.id.agent_contact_layout).setVisibility(VISIBLE);
        findViewById(R.id.agent_contact).setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mHostActivity, ChooseContactActivity.class);
            mHostActivity.startActivityForResult(intent, AddressActivity.CONTACT_REQUES_CODE);
        });
        if (mDiscountOptionsLayout != null) {
            mDiscountOptionsLayout.setTicketText(R.string.call_car_ticket_agent);
        }
    }

    /**
     * Reveals the passenger section. The picker result returns under HELP_CONTACT_REQUES_CODE.
     * setHelpContact fills et_passenger_name and et_passenger_phone, and getCallData requires both
     * on this page.
     */
    private void setHelpView() {
        findViewById(R.id.ll_help_contact).setVisibility(VISIBLE);
        findViewById(R.id.iv_passenger_icon).setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mHostActivity, ChooseContactActivity.class);
            mHostActivity.startActivityForResult(intent, AddressActivity.HELP_CONTACT_REQUES_CODE);
        });
    }

    /**
     * Shows the vehicle tiles on AIR_PORT (without the baby tile) and on EX (without the taxi
     * tile, with BASIC preselected without running the listener). Other pages keep the row as laid
     * out. One listener handles every tile: it records the type, updates tile alpha, payment set,
     * estimate and rate text, resets the airport counts to 2 and re-queries tickets.
     */
    private void setChoseCar(AddressActivity.PageType type) {
        LinearLayout choseCar = findViewById(R.id.chose_car_layout);
        RelativeLayout taxiLayout       = findViewById(R.id.taxi_layout);
        RelativeLayout professionBasic  = findViewById(R.id.prof_basic_layout);
        RelativeLayout professionLuxury = findViewById(R.id.prof_luxury_layout);
        RelativeLayout professionAcc    = findViewById(R.id.prof_accessible_layout);
        RelativeLayout profession_baby    = findViewById(R.id.prof_baby_layout);


        switch (type) {
            case AIR_PORT:
                choseCar.setVisibility(VISIBLE);
                profession_baby.setVisibility(GONE);
                break;
            case EX:
                choseCar.setVisibility(VISIBLE);
                taxiLayout.setVisibility(GONE);
                setProfCarCheck(EnumUtil.CheckProfCarType.BASIC);
                break;
            case TAXI:
            case AGENT:
            case YAMATO:
            case MOVE_HOUSE:
            case JUMP_START_CAR:
            case HELP:
                break;
        }

        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.taxi_layout:
                    Util.uploadInsTMenu(mHostActivity, Constants.InsTFun.TP_t);
                    checkProfCarType = EnumUtil.CheckProfCarType.TAXI;
                    setProfCarCheck(checkProfCarType);
                    isShowBigCarLayout(type, true);
                    setAirportPayLayout(type, checkProfCarType);
                    // The single fare from setSPEstimatedRes wins over the fuller airport taxi
                    // estimate when both are cached.
                    if (mSpEstimatedRes != null) {
                        setSPEstimatedRes(mSpEstimatedRes);
                    } else {
                        setEstimatedRes(mAirportTaxiEstimated);
                    }

                    findViewById(R.id.cost_description).setVisibility(VISIBLE);
                    ((TextView) findViewById(R.id.cost_description)).setText(R.string.call_car_service_desc);

                    ((TextView) findViewById(R.id.airport_people)).setText("2");
                    ((TextView) findViewById(R.id.airport_trunk)).setText("2");
                    getTicketDate(type,mFrom,checkProfCarType);
                    break;

                case R.id.prof_basic_layout: {
                    switch (mPageType) {
                        case AIR_PORT:
                            Util.uploadInsTMenu(mHostActivity,Constants.InsTFun.TP_d1);
                            break;
                        case EX:
                            Util.uploadInsTMenu(mHostActivity,Constants.InsTFun.TD_d1);
                            break;
                    }

                    checkProfCarType = EnumUtil.CheckProfCarType.BASIC;
                    setProfCarCheck(checkProfCarType);
                    isShowBigCarLayout(type, false);
                    setAirportPayLayout(type, checkProfCarType);
                    // Redisplays the matching entry of the cached estimate list; nothing is
                    // requested again.
                    setEstimatedRes(mEstimatedList, isShowRate);
                    ((TextView) findViewById(R.id.airport_people)).setText("2");
                    ((TextView) findViewById(R.id.airport_trunk)).setText("2");
                    getTicketDate(type,mFrom,checkProfCarType);
                    setDispatchType(type);
                }
                break;
                case R.id.prof_luxury_layout: {
                    switch (mPageType) {
                        case AIR_PORT:
                            Util.uploadInsTMenu(mHostActivity,Constants.InsTFun.TP_d2);
                            break;
                        case EX:
                            Util.uploadInsTMenu(mHostActivity,Constants.InsTFun.TD_d2);
                            break;
                    }

                    checkProfCarType = EnumUtil.CheckProfCarType.LUXURY;
                    setProfCarCheck(checkProfCarType);
                    isShowBigCarLayout(type, false);
                    setAirportPayLayout(type, checkProfCarType);
                    setEstimatedRes(mEstimatedList, isShowRate);
                    ((TextView) findViewById(R.id.airport_people)).setText("2");
                    ((TextView) findViewById(R.id.airport_trunk)).setText("2");
                    getTicketDate(type,mFrom,checkProfCarType);
                    setDispatchType(type);
                }
                break;
                case R.id.prof_accessible_layout: {
                    switch (mPageType) {
                        case AIR_PORT:
                            Util.uploadInsTMenu(mHostActivity,Constants.InsTFun.TP_d3);
                            break;
                        case EX:
                            Util.uploadInsTMenu(mHostActivity,Constants.InsTFun.TD_d3);
                            break;
                    }
                    checkProfCarType = EnumUtil.CheckProfCarType.ACCESSIBLE;
                    setProfCarCheck(checkProfCarType);
                    isShowBigCarLayout(type, false);
                    setAirportPayLayout(type, checkProfCarType);
                    setEstimatedRes(mEstimatedList, isShowRate);
                    ((TextView) findViewById(R.id.airport_people)).setText("2");
                    ((TextView) findViewById(R.id.airport_trunk)).setText("2");
                    getTicketDate(type,mFrom,checkProfCarType);
                    setDispatchType(type);
                }
                break;
                // The baby tile is hidden on AIR_PORT, so this branch skips setAirportPayLayout
                // and the airport counters. It also asks the server whether baby service covers
                // the pickup.
                case R.id.prof_baby_layout: {
                    checkProfCarType = EnumUtil.CheckProfCarType.BABY;
                    setProfCarCheck(checkProfCarType);
                    isShowBigCarLayout(type, false);
                    setEstimatedRes(mEstimatedList, isShowRate);
                    getTicketDate(type,mFrom,checkProfCarType);
                    setDispatchType(type);
                    getBabyTeam(mFrom);
                }
                break;
            }
            // Every tile click ends here, including on EX, where setAirportPayLayout does nothing.
            // The payment choice is redone for the new tile, and the special-requirement options
            // follow the tile's service.
            setCheckPay();
            setupOrderInfoPage(mOrderInfoPageResponse, v.getId());
        };
        taxiLayout.setOnClickListener(listener);
        professionBasic.setOnClickListener(listener);
        professionLuxury.setOnClickListener(listener);
        professionAcc.setOnClickListener(listener);
        profession_baby.setOnClickListener(listener);
    }

    /**
     * Only updates the stored type and fades unselected tiles to 0.3 alpha. Unlike a tile click,
     * it triggers no estimate, payment or network work.
     */
    private void setProfCarCheck(EnumUtil.CheckProfCarType checkProfCarType) {
        this.checkProfCarType = checkProfCarType;

        if (DBG) {Log.v(TAG, ">> setProfCarCheck: " + checkProfCarType);}


        findViewById(R.id.taxi_layout)
            .setAlpha(checkProfCarType == EnumUtil.CheckProfCarType.TAXI ? 1 : 0.3f);
        findViewById(R.id.prof_basic_layout)
            .setAlpha(checkProfCarType == EnumUtil.CheckProfCarType.BASIC ? 1 : 0.3f);
        findViewById(R.id.prof_luxury_layout)
            .setAlpha(checkProfCarType == EnumUtil.CheckProfCarType.LUXURY ? 1 : 0.3f);
        findViewById(R.id.prof_accessible_layout)
            .setAlpha(checkProfCarType == EnumUtil.CheckProfCarType.ACCESSIBLE ? 1 : 0.3f);
        findViewById(R.id.prof_baby_layout)
            .setAlpha(checkProfCarType == EnumUtil.CheckProfCarType.BABY ? 1 : 0.3f);
    }


    /**
     * Wires the booking and tip controls. Opening a booking shows the booking and tip rows and
     * opens the host popup seeded with the current time text. Closing hides them and tells the
     * host the booking time is gone.
     */
    private void setBookingView() {
        View view = findViewById(R.id.open_booking);
        ImageView closeView = findViewById(R.id.close_booking);
        TextView time = findViewById(R.id.booking_time);
        view.setOnClickListener(v -> {
            switch (mPageType) {
                case TAXI:
                    Util.uploadInsTMenu(mHostActivity,Constants.InsTFun.TTB);
                    break;
                case AIR_PORT:
                    Util.uploadInsTMenu(mHostActivity,Constants.InsTFun.TPB);
                    break;
                case AGENT:
                    Util.uploadInsTMenu(mHostActivity,Constants.InsTFun.TGB);
                    break;
                case EX:
                    Util.uploadInsTMenu(mHostActivity,Constants.InsTFun.TDB);
                    break;
            }
            setShowBooking(true);
            String bookingTime = time.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_KEY_BOOKING_TIME", bookingTime);
            ((AddressActivity) mHostActivity).showBookingTimePopupWindow(bundle, 30);
        });


        closeView.setOnClickListener(v -> {
            setShowBooking(false);
            ((AddressActivity) mHostActivity).setBookingTime(null);
        });
        time.setOnClickListener(v -> {
            String bookingTime = time.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_KEY_BOOKING_TIME", bookingTime);
            ((AddressActivity) mHostActivity).showBookingTimePopupWindow(bundle, 30);
        });


        TextView tipsBtn = findViewById(R.id.tip_btn);
        ImageView tipsClose = findViewById(R.id.tips_close);
        EditText tipEd = findViewById(R.id.tip_ed);
        // Long-press is turned off on the tip field and its hint, so no selection menu opens on
        // them.
        tipEd.setLongClickable(false);
        editTextForTip = tipEd;
        findViewById(R.id.tip_hint).setLongClickable(false);

        // Tapping the hint starts tips at 50, shows the editor and turns the button into the
        // add-more button.
        findViewById(R.id.tip_hint).setOnClickListener(v -> {
            tipEd.setText("50");
            isShowEditTips(true);
            tipsBtn.setText(getContext().getString(R.string.call_car_add_tips));
        });
        // The button's own label tells which mode it is in. In add mode each tap adds 5: an empty
        // field becomes 5, 55 becomes 60, and text that does not parse becomes 0.
        tipsBtn.setOnClickListener(v -> {
            TextView view1 = (TextView) v;
            if (view1.getText().toString().equals(getContext().getString(R.string.call_car_default_tips))) {
                tipEd.setText("50");
                isShowEditTips(true);
                view1.setText(getContext().getString(R.string.call_car_add_tips));
            }
            else {
                String s = tipEd.getText().toString();
                try {
                    if (StringUtil.isStrNullOrEmpty(s)) {
                        tipEd.setText("5");
                    }
                    else {
                        int i1 = Integer.valueOf(s);
                        tipEd.setText(String.valueOf(i1 + 5));
                    }
                } catch (Exception e) {
                    tipEd.setText(String.valueOf(0));
                }
            }
        });
        // Losing focus runs tipCheck, which raises small non-zero amounts to the minimum.
        tipEd.setOnFocusChangeListener((v, h) -> {
            if (!h) {
                tipCheck();
            }
        });
        // Closing tips resets the amount to 0 and restores the default label, so the next read of
        // the field gives 0.
        tipsClose.setOnClickListener(v -> {
            isShowEditTips(false);
            tipsBtn.setText(getContext().getString(R.string.call_car_default_tips));
            tipEd.setText(String.valueOf(0));
        });
    }


    private void isShowEditTips(boolean b) {
        if (b) {
            findViewById(R.id.tips_edit_layout).setVisibility(VISIBLE);
            findViewById(R.id.tip_hint).setVisibility(GONE);
        }
        else {
            findViewById(R.id.tips_edit_layout).setVisibility(GONE);
            findViewById(R.id.tip_hint).setVisibility(VISIBLE);
        }
    }

    /**
     * While the tips row is visible, any non-zero amount below 50 is raised to 50 and an
     * explaining dialog is shown. For example, 30 becomes 50 while 0 and 80 stay. Text that is not
     * an integer is reset to 0.
     */
    private void tipCheck() {
        EditText tipEd = findViewById(R.id.tip_ed);
        LinearLayout tipsLayout = findViewById(R.id.tips_layout);
        try {
            String s = tipEd.getText().toString();
            if (!StringUtil.isStrNullOrEmpty(s)) {
                int i1 = Integer.valueOf(s);
                if (tipsLayout.getVisibility() == VISIBLE &&
                    i1 != 0 &&
                    i1 < 50) {
                    tipEd.setText(String.valueOf(50));
                    new Taxi55688MaterialDialog.Builder(getContext()).content(R.string.booking_tips_dialog_context)
                        .positiveText(R.string.alert_button_confirm)
                        .show();
                }
            }
        } catch (Exception e) {
            tipEd.setText(String.valueOf(0));
        }
    }


    /**
     * Toggles booking mode. Opening shows the booking and tips rows and hides the open button with
     * INVISIBLE, so the row keeps its space. On TAXI, AGENT, EX and HELP it also hides the
     * multi-car row and marks an empty destination with rectangle2 and the need-destination hint.
     * Closing reverses this, but only TAXI brings the multi-car row back.
     */
    private void setShowBooking(boolean b) {
        LinearLayout bookingLayout = findViewById(R.id.booking_layout);
        View view = findViewById(R.id.open_booking);
        LinearLayout tipsLayout = findViewById(R.id.tips_layout);
        TextView bookingTime = findViewById(R.id.booking_time);
        View moreCarLayout = findViewById(R.id.more_car_layout);
        TextView downAddress = findViewById(R.id.down_address);
        RelativeLayout downAddressStroke = findViewById(R.id.down_address_stroke);
        String addressHint = mHostActivity.getString(R.string.call_car_no_down_prompt);
        String needHint = mHostActivity.getString(R.string.call_car_need_down_prompt);


        if (b) {
            bookingLayout.setVisibility(VISIBLE);
            view.setVisibility(INVISIBLE);
            tipsLayout.setVisibility(VISIBLE);
            // An empty time box gets the rectangle2 outline, the same style used for an empty
            // destination while booking.
            if (StringUtil.isStrNullOrEmpty(bookingTime.getText().toString())) {
                bookingTime.setBackgroundResource(R.drawable.t7_rectangle2);
            } else {
                bookingTime.setBackgroundResource(R.drawable.t7_rectangle3);
            }

            switch (mPageType) {
                case TAXI:
                    moreCarLayout.setVisibility(GONE);
                    downAddress.setHint(needHint);
                    if (StringUtil.isStrNullOrEmpty(downAddress.getText().toString())) {
                        downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle2);
                    } else {
                        downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle3);
                    }
                    break;
                case AGENT:
                case EX:
                case HELP:
                    moreCarLayout.setVisibility(GONE);
                    downAddress.setHint(needHint);
                    if (StringUtil.isStrNullOrEmpty(downAddress.getText().toString())) {
                        downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle2);
                    } else {
                        downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle3);
                    }
                    break;
            }
        } else {
            bookingLayout.setVisibility(GONE);
            tipsLayout.setVisibility(GONE);
            view.setVisibility(VISIBLE);
            switch (mPageType) {
                case TAXI:
                    moreCarLayout.setVisibility(VISIBLE);
                    downAddress.setHint(addressHint);
                    downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle3);
                    break;
                case AGENT:
                case EX:
                case HELP:
                    downAddress.setHint(addressHint);
                    downAddressStroke.setBackgroundResource(R.drawable.t7_rectangle3);
                    break;
            }
        }
    }

    /**
     * A non-empty time is shown and opens booking mode. An empty one closes booking mode only if
     * no time is shown yet, so clearing never hides a time already picked. It returns early when
     * the layout has no booking time view.
     */
    public void setBookingTime(String time) {

        TextView bookingTime = findViewById(R.id.booking_time);
        if (bookingTime == null) return;

        if (!StringUtil.isStrNullOrEmpty(time)) {
            ((TextView) findViewById(R.id.booking_time)).setText(time);
            setShowBooking(true);
        } else {
            if (StringUtil.isStrNullOrEmpty(bookingTime.getText().toString())) {
                ((TextView) findViewById(R.id.booking_time)).setText("");
                setShowBooking(false);
            }
        }
    }


    /**
     * Fills the agent contact fields with the display name and the first phone number. A contact
     * with no numbers leaves the phone field unchanged, and null changes nothing.
     */
    public void setContact(Contact contact) {
        if (contact != null) {
            EditText name  = findViewById(R.id.customer_name);
            EditText phone = findViewById(R.id.customer_phone);
            name.setText(contact.getDisplayName());
            if (contact.getPhone().size() > 0) {
                phone.setText(contact.getPhone().get(0));
            }
        }
    }

    /**
     * Same rule as setContact, but for the passenger fields of the HELP page.
     */
    public void setHelpContact(Contact contact) {
        if (contact != null) {
            EditText name  = findViewById(R.id.et_passenger_name);
            EditText phone = findViewById(R.id.et_passenger_phone);
            name.setText(contact.getDisplayName());
            if (contact.getPhone().size() > 0) {
                phone.setText(contact.getPhone().get(0));
            }
        }
    }

    /**
     * Both null and empty clear the flight time field.
     */
    public void setFlightTime(String time) {
        if (!StringUtil.isStrNullOrEmpty(time)) {
            ((TextView) findViewById(R.id.airport_flight_time)).setText(time);
        } else {
            ((TextView) findViewById(R.id.airport_flight_time)).setText("");
        }
    }

    /**
     * Selects a tile by simulating a click, so the full tile listener runs, including its
     * Util.uploadInsTMenu call, estimate display, ticket query and payment reselection. TAXI has
     * no case here and is ignored.
     */
    public void setCheckProfCarType(EnumUtil.CheckProfCarType checkProfCarType) {
        switch (checkProfCarType) {
            case BASIC:
                findViewById(R.id.prof_basic_layout).performClick();
                break;
            case LUXURY:
                findViewById(R.id.prof_luxury_layout).performClick();
                break;
            case ACCESSIBLE:
                findViewById(R.id.prof_accessible_layout).performClick();
                break;
            case BABY:
                findViewById(R.id.prof_baby_layout).performClick();
                break;
        }
    }

    public void setAgentCarList(List<String> agentCarList) {
        this.agentCarList = agentCarList;
    }


    /**
     * Turning the multi-car switch on reveals the car-count boxes and scrolls to them. It moves an
     * rbBound or rbLinePay selection to cash, disables both buttons and hides the discount
     * section. Turning it off only re-enables the two buttons; the cash choice stays.
     */
    private void setMoreCar() {
        MyRadioGroup myRadioGroup = findViewById(R.id.radiogroup_pay_type);
        Switch moreCar = findViewById(R.id.set_more_car);
        moreCar.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LinearLayout checkBoxLayout = findViewById(R.id.more_car_checkbox_layout);

            if (isChecked) {
                checkBoxLayout.setVisibility(VISIBLE);
                ScrollView scrollView = findViewById(R.id.scrollView);
                // post defers the scroll until the newly shown boxes have been laid out, so
                // fullScroll reaches the real bottom.
                scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN));
                if (myRadioGroup.getCheckedRadioButtonId() == R.id.bound
                        || myRadioGroup.getCheckedRadioButtonId() == R.id.line_pay) {
                    RadioButton radioButton = findViewById(R.id.cash);
                    myRadioGroup.checkRadioButton(radioButton);
                }
                myRadioGroup.findViewById(R.id.bound).setEnabled(false);
                myRadioGroup.findViewById(R.id.line_pay).setEnabled(false);
                if (mDiscountOptionsLayout != null) {
                    mDiscountOptionsLayout.setVisibility(GONE);
                }
            } else {
                checkBoxLayout.setVisibility(GONE);
                myRadioGroup.findViewById(R.id.bound).setEnabled(true);
                myRadioGroup.findViewById(R.id.line_pay).setEnabled(true);
            }
        });


        CheckBox moreCar2 = findViewById(R.id.more_car_2);
        CheckBox moreCar3 = findViewById(R.id.more_car_3);
        CheckBox moreCar4 = findViewById(R.id.more_car_4);
        // The three boxes act as one choice that may also be empty. Checking one unchecks the
        // others, while unchecking leaves all clear, and getCallData then sends no car amount.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (buttonView, isChecked) ->
        {
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.more_car_2:
                        moreCar3.setChecked(false);
                        moreCar4.setChecked(false);
                        break;
                    case R.id.more_car_3:
                        moreCar2.setChecked(false);
                        moreCar4.setChecked(false);
                        break;
                    case R.id.more_car_4:
                        moreCar2.setChecked(false);
                        moreCar3.setChecked(false);
                        break;
                }
            }
        };
        moreCar2.setOnCheckedChangeListener(checkedChangeListener);
        moreCar3.setOnCheckedChangeListener(checkedChangeListener);
        moreCar4.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Shows the fare panel for one estimate, with the destination label text, only when both the
     * panel and the estimate exist. It also registers the tab callback: choosing the quotation tab
     * hides the dispatch row (INVISIBLE) and rate_tv, and leaving it restores both.
     */
    public void setEstimatedRes(EstimatedObj estimatedObj) {
        if (mFareDescriptionLayout != null && estimatedObj != null) {

            String addressTo = ((TextView) findViewById(R.id.down_address)).getText()
                .toString();

            mFareDescriptionLayout.setVisibility(VISIBLE);
            mFareDescriptionLayout.setEstimatedRes(estimatedObj, mPageType, checkProfCarType, addressTo);
            mFareDescriptionLayout.setOnTabForQuatationSelected((isTabForQuatationSelected) -> {
                isTabSelect = isTabForQuatationSelected;
                // 透明計費時不顯示派遣方式區塊
                showAreaOfDispatchType(!isTabForQuatationSelected);
                showRateTvAndCostTv(isTabForQuatationSelected);
                return null;
            });
        }
    }
    /**
     * Showing the row goes through setDispatchType, so the page and tile rules still decide.
     * Hiding uses INVISIBLE, so the row keeps its space.
     */
    private void showAreaOfDispatchType(boolean isVisible) {
        if (isVisible) {
            setDispatchType(mPageType);
            return;
        }
        LinearLayout ll_dispatch_type = findViewById(R.id.ll_dispatch_type);
        if (ll_dispatch_type != null) {
            ll_dispatch_type.setVisibility(INVISIBLE);
        }
    }
    /**
     * Replaces the cost_description listener set in initListener; the EX explanation is looked up
     * now, not at click time. On tap, a selected quotation tab wins. Otherwise TAXI opens
     * AirportServiceDescActivity on AIR_PORT or the taxi explanation elsewhere, BABY uses
     * BABY_SERVICE_URL, and other tiles use the EX explanation.
     */
    private void showRateTvAndCostTv(boolean isTabForQuatationSelected) {
        TextView rateTv = findViewById(R.id.rate_tv);
        TextView costTv = findViewById(R.id.cost_description);
        JobSvcExplainInfoObj jobSvcExplainInfoObj = getJobSvcExplainInfoObj(OrderCompRes.OrderCompType.EX);
        costTv.setOnClickListener((clickedView) -> {
            if (isTabForQuatationSelected) {
                String quotationUrl = PreferencesManager.get(mHostActivity, PreferencesKey.QUOTATION_URL, String.class);
                toServiceDescWebPage(quotationUrl, costTv.getText().toString());
            }
            else if (checkProfCarType == EnumUtil.CheckProfCarType.TAXI) {
                // 單純機點或是跑表機
                if (mPageType == AddressActivity.PageType.AIR_PORT){
                    Intent intent = new Intent();
                    Util.uploadInsTMenu(mHostActivity, Constants.InsTFun.TPI_t);
                    intent.setClass(mHostActivity, AirportServiceDescActivity.class);
                    mHostActivity.startActivity(intent);
                }
                else {
                    String url = getJobSvcExplainInfoObj(OrderCompRes.OrderCompType.TAIWAN_TAXI).getLink();
                    toServiceDescWebPage(url, costTv.getText().toString());
                }
            }
            else if (checkProfCarType == EnumUtil.CheckProfCarType.BABY) {
                // 兒童專用車的說明
                String babyServiceUrl = PreferencesManager.get(mHostActivity, PreferencesKey.BABY_SERVICE_URL, String.class);
                toServiceDescWebPage(babyServiceUrl, costTv.getText().toString());
            }
            else {
                // 經濟、商旅、無障礙
                String quotationUrl = jobSvcExplainInfoObj.getLink();
                toServiceDescWebPage(quotationUrl, costTv.getText().toString());
            }
        });
        rateTv.setVisibility(isTabForQuatationSelected ? GONE : VISIBLE);
    }

    /**
     * Caches the list and walks it once; a null list changes nothing. With a tile selected, the
     * matching entry feeds the fare panel (only when isShowRate) and setRateInfo. With TAXI
     * selected, every entry goes to setRateInfo, whose TAXI case does not use the entry. Every
     * entry also writes its own tile label, such as the BASIC title with its rate through
     * call_car_rate_format.
     */
    public void setEstimatedRes(List<EstimatedObj> estimatedList, boolean isShowRate) {
        if (estimatedList != null) {
            mEstimatedList = estimatedList;
            this.isShowRate = isShowRate;
            for (EstimatedObj obj : estimatedList) {
                if (checkProfCarType != null) {
                    EnumUtil.CheckProfCarType type = EnumUtil.CheckProfCarType.valueOf(obj.getCarType(),
                        obj.getBabyTeam());
                    if (type.getValue() == checkProfCarType.getValue()) {
                        if (isShowRate) {
                            setEstimatedRes(obj);
                        }
                        setRateInfo(obj);
                    }
                    else if(checkProfCarType == EnumUtil.CheckProfCarType.TAXI){
                        setRateInfo(obj);
                    }
                }

                String rate = String.valueOf(obj.getRate());
                EnumUtil.CheckProfCarType type = EnumUtil.CheckProfCarType.valueOf(obj.getCarType(),
                    obj.getBabyTeam());

                switch (type) {
                    case BASIC: {
                        String snug = mHostActivity.getString(R.string.main_tabs_snug);
                        String rateText = mHostActivity.getString(R.string.call_car_rate_format, snug, rate);
                        ((TextView) findViewById(R.id.car_type_basic_tv)).setText(rateText);
                        mBasicCarRate = obj.getRate();
                    }
                    break;
                    case LUXURY: {
                        String snug = mHostActivity.getString(R.string.main_tabs_luxury);
                        String rateText = mHostActivity.getString(R.string.call_car_rate_format, snug, rate);
                        ((TextView) findViewById(R.id.car_type_luxury_tv)).setText(rateText);
                    }
                    break;
                    case ACCESSIBLE: {
                        String snug = mHostActivity.getString(R.string.main_tabs_Accessible);
                        String rateText = mHostActivity.getString(R.string.call_car_rate_format, snug, rate);
                        ((TextView) findViewById(R.id.car_type_Accessible_tv)).setText(rateText);
                    }
                    break;
                    case BABY:
                        // The baby tile label is written only for entries flagged as baby team.
                        if (obj.getBabyTeam()) {
                            String snug = mHostActivity.getString(R.string.callCarIconBtndata_title_SPBaby);
                            String rateText = mHostActivity.getString(R.string.call_car_rate_format, snug, rate);
                            ((TextView) findViewById(R.id.car_type_baby_tv)).setText(rateText);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Fills rate_tv and cost_description for the selected tile; callers only reach it with
     * checkProfCarType non-null. BASIC shows a numeric rating only when mBasicCarRate is set and
     * is not exactly 1.0: 1.3 gives the formatted rate, 1.0 gives the plain basic text. TAXI
     * changes views only on AIR_PORT. Without a cached EX explanation, the cost label is hidden,
     * except for BABY.
     */
    private void setRateInfo(EstimatedObj obj) {
        TextView ratingTv = findViewById(R.id.rate_tv);
        TextView rateTv = findViewById(R.id.cost_description);
        JobSvcExplainInfoObj jobSvcExplainInfoObj = getJobSvcExplainInfoObj(OrderCompRes.OrderCompType.EX);
        switch (checkProfCarType) {
            case BASIC:
                ratingTv.setVisibility(VISIBLE);
                if (mBasicCarRate != null && mBasicCarRate.compareTo(1D) != 0) {
                    ratingTv.setText(getContext().getString(R.string.call_car_rating_format, String.valueOf(obj.getRate())));
                }
                else {
                    ratingTv.setText(R.string.call_car_rating_basic);
                }
                if (jobSvcExplainInfoObj != null) {
                    rateTv.setVisibility(VISIBLE);
                    rateTv.setText(jobSvcExplainInfoObj.getTitle());
                }
                else {
                    rateTv.setVisibility(GONE);
                }
                showRateTvAndCostTv(isTabSelect);
                break;
            case LUXURY:
            case ACCESSIBLE:
                showRateTvAndCostTv(isTabSelect);
                ratingTv.setText(getContext().getString(R.string.call_car_rating_format, String.valueOf(obj.getRate())));
                if (jobSvcExplainInfoObj != null) {
                    rateTv.setVisibility(VISIBLE);
                    rateTv.setText(jobSvcExplainInfoObj.getTitle());
                }
                else {
                    rateTv.setVisibility(GONE);
                }
                break;
            case BABY:
                ratingTv.setVisibility(VISIBLE);
                ratingTv.setText(getContext().getString(R.string.call_car_rating_format, String.valueOf(obj.getRate())));
                rateTv.setVisibility(VISIBLE);
                rateTv.setText(R.string.call_car_service_desc);
                showRateTvAndCostTv(isTabSelect);
                break;
            case TAXI:
                if (mPageType == AddressActivity.PageType.AIR_PORT) {
                    ratingTv.setVisibility(GONE);
                    rateTv.setVisibility(VISIBLE);
                    rateTv.setText(R.string.call_car_service_desc);
                }
                break;
            default:
                ratingTv.setVisibility(VISIBLE);
                ratingTv.setText(getContext().getString(R.string.call_car_rating_format, String.valueOf(obj.getRate())));
                if (jobSvcExplainInfoObj != null) {
                    rateTv.setVisibility(VISIBLE);
                    rateTv.setText(jobSvcExplainInfoObj.getTitle());
                }
                else {
                    rateTv.setVisibility(GONE);
                }
                showRateTvAndCostTv(isTabSelect);
                break;
        }
    }

    /**
     * Always caches the estimate, but displays it only while the taxi tile is selected; otherwise
     * the taxi tile click shows it later.
     */
    public void setTaxiAirportEstimatedRes(EstimatedObj estimatedObj) {
        mAirportTaxiEstimated = estimatedObj;
        if (checkProfCarType != null && checkProfCarType == EnumUtil.CheckProfCarType.TAXI) {
            setEstimatedRes(mAirportTaxiEstimated);
        }

    }


    /**
     * Wraps a single fare into a temporary TAXI estimate with both fare fields equal and no
     * additional charge, so 800 gives fareA 800 and fareB 800. It is cached for later taxi tile
     * clicks and displayed now only if TAXI is selected.
     */
    public void setSPEstimatedRes(Integer fare) {
        mSpEstimatedRes = fare;
        if (checkProfCarType != null && checkProfCarType == EnumUtil.CheckProfCarType.TAXI) {
            EstimatedObj aTmpEstimatedObj = new EstimatedObj();
            aTmpEstimatedObj.setCarType(EnumUtil.CheckProfCarType.TAXI.getValue());
            aTmpEstimatedObj.setFareA(fare);
            aTmpEstimatedObj.setFareB(fare);
            aTmpEstimatedObj.setAdditional(false);
            setEstimatedRes(aTmpEstimatedObj);
        }
    }

    /**
     * Fills the estimate panel views directly instead of going through mFareDescriptionLayout.
     * fareA becomes the amount text and fareB is formatted into the jump-start description. The
     * argument must be non-null.
     */
    public void setPowerEstimatedRes(EstimatedFarePowerRep powerEstimatedRes) {
        mEstimatedFarePowerRep = powerEstimatedRes;
        String fareTo = String.valueOf(mEstimatedFarePowerRep.getFareA());

        findViewById(R.id.estimate_layout).setVisibility(VISIBLE);
        TextView estimate_fare = findViewById(R.id.estimate_fare_tv);
        TextView cost_fare = findViewById(R.id.cost_range_tv);
        TextView description = findViewById(R.id.tv_estimate_desc);
        estimate_fare.setText(R.string.call_car_jump_start_car_title);
        cost_fare.setText(fareTo);
        description.setText(String.format(mHostActivity.getString(R.string.call_car_jump_start_car_desc), powerEstimatedRes.getFareB()));
    }


    /**
     * Only AIR_PORT has the big-car row; any other page type is ignored.
     */
    private void isShowBigCarLayout(AddressActivity.PageType type, boolean b) {
        if (type == AddressActivity.PageType.AIR_PORT) {
            LinearLayout bigCarLayout = findViewById(R.id.airport_big_car_layout);
            if (b) {
                bigCarLayout.setVisibility(VISIBLE);
            } else {
                bigCarLayout.setVisibility(GONE);
            }
        }
    }

    private void isShowMoreLayout(boolean b) {
        LinearLayout linearLayout = findViewById(R.id.more_car_layout);

        if (b) {
            linearLayout.setVisibility(VISIBLE);
        }
        else {
            linearLayout.setVisibility(GONE);
        }
    }

    /**
     * On AIR_PORT, shows the payment section and switches between the meter-taxi set (TAXI tile)
     * and the non-taxi set. It then re-applies setShowBooking with the booking state read before
     * the change.
     */
    private void setAirportPayLayout(AddressActivity.PageType type, EnumUtil.CheckProfCarType checkProfCarType) {
        boolean isBooking = findViewById(R.id.booking_layout).getVisibility() == VISIBLE;
        if (type == AddressActivity.PageType.AIR_PORT) {
            findViewById(R.id.pay_type_layout).setVisibility(VISIBLE);
            if (checkProfCarType == EnumUtil.CheckProfCarType.TAXI) {
                isShowPayType(true);
            } else {
                isShowPayType(false);
            }
            setShowBooking(isBooking);
        }
    }

    /**
     * Sets which payment buttons are visible, then reselects through setCheckPay so the checked
     * button follows the new visibility. true gives the meter-taxi set: AGENT drops easy card and
     * credit card, MOVE_HOUSE and JUMP_START_CAR drop easy card, taxi ticket and rbGamaniaPay, and
     * HELP swaps rbCash for rbCashHelp and drops rbLinePay. false shows credit card, taxi ticket,
     * cash_other and rbLinePay. HELP never shows rbBound.
     */
    private void isShowPayType(boolean isTaxi) {
        if (mPageType != AddressActivity.PageType.HELP)  {
            rbBound.setVisibility(VISIBLE);
        }
        else {
            rbBound.setVisibility(GONE);
        }

        boolean isShowLatPayType = true;
        if (isTaxi) {
            //==== 顯示信用卡 悠遊卡 小黃券 橘子支付 現金 敬老悠遊卡
            rbCreditCard.setVisibility(VISIBLE);
            rbEasyCard.setVisibility(VISIBLE);
            rbTaxiTicket.setVisibility(VISIBLE);

            // 在幫助計程車 隱藏現金 顯示幫助計程車現金, 並隱藏 LinePay
            if (mPageType == AddressActivity.PageType.HELP) {
                rbCash.setVisibility(GONE);
                rbCashHelp.setVisibility(VISIBLE);
                isShowLatPayType = false;
            } else {
                rbCash.setVisibility(VISIBLE);
                rbCashHelp.setVisibility(GONE);
            }

            rbGamaniaPay.setVisibility(VISIBLE);

            // Senior buttons follow the last per-city flags from setCustomPayType instead of all
            // showing.
            if (isOnElderlyCard) {
                setSeniorEasyCard(isShowSeniorEasyCardTC, isShowSeniorEasyCardTP, isShowSeniorEasyCardTY);
            } else {
                rbSeniorEasyCardTC.setVisibility(GONE);
                rbSeniorEasyCardTP.setVisibility(GONE);
                rbSeniorEasyCardTY.setVisibility(GONE);
            }

            //& 代叫車 隱藏悠遊卡 信用卡
            if (mPageType == AddressActivity.PageType.AGENT) {
                rbEasyCard.setVisibility(GONE);
                rbCreditCard.setVisibility(GONE);
            }

            //& 搬家、接電 隱藏悠遊卡 小黃券 橘子支付
            if (mPageType == AddressActivity.PageType.MOVE_HOUSE || mPageType == AddressActivity.PageType.JUMP_START_CAR) {
                rbEasyCard.setVisibility(GONE);
                rbTaxiTicket.setVisibility(GONE);
                rbGamaniaPay.setVisibility(GONE);
            }

            // In this branch rbAgentCash keeps whatever visibility it already had; only the
            // non-taxi branch hides it.
            rbCashOther.setVisibility(GONE);
        }
        else {
            // 非跑表機
            rbCreditCard.setVisibility(VISIBLE);
            rbEasyCard.setVisibility(GONE);
            rbCash.setVisibility(GONE);
            rbCashHelp.setVisibility(GONE);//==== 隱藏幫助計程車
            rbGamaniaPay.setVisibility(GONE);//& 橘子支付
            rbSeniorEasyCardTC.setVisibility(GONE);//& 敬老悠遊卡 Feature
            rbSeniorEasyCardTP.setVisibility(GONE);//& 敬老悠遊卡 Feature
            rbSeniorEasyCardTY.setVisibility(GONE);//& 敬老悠遊卡 Feature
            rbAgentCash.setVisibility(GONE);//& 代叫車Cash

            rbTaxiTicket.setVisibility(VISIBLE);

            rbCashOther.setVisibility(VISIBLE);
        }
        if (isShowLatPayType) {
            rbLinePay.setVisibility(VISIBLE);
        }
        else {
            rbLinePay.setVisibility(GONE);
        }

        // 自動幫用戶勾選最後一次確認的支付方式
        setCheckPay();
    }

    /**
     * Lists the airports from the string array; an empty array shows nothing. A pick clears the
     * cached taxi fares so none from the previous airport is reused, shows the name and notifies
     * airportChangeListener, which must be set before the user picks.
     */
    private void showAirportChoose(TextView textView) {
        String[] airportArray = mHostActivity.getResources()
            .getStringArray(R.array.airport_array);
        if (airportArray.length > 0) {
            new Taxi55688MaterialDialog.Builder(mHostActivity).items(airportArray)
                .itemsCallback((dialog, itemView, position, text) -> {
                    mSpEstimatedRes = null;
                    mAirportTaxiEstimated = null;
                    textView.setText(text);
                    airportChangeListener.airportChange(text.toString());
                    textView.setBackgroundResource(R.drawable.t7_rectangle3);
                })
                .show();
        }
    }


    public interface AirportChangeListener {
        void airportChange(String airportName);
    }

    /**
     * Maps the pickup city through EnumUtil.CityID.merge to the senior card buttons that appear.
     * This only happens when isOnElderlyCard is on, and only TAXI and HELP can show any. Example:
     * merge 5 shows only rbSeniorEasyCardTY, merge 10 only rbSeniorEasyCardTP, and unlisted values
     * show none. Payment is then reselected, since a checked senior button may have been hidden.
     */
    private void setCustomPayType(CallCarAddressObj addressObj) {

        int merge = EnumUtil.CityID.merge(mHostActivity, addressObj.getGisGeocodeObj()
            .getCity());
        if (isOnElderlyCard) {
            // 敬老悠遊卡
            if (mPageType == AddressActivity.PageType.TAXI || mPageType == AddressActivity.PageType.HELP) {
                switch (merge) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        setSeniorEasyCard(false, true, true);
                        break;
                    case 5:
                    case 6:
                        setSeniorEasyCard(false, false, true);
                        break;
                    case 7:
                        setSeniorEasyCard(true, false, false);
                        break;
                    case 10:
                        setSeniorEasyCard(false, true, false);
                        break;
                    case 16:
                    case 17:
                        setSeniorEasyCard(true, false, false);
                        break;
                    case 19:
                        setSeniorEasyCard(true, false, false);
                        break;
                    case 8:
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 18:
                    case 20:
                    case 21:
                    case 22:
                    default:
                        setSeniorEasyCard(false, false, false);
                        break;
                }
            }
            else {
                setSeniorEasyCard(false, false, false);
            }
            setCheckPay();
        }
    }

    // 敬老悠遊卡
    private void setSeniorEasyCard(boolean isTC, boolean isTP, boolean isTY) {
        // The flags are stored as well as applied, so isShowPayType can restore exactly this set
        // after it changes the other buttons.
        isShowSeniorEasyCardTC = isTC;
        isShowSeniorEasyCardTP = isTP;
        isShowSeniorEasyCardTY = isTY;

        rbSeniorEasyCardTC.setVisibility(isTC ? VISIBLE : GONE);
        rbSeniorEasyCardTP.setVisibility(isTP ? VISIBLE : GONE);
        rbSeniorEasyCardTY.setVisibility(isTY ? VISIBLE : GONE);
    }

    /**
     * Queries Payment/TikList for tickets matching the service, pickup and car type, and passes
     * the answer to setTicket. HELP, MOVE_HOUSE and JUMP_START_CAR skip the query. Found tickets
     * count only when a valid card exists; found tickets with no valid card change nothing, and no
     * tickets clears the flag. Failures show an error dialog; transport errors are ignored.
     */
    private void getTicketDate(AddressActivity.PageType pageType, CallCarAddressObj fromAddressObj, EnumUtil.CheckProfCarType checkProfCarType) {
        if (pageType == AddressActivity.PageType.HELP
            || pageType == AddressActivity.PageType.MOVE_HOUSE
            || pageType == AddressActivity.PageType.JUMP_START_CAR
            ) {
            return;
        }

        OrderCompRes.OrderCompType selOrderCompType = null;
        switch (pageType) {
            case TAXI:
                selOrderCompType = OrderCompRes.OrderCompType.TAIWAN_TAXI;
                break;
            case AIR_PORT:
                selOrderCompType = OrderCompRes.OrderCompType.AIRPORT;
                break;
            case AGENT:
                selOrderCompType = OrderCompRes.OrderCompType.AGENT;
                break;
            case HELP:
                selOrderCompType = OrderCompRes.OrderCompType.HELP;
                break;
            case EX: {
                selOrderCompType = OrderCompRes.OrderCompType.EX;
                break;
            }
        }


        OrderCompRes orderCompRes = new OrderCompRes();
        if (selOrderCompType != null) {
            orderCompRes.setJobSvc(selOrderCompType.getValue());
        }
        if (fromAddressObj != null && fromAddressObj.getGisGeocodeObj() != null) {
            orderCompRes.setFrom(fromAddressObj.getGisGeocodeObj());
        }
        if (checkProfCarType != null) {
            orderCompRes.setCarType(checkProfCarType.getValue());
        }

        // The request signature comes from the stored token map under the Paymnt key, so token
        // info must already be saved.
        Map<String, String> tokenInfoMap = PreferencesManager.get(mHostActivity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {}.getType());
        TikListReq tikListReq = new TikListReq();
        tikListReq.setUserId(PreferencesManager.get(mHostActivity, PreferencesKey.ACCOUNT, String.class));
        tikListReq.setCUSTACCT(PreferencesManager.get(mHostActivity, PreferencesKey.ACCOUNT, String.class));
        tikListReq.setTop(1);
        tikListReq.setNcpmType(2);
        tikListReq.setOrderInfo(orderCompRes);
        tikListReq.setAccessToken(PreferencesManager.get(mHostActivity, PreferencesKey.AccessToken, String.class));
        tikListReq.setSignature(tokenInfoMap.get(EnumUtil.DispatchType.Paymnt.name()));
        DispatchPost.post(mHostActivity,
                          "Payment/TikList",
                          EnumUtil.DispatchType.Paymnt,
                          tikListReq,
                          TikListRep.class,
                          new DispatchPostCallBack<TikListRep>() {
                              @Override
                              public void success(TikListRep data) {
                                  if (data.getData() != null && data.getData().size() > 0) {
                                      if (NewCreditCardManagerHelper.getInstance(mHostActivity).getValidCardCount() > 0) {
                                          setTicket(true);
                                      }
                                  } else {
                                      setTicket(false);
                                  }
                              }

                              @Override
                              public void fail(Integer statusCode, String message, TikListRep data) {
                                  DispatchDialogUtil.showErrorDialog(mHostActivity, statusCode, message);
                              }

                              @Override
                              public void error(Throwable tr) {
                              }
                          });
    }

    /**
     * Only runs on EX with the BABY tile and a known pickup. It asks the dispatch query service
     * whether baby service covers the pickup and, when it does not, shows the server's reminder
     * text. Failures and errors are ignored.
     */
    public void getBabyTeam(CallCarAddressObj callCarAddressObj) {
        if (callCarAddressObj != null && mPageType == AddressActivity.PageType.EX && checkProfCarType == EnumUtil.CheckProfCarType.BABY) {
            Map<String, String> tokenInfoMap = PreferencesManager.get(mHostActivity, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {}.getType());
            IsProvideBabyTeamReq isProvideBabyTeamReq = new IsProvideBabyTeamReq();
            isProvideBabyTeamReq.setUserId(PreferencesManager.get(mHostActivity, PreferencesKey.ACCOUNT, String.class));
            isProvideBabyTeamReq.setFrom(callCarAddressObj.getGisGeocodeObj());
            isProvideBabyTeamReq.setAccessToken(PreferencesManager.get(mHostActivity, PreferencesKey.AccessToken, String.class));
            isProvideBabyTeamReq.setSignature(tokenInfoMap.get(EnumUtil.DispatchType.Query.name()));
            DispatchPost.post(mHostActivity,
                    "/DispatchQuery/IsProvideBabyTeam",
                    EnumUtil.DispatchType.Query,
                    isProvideBabyTeamReq,
                    IsProvideBabyTeamRep.class,
                    new DispatchPostCallBack<IsProvideBabyTeamRep>() {
                        @Override
                        public void success(IsProvideBabyTeamRep data) {
                            if (!data.getProvide()) {
                                String remindMsg = data.getRemindMsg();
                                new Taxi55688MaterialDialog.Builder(mHostActivity)
                                        .content(remindMsg)
                                        .positiveText(R.string.alert_button_confirm)
                                        .show();
                            }
                        }

                        @Override
                        public void fail(Integer statusCode, String message, IsProvideBabyTeamRep data) {

                        }

                        @Override
                        public void error(Throwable tr) {

                        }
                    });
        }
    }

    /**
     * Resolves the string resource and shows it in a single-button dialog through the host
     * Activity.
     */
    protected void showHintDialog(int message) {
        showHintDialog(getResources().getString(message));
    }

    protected void showHintDialog(String message) {
        new Taxi55688MaterialDialog.Builder(mHostActivity).content(message)
            .positiveText(mHostActivity.getString(R.string.alert_button_confirm))
            .show();
    }

    /**
     * Sets the starting cost_description label per page type. TAXI uses the cached explanation
     * title or hides the label. AGENT, MOVE_HOUSE and JUMP_START_CAR use fixed strings. Other
     * pages leave the label to setRateInfo and the tile listener.
     */
    private void setDescription(AddressActivity.PageType mPageType) {
        switch (mPageType) {
            case TAXI:
                JobSvcExplainInfoObj jobSvcExplainInfoObj = getJobSvcExplainInfoObj(OrderCompRes.OrderCompType.TAIWAN_TAXI);
                if (jobSvcExplainInfoObj != null) {
                    findViewById(R.id.cost_description).setVisibility(VISIBLE);
                    ((TextView) findViewById(R.id.cost_description)).setText(jobSvcExplainInfoObj.getTitle());
                }
                else  {
                    findViewById(R.id.cost_description).setVisibility(GONE);
                }
                break;
            case AGENT:
                findViewById(R.id.cost_description).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.cost_description)).setText(R.string.call_car_description);
                break;
            case MOVE_HOUSE:
            case JUMP_START_CAR:
                findViewById(R.id.cost_description).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.cost_description)).setText(R.string.call_car_service_desc);
                break;
            case AIR_PORT:
            case HELP:
            case EX:
            case YAMATO:
            default:
                break;
        }
    }

    /**
     * Returns 0 when the tips row is missing, hidden or empty. Otherwise it parses the field, so
     * text that is not an integer throws NumberFormatException here.
     */
    public int getTips() {
        LinearLayout layout = findViewById(R.id.tips_layout);
        if (layout == null) {return 0;}

        int tips = 0;
        if (layout.getVisibility() == VISIBLE) {
            EditText viewById = findViewById(R.id.tip_ed);
            String s = viewById.getText()
                .toString();
            if (!StringUtil.isStrNullOrEmpty(s)) {
                tips = Integer.valueOf(s);
            }
        }
        return tips;
    }


    /**
     * Collects the visible sections into a CallCarObj; hidden sections are skipped, so visibility
     * decides what is sent. Checks run in a fixed order, and the first failure shows a hint and
     * returns null: pickup, booking time, airport, YAMATO fields and email, payment choice, HELP
     * passenger, engine option, then service area.
     */
    public CallCarObj getCallData() {
        LinearLayout bookingLayout   = findViewById(R.id.booking_layout);
        LinearLayout airPortPeople   = findViewById(R.id.air_port_people_layout);
        LinearLayout airPortTrunk    = findViewById(R.id.air_port_trunk_layout);
        LinearLayout airPortInfo     = findViewById(R.id.air_port_information_layout);
        LinearLayout agentLayout     = findViewById(R.id.agent_contact_layout);
        LinearLayout tipsLayout      = findViewById(R.id.tips_layout);
        LinearLayout airportBigCar   = findViewById(R.id.airport_big_car_layout);
        LinearLayout yamatoCarLayout = findViewById(R.id.yamato_car_layout);
        LinearLayout paymentLayout   = findViewById(R.id.pay_type_layout);
        LinearLayout moreCarLayout   = findViewById(R.id.more_car_layout);
        LinearLayout moreCarCheckBoxLayout   = findViewById(R.id.more_car_checkbox_layout);
        LinearLayout helpLayout   = findViewById(R.id.ll_help_contact);

        CallCarObj obj = new CallCarObj();

        if (checkProfCarType != null) {
            obj.setCheckCarType(checkProfCarType);
        }
        if (mFrom != null) {
            obj.setFormLocationInfo(mFrom.getAddressObj());
            obj.setFormLocationInfoGis(mFrom.getGisGeocodeObj());
        }
        else {
            ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.address_choose_up));
            return null;
        }

        if (mTo != null) {
            obj.setToLocationInfo(mTo.getAddressObj());
            obj.setToLocationInfoGis(mTo.getGisGeocodeObj());
        }

        if (bookingLayout.getVisibility() == VISIBLE) {
            String bookingTime = ((TextView) findViewById(R.id.booking_time)).getText()
                .toString();
            if (StringUtil.isStrNullOrEmpty(bookingTime)) {
                ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.booking_no_select_booking_time_hint_dialog_content));
                return null;
            }
            else {
                // A booking row showing the immediate-ride text sends no booking time.
                if (!bookingTime.equals(mHostActivity.getString(R.string.request_a_ride_immediately))) {
                    obj.setBookingTime(bookingTime);
                }
            }
        }



        String remark = ((TextView) findViewById(R.id.remark)).getText()
            .toString();
        obj.setMemo(remark);

        // The counts are taken straight from the stepper labels.
        if (airPortPeople.getVisibility() == VISIBLE) {
            String people = ((TextView) findViewById(R.id.airport_people)).getText()
                .toString();
            obj.getAirportInfo().setPeople(Integer.valueOf(people));
        }

        if (airPortTrunk.getVisibility() == VISIBLE) {
            String trunk = ((TextView) findViewById(R.id.airport_trunk)).getText()
                .toString();
            obj.getAirportInfo().setBaggage(Integer.valueOf(trunk));
        }

        if (airPortInfo.getVisibility() == VISIBLE) {
            String airportName = ((TextView) findViewById(R.id.down_address)).getText()
                .toString();
            String flightNum = ((TextView) findViewById(R.id.airport_flight_num)).getText()
                .toString();

            String flightTime = ((TextView) findViewById(R.id.airport_flight_time)).getText()
                .toString();

            // The airport is found by matching the destination label text back to a known airport.
            // A label that matches none stops the order.
            AirportNa.AirportValue airportValue = AirportNa.AirportValue.equalsAirport(mHostActivity, airportName);
            if (airportValue == null) {
                ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.airport_choose_location));
                return null;
            }
            obj.getAirportInfo().setAirportName(airportValue.getValue());
            obj.getAirportInfo().setFlightNo(flightNum);
            obj.getAirportInfo().setFlightTime(flightTime);
        }

        if (agentLayout.getVisibility() == VISIBLE) {
            String agentName = ((TextView) findViewById(R.id.customer_name)).getText()
                .toString();
            String agentPhone = ((EditText) findViewById(R.id.customer_phone)).getText()
                .toString();
            AgentInfoObj agentInfoObj = obj.getAgentInfoObj();
            agentInfoObj.setContact(agentName);
            agentInfoObj.setContactPhone(agentPhone);
        }

        if (tipsLayout.getVisibility() == VISIBLE) {
            String s = ((EditText) findViewById(R.id.tip_ed)).getText()
                .toString();
            if (!StringUtil.isStrNullOrEmpty(s)) {
                obj.setTip(Integer.valueOf(s));
            }
        }

        if (airportBigCar.getVisibility() == VISIBLE) {
            RadioButton bigCarCheckBox = findViewById(R.id.big_car);
            obj.getAirportInfo().setBigCar(bigCarCheckBox.isChecked());
        }

        // yamato car
        if (yamatoCarLayout.getVisibility() == VISIBLE) {
            String name = ((TextView) findViewById(R.id.name)).getText().toString();
            String phone = ((TextView) findViewById(R.id.phone)).getText().toString();
            String email = ((TextView) findViewById(R.id.email)).getText().toString();
            RadioGroup radioGroup = findViewById(R.id.sex_radio_group);
            String sex = null;
            int radioButtonId = radioGroup.getCheckedRadioButtonId();

            switch (radioButtonId) {
                case R.id.men_radio_btn:
                    sex = "M";
                    break;
                case R.id.women_radio_btn:
                    sex = "F";
                    break;
            }
            // All four values must be present; sex is null when neither radio button is checked.
            if (StringUtil.isStrNullOrEmpty(name, phone, email, sex)) {
                ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.call_car_yamato_info));
                return null;
            }
            if (!email.matches("^[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+(\\.[a-zA-Z0-9._-]+)+$")) {
                ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.call_car_yamato_email_error));
                return null;
            }
            obj.setName(name);
            obj.setPhone(phone);
            obj.setMail(email);
            obj.setSex(sex);
        }

        // payment
        if (paymentLayout.getVisibility() == VISIBLE) {
            MyRadioGroup radioGroup = findViewById(R.id.radiogroup_pay_type);
            int radioButtonId = radioGroup.getCheckedRadioButtonId();
            // The four cash variants send CASH, the credit card button sends PHYSICAL_CREDIT_CARD,
            // and rbBound and rbLinePay both send BOUND. No checked button stops the order.
            switch (radioButtonId) {
                case R.id.cash:
                case R.id.cash_help:
                case R.id.agent_cash:
                case R.id.cash_other:
                    obj.setPayType(EnumUtil.PayType.CASH.getValue());
                    break;
                case R.id.creadit_card:
                    obj.setPayType(EnumUtil.PayType.PHYSICAL_CREDIT_CARD.getValue());
                    break;
                case R.id.taxi_ticket:
                    obj.setPayType(EnumUtil.PayType.TAXI_TICKET.getValue());
                    break;
                case R.id.easy_card:
                    obj.setPayType(EnumUtil.PayType.EASY_CARD.getValue());
                    break;
                case R.id.gamania_pay:
                    obj.setPayType(EnumUtil.PayType.GAMANIA_PAY.getValue());
                    break;
                case R.id.senior_easy_card_tc:
                    obj.setPayType(EnumUtil.PayType.SENIOR_EASY_CARD_TC.getValue());
                    break;
                case R.id.senior_easy_card_tp:
                    obj.setPayType(EnumUtil.PayType.SENIOR_EASY_CARD_TP.getValue());
                    break;
                case R.id.senior_easy_card_ty:
                    obj.setPayType(EnumUtil.PayType.SENIOR_EASY_CARD_TY.getValue());
                    break;
                case R.id.bound:
                case R.id.line_pay:
                    obj.setPayType(EnumUtil.PayType.BOUND.getValue());
                    break;
                default:
                    ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.call_car_select_pay_type));
                    return null;
            }
        }

        // Ticket and partner discount data are read only while the discount section is visible.
        if (mDiscountOptionsLayout != null && mDiscountOptionsLayout.getVisibility() == VISIBLE) {
            CustInfoObj custInfoObj = PreferencesManager.getDecrypted(mHostActivity, PreferencesKey.CUST_INFO, CustInfoObj.class);
            obj.setCheckTicket(mDiscountOptionsLayout.getCheckTicket());
            obj.setUUPONInfo(mDiscountOptionsLayout.getUUPONInfo(custInfoObj));
            obj.setHappyGoInfoObj(mDiscountOptionsLayout.getHappyGoInfoObj(custInfoObj));
            obj.setCtbcBankInfo(mDiscountOptionsLayout.getCtbcBankInfoObj(custInfoObj));
        }

        // A blank SpecOrdRes exists so the BABY, MOVE_HOUSE and JUMP_START_CAR flags below have an
        // object to set even without a special-requirement layout. With the layout, its composed
        // object receives those flags.
        SpecOrdRes specOrdRes = new SpecOrdRes();
        if (mSpecialRequirementLayout != null) {
            specOrdRes = mSpecialRequirementLayout.composeDataForSpecOrder();
            obj.setSpecOrdRes(specOrdRes);
        }

        if (this.checkProfCarType == EnumUtil.CheckProfCarType.BABY) {
            specOrdRes.setBabyTeam(true);
            obj.setSpecOrdRes(specOrdRes);
        }

        if (mPageType == AddressActivity.PageType.MOVE_HOUSE)
        {
          specOrdRes.setMoveHouse(true);
          obj.setSpecOrdRes(specOrdRes);
        }
        else if (mPageType == AddressActivity.PageType.JUMP_START_CAR)
        {
            specOrdRes.setElectricalConn(true);
            obj.setSpecOrdRes(specOrdRes);
        }

        // 複數派車
        if (moreCarLayout.getVisibility() == VISIBLE && moreCarCheckBoxLayout.getVisibility() == VISIBLE) {

            // The car count is sent only while the switch has opened the boxes. The first checked
            // of 2, 3 and 4 wins, and none checked sends no amount.
            CheckBox moreCar2 = findViewById(R.id.more_car_2);
            CheckBox moreCar3 = findViewById(R.id.more_car_3);
            CheckBox moreCar4 = findViewById(R.id.more_car_4);

            if (moreCar2.isChecked()) {
                obj.setCarAmount(2);
            } else if (moreCar3.isChecked()) {
                obj.setCarAmount(3);
            } else if (moreCar4.isChecked()) {
                obj.setCarAmount(4);
            }
        }

        if (helpLayout.getVisibility() == VISIBLE) {
            String passengerName = ((TextView) findViewById(R.id.et_passenger_name)).getText()
                .toString();
            String passengerPhone = ((EditText) findViewById(R.id.et_passenger_phone)).getText()
                .toString();
            // Name and phone are set before the checks, but a failed check returns null, so they
            // never leave this method.
            obj.setName(passengerName);
            obj.setPhone(passengerPhone);
            if (StringUtil.isStrNullOrEmpty(passengerName)) {
                ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.call_car_enter_passenger_name));
                return null;
            }
            if (StringUtil.isStrNullOrEmpty(passengerPhone)) {
                ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.call_car_enter_passenger_phone));
                return null;
            }
        }

        // The quotation id is attached only when the quotation tab is selected.
        if (mFareDescriptionLayout != null) {
            obj.setIsQuotation(mFareDescriptionLayout.isCostByPreQuotionSelected());
            obj.setQuotation(mFareDescriptionLayout.getQuotation());
            //==== 選擇透明計費時帶入 qid
            if (mFareDescriptionLayout.isCostByPreQuotionSelected()) {
                obj.setQID(mFareDescriptionLayout.getQid());
            }
        }

        if (mEngineDisplacementLayout != null) {
            // A ccOption of 0 stops the order with a hint, -1 sends no power info, and any other
            // value is attached.
            PowerInfoObj engineDisplacementObj = new PowerInfoObj(mEngineDisplacementLayout.getCcOption());
            if (engineDisplacementObj.getCcOption() == 0) {
                ShowDialogManager.Companion.showHintDialog(mHostActivity, mHostActivity.getString(R.string.stringid_1573540763261));
                return null;
            }
            else if (engineDisplacementObj.getCcOption() != -1){
                obj.setPowerInfo(engineDisplacementObj);
            }
        }

        // The service-area check runs last, on the pickup geocode, and may show its own warning
        // dialog.
        if (!checkIfServiceAvailable(obj.getFormLocationInfoGis())) {
            return null;
        }

        return obj;
    }


}
