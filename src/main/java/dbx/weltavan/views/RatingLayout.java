/*
 * Shows a post-trip rating screen for one trip record. The host calls init with the trip, then the
 * user picks stars, optional labels and a note, and may mark the driver as refused. Driver name,
 * plate and avatar come from the trip record or, when it has no driver info, from a DriverInfo
 * request. The send button posts an evaluation and, when the refuse option is checked, a separate
 * refuse-driver request; the skip button posts a skip. Every request reads the account, access
 * token and a signature from the cached token map in preferences, and results reach the host
 * through ClickCallBack.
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
 * Holds one inflated child, and every view lookup in the methods goes through findViewById on that
 * child's tree.
 */
public class RatingLayout extends LinearLayout {

    /**
     * Receives progress, hint, error and finish events. It must be set before init, because init
     * can start the driver lookup, which calls showProgress on it at once.
     */
    private ClickCallBack clickCallBack;

    /**
     * The constructor's context, used for strings, preferences, requests and Glide.
     */
    private Context mContent;
    private RatingType ratingType;
    /**
     * The hint dialog opened last, if any; showHintDialog dismisses it before opening the next, so
     * at most one opened from here stays up.
     */
    private Taxi55688MaterialDialog hintDialog;
    /**
     * The trip being rated. It is set by init and read later by setCarInfo and by the request
     * callbacks.
     */
    private VehicleRes vehicleRes;

    /**
     * At send time, the yes option decides whether a refuse-driver request is also posted.
     */
    private RadioButton radioBtnRefusedYes, radioBtnRefusedNo;
    /**
     * Created in init, so setRefused must not be called before init.
     */
    private RefusedAdapter refusedAdapter;

    public void setClickCallBack(ClickCallBack val) {
        clickCallBack = val;
    }

    /**
     * Only Payment is handled differently by setRatingType; the other two values show the same
     * views.
     */
    public enum RatingType {
        Normal, Payment, BeforeRating
    }

    /**
     * Implemented by the host to show progress, hints and errors and to react when the user is
     * done; clickSend gets the integer star count that was sent.
     */
    public interface ClickCallBack {
        void clickSkip();

        void clickSend(int rate);

        void clickClose();

        void showProgress();

        void showError(Throwable throwable);

        void showHint(String hint);

        void hideProgress();
    }

