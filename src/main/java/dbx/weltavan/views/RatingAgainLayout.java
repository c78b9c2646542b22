/*
 * A post-ride rating panel that inflates its own layout, shows the order's service time, driver
 * and car, and sends a star rating with optional tag choices and a note to the dispatch service.
 * The host must call setClickCallBack before init, because init wires the skip buttons to the
 * callback and, when no driver object is passed, immediately calls showProgress while fetching the
 * driver. The star bar drives both the hint texts and the nested RatingChooseLayout, whose chosen
 * tags are read back as a summed label value when Send is pressed. Both network calls report
 * progress and results back through the same callback.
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
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoObj;
import dbx.weltavan.api_dispatch.dispatch_rep.DriverInfoRep;
import dbx.weltavan.api_dispatch.dispatch_req.DriverInfoReq;
import dbx.weltavan.api_dispatch.dispatch_req.evaluate_api.EvaluateEditReq;
import dbx.weltavan.api_dispatch.erl_info_obj.ERLInfoItemObj;
import dbx.weltavan.api_phone.PlusTaxiExtObj;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.RecordUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RatingAgainLayout extends LinearLayout {
    /**
     * Host-supplied receiver for close, send, progress and message events; it is used without null
     * checks, so it must be set before init or any button press.
     */
    private ClickCallBack clickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Context given to the constructor, used for strings, preferences and image loading.
     */
    private Context mContent;
    /**
     * Order shown by this panel; set by init and read later by the driver lookup, the car info and
     * the send paths.
     */
    private CallTaxiDataObj ciObj;

    public RatingAgainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContent = context;
        // Inflated with attachToRoot false and then added explicitly after removeAllViews, so the
        // panel holds the one inflated layout as its only child.
        View mainView = LayoutInflater.from(mContent).inflate(R.layout.rating_again_layout, this, false);
        removeAllViews();
        addView(mainView);
    }


    /**
     * Binds an order to the panel; passing a non-null driverInfoObj skips the network lookup. Must
     * run after setClickCallBack.
     */
    public void init(CallTaxiDataObj ciObj, DriverInfoObj driverInfoObj) {
        this.ciObj = ciObj;
        TextView tvTime = findViewById(R.id.rating_time);
        TextView tvSkip = findViewById(R.id.rating_skip);
        TextView tvRatingText = findViewById(R.id.rating_text);
        RatingChooseLayout ratingChooseLayout = findViewById(R.id.rating_choose_layout);
        RatingBar ratingBar = findViewById(R.id.rating_ratingBar);
        Button btSend = findViewById(R.id.rating_send_recommend);
        Button btDriverSkip = findViewById(R.id.rating_driver_skip);
        EditText etRecommend = findViewById(R.id.rating_recommend_edit);

        Date orderdata = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", ciObj.getOrderTime());
        // With a finish time the label shows the interval between the order and finish times;
        // otherwise it falls back to the order's clock time in HH:mm.
        String strInteval = ciObj.getFinishTime() != null ? DateUtil.intervalTime(orderdata, DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", ciObj.getFinishTime())) : DateUtil.formatDate("HH:mm", orderdata);
        // Reformats the order timestamp to yyyy/MM/dd for the date part of the label.
        String strTitle = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", ciObj.getOrderTime(), "yyyy/MM/dd");
        tvTime.setText(String.format(mContent.getString(R.string.rating_layout_service_time), strTitle, strInteval));
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            // A rating below one is set back to one, which runs this listener again with 1, so
            // zero stars cannot stay selected.
            if (rating < 1) {
                ratingBar1.setRating(1);
            } else {
                // The first valid rating reveals the opinion area, the buttons and the rating
                // text, and hides the initial hint.
                findViewById(R.id.opinion_layout).setVisibility(VISIBLE);
                findViewById(R.id.rating_btn_layout).setVisibility(VISIBLE);
                tvRatingText.setVisibility(VISIBLE);
                findViewById(R.id.rating_hint_ll).setVisibility(GONE);

                // Ratings under 4 get the poor-rating texts and 4 or more the good ones; for
                // example 3.5 is below 4, so it is treated as poor.
                if (rating < 4) {
                    setRatingLayout(false);
                } else {
                    setRatingLayout(true);
                }

                // Truncates to whole stars (3.5 becomes 3) and indexes rating_text at choos - 1,
                // so that array needs at least as many entries as the bar's maximum star count.
                int choos = (int) rating;
                // setRate clears every tag choice and rebuilds the grid, so changing the stars
                // discards earlier tag selections.
                ratingChooseLayout.setRate(choos);
                tvRatingText.setText(getResources().getStringArray(R.array.rating_text)[choos - 1]);
            }
        });

        btSend.setOnClickListener(view -> {
            // Sends the car number, the truncated star count, the note text and the job ID taken
            // from the order at the moment of the click.
            sendRating(ratingChooseLayout, ciObj.getCM(), (int) ratingBar.getRating(), etRecommend.getText().toString(), ciObj.getGIA().getAddress(), ciObj.getJobID());
        });

        // A supplied driver object is shown at once; otherwise the driver is fetched by the
        // order's car number.
        if (driverInfoObj != null) {
            setDriver(driverInfoObj);
        } else {
            getMemberInfoData();
        }
        tvSkip.setOnClickListener(view -> clickCallBack.clickClose());
        btDriverSkip.setOnClickListener(view -> clickCallBack.clickClose());
        // Builds the tag grid from cached tag lists for the bar's current rating.
        getRatingList();
    }

    /**
     * Fills the text fields, then passes the portrait URL through CarBottomBarTask so the avatar
     * load starts on the main thread in onPostExecute.
     */
    private void setDriver(DriverInfoObj driverInfoObj) {
        if (driverInfoObj != null) {
            setCarInfo(driverInfoObj);
            new CarBottomBarTask().execute(driverInfoObj.getPortraitData());
        }
    }

    /**
     * true selects the texts for a good rating (4 stars or more), false for a poor one; called
     * from the rating listener on every valid change.
     */
    private void setRatingLayout(boolean b) {
        EditText etRecommend = findViewById(R.id.rating_recommend_edit);
        TextView tvRecommendTitle = findViewById(R.id.rating_recommend_title);
        TextView tvRatingTitle = findViewById(R.id.rating_choose_title);
        if (b) {
            etRecommend.setHint(R.string.rating_rating_hint_good);
            tvRatingTitle.setText(R.string.rating_rating_title_good);
            tvRecommendTitle.setText(R.string.rating_recommend_title_bad);//狀態變換
        } else {
            etRecommend.setHint(R.string.rating_rating_hint_bad);
            tvRatingTitle.setText(R.string.rating_rating_title_bad);
            tvRecommendTitle.setText(R.string.rating_recommend_title_bad);//狀態變換
        }
    }

    /**
     * Looks up the driver of the order's car through the /DriverInfo dispatch endpoint. Progress
     * is shown before posting and hidden in each of the three outcomes.
     */
    private void getMemberInfoData() {
        clickCallBack.showProgress();
        Context mContext = getContext();
        Map<String, String> tokenInfo = PreferencesManager.get(mContext, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        DriverInfoReq apiReq = new DriverInfoReq();
        apiReq.setCarNo(ciObj.getCM());
        apiReq.setUserId(PreferencesManager.get(mContext, PreferencesKey.ACCOUNT, String.class));
        apiReq.setAccessToken(PreferencesManager.get(mContext, PreferencesKey.AccessToken, String.class));
        // The signature is the DriInfo entry of the TokenInfo map, so that map is expected to be
        // stored in preferences already.
        apiReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.DriInfo.name()));
        DispatchPost.post(mContext, "/DriverInfo", EnumUtil.DispatchType.DriInfo, apiReq,
                DriverInfoRep.class,
                new DispatchPostCallBack<DriverInfoRep>() {
                    @Override
                    public void success(DriverInfoRep driverInfoRep) {
                        clickCallBack.hideProgress();
                        DriverInfoObj driverInfoObj = driverInfoRep.getDriver();
                        // A response without a driver leaves the driver fields as the layout set
                        // them.
                        if (driverInfoObj != null) {
                            setDriver(driverInfoObj);
                        }
                    }

                    @Override
                    public void fail(Integer code, String message, DriverInfoRep result) {
                        clickCallBack.hideProgress();
                        // Coded failures go to the shared dispatch error dialog; thrown errors
                        // below are only logged.
                        DispatchDialogUtil.showErrorDialog(mContext, code, message);
                    }

                    @Override
                    public void error(Throwable e) {
                        clickCallBack.hideProgress();
                        e.printStackTrace();
                    }

                });
    }

    private void setCarInfo(DriverInfoObj driverInfoObj) {
        TextView tvDriverName = findViewById(R.id.rating_driver_name);
        TextView tvMissionType = findViewById(R.id.rating_mission_type);//任務類型的 TextView
        TextView tvCallCarType = findViewById(R.id.rating_call_car_type);
        TextView tvCarNumber = findViewById(R.id.rating_car_number);
        tvDriverName.setText(driverInfoObj.getName());

        // Only the airport drop-off and help-me-call service types show the mission label; other
        // or unknown types leave it as the layout set it.
        EnumUtil.OrderSrvType orderSrvType = EnumUtil.OrderSrvType.valueOf(ciObj.getSrvType().intValue());
        if (orderSrvType != null) {
            switch (orderSrvType) {
                case TW_AIR_PORT:
                    tvMissionType.setVisibility(VISIBLE);
                    tvMissionType.setText(mContent.getString(R.string.callCarService_title_dropOff));
                    break;
                case TW_TAXI_HELP:
                    tvMissionType.setVisibility(VISIBLE);
                    tvMissionType.setText(mContent.getString(R.string.callCarService_title_help));//設定為幫我叫車
                    break;
            }
        }

        // The record car type decides the label and number format: ordinary and proxy taxis show
        // the order's car number, the extended type shows the driver's licence number.
        RecordUtil.RecordCarType carType = RecordUtil.RecordCarType.formatSrvType(ciObj);
        PlusTaxiExtObj obj = ciObj.getPTE();
        String carText = "";
        switch (carType) {
            case Taxi:
                carText = mContent.getString(R.string.main_tabs_taxi);
                tvCallCarType.setText(carText);
                tvCarNumber.setText(String.format(mContent.getString(R.string.rating_layout_number_car), ciObj.getCM()));
                break;
            case Taxi_EX:
                int carTypeInt = obj.getCarType();
                EnumUtil.CheckProfCarType checkProfCarType = EnumUtil.CheckProfCarType.valueOf(carTypeInt);
                switch (checkProfCarType) {
                    case LUXURY:
                        carText = mContent.getString(R.string.main_tabs_luxury);
                        break;
                    case ACCESSIBLE:
                        carText = mContent.getString(R.string.main_tabs_Accessible);
                        break;
                    default:
                        carText = mContent.getString(R.string.main_tabs_snug);
                        break;
                }
                // The label displayed for this type is the order's service extension text.
                carText = ciObj.getSrvTypeExtInfo();
                tvCallCarType.setText(carText);
                tvCarNumber.setText(String.format(mContent.getString(R.string.rating_layout_ex_number_car), driverInfoObj.getCarLicNum()));
                break;
            case Taxi_Proxy:
                carText = mContent.getString(R.string.rating_layout_agent_car);
                // Proxy orders also hide the caption view.
                findViewById(R.id.rating_caption).setVisibility(GONE);
                tvCallCarType.setText(carText);
                tvCarNumber.setText(String.format(mContent.getString(R.string.rating_layout_number_car), ciObj.getCM()));
                break;

        }


    }

    /**
     * Posts an evaluation to AppApi/Evaluate/Edit with the user, the app's car ID, the car number
     * (noIve), the job ID, the send time, the star count and the note. On success the host gets a
     * hint chosen by the 4-star threshold and then clickSend.
     */
    private void sendRating(RatingChooseLayout ratingChooseLayout, String noIve, Integer rating, String note, String orderAddress, String orderLJ) {

        // Sum of the No values of the chosen tags for the current star level; 0 means none are
        // chosen.
        Integer checkData = ratingChooseLayout.getChooseBitData();
        clickCallBack.showProgress();
        Map<String, String> tokenInfo = PreferencesManager.get(mContent, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
        // The taken date is the device's current time formatted as yyyy/MM/dd HH:mm.
        String takenDate = timeFormat.format(Calendar.getInstance().getTime());

        EvaluateEditReq evaluateEditReq = new EvaluateEditReq();
        evaluateEditReq.setUserId(PreferencesManager.get(mContent, PreferencesKey.ACCOUNT, String.class));
        evaluateEditReq.setCarID(mContent.getString(R.string.CarID));
        evaluateEditReq.setIVENO(noIve);
        evaluateEditReq.setJobID(orderLJ);
        evaluateEditReq.setTakenDate(takenDate);
        evaluateEditReq.setRate(rating);
        evaluateEditReq.setNote(note);

        // The label value is set only when at least one tag is chosen, so a sum of 0 leaves the
        // field unset.
        if (checkData.compareTo(0) > 0) {
            evaluateEditReq.setLabelValue(checkData);
        }
        evaluateEditReq.setAccessToken(PreferencesManager.get(mContent, PreferencesKey.AccessToken, String.class));
        // This call signs with the AppApi token entry, not the DriInfo one used for the driver
        // lookup.
        evaluateEditReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
        DispatchPost.post(mContent, "AppApi/Evaluate/Edit", EnumUtil.DispatchType.AppApi, evaluateEditReq,
                BaseRep.class,
                new DispatchPostCallBack<BaseRep>() {
                    @Override
                    public void success(BaseRep baseRep) {
                        clickCallBack.hideProgress();
                        // Same threshold as the star listener: ratings under 4 get the poor-rating
                        // thank-you text.
                        if (rating < 4) {
                            clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_bad));
                        } else {
                            clickCallBack.showHint(mContent.getString(R.string.rating_rating_send_good));
                        }
                        clickCallBack.clickSend();
                    }

                    @Override
                    public void fail(Integer code, String message, BaseRep ratingItemRep) {
                        clickCallBack.hideProgress();
                        // A failure without a code shows a generic hint; coded failures use the
                        // error dialog.
                        if (code == null) {
                            clickCallBack.showHint(mContent.getString(R.string.result_error_dedicated));
                        } else {
                            DispatchDialogUtil.showErrorDialog(mContent, code, message);
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                        clickCallBack.hideProgress();
                        // Unlike the driver lookup, thrown errors here are handed to the host.
                        clickCallBack.showError(e);
                    }

                });
    }

    /**
     * Reads the cached tag list; when none is stored, the choose area stays as laid out and no
     * tags are offered.
     */
    private void getRatingList() {
        List<ERLInfoItemObj> erlInfoItemObjList = PreferencesManager.get(getContext(), PreferencesKey.RATING_CHOOSE_LIST, new TypeToken<List<ERLInfoItemObj>>() {
        }.getType());
        if (erlInfoItemObjList != null) {
            RatingBar ratingBar = findViewById(R.id.rating_ratingBar);
            Float rate = ratingBar.getRating();
            RatingChooseLayout ratingChooseLayout = findViewById(R.id.rating_choose_layout);
            // Runs at the end of init, before any user rating, so the grid is first built for the
            // bar's initial rating; the star listener later rebuilds it through setRate.
            ratingChooseLayout.setERLInfoObj(rate.intValue(), erlInfoItemObjList);
            findViewById(R.id.choose_all_layout).setVisibility(VISIBLE);
        }
    }


    public enum RatingType {
        Normal
    }

    /**
     * Carries the portrait URL through an AsyncTask so that Glide is started from onPostExecute on
     * the main thread; the background step only hands the first parameter on.
     */
    private class CarBottomBarTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {

            // A null parameter array yields an empty URL.
            if (params == null) {
                return "";
            }
            return params[0];
        }

        @Override
        protected void onPostExecute(String result) {
            // A failed load falls back to the default profile image, and the portrait is not
            // cached on disk.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.order_payment_defult_profile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);


            ImageView imageView = findViewById(R.id.rating_avatar);
            Glide.with(mContent)
                    .load(result)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Events the panel raises to its host; showProgress and hideProgress are paired around each
     * network call.
     */
    public interface ClickCallBack {
        void clickClose();

        void clickSend();

        void clickSkip();

        void showHint(String info);

        void showError(Throwable e);

        void showProgress();

        void hideProgress();
    }

}
