/*
 * A LinearLayout that shows a finished ride for rating and sends the rider's stars, labels and
 * note to the dispatch server. The constructor inflates the layout, and init(VehicleRes) then
 * fills in the service time, driver details and saved label choices and wires the star bar and
 * buttons. init stores the ride in vehicleRes, and the driver display, label loading and send
 * callbacks all read it later. Call setClickCallBack before init, because init can call
 * clickCallBack.showProgress straight away and every listener calls the callback without a null
 * check. Progress, hint, error, close and send events all go back to the host through
 * ClickCallBack.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoRep;
import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoRes;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.api_dispatch.dispatch_req.DriverInfoReq;
import dbx.weltavan.api_dispatch.dispatch_req.evaluate_api.EvaluateEditReq;
import dbx.weltavan.api_dispatch.erl_info_obj.ERLInfoItemObj;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RatingForcedLayout extends LinearLayout {
    private RatingType ratingType;
    /**
     * The ride being rated, set by init and read later by setCarInfo and by the server callbacks
     * of sendRating.
     */
    private VehicleRes vehicleRes;
    /**
     * The context passed to the constructor, used for string lookups, preference reads, server
     * posts and Glide.
     */
    private Context mContent;
    /**
     * Host receiver for all events; nothing here checks it for null, so it must be set before init
     * or any click.
     */
    private RatingForcedLayout.ClickCallBack clickCallBack;

    public void setClickCallBack(RatingForcedLayout.ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * The layout is inflated without attaching, and then removeAllViews and addView make it the
     * single child, so every later findViewById searches inside it.
     */
    public RatingForcedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rating_again_layout, this, false);
        removeAllViews();
        addView(view);
    }

    //初始化
    public void init(VehicleRes vehicleRes) {
        this.vehicleRes = vehicleRes;
        TextView rating_time = findViewById(R.id.rating_time);
        TextView rating_skip = findViewById(R.id.rating_skip);
        TextView rating_text = findViewById(R.id.rating_text);
        RatingChooseLayout rating_choose_layout = findViewById(R.id.rating_choose_layout);
        RatingBar rating_ratingBar = findViewById(R.id.rating_ratingBar);
        Button rating_send_recommend = findViewById(R.id.rating_send_recommend);
        Button rating_driver_skip = findViewById(R.id.rating_driver_skip);
        EditText rating_recommend_edit = findViewById(R.id.rating_recommend_edit);

        // The ride start is parsed from the server's timestamp pattern and reused for both the
        // duration and the clock-time text.
        Date ride_start = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicleRes.getOnTime());
        String intervalStr = "";
        //載客時間
        if (vehicleRes.getOffTime() != null) {
            Date ride_end = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", vehicleRes.getOffTime());
            intervalStr = DateUtil.intervalTime(ride_start, ride_end);

        } else {
            intervalStr = DateUtil.formatDate("HH:mm", ride_start);
        }
        // The date is reformatted to yyyy/MM/dd; if that yields nothing, the time row is made
        // INVISIBLE, which keeps its space in the layout.
        String day = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", vehicleRes.getOnTime(), "yyyy/MM/dd");
        if (!StringUtil.isStrNullOrEmpty(day))
            rating_time.setText(String.format(mContent.getString(R.string.rating_layout_service_time), day, intervalStr));
        else
            rating_time.setVisibility(INVISIBLE);
        // Zero stars is not allowed: any rating below 1 resets the bar to 1, so the panels and
        // text below never see a zero rating.
        rating_ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (rating < 1) {
                ratingBar.setRating(1);
            } else {
                // The first valid rating reveals the opinion panel, the buttons and the rating
                // text and hides the prompt hint.
                findViewById(R.id.opinion_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.rating_btn_layout).setVisibility(VISIBLE);
                rating_text.setVisibility(VISIBLE);
                findViewById(R.id.rating_hint_ll).setVisibility(GONE);
                // Ratings below 4 get the complaint wording: 3.5 gets the bad texts and 4 gets the
                // good ones.
                if (rating < 4) {
                    setRatingLayout(false);
                } else {
                    setRatingLayout(true);
                }
                // The cast truncates, so 3.5 becomes 3; index - 1 picks the text entry, which
                // means rating 1 reads element 0 and the array needs one entry per star.
                int index = (int) rating;
                rating_choose_layout.setRate(index);
                rating_text.setText(getResources().getStringArray(R.array.rating_text)[index - 1]);
            }
        });
        // Both the top skip text and the driver skip button report clickClose to the host.
        rating_skip.setOnClickListener((view)->{
            clickCallBack.clickClose();
        });
        rating_driver_skip.setOnClickListener((view) -> {
            clickCallBack.clickClose();

        });
        // Driver details come from the ride record when it has them; otherwise they are fetched
        // from the server.
        checkMemberInfo();
        // Proxy rides never load the saved label list, so their label area keeps its layout
        // default.
        boolean isProxy = RecordUtil.RecordCarType.formatType(vehicleRes) == RecordUtil.RecordCarType.Taxi_Proxy;
        if (!isProxy) {
            //試試看取出點評的本地資料
            List<ERLInfoItemObj> erlInfoItemObjs = PreferencesManager.get(getContext(), PreferencesKey.RATING_CHOOSE_LIST,
                    new TypeToken<List<ERLInfoItemObj>>() {
                    }.getType());
            if (erlInfoItemObjs != null) {
                // The rating at this point is whatever the bar starts with, before the user has
                // touched it; intValue truncates it for the label layout.
                Float rate = rating_ratingBar.getRating();
                RatingChooseLayout rating_choose_obj_layout = findViewById(R.id.rating_choose_layout);
                rating_choose_obj_layout.setERLInfoObj(rate.intValue(), erlInfoItemObjs);
                findViewById(R.id.choose_all_layout).setVisibility(View.VISIBLE);
            }
        }
        // The rating is read when the button is clicked, not when the stars change, and is
        // truncated to a whole number before sending.
        rating_send_recommend.setOnClickListener((view) ->{
             int rate = (int) rating_ratingBar.getRating();
            sendRating(rating_choose_layout, vehicleRes.getCarNo(), rate, rating_recommend_edit.getText().toString(), vehicleRes.getAddrObj().getAddress(), vehicleRes.getJobId());
        });
    }

    /**
     * Switches the note hint and the label section title between the praise and complaint texts,
     * depending on the threshold chosen by the rating listener.
     */
    private void setRatingLayout(boolean isGood) {
        EditText rating_recommend_edit = findViewById(R.id.rating_recommend_edit);
        TextView rating_recommend_title = findViewById(R.id.rating_recommend_title);
        TextView rating_choose_title = findViewById(R.id.rating_choose_title);
        if (isGood) {
            rating_recommend_edit.setHint(R.string.rating_rating_hint_good);
            rating_choose_title.setText(R.string.rating_rating_title_good);
            rating_recommend_title.setText(R.string.rating_recommend_title_bad);
        } else {
            rating_recommend_edit.setHint(R.string.rating_rating_hint_bad);
            rating_choose_title.setText(R.string.rating_rating_title_bad);
            rating_recommend_title.setText(R.string.rating_recommend_title_bad);
        }
    }

    private void checkMemberInfo() {
        DriverInfoObj driver = vehicleRes.getDriverInfo();
        if (driver != null) {
            setDriver(driver);
        } else {
            getMemberInfoData();
        }
    }

    /**
     * Text fields are filled at once, while the portrait is handed to CarBottomBarTask so Glide
     * loads it after the task returns.
     */
    private void setDriver(DriverInfoObj driver) {
        if (driver != null) {
            setCarInfo(driver);
            new CarBottomBarTask().execute(driver.getPortraitData());
        }
    }

    /**
     * Builds a driver-info request from the car number, the stored account and access token, and
     * the signature stored under the DriInfo key.
     */
    private void getMemberInfoData() {
        clickCallBack.showProgress();
        Context context = getContext();
        Map<String, String> TokenMap = PreferencesManager.get(context, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        DriverInfoReq apiReq = new DriverInfoReq();
        apiReq.setCarNo(vehicleRes.getCarNo());
        apiReq.setUserId(PreferencesManager.get(context, PreferencesKey.ACCOUNT, String.class));
        apiReq.setAccessToken(PreferencesManager.get(context, PreferencesKey.AccessToken, String.class));
        apiReq.setSignature(TokenMap.get(EnumUtil.DispatchType.DriInfo.name()));
        // Each of the three outcomes calls finallyDo first, so the progress shown above is hidden
        // whatever the server returns.
        DispatchPost.post(context, "/DriverInfo", EnumUtil.DispatchType.DriInfo, apiReq, DriverInfoRep.class, new DispatchPostCallBack<DriverInfoRep>() {
            @Override
            public void success(DriverInfoRep apiRep) {
                // Progress is hidden before the result is handled.
                finallyDo();
                // A success with no driver object leaves the driver fields at their layout
                // defaults.
                DriverInfoObj driver = apiRep.getDriver();
                if (driver != null) {
                    setDriver(driver);
                }

            }

            @Override
            public void fail(Integer errorCode, String error, DriverInfoRep apiRep) {
                finallyDo();
                // With a server error code an error dialog is shown; either way the driver fields
                // keep their layout defaults.
                if (errorCode != null) {
                    DispatchDialogUtil.showErrorDialog(context, errorCode, error);
                }
            }

            // Transport errors are shown through ShowDialogManager here, whereas sendRating passes
            // them to the host's showError.
            @Override
            public void error(Throwable error) {
                error.printStackTrace();
                finallyDo();
                ShowDialogManager.Companion.showError(context, error);
            }

            // The single place where this request hides progress, shared by the success, fail and
            // error paths.
            private void finallyDo() {
                clickCallBack.hideProgress();

            }
        });
    }

    //將點過從api拿回來的資料排版上去
    private void setCarInfo(DriverInfoObj info) {
        TextView rating_driver_name = findViewById(R.id.rating_driver_name);
        TextView rating_mission_type = findViewById(R.id.rating_mission_type);
        TextView rating_call_car_type = findViewById(R.id.rating_call_car_type);
        TextView rating_car_number = findViewById(R.id.rating_car_number);
        rating_driver_name.setText(info.getName());
        // The mission label appears only for the airport and help service types; for any other
        // type it keeps its layout state.
        EnumUtil.OrderSrvType serviceType = EnumUtil.OrderSrvType.valueOf(vehicleRes.getSrvType());
        if (serviceType != null) {
            switch (serviceType) {
                case TW_AIR_PORT:
                    rating_mission_type.setVisibility(View.VISIBLE);
                    rating_mission_type.setText(mContent.getString(R.string.callCarService_title_dropOff));
                    break;
                case TW_TAXI_HELP:
                    rating_mission_type.setVisibility(View.VISIBLE);
                    rating_mission_type.setText(mContent.getString(R.string.callCarService_title_help));
                    break;
                default:
                    break;
            }
        }
        // The car kind decides both labels: Taxi and proxy rides show the ride's car number, while
        // Taxi_EX shows the licence number from the driver record.
        RecordUtil.RecordCarType carType = RecordUtil.RecordCarType.formatSrvType(vehicleRes);
        switch (carType) {
            case Taxi:
                rating_call_car_type.setText(mContent.getString(R.string.main_tabs_taxi));//普通車
                rating_car_number.setText(String.format(mContent.getString(R.string.rating_layout_number_car), vehicleRes.getCarNo()));
                break;
            case Taxi_EX:
                // A Taxi_EX ride without extra order info leaves both the type and number fields
                // unset.
                OrderExInfoRes orderExInfo = vehicleRes.getOrdExInfo();
                if (orderExInfo != null) {
                    // Luxury and accessible cars get their own label, and every other professional
                    // car type falls back to the snug label.
                    EnumUtil.CheckProfCarType taxiType = EnumUtil.CheckProfCarType.valueOf(orderExInfo.getCarType());
                    String txt = null;
                    switch (taxiType) {
                        case LUXURY:
                            txt = mContent.getString(R.string.main_tabs_luxury);
                            break;
                        case ACCESSIBLE:
                            txt = mContent.getString(R.string.main_tabs_Accessible);
                            break;
                        default:
                            txt = mContent.getString(R.string.main_tabs_snug);
                    }
                    // A baby-team order replaces the car-kind label inside the same format string.
                    if (vehicleRes.getSpecOrder().getBabyTeam()) {
                        txt = mContent.getString(R.string.callCarIconBtndata_title_SPBaby);
                    }
                    rating_call_car_type.setText(String.format(mContent.getString(R.string.rating_layout_ex_car_format), txt));
                    rating_car_number.setText(String.format(mContent.getString(R.string.rating_layout_ex_number_car), info.getCarLicNum()));
                }
                break;
            case Taxi_Proxy:
                rating_call_car_type.setText(mContent.getString(R.string.rating_layout_agent_car));
                rating_car_number.setText(String.format(mContent.getString(R.string.rating_layout_number_car), vehicleRes.getCarNo()));
                break;
        }
        // Special orders override the car-type text after the switch; when both flags are set,
        // moving-house wins because it is checked first.
        if (vehicleRes.getSpecOrder().getMoveHouse())
            rating_call_car_type.setText(R.string.callCarService_title_microMove);//微搬
        else if (vehicleRes.getSpecOrder().getElectricalConn())
            rating_call_car_type.setText(R.string.callCarService_title_jumpStart);
    }

    //選完後送出資料
    private void sendRating(RatingChooseLayout rating_choose_layout, String iveno, Integer rate, String rateText, String addr, String JobID) {
        clickCallBack.showProgress();
        // The label choices arrive as one integer of bits from the choose layout.
        Integer LabelValue = rating_choose_layout.getChooseBitData();
        Map<String, String> TokenMap = PreferencesManager.get(mContent, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        // The taken date is the device's current time, formatted as yyyy/MM/dd HH:mm with the
        // Taiwan locale.
        SimpleDateFormat sdFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
        String TakenDate = sdFormat.format(Calendar.getInstance().getTime());
        EvaluateEditReq apiReq = new EvaluateEditReq();
        apiReq.setUserId(PreferencesManager.get(mContent, PreferencesKey.ACCOUNT, String.class));
        // The car ID sent to the server comes from a string resource, not from the ride.
        apiReq.setCarID(mContent.getString(R.string.CarID));
        apiReq.setIVENO(iveno);
        apiReq.setJobID(JobID);
        apiReq.setTakenDate(TakenDate);
        apiReq.setRate(rate);
        apiReq.setNote(rateText);
        // Labels are sent only when at least one bit is set; a value of 0 leaves the field out of
        // the request.
        if (LabelValue.compareTo(0) > 0) {
            apiReq.setLabelValue(LabelValue);
        }
        apiReq.setAccessToken(PreferencesManager.get(mContent, PreferencesKey.AccessToken, String.class));
        // The evaluate call is signed with the token stored under the AppApi key, not the DriInfo
        // one.
        apiReq.setSignature(TokenMap.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(mContent, "AppApi/Evaluate/Edit", EnumUtil.DispatchType.AppApi, apiReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep body) {
                finallyDo();
                // Rides with agent info always get the agent message; for other rides a rate of 3
                // gets the complaint message and 4 gets the thanks message.
                if (vehicleRes.getAgentInfo() != null) {
                    clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_agent));
                } else {
                    if (rate < 4)
                        clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_bad));
                    else clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_good));
                }

                // clickSend is reported only after the hint, so the host receives the message
                // before it reacts to the finished send.
                clickCallBack.clickSend();

            }

            @Override
            public void fail(Integer errorCode, String error, BaseRep apiRep) {
                finallyDo();
                // A failure without a server code gets a generic hint through the host; a coded
                // failure opens the dispatch error dialog.
                if (errorCode == null) {
                    clickCallBack.showHint(mContent.getString(R.string.result_error_dedicated));
                } else {
                    DispatchDialogUtil.showErrorDialog(mContent, errorCode, error);
                }
            }


            @Override
            public void error(Throwable error) {
                // Transport errors hide progress and then go to the host's showError.
                finallyDo();
                clickCallBack.showError(error);
            }

            private void finallyDo() {
                clickCallBack.hideProgress();
            }
        });
    }

    public enum RatingType {
        Normal,//一般
        Payment,//可付款
        BeforeRating //評分
    }

    /**
     * Carries the portrait string through an AsyncTask so that onPostExecute, which runs on the
     * main thread, can start the Glide load.
     */
    private class CarBottomBarTask extends AsyncTask<String, Void, String> {

        public CarBottomBarTask() {

        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // A null argument array yields an empty string; otherwise only the first argument is
            // used.
            if (null == strings) {
                return "";
            } else {
                return strings[0];
            }
        }

        @Override
        protected void onPostExecute(String str) {
            // Disk caching is turned off, and a failed load shows the default profile image in
            // rating_avatar.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.order_payment_defult_profile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide
                    .with(mContent.getApplicationContext())
                    .load(str)
                    .apply(options)
                    .into((ImageView) RatingForcedLayout.this.findViewById(R.id.rating_avatar));
        }
    }

    /**
     * The host implements this to run progress display, hints, errors, and close or finish
     * navigation for the layout.
     */
    public interface ClickCallBack {
        void clickSkip();

        void clickClose();

        void clickSend();

        void showProgress();

        void hideProgress();

        void showError(Throwable error);

        void showHint(String msg);
    }
}