    /**
     * Inflates without attaching, clears any children declared in XML, and then adds the result as
     * the only child.
     */
    public RatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContent = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.public_rating_layout, this, false);
        removeAllViews();
        addView(view);
    }

    /**
     * Binds a trip to the screen and wires its controls. Call it after setClickCallBack, because
     * the driver lookup and both buttons report through the callback. setRatingType is separate
     * and only toggles the toolbar, buttons and prompt.
     */
    public void init(VehicleRes vehicleRes, RatingType type, float rating) {
        this.vehicleRes = vehicleRes;
        this.ratingType = type;
        TextView txtRatingTime = findViewById(R.id.rating_time);
        RatingChooseLayout ratingChooseLayout = findViewById(R.id.rating_choose_layout);
        RatingBar ratingBar = findViewById(R.id.rating_ratingBar);
        TextView txtRatingText = findViewById(R.id.rating_text);
        Button btnRecommendSend = findViewById(R.id.rating_send_recommend);
        Button btnSkip = findViewById(R.id.rating_driver_skip);
        EditText editRating = findViewById(R.id.rating_recommend_edit);

        LinearLayout layoutRefused = findViewById(R.id.refused_layout);
        LinearLayout refusedReasonLayout = findViewById(R.id.refused_reason_layout);
        radioBtnRefusedNo = findViewById(R.id.refused_option_no);
        radioBtnRefusedYes = findViewById(R.id.refused_option_yes);
        RecyclerView rvRefused = findViewById(R.id.rv_refused);

        refusedAdapter = new RefusedAdapter(this.mContent);
        refusedAdapter.setOnItemClickListener((item, position) -> {
        });
        // Reasons are laid out two per row.
        rvRefused.setLayoutManager(new GridLayoutManager(mContent, 2));
        rvRefused.setAdapter(refusedAdapter);
        // The refuse section is always shown, and the reason list below it opens only while the
        // yes option is selected.
        layoutRefused.setVisibility(VISIBLE);
        radioBtnRefusedNo.setOnClickListener(view -> refusedReasonLayout.setVisibility(GONE));
        radioBtnRefusedYes.setOnClickListener(view -> refusedReasonLayout.setVisibility(VISIBLE));

        // Both times are parsed with the same ISO-like pattern. With an off time, the second value
        // is the interval from DateUtil.intervalTime; without one, it is just the on time as
        // HH:mm.
        Date onTime = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicleRes.getOnTime());
        String offTime = vehicleRes.getOffTime() != null ? DateUtil.intervalTime(onTime,
                DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicleRes.getOffTime())) : DateUtil.formatDate("HH:mm", onTime);
        String dateFormat = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", vehicleRes.getOnTime(), "yyyy/MM/dd");
        // If the on time cannot be reformatted as yyyy/MM/dd, the row is made INVISIBLE, so it
        // still keeps its space.
        if (!StringUtil.isStrNullOrEmpty(dateFormat)) {
            txtRatingTime.setText(String.format(this.mContent.getString(R.string.rating_layout_service_time),
                    dateFormat, offTime));
        } else {
            txtRatingTime.setVisibility(INVISIBLE);
        }

        ratingBar.setRating(rating);

        String[] ratingArray = getResources().getStringArray(R.array.rating_text);
        // The caption index is the star count minus one, so rating must be at least 1; for
        // example, 4.5 truncates to 4 and picks index 3.
        txtRatingText.setText(ratingArray[(int) rating - 1]);
        ratingBar.setOnRatingBarChangeListener((ratingBarView, rating1, fromUser) -> {
            // A drop below one star is pushed back to 1. RatingBar reports that change to this
            // listener again with fromUser false, and that second call runs the else branch.
            if (rating1 < 1) {
                ratingBarView.setRating(1);
            } else {
                // Below 4 stars the texts switch to the bad set, and at 4 and up to the good set.
                // For example, 3.5 counts as bad and, after truncating to 3, shows caption index
                // 2.
                if (rating1 < 4) {
                    setRatingLayout(false);
                } else {
                    setRatingLayout(true);
                }
                int actRate = (int) rating1;
                // Keeps the label choices in step with the new integer star count.
                ratingChooseLayout.setRate(actRate);
                txtRatingText.setText(ratingArray[actRate - 1]);
            }
        });
        // Skip posts only the job id, and the layout waits for the result before calling
        // clickSkip.
        btnSkip.setOnClickListener(view -> sendSkipRating(vehicleRes.getJobId()));

        checkMemberInfo();

        // Proxy trips get no label choices. For other types, the cached label list, when present,
        // is loaded for the star count set above, and the whole label area is shown.
        if (RecordUtil.RecordCarType.formatType(vehicleRes) != RecordUtil.RecordCarType.Taxi_Proxy) {
            List<ERLInfoItemObj> ratingList = PreferencesManager.get(getContext(),
                    PreferencesKey.RATING_CHOOSE_LIST, new TypeToken<List<ERLInfoItemObj>>() {
                    }.getType());
            if (ratingList != null) {
                Float rate = ratingBar.getRating();

                RatingChooseLayout choose = findViewById(R.id.rating_choose_layout);
                choose.setERLInfoObj(rate.intValue(), ratingList);
                findViewById(R.id.choose_all_layout).setVisibility(VISIBLE);
            }
        }

        // Both requests start together. The refuse request does not wait for the rating result,
        // and its success only updates the local record, never the callback.
        btnRecommendSend.setOnClickListener(view -> {
            sendRating(ratingChooseLayout, vehicleRes.getCarNo(), (int) ratingBar.getRating(),
                    editRating.getText().toString(), vehicleRes.getAddrObj().getAddress(),
                    vehicleRes.getJobId());

            if (radioBtnRefusedYes.isChecked()) {
                // The reason sent is whatever the adapter reports as checked, which may be null.
                refused(refusedAdapter.getCheck(), vehicleRes);
            }
        });
    }

    /**
     * Fills the reason grid; a null map leaves the current reasons in place.
     */
    public void setRefused(HashMap<Integer, String> data) {
        if (data != null) {
            refusedAdapter.setData(data);
        }
    }

    /**
     * A null driver leaves the name, plate and avatar as inflated. The portrait value passes
     * through CarBottomBarTask, which loads it from onPostExecute.
     */
    private void setDriver(DriverInfoObj driver) {
        if (driver != null) {
            setCarInfo(driver.getName(), driver.getCarLicNum());
            new CarBottomBarTask()
                    .execute(driver.getPortraitData());
        }
    }

    /**
     * Driver details embedded in the trip are used directly, and a network request is made only
     * when they are missing.
     */
    private void checkMemberInfo() {
        DriverInfoObj driver = vehicleRes.getDriverInfo();
        if (driver != null) {
            setDriver(driver);
        } else {
            getMemberInfoData();
        }
    }

    /**
     * Payment hides the toolbar, the button row and the prompt. Any other type shows all three, so
     * this call also undoes an earlier Payment.
     */
    public void setRatingType(RatingType type) {
        switch (type) {
            case Payment:
                findViewById(R.id.setting_address_toolbar).setVisibility(GONE);
                findViewById(R.id.rating_btn_layout).setVisibility(GONE);
                findViewById(R.id.rating_prompt).setVisibility(GONE);
                break;
            default:
                findViewById(R.id.setting_address_toolbar).setVisibility(VISIBLE);
                findViewById(R.id.rating_btn_layout).setVisibility(VISIBLE);
                findViewById(R.id.rating_prompt).setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Switches the note hint and the label title between the good and bad wording.
     */
    private void setRatingLayout(boolean isGood) {
        EditText editRating = findViewById(R.id.rating_recommend_edit);
        TextView txtRecommendTitle = findViewById(R.id.rating_recommend_title);
        TextView txtRatingTitle = findViewById(R.id.rating_choose_title);
        if (isGood) {
            editRating.setHint(R.string.rating_rating_hint_good);
            txtRatingTitle.setText(R.string.rating_rating_title_good);
            txtRecommendTitle.setText(R.string.rating_recommend_title_bad);
        } else {
            editRating.setHint(R.string.rating_rating_hint_bad);
            txtRatingTitle.setText(R.string.rating_rating_title_bad);
            txtRecommendTitle.setText(R.string.rating_recommend_title_bad);
        }
    }

    /**
     * Signed with the DriInfo entry of the cached token map. Progress is hidden once the request
     * completes; a coded failure shows a dialog and an error is shown.
     */
    private void getMemberInfoData() {
        // This runs during init, so the callback must already be set at that point.
        clickCallBack.showProgress();
        final Context context = getContext();
        // The cached token map must exist, since its DriInfo entry is read without a check.
        final Map<String, String> tokenInfo = PreferencesManager.get(context,
                PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());
        DriverInfoReq req = new DriverInfoReq();
        req.setCarNo(vehicleRes.getCarNo());
        req.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.DriInfo.name()));

        DispatchPost.post(context, "/DriverInfo", EnumUtil.DispatchType.DriInfo, req,
                DriverInfoRep.class,
                new DispatchPostCallBack<DriverInfoRep>() {
                    @Override
                    public void success(DriverInfoRep res) {
                        clickCallBack.hideProgress();
                        DriverInfoObj driver = res.getDriver();
                        // A response without a driver leaves the driver header as inflated.
                        if (driver != null) {
                            setDriver(driver);
                        }
                    }

                    @Override
                    public void fail(Integer resultCode, String message, DriverInfoRep res) {
                        clickCallBack.hideProgress();
                        // A fail without a code only hides progress and shows nothing else.
                        if (resultCode != null) {
                            DispatchDialogUtil.showErrorDialog(context, resultCode, message);
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        clickCallBack.hideProgress();
                        ShowDialogManager.Companion.showError(context, throwable);
                    }
                }
        );
    }

    /**
     * For Taxi and Taxi_Proxy the plate comes from the trip, while Taxi_EX uses the CarNo
     * argument. A type outside these three cases leaves the type and plate texts as inflated.
     */
    private void setCarInfo(String name, String CarNo) {
        TextView driverName = findViewById(R.id.rating_driver_name);
        TextView callCarType = findViewById(R.id.rating_call_car_type);
        TextView carNumber = findViewById(R.id.rating_car_number);

        driverName.setText(name);

        RecordUtil.RecordCarType type = RecordUtil.RecordCarType.formatType(vehicleRes);
        switch (type) {
            case Taxi:
                callCarType.setText(vehicleRes.getUnionNa());
                carNumber.setText(String.format(this.mContent.getString(R.string.rating_layout_number_car),
                        vehicleRes.getCarNo()));
                break;
            case Taxi_EX:
                // Without extra order info, the Taxi_EX texts stay as inflated.
                OrderExInfoRes extInfo = vehicleRes.getOrdExInfo();
                if (extInfo != null) {
                    // Enum.valueOf throws IllegalArgumentException for a car type string that is
                    // not a constant name, and NullPointerException for a null one.
                    EnumUtil.CheckProfCarType carType = EnumUtil.CheckProfCarType.valueOf(extInfo.getCarType());
                    String typeName;
                    switch (carType) {
                        case LUXURY:
                            typeName = this.mContent.getString(R.string.main_tabs_luxury);
                            break;
                        case ACCESSIBLE:
                            typeName = this.mContent.getString(R.string.main_tabs_Accessible);
                            break;
                        default:
                            typeName = this.mContent.getString(R.string.main_tabs_snug);
                            break;
                    }
                    // A baby-team order overrides the car type name chosen above.
                    if (vehicleRes.getSpecOrder().getBabyTeam()) {
                        typeName = this.mContent.getString(R.string.callCarIconBtndata_title_SPBaby);
                    }
                    callCarType.setText(String.format(this.mContent.getString(R.string.rating_layout_ex_car_format),
                            typeName));
                    carNumber.setText(String.format(this.mContent.getString(R.string.rating_layout_ex_number_car),
                            CarNo));
                }
                break;
            case Taxi_Proxy:
                // Proxy trips also hide the caption row.
                findViewById(R.id.rating_caption).setVisibility(GONE);
                callCarType.setText(this.mContent.getString(R.string.rating_layout_agent_car));
                carNumber.setText(String.format(this.mContent.getString(R.string.rating_layout_number_car),
                        vehicleRes.getCarNo()));
                break;
        }

        // Special services override the type text set by the switch, and move-house wins over
        // jump-start. getSpecOrder is dereferenced here for every trip type.
        if(vehicleRes.getSpecOrder().getMoveHouse()) {
            callCarType.setText(R.string.callCarService_title_microMove);
        } else if(vehicleRes.getSpecOrder().getElectricalConn()) {
            callCarType.setText(R.string.callCarService_title_jumpStart);
        }
    }

    /**
     * Passes the portrait value through a background step and loads it with Glide on the main
     * thread; doInBackground does no work beyond picking the first argument.
     */
    private class CarBottomBarTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            // Only a null array maps to an empty string; otherwise the first element is returned
            // unchanged.
            if (params == null) {
                return "";
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(String s) {
            ImageView imagePic = findViewById(R.id.rating_avatar);
            // A failed load shows the default profile image, and nothing is written to Glide's
            // disk cache for the avatar.
            RequestOptions imgOptions = new RequestOptions()
                    .error(R.mipmap.order_payment_defult_profile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContent)
                    .load(s)
                    .apply(imgOptions)
                    .into(imagePic);
        }
    }

    /**
     * Posts the evaluation. iveno is the trip's car number, rat is the truncated star count and
     * recommend is the raw note text, all supplied by the send button in init.
     */
    private void sendRating(RatingChooseLayout choose, String iveno, Integer rat, String recommend,
                            String address, String jobId) {
        clickCallBack.showProgress();

        // The chosen labels as a bit value. It is sent only when greater than zero, so with no
        // label chosen the field stays unset.
        Integer labelValue = choose.getChooseBitData();
        final Map<String, String> tokenInfo = PreferencesManager.get(mContent,
                PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());
        // TakenDate is the device's current time at send, formatted as yyyy/MM/dd HH:mm with the
        // Taiwan locale; it is not the trip time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
        final String today = sdf.format(Calendar.getInstance().getTime());

        EvaluateEditReq req = new EvaluateEditReq();
        req.setUserId(PreferencesManager.get(mContent, PreferencesKey.ACCOUNT, String.class));
        req.setCarID(mContent.getString(R.string.CarID));
        req.setIVENO(iveno);
        req.setJobID(jobId);
        req.setTakenDate(today);
        req.setRate(rat);
        req.setNote(recommend);
        if (labelValue.compareTo(0) > 0) {
            req.setLabelValue(labelValue);
        }
        req.setAccessToken(PreferencesManager.get(mContent, PreferencesKey.AccessToken, String.class));
        // Evaluate, Skip and EditRefuseDriver all sign with the AppApi entry of the token map,
        // while the driver lookup uses DriInfo.
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(mContent, "AppApi/Evaluate/Edit",
                EnumUtil.DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                    @Override
                    public void success(BaseRep data) {
                        finallyDo();
                        // The hint depends on the trip: any agent info gives the agent message;
                        // otherwise, under 4 stars gives the bad message and 4 or more the good
                        // one. clickSend runs after the hint in all three cases.
                        if (vehicleRes.getAgentInfo() != null) {
                            clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_agent));
                        } else {
                            if (rat < 4) {
                                clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_bad));
                            } else {
                                clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_good));
                            }
                        }

                        clickCallBack.clickSend(rat);
                    }

                    @Override
                    public void fail(Integer code, String message, BaseRep res) {
                        finallyDo();
                        // A fail without a code shows the generic dedicated-error hint through the
                        // callback, while a coded fail shows the dispatch error dialog; neither
                        // calls clickSend.
                        if (code == null) {
                            clickCallBack.showHint(mContent.getString(R.string.result_error_dedicated));
                        } else {
                            DispatchDialogUtil.showErrorDialog(mContent, code, message);
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        finallyDo();
                        clickCallBack.showError(throwable);
                    }

                    // Every outcome calls this first, so progress is always hidden before any
                    // hint, dialog or error.
                    private void finallyDo() {
                        clickCallBack.hideProgress();
                    }
                });
    }

    /**
     * Shows no progress indicator. Success, a fail without a code and an error all report the skip
     * through clickSkip; only a coded fail shows its dialog and does not call clickSkip.
     */
    private void sendSkipRating(String jobId) {
        final Map<String, String> tokenInfo = PreferencesManager.get(mContent,
                PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());

        EvaluateSkipReq req = new EvaluateSkipReq();
        req.setUserId(PreferencesManager.get(mContent, PreferencesKey.ACCOUNT, String.class));
        req.setJobID(jobId);
        req.setAccessToken(PreferencesManager.get(mContent, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        DispatchPost.post(mContent, "AppApi/Evaluate/Skip",
                EnumUtil.DispatchType.AppApi, req, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
                    @Override
                    public void success(BaseRep data) {
                        skipEnd();
                    }

                    @Override
                    public void fail(Integer code, String message, BaseRep res) {
                        if (code == null) {
                            skipEnd();
                        } else {
                            DispatchDialogUtil.showErrorDialog(mContent, code, message);
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        skipEnd();
                    }
                });
    }

    /**
     * The single place where a skip outcome is reported to the host.
     */
    private void skipEnd() {
        clickCallBack.clickSkip();
    }

    /**
     * causeId is the adapter's checked reason and is left off the request when null. A fail with a
     * null code, like an error, only shows a hint and does not retry.
     */
    private void refused(Integer causeId, VehicleRes vehicleRes) {
        // Read first because its AppApi entry signs the request; the map must exist.
        final Map<String, String> tokenInfo = PreferencesManager.get(mContent,
                PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
                }.getType());

        EditRefuseDriverReq req = new EditRefuseDriverReq();
        req.setIVENO(vehicleRes.getCarNo());
        req.setJobId(vehicleRes.getJobId());
        // act is fixed at 1 for every call here, and the memo is always sent empty.
        req.setAct(1);
        req.setUserId(PreferencesManager.get(mContent, PreferencesKey.ACCOUNT, String.class));
        req.setAccessToken(PreferencesManager.get(mContent, PreferencesKey.AccessToken, String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        if (causeId != null) {
            req.setCauseId(causeId);
        }
        req.setMemo("");
        DispatchPost.post(mContent, "AppApi/EditRefuseDriver", EnumUtil.DispatchType.AppApi,
                req, RefuseDriverListRep.class, new DispatchPostCallBack<RefuseDriverListRep>() {
                    @Override
                    public void success(RefuseDriverListRep data) {
                        // The local record is marked only after the server accepts the request.
                        setRecordDate(vehicleRes.getCarNo());
                    }

                    @Override
                    public void fail(Integer resultCode, String message, RefuseDriverListRep res) {
                        if (resultCode == null) {
                            showHintDialog(mContent.getString(R.string.result_error_dedicated));
                        } else {
                            DispatchDialogUtil.showErrorDialog(mContent, resultCode, message);
                        }
                    }

                    @Override
                    public void error(Throwable throwable) {
                        showHintDialog(mContent.getString(R.string.result_error_dedicated));
                    }
                });
    }

    /**
     * Marks every stored call record whose CM equals carNo as refused, including duplicates, and
     * writes the whole list back encrypted. The stored list must exist and carNo must be non-null,
     * since both are dereferenced without a check.
     */
    private void setRecordDate(String carNo) {
        final List<CallTaxiDataObj> callTaxiList = PreferencesManager.getDecrypted(mContent,
                PreferencesKey.ORDER_CAR_RECORD_8_9_2,
                new TypeToken<List<CallTaxiDataObj>>() {
                }.getType());
        for (CallTaxiDataObj item : callTaxiList) {
            if (carNo.equals(item.getCM())) {
                item.setRefuse(true);
            }
        }
        PreferencesManager.putEncrypted(mContent,
                PreferencesKey.ORDER_CAR_RECORD_8_9_2, callTaxiList);
    }

    /**
     * Resolves a string resource and shows it as a cancelable hint without a callback.
     */
    public void showHintDialog(int res) {
        showHintDialog(getResources().getString(res));
    }

    public void showHintDialog(String res) {
        showHintDialog(res, true, null);
    }

    /**
     * Dismisses any earlier hint dialog before building the new one. The confirm button runs the
     * callback before dismissing. Only cancelable false is applied; any other value leaves the
     * builder's default.
     */
    public void showHintDialog(String msg, Boolean cancelable,
                               final BaseActivity.DialogMsgCallBack callBack) {
        if (hintDialog != null) {
            hintDialog.dismiss();
        }
        hintDialog = new Taxi55688MaterialDialog.Builder(getContext())
                .content(msg)
                .positiveText(mContent.getString(R.string.alert_button_confirm))
                .onPositive((dialog, which) -> {
                    if (callBack != null) {
                        callBack.clickPositive();
                    }
                    dialog.dismiss();
                })
                .show();
        if (!cancelable) {
            hintDialog.setCancelable(false);
        }
    }

}
