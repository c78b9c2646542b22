/*
 * Shows the summary and rating screen for one order that the launching intent passes in. onCreate
 * reads the order. initView then fills the fare, payment, time, address and memo views, and
 * checkMemberInfo fills the driver and car rows, either from the order's own driver data or from a
 * DriverInfo request. Every resume reloads the refusal causes, which each rating dialog opened
 * from the rating bar receives. The back key is disabled, so skipping, closing or finishing all
 * reach MainActivity2 through popBack. Each server call signs its request with a token taken from
 * stored preferences for its dispatch type.
 */
package dbx.weltavan.activities.callcar;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.MainActivity2;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoRep;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoRes;
import dbx.weltavan.api_dispatch.dispatch_rep.RefuseDriverListRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;
import dbx.weltavan.api_dispatch.dispatch_req.DriverInfoReq;
import dbx.weltavan.api_dispatch.dispatch_req.evaluate_api.EvaluateSkipReq;
import dbx.weltavan.api_phone.phone_req.PaymentDetailObj;
import dbx.weltavan.dialogs.aestheticDialog.AestheticDialog;
import dbx.weltavan.dialogs.aestheticDialog.OnDialogClickListener;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants.InsTFun;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.EnumUtil.DispatchType;
import dbx.weltavan.util.EnumUtil.OrderSrvType;
import dbx.weltavan.util.EnumUtil.PaymentDetailType;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.RatingLayout;
import dbx.weltavan.views.RatingLayout.RatingType;

import java.util.HashMap;
import java.util.Map;

/**
 * Marked deprecated but still a complete screen. It needs a VehicleRes under RIDE_DATA in its
 * extras. The fields below are filled by initView and by the network callbacks.
 */
@Deprecated
public class CostRatingActivity extends BaseActivity {

    /**
     * Extras key under which the launching intent must put the serializable VehicleRes order.
     */
    public static final String RIDE_DATA = "RIDE_DATA";

