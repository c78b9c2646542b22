/*
 * Shows a post-ride rating form for one trip, filled from the VehicleRes given to init, and posts
 * the rider's rating, a skip, or a refuse-this-driver request through DispatchPost. Each request
 * reads the account, the access token and a per-type signature from PreferencesManager, and the
 * outcome goes back to the host through ClickCallBack. The expected order is: construct,
 * setClickCallBack, init, then setRefused. init creates the reason adapter, and it may start a
 * driver-info request that calls the callback at once. The send button can fire both the rating
 * request and the refuse request, and a successful refuse also flags matching local call records.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.adapters.RefusedAdapter;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoRep;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoRes;
import dbx.weltavan.api_dispatch.dispatch_rep.RefuseDriverListRep;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DriverInfoReq;
import dbx.weltavan.api_dispatch.dispatch_req.EditRefuseDriverReq;
import dbx.weltavan.api_dispatch.dispatch_req.evaluate_api.EvaluateEditReq;
import dbx.weltavan.api_dispatch.dispatch_req.evaluate_api.EvaluateSkipReq;
import dbx.weltavan.api_dispatch.erl_info_obj.ERLInfoItemObj;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;
import dbx.weltavan.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Compound view whose widgets are all looked up by id inside the single child added in the
 * constructor, so every findViewById here searches that inflated layout.
 */
public class RatingGeneralLayout extends LinearLayout {
    /**
     * Context from the constructor, used for string resources, preferences and every DispatchPost
     * call.
     */
    private Context mContent;
    private RatingForcedLayout.RatingType ratingType;
    /**
     * Last hint dialog shown, kept so a new hint can dismiss the old one first.
     */
    private Taxi55688MaterialDialog hintDialog;
    /**
     * Trip being rated; null until init, and read later by the driver lookup, car labels and the
     * send success handler.
     */
    private VehicleRes vehicleRes;
    /**
     * Both radio buttons are kept as fields because the send click reads which refuse option is
     * checked.
     */
    private RadioButton radioBtnRefusedYes;
    private RadioButton radioBtnRefusedNo;
    /**
     * Created in init, so setRefused has nothing to fill before init has run.
     */
    private RefusedAdapter refusedAdapter;