    /**
     * The order being rated. It is set once in onCreate and read by every later step, from
     * initView to the job id in the skip request.
     */
    private VehicleRes mVehicle;
    /**
     * Holds the driver portrait source between setDriver and CarBottomBarTask. The task reads it
     * only when its post-execute step runs on the UI thread.
     */
    private String picDataZUrl;
    /**
     * Only setCarInfo touches this, to hide it for proxy orders.
     */
    private View caption;
    private ImageView imgAvatar;
    private TextView tvDriverName;
    private TextView tvMissionType;
    private TextView tvCarType;
    private TextView tvCarNumber;
    /**
     * Refusal causes keyed by number, filled by getRefuseList. It stays null until the first
     * successful reply and is handed unchanged to each rating dialog.
     */
    private HashMap<Integer, String> causeMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the screen view to analytics before the layout is set.
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Car_Rating_DiversifiedTaxi.toString());

        setContentView(R.layout.fragment_rating);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Without this extra, mVehicle stays null, and initView reads it directly, so
                // callers must supply it.
                mVehicle = (VehicleRes) bundle.getSerializable(RIDE_DATA);
            }
        }
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume rather than once in onCreate, so the refusal causes are fetched
        // again each time the screen returns to the front.
        getRefuseList();
    }
    private void initView() {

        ImageView back = findViewById(R.id.rating_back);
        // The toolbar back icon leads to the main screen, like every other exit.
        back.setOnClickListener(v -> popBack());

        TextView ratingTitle = findViewById(R.id.rating_title);

        TextView ratingTime = findViewById(R.id.rating_time);

        TextView ratingRate = findViewById(R.id.rating_rate_tv);


        TextView ratingStatus = findViewById(R.id.rating_status);

        TextView ratingMoney = findViewById(R.id.rating_money);

        TextView ratingMeterOn = findViewById(R.id.rating_meter_on);
        TextView ratingMeterOff = findViewById(R.id.rating_meter_off);

        LinearLayout ratingTimeBlock = findViewById(R.id.time_block);

        LinearLayout ratingMeterOnBlock = findViewById(R.id.meter_on_block);
        LinearLayout ratingMeterOffBlock = findViewById(R.id.meter_off_block);

        LinearLayout ratingRemarksBlock = findViewById(R.id.remarks_block);

        TextView ratingPay = findViewById(R.id.rating_ticket_tv);
        TextView tvPayTicketOffer = findViewById(R.id.tv_rating_ticket_offer);
        TextView tvUseAsiaMiles = findViewById(R.id.tv_rating_earn_miles);
        TextView tvAsiaMilesNotice = findViewById(R.id.tv_asia_miles_notice);


        tvDriverName = findViewById(R.id.rating_driver_name);
        tvMissionType = findViewById(R.id.rating_mission_type);
        tvCarType = findViewById(R.id.rating_call_car_type);
        tvCarNumber = findViewById(R.id.rating_car_number);

        TextView ratingRemarks = findViewById(R.id.rating_remarks);

        TextView ratingUseCash = findViewById(R.id.rating_use_cash);
        imgAvatar = findViewById(R.id.rating_avatar);
        TextView ratingDriverSkip = findViewById(R.id.rating_driver_skip);
        LinearLayout ratingLayout = findViewById(R.id.ll_rating_layout);

        LinearLayout ratingInfoLayout = findViewById(R.id.rating_info_layout);

        LinearLayout ratingFailLayout = findViewById(R.id.rating_fail_layout);

        LinearLayout ratingPrompt = findViewById(R.id.rating_prompt);

        TextView skipText = findViewById(R.id.rating_skip);
        // The skip request is sent first. The screen is left only in skipEnd, after the server
        // answers or the call throws.
        skipText.setOnClickListener(v -> {
            //不評分直接跳出
            sendSkipRating(mVehicle.getJobId());
        });

        TextView tvQuickExit = findViewById(R.id.tv_no_rating_skip);
        // Leaves at once without telling the server, unlike the skip text above.
        tvQuickExit.setOnClickListener(v -> skipEnd());

        caption = findViewById(R.id.rating_caption);

        ratingTitle.setText(getString(R.string.rating_cost_title));

        // Help orders get no rating block and show only the quick exit, so no rating can be sent
        // for them from here.
        if (mVehicle.getSrvType() == OrderSrvType.TW_TAXI_HELP.getValue()) {
            ratingLayout.setVisibility(View.GONE);
            tvQuickExit.setVisibility(View.VISIBLE);
        }else{
            ratingLayout.setVisibility(View.VISIBLE);
            tvQuickExit.setVisibility(View.GONE);
        }

        RatingBar ratingBar = findViewById(R.id.rating_ratingBar);

        // Any change of the bar, including the first tap, opens the detailed rating dialog seeded
        // with the tapped value v.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, v, b) -> {
            AlertDialog ratingDialog = new AlertDialog.Builder(CostRatingActivity.this)
                    .setView(R.layout.view_rating_layout)
                    .create();

            // The dialog is not cancelable, so it can be left only through its send, skip or close
            // callbacks.
            ratingDialog.setCancelable(false);
            ratingDialog.show();

            // The RatingLayout is looked up after show(), because AlertDialog inflates its custom
            // view only when it is shown.
            RatingLayout ratingLayout1 = ratingDialog.findViewById(R.id.rating_view);
            ratingLayout1.setClickCallBack(new RatingLayout.ClickCallBack() {
                @Override
                public void clickSend(int grade) {
                    Util.uploadInsTMenu(CostRatingActivity.this, InsTFun.RDD_s);
                    ratingDialog.dismiss();
                    // The listener is removed before setRating; otherwise setting the bar to the
                    // sent grade would fire it again and open a second dialog. After this the bar
                    // no longer opens the dialog.
                    ratingBar.setOnRatingBarChangeListener(null);
                    ratingBar1.setRating(grade);
                }

                @Override
                public void clickSkip() {
                    // Skip and close report the same InsTFun code and return to the main screen
                    // without changing the bar.
                    Util.uploadInsTMenu(CostRatingActivity.this, InsTFun.RDD_x);
                    ratingDialog.dismiss();
                    popBack();
                }

                @Override
                public void clickClose() {
                    Util.uploadInsTMenu(CostRatingActivity.this, InsTFun.RDD_x);
                    ratingDialog.dismiss();
                    popBack();
                }

                @Override
                public void showProgress() {
                    ShowDialogManager.Companion.showProgressDialog(CostRatingActivity.this);
                }

                @Override
                public void hideProgress() {
                    ShowDialogManager.Companion.hideProgressDialog();
                }

                @Override
                public void showHint(String text) {
                    // The hint's close icon only dismisses it and keeps the user here; its button
                    // also leaves for the main screen.
                    ShowDialogManager.Companion.showHintDialog(CostRatingActivity.this, text, false, new OnDialogClickListener() {
                        @Override
                        public void onCloseClick(AestheticDialog.Builder aestheticDialog) {
                            aestheticDialog.dismiss();
                        }

                        @Override
                        public void onButtonClick(AestheticDialog.Builder aestheticDialog) {
                            aestheticDialog.dismiss();
                            popBack();
                        }
                    });
                }

                @Override
                public void showError(Throwable error) {
                    ShowDialogManager.Companion.showError(CostRatingActivity.this, error);
                }
            });
            // Initialized after the callbacks are set, with the payment rating type and the value
            // tapped on the bar.
            ratingLayout1.init(mVehicle, RatingType.Payment, v);
            // Receives whatever causeMap holds at this moment, which is null if the refusal list
            // has not arrived yet.
            ratingLayout1.setRefused(causeMap);

        });

        ratingDriverSkip.setOnClickListener(v -> sendSkipRating(mVehicle.getJobId()));

        ratingInfoLayout.setVisibility(View.VISIBLE);

        // The detail views below are filled only for an order with a non-empty job id. Otherwise
        // they keep their layout defaults and only the driver rows are filled.
        if (mVehicle != null && !StringUtil.isStrNullOrEmpty(mVehicle.getJobId())) {

            if (mVehicle.getPaymentStatus() != null && mVehicle.getPaymentStatus().getDetail() != null) {

                // Each payment detail is checked against every type. TICKET, HAPPY_GO and UUPON
                // details share the ratingPay view, so when several appear the last one in the
                // list sets the text. For example, a TICKET entry followed by a HAPPY_GO entry
                // leaves the HAPPY_GO text.
                for (PaymentDetailObj detail : mVehicle.getPaymentStatus().getDetail()) {

                    if (detail == null) {
                        continue;
                    }

                    // 年票 優待券
                    if (detail.getType() == PaymentDetailType.TICKET.getValue()) {
                        ratingPay.setVisibility(View.VISIBLE);
                        // The detail value is formatted into the string resource for the matched
                        // type.
                        ratingPay.setText(String.format(getString(R.string.rating_pay_ticket), detail.getValue()));
                        if (!StringUtil.isStrNullOrEmpty(detail.getTicketVendor())) {
                            tvPayTicketOffer.setVisibility(View.VISIBLE);
                            tvPayTicketOffer.setText(String.format(getString(R.string.rating_pay_ticket_offer), detail.getTicketVendor()));
                        }else{
                            // The vendor line is hidden when a ticket has no vendor name, so text
                            // from an earlier ticket detail does not stay visible.
                            tvPayTicketOffer.setVisibility(View.GONE);
                        }
                    }

                    // HAPPY GO
                    if (detail.getType() == PaymentDetailType.HAPPY_GO.getValue()) {
                        ratingPay.setVisibility(View.VISIBLE);
                        ratingPay.setText(String.format(getString(R.string.rating_pay_ticket_happy_go), detail.getValue()));
                    }

                    // UUPON
                    if (detail.getType() == PaymentDetailType.UUPON.getValue()) {
                        ratingPay.setVisibility(View.VISIBLE);
                        ratingPay.setText(String.format(getString(R.string.rating_pay_ticket_uupon), detail.getValue()));
                    }

                    // 付款金額
                    if (detail.getType() == PaymentDetailType.PAYMENT_AMOUNT.getValue()) {
                        // The amount detail sets the fare text. When no such detail is present,
                        // the fare view keeps its layout text.
                        ratingMoney.setText(String.valueOf(detail.getValue()));
                    }

                    // 亞洲萬裏通
                    if (detail.getType() == PaymentDetailType.ASIA_MILES_MILEAGE.getValue()) {
                        // getString with an argument formats the mileage into the resource, the
                        // same as String.format does above.
                        tvUseAsiaMiles.setVisibility(View.VISIBLE);
                        tvUseAsiaMiles.setText(getString(R.string.rating_pay_asia_miles, detail.getValue()));
                        tvAsiaMilesNotice.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Chosen with formatType here, while setCarInfo uses formatSrvType for its own switch.
            RecordUtil.RecordCarType carType = RecordUtil.RecordCarType.formatType(mVehicle);

            // Converts the booking time from the T-separated pattern to a slash pattern with
            // minutes. An empty result hides the whole time row.
            String time = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", mVehicle.getBookTime(), "yyyy/MM/dd HH:mm");

            if (!StringUtil.isStrNullOrEmpty(time)) {
                ratingTime.setText(time);
                ratingTimeBlock.setVisibility(View.VISIBLE);
            } else {
                ratingTimeBlock.setVisibility(View.GONE);
            }

            // The pick-up row is shown only when the address text is non-empty.
            if (!StringUtil.isStrNullOrEmpty(mVehicle.getAddrObj().getAddress())) {
                ratingMeterOn.setText(mVehicle.getAddrObj().getAddress());
                ratingMeterOnBlock.setVisibility(View.VISIBLE);
            } else {
                ratingMeterOnBlock.setVisibility(View.GONE);
            }

            // The drop-off row needs both the address object and its text.
            if (mVehicle.getOffAddr() != null &&
                    !StringUtil.isStrNullOrEmpty(mVehicle.getOffAddr().getAddress())) {
                ratingMeterOff.setText(mVehicle.getOffAddr().getAddress());
                ratingMeterOffBlock.setVisibility(View.VISIBLE);
            } else {
                ratingMeterOffBlock.setVisibility(View.GONE);
            }

            if (!StringUtil.isStrNullOrEmpty(mVehicle.getMemo())) {
                ratingRemarks.setText(mVehicle.getMemo());
                ratingRemarksBlock.setVisibility(View.VISIBLE);
            } else {
                ratingRemarksBlock.setVisibility(View.GONE);
            }

            // Plain taxi orders skip the status, fail and rate views set here; every other car
            // type runs the block below.
            switch (carType) {
                case Taxi:
                    break;
                case Taxi_EX:
                default:

                    // Payment status 1 shows the status line and the prompt. Any other value shows
                    // the fail layout, whose cash button only returns to the main screen.
                    if (mVehicle.getPaymentStatus().getStatus() == 1) {
                        ratingStatus.setVisibility(View.VISIBLE);
                        ratingFailLayout.setVisibility(View.GONE);
                        ratingPrompt.setVisibility(View.VISIBLE);
                    } else {
                        ratingStatus.setVisibility(View.GONE);
                        ratingFailLayout.setVisibility(View.VISIBLE);
                        ratingPrompt.setVisibility(View.GONE);
                        ratingUseCash.setOnClickListener(v -> popBack());
                    }

                    if (mVehicle.getOrdExInfo() != null) {
                        // The rate is shown only when extra order info exists; otherwise the view
                        // is hidden.
                        ratingRate.setText(String.format(getString(R.string.rating_rate), String.valueOf(mVehicle.getOrdExInfo().getRate())));
                    } else {
                        ratingRate.setVisibility(View.GONE);
                    }

                    break;
            }
        }
        // Runs on every path, including an order with no job id.
        checkMemberInfo();
    }

    /**
     * Left empty so the system back key does nothing. The screen is left only through the buttons
     * and dialog callbacks that call popBack.
     */
    @Override
    public void onBackPressed() {

    }

    private void popBack() {
        // With CLEAR_TOP, if MainActivity2 is already in the task, every activity above it is
        // closed, this one included. This method itself does not call finish.
        Intent mainIntent = new Intent();
        mainIntent.setClass(CostRatingActivity.this, MainActivity2.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    /**
     * A null driver changes nothing. The portrait source must be stored before the task starts,
     * because the task reads the field when it completes.
     */
    private void setDriver(DriverInfoObj driver) {
        if (driver != null) {
            picDataZUrl = driver.getPortraitData();
            setCarInfo(mVehicle, driver.getName(), driver.getCarLicNum());
            // A new task is created on each call, because an AsyncTask can be executed only once.
            new CarBottomBarTask().execute(imgAvatar);
        }
    }

    /**
     * Uses the driver data already in the order and asks the server only when that data is absent.
     */
    private void checkMemberInfo() {
        // 先判斷訂單原本有無司機資料
        DriverInfoObj driver = mVehicle.getDriverInfo();
        if (driver != null) {
            setDriver(driver);
        } else {
            // 沒資料 重新 call api
            getMemberInfoData();
        }
    }

    private void getMemberInfoData() {
        // Signature tokens are stored as one map keyed by dispatch type name; this request uses
        // the DriInfo entry.
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        DriverInfoReq req = new DriverInfoReq();
        req.setCarNo(mVehicle.getCarNo());
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(DispatchType.DriInfo.name()));

        DispatchPost.post(this, "/DriverInfo", DispatchType.DriInfo, req, DriverInfoRep.class, new DispatchPostCallBack<DriverInfoRep>() {

            @Override
            public void success(DriverInfoRep response) {
                // A reply without a driver leaves the driver rows as the layout has them.
                DriverInfoObj driver = response.getDriver();
                if (driver != null) {
                    setDriver(driver);
                }
            }

            @Override
            public void fail(Integer errCode, String errStr, DriverInfoRep response) {
                // A failure without an error code leaves the driver fields as they are. A coded
                // failure shows a dialog, and a thrown error below shows the error.
                if (errCode != null) {
                    DispatchDialogUtil.showErrorDialog(CostRatingActivity.this, errCode, errStr);
                }
            }

            @Override
            public void error(Throwable error) {
                // Shows the error but keeps the screen open with the driver rows unfilled.
                ShowDialogManager.Companion.showError(CostRatingActivity.this, error);
            }

        });
    }

    /**
     * Does no work off the main thread. doInBackground returns the first ImageView it was given,
     * and onPostExecute then starts the Glide load on the UI thread.
     */
    private class CarBottomBarTask extends AsyncTask<ImageView, Void, ImageView> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ImageView doInBackground(ImageView... iv) {
            // Callers pass exactly one view, as setDriver does; an empty argument list would leave
            // no element to return.
            return iv != null ? iv[0] : null;
        }

        @Override
        protected void onPostExecute(ImageView iv) {

            // Failed loads show the default profile image. NONE keeps the picture out of Glide's
            // disk cache, so any load that misses memory fetches it again.
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.mipmap.order_payment_defult_profile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            // Tied to this activity, so Glide stops the request when the activity is destroyed.
            Glide.with(CostRatingActivity.this)
                    .load(picDataZUrl)
                    .apply(requestOptions)
                    .into(iv);
        }
    }

    /**
     * Fills the driver and car rows, with later steps overwriting earlier ones. The special-order
     * flags at the end replace any car type text set by the switch.
     */
    private void setCarInfo(VehicleRes vehicle, String driverName, String carLicNum) {

        tvDriverName.setText(driverName);

        // Mission type is shown only for airport and help orders; other types leave the view as
        // the layout sets it. A null from valueOf skips this part.
        OrderSrvType srvType = OrderSrvType.valueOf(vehicle.getSrvType());
        if (srvType != null) {
            switch (srvType) {
                case TW_AIR_PORT:
                    tvMissionType.setVisibility(View.VISIBLE);
                    tvMissionType.setText(getString(R.string.callCarService_title_dropOff));
                    break;
                case TW_TAXI_HELP:
                    tvMissionType.setVisibility(View.VISIBLE);
                    tvMissionType.setText(getString(R.string.callCarService_title_help));
                    break;
                default:
                    break;
            }
        }

        // Plain and proxy taxis show the order's car number, while Taxi_EX cars show the licence
        // number from the driver data.
        RecordUtil.RecordCarType carType = RecordUtil.RecordCarType.formatSrvType(vehicle);
        switch (carType) {
            case Taxi:
                tvCarType.setText(getString(R.string.main_tabs_taxi));
                tvCarNumber.setText(String.format(getString(R.string.rating_layout_number_car), vehicle.getCarNo()));
                break;
            case Taxi_EX:
                OrderExInfoRes exInfo = vehicle.getOrdExInfo();
                if (exInfo != null) {
                    int carTypeInt = exInfo.getCarType();
                    // LUXURY and ACCESSIBLE have their own labels; every other panel type gets the
                    // snug label.
                    EnumUtil.CheckProfCarType panelType = EnumUtil.CheckProfCarType.valueOf(carTypeInt);
                    String carTypeStr;
                    switch (panelType) {
                        case LUXURY:
                            carTypeStr = getString(R.string.main_tabs_luxury);
                            break;
                        case ACCESSIBLE:
                            carTypeStr = getString(R.string.main_tabs_Accessible);
                            break;
                        default:
                            carTypeStr = getString(R.string.main_tabs_snug);
                            break;
                    }

                    // A baby-team order replaces the panel label before it is put into the format
                    // string.
                    if (vehicle.getSpecOrder().getBabyTeam()) {
                        carTypeStr = getString(R.string.callCarIconBtndata_title_SPBaby);
                    }

                    String carTypeFormatStr = String.format(getString(R.string.rating_layout_ex_car_format), carTypeStr);
                    tvCarType.setText(carTypeFormatStr);
                    tvCarNumber.setText(String.format(getString(R.string.rating_layout_ex_number_car), carLicNum));
                }
                break;
            case Taxi_Proxy:
                // Proxy orders hide the caption, and no other branch shows it again.
                caption.setVisibility(View.GONE);
                tvCarType.setText(getString(R.string.rating_layout_agent_car));
                tvCarNumber.setText(String.format(getString(R.string.rating_layout_number_car), vehicle.getCarNo()));
                break;
            default:
                break;
        }

        // Move-house wins over jump-start when both flags are set. Either one replaces the text
        // set above for any car type.
        if (vehicle.getSpecOrder().getMoveHouse()) {
            tvCarType.setText(R.string.callCarService_title_microMove);
        } else if (vehicle.getSpecOrder().getElectricalConn()) {
            tvCarType.setText(R.string.callCarService_title_jumpStart);
        }

    }

    /**
     * Tells the server this order is left unrated, signing with the AppApi token.
     */
    private void sendSkipRating(String jobId) {
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        EvaluateSkipReq req = new EvaluateSkipReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setJobID(jobId);
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(DispatchType.AppApi.name()));

        DispatchPost.post(this, "AppApi/Evaluate/Skip", DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {

            @Override
            public void success(BaseRep response) {
                skipEnd();
            }

            @Override
            public void fail(Integer errCode, String errStr, BaseRep response) {
                // A failure without an error code still leaves the screen. A coded failure shows
                // the error dialog and keeps the user here, so the skip can be tried again.
                if (errCode == null) {
                    skipEnd();
                } else {
                    DispatchDialogUtil.showErrorDialog(CostRatingActivity.this, errCode, errStr);
                }
            }

            @Override
            public void error(Throwable error) {
                // A thrown error also leaves: the main screen is started first, and then the error
                // dialog is shown from this activity.
                skipEnd();
                ShowDialogManager.Companion.showError(CostRatingActivity.this, error);
            }

        });
    }

    /**
     * Hides any progress dialog first, since the rating layout may have shown one through
     * showProgress, and then returns to the main screen.
     */
    private void skipEnd(){
        ShowDialogManager.Companion.hideProgressDialog();
        popBack();
    }

    /**
     * Fetches the refusal causes for the rating dialog; a successful reply replaces causeMap.
     */
    private void getRefuseList() {
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo,
                new TypeToken<Map<String, String>>() {
                }.getType());

        DispatchBaseReq req = new DispatchBaseReq();
        req.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(DispatchType.AppApi.name()));

        DispatchPost.post(this, "AppApi/RefuseDriverList", DispatchType.AppApi, req, RefuseDriverListRep.class, new DispatchPostCallBack<RefuseDriverListRep>() {

            @Override
            public void success(RefuseDriverListRep response) {
                causeMap = response.getCause();
            }

            @Override
            public void fail(Integer errCode, String errStr, RefuseDriverListRep response) {
                if (errCode != null) {
                    DispatchDialogUtil.showErrorDialog(CostRatingActivity.this, errCode, errStr);
                }
            }

            @Override
            public void error(Throwable error) {
                // A thrown error only hides the progress dialog. causeMap keeps its earlier value,
                // which is null on the first load.
                ShowDialogManager.Companion.hideProgressDialog();
            }
        });
    }

}