    /**
     * Every network path calls this without a null check, so it must be set before init and before
     * any send or skip.
     */
    private ClickCallBack clickCallBack;
    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }


    /**
     * Host hooks: clickSend after a rating is accepted, clickSkip when a skip finishes, and the
     * rest for progress and messages during requests.
     */
    public interface ClickCallBack{
        void clickClose();
        void clickSend();
        void clickSkip();

        void showHint(String msg);
        void showError(Throwable e);
        void showProgress();
        void hideProgress();
    }

    /**
     * Inflates with attachToRoot false and then adds the view itself after removeAllViews, so the
     * layout holds exactly this one child; widgets are wired later in init, not here.
     */
    public RatingGeneralLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContent = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rating_again_layout, this,false);
        removeAllViews();
        addView(view);

    }

    /**
     * Wires every widget for the given trip: refuse options, service time, star listener, skip
     * buttons, driver info, the label choices and the send button.
     */
    public void init(VehicleRes data){
        vehicleRes = data;
        TextView rating_time = findViewById(R.id.rating_time);
        TextView rating_skip = findViewById(R.id.rating_skip);
        RatingChooseLayout ratingChooseLayout = findViewById(R.id.rating_choose_layout);
        RatingBar ratingBar = findViewById(R.id.rating_ratingBar);
        TextView rating_text = findViewById(R.id.rating_text);
        Button btn_send = findViewById(R.id.rating_send_recommend);
        Button btn_skip = findViewById(R.id.rating_driver_skip);
        EditText rating_recommend_edit = findViewById(R.id.rating_recommend_edit);
        LinearLayout refusedLayout = findViewById(R.id.refused_layout);
        LinearLayout refusedReasonLayout = findViewById(R.id.refused_reason_layout);
        radioBtnRefusedNo = findViewById(R.id.refused_option_no);
        radioBtnRefusedYes = findViewById(R.id.refused_option_yes);
        RecyclerView rvRefused = findViewById(R.id.rv_refused);
        refusedAdapter = new RefusedAdapter(mContent);
        refusedAdapter.setOnItemClickListener((view, position) -> {

        });
        // Refuse reasons are laid out in a two-column grid.
        rvRefused.setLayoutManager(new GridLayoutManager(mContent, 2));
        rvRefused.setAdapter(refusedAdapter);
        // The refuse question is always shown, and the radio buttons only toggle whether the
        // reason grid under it is visible.
        refusedLayout.setVisibility(View.VISIBLE);
        radioBtnRefusedNo.setOnClickListener((v)->{
            refusedReasonLayout.setVisibility(View.GONE);
        });
        radioBtnRefusedYes.setOnClickListener((v)->{
            refusedReasonLayout.setVisibility(View.VISIBLE);
        });




        Date onTimeDate;
        Date offTimeDate;
        String offTime;

        // offTime holds either the ride length between on and off times, or just the pickup clock
        // time when there is no off time; an onTime ending "T08:30:00" with no off time gives
        // "08:30".
        onTimeDate = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", data.getOnTime());
        if(data.getOffTime() != null){
            offTimeDate = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", data.getOffTime());
            offTime = DateUtil.intervalTime(onTimeDate,offTimeDate);
        }else {
            offTime = DateUtil.formatDate("HH:mm", onTimeDate);
        }
        // The pickup date is reformatted to yyyy/MM/dd; if that yields null or empty, the time row
        // is made INVISIBLE, so its space in the layout is kept.
        String date = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss",data.getOnTime(),"yyyy/MM/dd");

        if(!StringUtil.isStrNullOrEmpty(date))
            rating_time.setText(String.format(mContent.getString(R.string.rating_layout_service_time),date,offTime));
        else
            rating_time.setVisibility(View.INVISIBLE);


        // Any rating of one star or more opens the opinion area and buttons and hides the prompt
        // row.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            // 最低只能評一顆星
            if(rating < 1.){
                ratingBar1.setRating(1);
                return;
            }
            RatingGeneralLayout.this.findViewById(R.id.opinion_layout).setVisibility(VISIBLE);
            RatingGeneralLayout.this.findViewById(R.id.rating_btn_layout).setVisibility(VISIBLE);
            rating_text.setVisibility(VISIBLE);
            findViewById(R.id.rating_hint_ll).setVisibility(GONE);
            // Four stars is the line between the bad and good wording: 3.5 picks bad and 4 picks
            // good, the same line the send success hint uses.
            if (rating < 4.) {
                setRatingLayout(false);
            } else {
                setRatingLayout(true);
            }

            // The cast truncates, so 3.5 stars gives 3, which sets three labels' worth of rate and
            // reads entry 2 of rating_text; the one-star floor above keeps the index from going
            // below 0.
            int i = (int) rating;
            ratingChooseLayout.setRate(i);
            rating_text.setText(getResources().getStringArray(R.array.rating_text)[i - 1]);
        });
        // The top skip text and the skip button send the same skip request for this job.
        rating_skip.setOnClickListener((v-> sendSkipRating(data.getJobId())));
        btn_skip.setOnClickListener((v)->{
            sendSkipRating(data.getJobId());
        });
        // Fills driver name, plate and avatar, from the trip data if present or from a network
        // request otherwise.
        checkMemberInfo();
        // Label choices are offered only for trips that are not proxy orders, and only when a
        // cached list exists in preferences; otherwise the choose section keeps its layout
        // visibility.
        if (RecordUtil.RecordCarType.formatType(data) != RecordUtil.RecordCarType.Taxi_Proxy) {
            List<ERLInfoItemObj> tempList = PreferencesManager.get(getContext(), PreferencesKey.RATING_CHOOSE_LIST, new TypeToken<List<ERLInfoItemObj>>(){}.getType());

            if (null != tempList) {
                // The score is read when init runs, before any user tap, so it is whatever the bar
                // holds at that moment, truncated to an int.
                Float scoreFloat = ratingBar.getRating();
                int score = scoreFloat.intValue();
                RatingChooseLayout chooseLayout = findViewById(R.id.rating_choose_layout);
                chooseLayout.setERLInfoObj(score, tempList);
                findViewById(R.id.choose_all_layout).setVisibility(View.VISIBLE);
            }
        }
        // The rating is posted first, then, if "yes" is checked, a refuse request with the checked
        // reason; the two requests run independently, so the refuse goes out whatever the rating
        // outcome.
        btn_send.setOnClickListener((v)->{
            sendRating(ratingChooseLayout,data.getCarNo(),(int)ratingBar.getRating(),rating_recommend_edit.getText().toString(),data.getAddrObj().getAddress(),data.getJobId());
            if(radioBtnRefusedYes.isChecked()){
                refused(refusedAdapter.getCheck(),data);
            }
        });
    }

    /**
     * Requires init to have run, since refusedAdapter is created there; a null map leaves the grid
     * as it is.
     */
    public void setRefused(HashMap<Integer,String> refused){
        if(refused  != null){
            refusedAdapter.setData(refused);
        }
    }

    /**
     * Uses driver details bundled with the trip when present, and falls back to the driver-info
     * request only when they are absent.
     */
    private void checkMemberInfo(){
        DriverInfoObj data = vehicleRes.getDriverInfo();
        if(data != null){
            setDriver(data);
        }else {
            getMemberInfoData();
        }

    }

    /**
     * The avatar is loaded through CarBottomBarTask after the text fields are filled.
     */
    private void setDriver(DriverInfoObj data){
        if(data != null){
            setCarInfo(data.getName(),data.getCarLicNum());
            new CarBottomBarTask().execute(data.getPortraitData());
        }
    }

    /**
     * Switches the hint and the label-section title between the good and bad wording; the
     * recommend title gets the same string in both branches.
     */
    private void setRatingLayout(boolean good) {
        EditText rating_recommend_edit = findViewById(R.id.rating_recommend_edit);
        TextView rating_recommend_title = findViewById(R.id.rating_recommend_title);
        TextView rating_choose_title = findViewById(R.id.rating_choose_title);

        if (good) {
            rating_recommend_edit.setHint(R.string.rating_rating_hint_good);
            rating_choose_title.setText(R.string.rating_rating_title_good);
            rating_recommend_title.setText(R.string.rating_recommend_title_bad);
        } else {
            rating_recommend_edit.setHint(R.string.rating_rating_hint_bad);
            rating_choose_title.setText(R.string.rating_rating_title_bad);
            rating_recommend_title.setText(R.string.rating_recommend_title_bad);
        }
    }

    /**
     * Shows progress through clickCallBack, which must already be set. A coded failure shows a
     * dialog, and an error is shown.
     */
    private void getMemberInfoData() {
        clickCallBack.showProgress();
        final Context context = getContext();
        // The signature comes from the TokenInfo map stored in preferences, keyed by the dispatch
        // type name, so that map must exist before this call.
        Map<String, String> signatureMap = PreferencesManager.get(context,PreferencesKey.TokenInfo,new TypeToken<Map<String, String>>() {}.getType());
        DriverInfoReq driverInfoReq = new DriverInfoReq();

        driverInfoReq.setCarNo(vehicleRes.getCarNo());
        driverInfoReq.setUserId(PreferencesManager.get(context,PreferencesKey.ACCOUNT,String.class));
        driverInfoReq.setAccessToken(PreferencesManager.get(context,PreferencesKey.AccessToken,String.class));
        driverInfoReq.setSignature(signatureMap.get(EnumUtil.DispatchType.DriInfo.name()));

        DispatchPost.post(context, "/DriverInfo", EnumUtil.DispatchType.DriInfo, driverInfoReq, DriverInfoRep.class, new DispatchPostCallBack<DriverInfoRep>() {
            @Override
            public void success(DriverInfoRep rep) {
                clickCallBack.hideProgress();
                // A success without a driver object only hides progress and leaves the driver
                // fields as laid out.
                DriverInfoObj data = rep.getDriver();
                if(data != null)
                    setDriver(data);
            }

            @Override
            public void fail(@Nullable Integer code, @Nullable String msg, DriverInfoRep rep) {
                clickCallBack.hideProgress();
                if (code != null) {
                    DispatchDialogUtil.showErrorDialog(context, code, msg);
                }
            }

            @Override
            public void error(Throwable e) {
                clickCallBack.hideProgress();
                ShowDialogManager.Companion.showError(context, e);
            }
        });
    }

    private void setCarInfo(String driverName, String licNum) {
        TextView rating_driver_name = findViewById(R.id.rating_driver_name);
        TextView rating_mission_type = findViewById(R.id.rating_mission_type);
        TextView rating_call_car_type = findViewById(R.id.rating_call_car_type);
        TextView rating_car_number = findViewById(R.id.rating_car_number);
        rating_driver_name.setText(driverName);
        // Only airport and taxi-help service types show a mission label; any other type leaves
        // that view as laid out.
        EnumUtil.OrderSrvType orderSrvType = EnumUtil.OrderSrvType.valueOf(vehicleRes.getSrvType());
        if(orderSrvType != null) {
            switch (orderSrvType) {
                case TW_AIR_PORT:
                    rating_mission_type.setVisibility(View.VISIBLE);
                    rating_mission_type.setText(mContent.getString(R.string.callCarService_title_dropOff));
                    break;
                case TW_TAXI_HELP:
                    rating_mission_type.setVisibility(View.VISIBLE);
                    rating_mission_type.setText(mContent.getString(R.string.callCarService_title_help));
                    break;
            }
        }

        // The car-type label and plate line depend on the order kind, and for Taxi_EX the plate
        // comes from the driver's licence number rather than the trip's car number.
        RecordUtil.RecordCarType recordCarType = RecordUtil.RecordCarType.formatSrvType(vehicleRes);

        switch (recordCarType){
            case Taxi:
                rating_call_car_type.setText(mContent.getString(R.string.main_tabs_taxi));
                rating_car_number.setText(String.format(mContent.getString(R.string.rating_layout_number_car),vehicleRes.getCarNo()));
                break;
            case Taxi_EX:
                OrderExInfoRes orderExInfoRes = vehicleRes.getOrdExInfo();
                if (orderExInfoRes != null){
                    int carType = orderExInfoRes.getCarType();
                    String carName;
                    // LUXURY and ACCESSIBLE have their own labels, and every other car type falls
                    // back to the snug label.
                    switch (EnumUtil.CheckProfCarType.valueOf(carType)){
                        case LUXURY:
                            carName = mContent.getString(R.string.main_tabs_luxury);
                            break;
                        case ACCESSIBLE:
                            carName = mContent.getString(R.string.main_tabs_Accessible);
                            break;
                        default:
                            carName = mContent.getString(R.string.main_tabs_snug);
                            break;
                    }
                    // A baby-team order overrides the car class name; getSpecOrder must be
                    // non-null here and again below.
                    if(vehicleRes.getSpecOrder().getBabyTeam()){
                        carName = mContent.getString(R.string.callCarIconBtndata_title_SPBaby);
                    }
                    rating_call_car_type.setText(String.format(mContent.getString(R.string.rating_layout_ex_car_format),carName));
                    rating_car_number.setText(String.format(mContent.getString(R.string.rating_layout_ex_number_car),licNum));
                }
                break;
            case Taxi_Proxy:
                rating_call_car_type.setText(mContent.getString(R.string.rating_layout_agent_car));
                rating_car_number.setText(String.format(mContent.getString(R.string.rating_layout_number_car),vehicleRes.getCarNo()));
                break;
        }

        // Runs after the switch so these special orders replace any label set above; moving is
        // checked first, so it wins when both flags are true.
        if(vehicleRes.getSpecOrder().getMoveHouse()) rating_call_car_type.setText(R.string.callCarService_title_microMove);
        else if(vehicleRes.getSpecOrder().getElectricalConn()) rating_call_car_type.setText(R.string.callCarService_title_jumpStart);

    }

    private void sendRating(RatingChooseLayout chooseLayout, String CarNo, Integer rate, String note, String FROMADR,String JobId) {
        clickCallBack.showProgress();
        Integer chooseBitData = chooseLayout.getChooseBitData();
        Map<String, String> signatureMap = PreferencesManager.get(mContent, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        // The taken date is the device's current time in yyyy/MM/dd HH:mm with the Taiwan locale,
        // not the trip time.
        SimpleDateFormat sdf =  new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
        String now = sdf.format(Calendar.getInstance().getTime());
        // Captured for the success handler, which picks the thanks message from the submitted
        // score.
        final Integer finalScore = rate;

        EvaluateEditReq evaluateEditReq = new EvaluateEditReq();
        evaluateEditReq.setUserId(PreferencesManager.get(mContent, PreferencesKey.ACCOUNT, String.class));
        // CarID comes from a string resource, while IVENO carries the trip's car number.
        evaluateEditReq.setCarID(mContent.getString(R.string.CarID));
        evaluateEditReq.setIVENO(CarNo);
        evaluateEditReq.setJobID(JobId);
        evaluateEditReq.setTakenDate(now);
        evaluateEditReq.setRate(rate);
        evaluateEditReq.setNote(note);
        //只有標籤值大於零才上傳
        if (chooseBitData.compareTo(0) > 0) {
            evaluateEditReq.setLabelValue(chooseBitData);
        }

        evaluateEditReq.setAccessToken(PreferencesManager.get(mContent, PreferencesKey.AccessToken, String.class));
        evaluateEditReq.setSignature(signatureMap.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(mContent, "AppApi/Evaluate/Edit", EnumUtil.DispatchType.AppApi, evaluateEditReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {

            @Override
            public void success(BaseRep rep) {
                finallyDo();

                // A trip with agent info always gets the agent message; otherwise scores below 4
                // get the bad message and 4 or more the good one.
                if(vehicleRes.getAgentInfo() != null){
                    clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_agent));
                }else {
                    if(finalScore < 4){
                        clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_bad));
                    }else {
                        clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_good));
                    }
                }
                // clickSend is called only after a successful post, so a failed rating leaves the
                // form open.
                clickCallBack.clickSend();
            }

            @Override
            public void fail(@Nullable Integer code, @Nullable String msg, BaseRep rep) {
                finallyDo();
                // A failure with no code gets a generic hint through the host, while a coded
                // failure shows the dispatch error dialog for that code.
                if (code == null) {
                    clickCallBack.showHint(mContent.getString(R.string.result_error_dedicated));
                } else {
                    DispatchDialogUtil.showErrorDialog(mContent, code, msg);
                }
            }

            @Override
            public void error(Throwable e) {
                finallyDo();

                clickCallBack.showError(e);
            }

            // Every outcome of the rating request passes through here, so progress shown at the
            // start is always hidden again.
            private void finallyDo(){
                clickCallBack.hideProgress();
            }
        });
    }

    /**
     * Shows no progress, and ends through clickSkip on success, on a failure without a code, and
     * on error; only a coded failure keeps the form open, with an error dialog.
     */
    private void sendSkipRating(String JobId){
        Map<String, String> signatureMap = PreferencesManager.get(mContent, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        EvaluateSkipReq evaluateSkipReq = new EvaluateSkipReq();
        evaluateSkipReq.setUserId(PreferencesManager.get(mContent, PreferencesKey.ACCOUNT, String.class));
        evaluateSkipReq.setJobID(JobId);
        evaluateSkipReq.setAccessToken(PreferencesManager.get(mContent, PreferencesKey.AccessToken, String.class));
        evaluateSkipReq.setSignature(signatureMap.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(mContent, "AppApi/Evaluate/Skip", EnumUtil.DispatchType.AppApi, evaluateSkipReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep rep) {
                skipEnd();
            }

            @Override
            public void fail(@Nullable Integer code, @Nullable String msg, BaseRep rep) {
                if (code == null) {
                    skipEnd();

                } else {
                    DispatchDialogUtil.showErrorDialog(mContent, code, msg);
                }
            }

            @Override
            public void error(Throwable e) {
                skipEnd();
            }
        });
    }

    private void skipEnd(){
        clickCallBack.clickSkip();
    }

    /**
     * Act 1 is sent with an empty memo. The cause id is left out when no reason is checked. A
     * failure without a code shows a hint, as an error does.
     */
    private void refused(Integer data,VehicleRes vehicleRes) {
        Map<String, String> signatureMap = PreferencesManager.get(mContent, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        EditRefuseDriverReq editRefuseDriverReq = new EditRefuseDriverReq();
        editRefuseDriverReq.setIVENO(vehicleRes.getCarNo());
        editRefuseDriverReq.setJobId(vehicleRes.getJobId());
        editRefuseDriverReq.setAct(1);
        editRefuseDriverReq.setUserId(PreferencesManager.get(mContent, PreferencesKey.ACCOUNT, String.class));
        editRefuseDriverReq.setAccessToken(PreferencesManager.get(mContent, PreferencesKey.AccessToken, String.class));
        editRefuseDriverReq.setSignature(signatureMap.get(EnumUtil.DispatchType.AppApi.name()));
        if (data != null) {
            editRefuseDriverReq.setCauseId(data);
        }
        editRefuseDriverReq.setMemo("");
        DispatchPost.post(mContent, "AppApi/EditRefuseDriver", EnumUtil.DispatchType.AppApi, editRefuseDriverReq, RefuseDriverListRep.class, new DispatchPostCallBack<RefuseDriverListRep>() {
            @Override
            public void success(RefuseDriverListRep rep) {
                // Only a successful refuse updates local history; failures show a dialog here
                // instead of going through clickCallBack.
                setRecordDate(vehicleRes.getCarNo());
            }

            @Override
            public void fail(@Nullable Integer code, @Nullable String msg, RefuseDriverListRep rep) {
                if (code == null) {
                    showHintDialog(mContent.getString(R.string.result_error_dedicated));
                } else {
                    DispatchDialogUtil.showErrorDialog(mContent, code, msg);
                }
            }

            @Override
            public void error(Throwable e) {
                showHintDialog(mContent.getString(R.string.result_error_dedicated));
            }
        });
    }

    // 將本機叫車紀錄中同車號的紀錄標記為拒載
    private void setRecordDate(String carNo) {
        // Assumes the encrypted record list is already stored; each record whose CM equals carNo
        // is flagged, then the whole list is written back under the same key.
        List<CallTaxiDataObj> callTaxiDataObjs = PreferencesManager.getDecrypted(mContent, PreferencesKey.ORDER_CAR_RECORD_8_9_2, new TypeToken<List<CallTaxiDataObj>>() {
        }.getType());

        for (CallTaxiDataObj callTaxiDataObj : callTaxiDataObjs) {
            if (carNo.equals(callTaxiDataObj.getCM())) {
                callTaxiDataObj.setRefuse(true);
            }
        }

        PreferencesManager.putEncrypted(mContent, PreferencesKey.ORDER_CAR_RECORD_8_9_2, callTaxiDataObjs);
    }
    /**
     * Looks up the string resource and shows it as a cancellable hint with no callback.
     */
    public void showHintDialog(int msgId) {
        showHintDialog(getResources().getString(msgId));
    }
    public void showHintDialog(String msg) {
        showHintDialog(msg, true, null);
    }
    /**
     * Only one hint dialog is open at a time; unable set to false makes the dialog non-cancelable,
     * and true keeps the builder's default. The positive button runs the callback, if any, before
     * dismissing.
     */
    public void showHintDialog(String msg, Boolean unable, BaseActivity.DialogMsgCallBack dialogMsgCallBack) {
        if(hintDialog != null) hintDialog.dismiss();
        hintDialog = new Taxi55688MaterialDialog.Builder(getContext())
                .content(msg)
                .positiveText(mContent.getString(R.string.alert_button_confirm))
                .onPositive((dialog, which) -> {
                    if (dialogMsgCallBack != null)
                        dialogMsgCallBack.clickPositive();
                    dialog.dismiss();
                })
                .show();
        if (!unable) hintDialog.setCancelable(false);
    }

    /**
     * Its background step only passes the portrait string through, returning an empty string when
     * params is null; the Glide load itself runs in onPostExecute on the main thread.
     */
    private class CarBottomBarTask extends AsyncTask<String,Void,String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            if(params == null)
                return "";
            return params[0];
        }

        @Override
        protected void onPostExecute(String picUrl) {
            // Caching on disk is turned off, and a failed load shows the default profile image.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.order_payment_defult_profile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            // Glide is given the application context, so the request follows the application
            // lifecycle rather than that of the activity.
            Glide.with(mContent.getApplicationContext())
                    .load(picUrl)
                    .apply(options)
                    .into((ImageView) findViewById(R.id.rating_avatar));

        }
    }



    /**
     * Nested enum with three constants; the ratingType field is declared with RatingForcedLayout's
     * RatingType, not this one.
     */
    public enum RatingType{
        Normal,
        Payment,
        BeforeRating
    }
}
