package dbx.weltavan.activities.my.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.reflect.TypeToken;

import dbx.weltavan.R;
import dbx.weltavan.activities.BaseActivity;
import dbx.weltavan.activities.callcar.AddOrEditFavoriteAddressActivity;
import dbx.weltavan.api_dispatch.AirportNa;
import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.api_dispatch.DispatchApi;
import dbx.weltavan.api_dispatch.DispatchPost;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj;
import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;
import dbx.weltavan.api_dispatch.dispatch_rep.EvaluateIsJobEvaluateRep;
import dbx.weltavan.api_dispatch.dispatch_rep.RefuseDriverListRep;
import dbx.weltavan.api_dispatch.dispatch_req.CallTaxiDataDelReq;
import dbx.weltavan.api_dispatch.dispatch_req.CallTaxiDataEditObj;
import dbx.weltavan.api_dispatch.dispatch_req.EditRefuseDriverReq;
import dbx.weltavan.api_dispatch.dispatch_req.FavoriteDriverEditReq;
import dbx.weltavan.api_dispatch.dispatch_req.TraceLogReq;
import dbx.weltavan.api_dispatch.dispatch_req.evaluate_api.EvaluateIsJobEvaluateReq;
import dbx.weltavan.api_phone.phone_req.PaymentDetailObj;
import dbx.weltavan.api_phone.phone_req.PaymentStatusObj;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.helper.DriverHelper;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.Kml;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.FavoriteAddrUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.v9.base.http.RetrofitClient;
import dbx.weltavan.v9.base.http.constant.Constants;
import dbx.weltavan.v9.base.http.extensions.ObserableExtensionKt;
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver;
import dbx.weltavan.v9.base.model.api_object.IsFavoriteDriversObj;
import dbx.weltavan.v9.base.model.api_result.FavoriteDriverGetResult;
import dbx.weltavan.v9.base.model.enums.DispatchType;
import dbx.weltavan.v9.base.network.api.FavoriteDriverApi;
import dbx.weltavan.v9.base.util.StatusBarUtil;
import dbx.weltavan.v9.base.webview.WebViewActivity;
import dbx.weltavan.v9.login.data.HelperPagePrefs;
import dbx.weltavan.v9.login.data.HelperPagePrefsKey;
import dbx.weltavan.views.RatingAgainLayout;
import dbx.weltavan.views.RefusedRatingLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRecordDetailActivity extends BaseActivity implements OnMapReadyCallback, View.OnClickListener {

    public static final String CI_DATA = "CI";
    public static final String CAUSE_MAP = "CAUSE_MAP";
    public static final String EXTRA_KEY_RECORD_IS_UP = "EXTRA_KEY_RECORD_IS_UP";
    public static final String TAG = "MyRecordDetailActivity";
    private GoogleMap googleMap;
    private CallTaxiDataObj taxiDataObj;
    private IsFavoriteDriversObj isFavoriteDriversObj;
    private HashMap<Integer, String> causeMap;
    private TextView favoriteDriverView;
    /**
     * Keys into getSrvTypeExt(), read only for TW_TAXI_HELP orders to show the passenger's name
     * and phone.
     */
    private static final int PASSENGER_NAME_KEY = 8;
    private static final int PASSENGER_PHONE_KEY = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Record_Detail.toString());
        setContentView(R.layout.activity_record_detail);
        StatusBarUtil.INSTANCE.setStatusBarColorWhite(this);

        Intent intent = getIntent();
        // Missing extras leave taxiDataObj null. initView then skips all record fields and the
        // rating, refuse and favorite setup.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                taxiDataObj = (CallTaxiDataObj) bundle.getSerializable(CI_DATA);
                causeMap = (HashMap<Integer, String>) bundle.getSerializable(CAUSE_MAP);
            }
        }

        initView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MapView) findViewById(R.id.map)).onResume();
    }

    @Override
    protected void onPause() {
        ((MapView) findViewById(R.id.map)).onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((MapView) findViewById(R.id.map)).onDestroy();
        super.onDestroy();
    }

    public static final PatternItem DOT = new Dot();
    /**
     * Pattern lengths are in pixels.
     */
    public static final int PATTERN_GAP_LENGTH_PX = 30;
    public static final int PATTERN_DASH_LENGTH_PX = 30;
    public static final PatternItem DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    public static final PatternItem GAP = new Gap(PATTERN_GAP_LENGTH_PX);
    // Stroke pattern of a gap followed by a dash
    public static final List<PatternItem> PATTERN_POLYGON_ALPHA =
            Arrays.asList(GAP, DASH);

    private void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_del_record).setOnClickListener(this);

        MapView mapView = findViewById(R.id.map);
        // MapView needs its host's lifecycle calls forwarded. onCreate gets the saved state before
        // getMapAsync so the map can restore it.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        mapView.getMapAsync(this);
        ImageView ivDetailSrvtype = findViewById(R.id.iv_rec_detail_srvtype);
        TextView tvDetailSrvTypeDesc = findViewById(R.id.tv_rec_detail_srvtype);
        TextView tvDetailTime = findViewById(R.id.tv_rec_detail_time);
        TextView tvDetailCarType = findViewById(R.id.tv_rec_detail_cartype);
        TextView tvDetailMethod = findViewById(R.id.tv_rec_detail_method);
        TextView tvDetailCost = findViewById(R.id.tv_rec_detail_cost);
        ConstraintLayout clLotteryInfo = findViewById(R.id.cl_lottery_info);
        TextView tvLotteryNumber = findViewById(R.id.tv_lottery_number);
        TextView tvLotteryPeriod = findViewById(R.id.tv_lottery_period);
        LinearLayout llDetailDriverNo = findViewById(R.id.ll_rec_detail_driver_no);
        TextView tvDetailDriverNo = findViewById(R.id.tv_rec_detail_driver_no);
        LinearLayout llDetailDriverName = findViewById(R.id.ll_rec_detail_driver_name);
        TextView tvDetailDriverName = findViewById(R.id.tv_rec_detail_driver_name);
        LinearLayout llDetailLicPlteNbr = findViewById(R.id.ll_rec_detail_lic_plte_nbr);
        TextView tvDetailLicPlteNbr = findViewById(R.id.tv_rec_detail_lic_plte_nbr);
        LinearLayout llDetailPickUpTime = findViewById(R.id.ll_rec_detail_pick_up_time);
        TextView tvDetailPickUpTime = findViewById(R.id.tv_rec_detail_pick_up_time);
        LinearLayout llDetailDropOffTime = findViewById(R.id.ll_rec_detail_drop_off_time);
        TextView tvDetailDropOffTime = findViewById(R.id.tv_rec_detail_drop_off_time);
        LinearLayout llDetailTotalAmount = findViewById(R.id.ll_rec_detail_total_amount);
        TextView tvDetailTotalAmount = findViewById(R.id.tv_rec_detail_total_amount);
        TextView tvDetailDuration = findViewById(R.id.tv_rec_detail_duration);
        TextView tvDetailDistance = findViewById(R.id.tv_rec_detail_distance);
        LinearLayout llDetailRemark = findViewById(R.id.ll_rec_detail_remark);
        TextView tvDetailRemark = findViewById(R.id.tv_rec_detail_remark);
        LinearLayout llFeedBackBtn = findViewById(R.id.ll_feedback_btn);
        LinearLayout llPassenger = findViewById(R.id.ll_passenger);
        LinearLayout llPassengerName = findViewById(R.id.ll_passenger_name);
        LinearLayout llPassengerPhone = findViewById(R.id.ll_passenger_phone);
        TextView tvPassengerName = findViewById(R.id.tv_passenger_name);
        TextView tvPassengerPhone = findViewById(R.id.tv_passenger_phone);

        RelativeLayout rlUpAddress = findViewById(R.id.rl_up_address);
        TextView tvUpAddress = findViewById(R.id.tv_up_address);
        ImageView ivPickupFav = findViewById(R.id.iv_rec_detail_pickup_fav);

        RelativeLayout rlDownAddress = findViewById(R.id.rl_down_address);
        TextView tvDownAddress = findViewById(R.id.address_down);
        ImageView ivDropOffFav = findViewById(R.id.iv_rec_detail_dropoff_fav);

        TextView tvDetailServiceDesc = findViewById(R.id.tv_rec_detail_service_desc);

        EnumUtil.OrderSrvType orderSrvType;

        if (null != taxiDataObj) {
            if (null != taxiDataObj.getSrvType()) {
                // valueOf throws IllegalArgumentException when the server string matches no
                // constant name. A null type skips both switches.
                orderSrvType = EnumUtil.OrderSrvType.valueOf(taxiDataObj.getSrvType());
            } else {
                orderSrvType = null;
            }

            if (orderSrvType != null) {
                switch (orderSrvType) {
                    case JP_NOW:
                    case JP_BOOKING:
                        if (taxiDataObj.getSrvTypeExt() != null) {
                            Map<Integer, String> srvTypeExt = taxiDataObj.getSrvTypeExt();
                            String pickUpAddress = srvTypeExt.get(EnumUtil.YamatoSrvType.ON_ADDRESS.getValue());
                            String dropOffAddress = srvTypeExt.get(EnumUtil.YamatoSrvType.OFF_ADDRESS.getValue());
                            String yamatoCarNo = srvTypeExt.get(EnumUtil.YamatoSrvType.CAR_NO.getValue());

                            // These orders always show the driver-number row and hide the favorite
                            // stars, remark and feedback. Addresses and car number come from the
                            // extension map, and empty ones leave their views as laid out.
                            llDetailDriverNo.setVisibility(View.VISIBLE);
                            ivPickupFav.setVisibility(View.GONE);
                            ivDropOffFav.setVisibility(View.GONE);
                            llDetailRemark.setVisibility(View.GONE);
                            llFeedBackBtn.setVisibility(View.GONE);
                            tvDetailCarType.setText(getString(R.string.main_tabs_taxi));

                            if (!StringUtil.isStrNullOrEmpty(pickUpAddress)) {
                                tvUpAddress.setVisibility(View.VISIBLE);
                                tvUpAddress.setText(pickUpAddress);
                            }

                            if (!StringUtil.isStrNullOrEmpty(dropOffAddress)) {
                                rlDownAddress.setVisibility(View.VISIBLE);
                                tvDownAddress.setVisibility(View.VISIBLE);
                                tvDownAddress.setText(dropOffAddress);
                            }

                            if (!StringUtil.isStrNullOrEmpty(yamatoCarNo)) {
                                tvDetailDriverNo.setText(getString(R.string.my_record_driver_no_format, yamatoCarNo));
                            }
                        }
                        // For JP_NOW and JP_BOOKING orders the method returns here whether or not
                        // the extension map exists. Nothing after this switch runs for them: no
                        // service icon, times, cost, setAddress, passenger block, rating and
                        // refuse buttons, favorite-driver lookup or service-description click
                        // handler.
                        return;
                }
            }


            if (null != taxiDataObj.getSrvType()) {
                orderSrvType = EnumUtil.OrderSrvType.valueOf(taxiDataObj.getSrvType());
            } else {
                orderSrvType = null;
            }

            // Types other than the four listed get the generic taxi icon.
            if (orderSrvType != null) {
                switch (orderSrvType) {
                    case TW_EX:
                        ivDetailSrvtype.setImageResource(R.mipmap.icon_srvtype_ex);
                        break;
                    case TW_AIR_PORT:
                        ivDetailSrvtype.setImageResource(R.mipmap.icon_srvtype_airport);
                        break;
                    case TW_AGENT:
                        ivDetailSrvtype.setImageResource(R.mipmap.icon_srvtype_agent);
                        break;
                    case TW_TAXI_HELP:
                        ivDetailSrvtype.setImageResource(R.mipmap.icon_srvtype_help);
                        break;
                    default:
                        ivDetailSrvtype.setImageResource(R.mipmap.icon_srvtype_taxi);
                }
            }

            if (!TextUtils.isEmpty(taxiDataObj.getSrvTypeDesc())) {
                tvDetailSrvTypeDesc.setText(taxiDataObj.getSrvTypeDesc());
                tvDetailCarType.setText(taxiDataObj.getSrvTypeDesc());
            }

            // 時間
            tvDetailTime.setText(DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", taxiDataObj.getOrderTime(), "yyyy/M/d HH:mm"));

            // 車型
            if (!TextUtils.isEmpty(taxiDataObj.getSrvTypeExtInfo())) {
                // The extended car-type info overrides the service description written to the same
                // view above.
                tvDetailCarType.setText(taxiDataObj.getSrvTypeExtInfo());
            } else if (!TextUtils.isEmpty(taxiDataObj.getSrvTypeDesc())) {
                tvDetailCarType.setText(taxiDataObj.getSrvTypeDesc());
            } else {
                tvDetailCarType.setVisibility(View.GONE);
            }
            //叫車方式

            if (!TextUtils.isEmpty(taxiDataObj.getOrderSource())) {
                tvDetailMethod.setText(taxiDataObj.getOrderSource());
            } else {
                tvDetailMethod.setVisibility(View.GONE);
            }

            // 消費資訊
            PaymentStatusObj pst = taxiDataObj.getPST();
            // A positive amount wins over the transaction state text. With neither, the cost row
            // is hidden.
            if (null != pst && pst.getAmount() > 0) {
                tvDetailCost.setVisibility(View.VISIBLE);
                tvDetailCost.setText(getString(R.string.my_record_cost_format, String.valueOf(pst.getAmount())));
            } else if (!TextUtils.isEmpty(taxiDataObj.getTraStateDesc())) {
                tvDetailCost.setVisibility(View.VISIBLE);
                tvDetailCost.setText(taxiDataObj.getTraStateDesc());
            } else {
                tvDetailCost.setVisibility(View.GONE);
            }

            //活動號碼
            if (null != taxiDataObj.getMarketingEvent()) {
                clLotteryInfo.setVisibility(View.VISIBLE);
                ArrayList<String> lotteryNumbers = taxiDataObj.getMarketingEvent().getData();
                // Numbers are joined with "、": ["A1", "B2"] becomes "A1、B2". An empty list leaves
                // the number view as laid out, while the lottery block is still shown.
                if (lotteryNumbers.size() > 0) {
                    StringBuilder lotteryNumberSb = new StringBuilder();

                    for (int i = 0; i < lotteryNumbers.size(); i++) {
                        lotteryNumberSb.append(lotteryNumbers.get(i));
                        if (i < lotteryNumbers.size() - 1) {
                            lotteryNumberSb.append("、");
                        }
                    }

                    tvLotteryNumber.setText(lotteryNumberSb);
                }

                String lotteryDate = taxiDataObj.getMarketingEvent().getLabelDate();
                if (!TextUtils.isEmpty(lotteryDate)) {
                    tvLotteryPeriod.setText(getString(R.string.record_detail_lottery_period_content, lotteryDate));
                }
            } else {
                clLotteryInfo.setVisibility(View.GONE);
            }
            //司機編號
            if (!TextUtils.isEmpty(taxiDataObj.getCM())) {
                llDetailDriverNo.setVisibility(View.VISIBLE);
                tvDetailDriverNo.setText(taxiDataObj.getCM());
            } else {
                llDetailDriverNo.setVisibility(View.GONE);
            }
            //司機名字
            if (!TextUtils.isEmpty(taxiDataObj.getDN())) {
                llDetailDriverName.setVisibility(View.VISIBLE);
                tvDetailDriverName.setText(taxiDataObj.getDN());
            } else {
                llDetailDriverName.setVisibility(View.GONE);
            }
            //計程車號碼
            if (!TextUtils.isEmpty(taxiDataObj.getCN())) {
                llDetailLicPlteNbr.setVisibility(View.VISIBLE);
                tvDetailLicPlteNbr.setText(taxiDataObj.getCN());
            } else {
                llDetailLicPlteNbr.setVisibility(View.GONE);
            }

            //Pick Up 上車時間
            if (!TextUtils.isEmpty(taxiDataObj.getSvcTime())) {
                String svcTime = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", taxiDataObj.getSvcTime(), "yyyy/MM/dd HH:mm");
                llDetailPickUpTime.setVisibility(View.VISIBLE);
                tvDetailPickUpTime.setText(svcTime);
            } else {
                llDetailPickUpTime.setVisibility(View.GONE);
            }

            //Drop Off
            if (!TextUtils.isEmpty(taxiDataObj.getFinishTime())) {
                String finishTime = DateUtil.parserDate("yyyy-MM-dd'T'HH:mm:ss", taxiDataObj.getFinishTime(), "yyyy/MM/dd HH:mm");
                llDetailDropOffTime.setVisibility(View.VISIBLE);
                tvDetailDropOffTime.setText(finishTime);
            } else {
                llDetailDropOffTime.setVisibility(View.GONE);
            }

            //page_payment_details
            llDetailTotalAmount.setVisibility(View.GONE);
            if (null != pst) {
                List<PaymentDetailObj> paymentDetailObjs = pst.getDetail();
                if (null != paymentDetailObjs && paymentDetailObjs.size() != 0) {
                    for (PaymentDetailObj obj : paymentDetailObjs) {
                        if (obj.getType() == EnumUtil.PaymentDetailType.TOTAL_AMOUNT.getValue()) {
                            llDetailTotalAmount.setVisibility(View.VISIBLE);
                            tvDetailTotalAmount.setText(getString(R.string.my_record_cost_format, obj.getValue()));
                        }
                    }
                }
            }

            int seconds;

            //計程車時間
            if (null != taxiDataObj.getDuration() && taxiDataObj.getDuration() >= 0) {
                seconds = taxiDataObj.getDuration();
            } else {
                seconds = 0;
            }
            StringBuilder dateTime = new StringBuilder();
            // Splits the total into parts: 3725 gives 1 hour, 02 minutes, 05 seconds. The hour
            // part is left out when it is 0. Minutes and seconds are always two digits, so 0 shows
            // as 00 minutes 00 seconds.
            int hour = seconds / 3600;
            int minute = (seconds % 3600) / (60);
            seconds = (seconds % 3600) % (60);


            if (hour > 0) {
                dateTime.append(hour).append(getString(R.string.hour));
            }

            if (minute < 10) {
                dateTime.append("0").append(minute).append(getString(R.string.minutes));
            } else {
                dateTime.append(minute).append(getString(R.string.minutes));
            }

            if (seconds < 10) {
                dateTime.append("0").append(seconds).append(getString(R.string.seconds));
            } else {
                dateTime.append(seconds).append(getString(R.string.seconds));
            }
            tvDetailDuration.setText(dateTime.toString());

            float km = 0;
            if (null != taxiDataObj.getDistance() && taxiDataObj.getDistance() >= 0) {
                // Distance is in meters: 12345 gives 12.345 km, shown as "12.3" by the one-decimal
                // format. A null or negative value shows 0.0.
                km = (taxiDataObj.getDistance()) / 1000f;
            }

            DecimalFormat df = new DecimalFormat("0.0");
            tvDetailDistance.setText(String.format("%s %s", df.format(km), getString(R.string.km)));

            if (!TextUtils.isEmpty(taxiDataObj.getGIARemark())) {
                tvDetailRemark.setText(taxiDataObj.getGIARemark());
            }

            setAddress(rlUpAddress, tvUpAddress, ivPickupFav, taxiDataObj, true);

            setAddress(rlDownAddress, tvDownAddress, ivDropOffFav, taxiDataObj, false);

            if (orderSrvType == EnumUtil.OrderSrvType.TW_TAXI_HELP) {
                llPassenger.setVisibility(View.VISIBLE);
                Map<Integer, String> srvTypeExt = taxiDataObj.getSrvTypeExt();

                if (srvTypeExt != null) {

                    String name = srvTypeExt.get(PASSENGER_NAME_KEY);
                    String phone = srvTypeExt.get(PASSENGER_PHONE_KEY);

                    if (!StringUtil.isStrNullOrEmpty(name)) {
                        // Every word character that follows another word character becomes "*", so
                        // each word keeps its first character: "Alice Wu" becomes "A**** W*".
                        // Letters and digits of any script count, so "王小明" becomes "王**".
                        String nameMask = name.replaceAll("(?<=[\\p{L}\\p{M}\\p{Nd}\\p{Pc}])[\\p{L}\\p{M}\\p{Nd}\\p{Pc}]", "*");
                        llPassengerName.setVisibility(View.VISIBLE);
                        tvPassengerName.setText(nameMask);
                    } else {
                        llPassengerName.setVisibility(View.GONE);
                    }

                    if (!StringUtil.isStrNullOrEmpty(phone)) {
                        // Each digit with two digits directly before it and two directly after it
                        // becomes "*", keeping the first and last two. For example, "0912345678"
                        // becomes "09******78". A run of four digits or fewer is unchanged.
                        String phoneMask = phone.replaceAll("(?<=\\d{2})\\d(?=\\d{2})", "*");

                        llPassengerPhone.setVisibility(View.VISIBLE);
                        tvPassengerPhone.setText(phoneMask);
                    } else {
                        llPassengerPhone.setVisibility(View.GONE);
                    }
                }
            } else {
                llPassenger.setVisibility(View.GONE);
            }
        }

        tvDetailServiceDesc.setOnClickListener(v -> {
            HelperPagePrefs prefs = new HelperPagePrefs();
            String url = prefs.getGetHelpPageObjURL(HelperPagePrefsKey.SERVICELINE_KEY);

            if (!TextUtils.isEmpty(url)) {
                WebViewActivity.Companion.launch(MyRecordDetailActivity.this, url, "");
            }
        });

        setBtn(taxiDataObj);

        favoriteDriverView = findViewById(R.id.tv_rec_detail_add_favorite_driver);
        checkFavoriteDriver(favoriteDriverView, taxiDataObj);

    }

    private void setBtn(CallTaxiDataObj taxiDataObj) {
        if (taxiDataObj != null) {
            Boolean refuse = taxiDataObj.getRefuse();
            TextView btnRating = findViewById(R.id.tv_rec_detail_rating);
            TextView btnRefused = findViewById(R.id.tv_rec_detail_refused);

            btnRating.setOnClickListener(this);
            btnRefused.setOnClickListener(this);

            checkJobRating(btnRating, taxiDataObj);

            // Text and selected state mirror the refuse flag. checkJobRating above sends a new
            // request on every call, including after each refuse change.
            if (refuse) {
                btnRefused.setText(R.string.setting_record_unbind_refused);
            } else {
                btnRefused.setText(R.string.setting_record_refused);
            }
            btnRefused.setSelected(refuse);
        }
    }

    private void checkJobRating(TextView tvAgainRating, CallTaxiDataObj taxiDataObj) {
        if (null != taxiDataObj && !StringUtil.isStrNullOrEmpty(taxiDataObj.getJobID())) {
            Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());

            EvaluateIsJobEvaluateReq mReq = new EvaluateIsJobEvaluateReq();
            mReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
            mReq.setJobID(taxiDataObj.getJobID());
            mReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
            mReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

            DispatchPost.post(this, "AppApi/Evaluate/IsJobEvaluate", EnumUtil.DispatchType.AppApi, mReq, EvaluateIsJobEvaluateRep.class, new DispatchPostCallBack<EvaluateIsJobEvaluateRep>() {

                @Override
                public void success(EvaluateIsJobEvaluateRep mRep) {
                    // The rating button is shown only when the server allows evaluation, and its
                    // text switches between fixing and giving a rating. On fail or error, the
                    // button keeps its layout visibility.
                    if (mRep.isCanEvaluate()) {
                        tvAgainRating.setVisibility(View.VISIBLE);

                        if (mRep.isEvaluate()) {
                            tvAgainRating.setText(R.string.setting_record_fix_rating);
                        } else {
                            tvAgainRating.setText(R.string.setting_record_rating);
                        }

                        tvAgainRating.setSelected(mRep.isEvaluate());
                    } else {
                        tvAgainRating.setVisibility(View.GONE);
                    }
                }

                @Override
                public void fail(Integer code, String message, EvaluateIsJobEvaluateRep mRep) {
                }

                @Override
                public void error(Throwable t) {

                }
            });


        }
    }

    private void checkFavoriteDriver(TextView favoriteDriverView, CallTaxiDataObj taxiDataObj) {
        if (null != taxiDataObj && !StringUtil.isStrNullOrEmpty(taxiDataObj.getJobID())) {

            Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());

            FavoriteDriverEditReq mReq = new FavoriteDriverEditReq();
            mReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
            mReq.setIVENO(taxiDataObj.getCM());
            mReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
            mReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

            FavoriteDriverApi test = RetrofitClient.INSTANCE.http(Constants.Http.INSTANCE.getHTTP_DISGW_DOMAIN_SERVER(), 20, 30, 30, true).create(FavoriteDriverApi.class);
            Observable<FavoriteDriverGetResult> retrofitObservable = test.isFavoriteDriver(mReq);
            RetrofitNoKeyResultObserver<FavoriteDriverGetResult> observer = new RetrofitNoKeyResultObserver<FavoriteDriverGetResult>() {

                @Override
                public void onSuccess(FavoriteDriverGetResult favoriteDriverGetResult) {
                    updateFavoriteDriver(favoriteDriverView, taxiDataObj, favoriteDriverGetResult.getData());
                }
            };

            // Retries go through retryNoKeyWhenError with the same request (resetRequestToken takes
            // v9 requests only). Results are observed on the main thread because onSuccess changes
            // views.
            ObserableExtensionKt.retryNoKeyWhenError(retrofitObservable, 1, 5, () -> test.isFavoriteDriver(mReq))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    private void updateFavoriteDriver(TextView favoriteDriverView, CallTaxiDataObj taxiDataObj, IsFavoriteDriversObj isFavoriteDrivers) {
        // Kept so a later refusal can tell whether the favorite must be cleared.
        this.isFavoriteDriversObj = isFavoriteDrivers;
        // A missing result or a null flag counts as not favorite.
        boolean isFavorite = isFavoriteDrivers != null && isFavoriteDrivers.isFavoriteDrivers() != null && isFavoriteDrivers.isFavoriteDrivers();
        favoriteDriverView.setText(isFavorite ? R.string.setting_record_is_favorite_driver : R.string.setting_record_add_favorite_driver);
        favoriteDriverView.setSelected(isFavorite);
        favoriteDriverView.setVisibility(View.VISIBLE);
        boolean toSetFavorite = !isFavorite;

        // The listener captures the opposite of the current state, so each tap asks for a toggle.
        // The view is rebound after every successful change.
        favoriteDriverView.setOnClickListener(v -> {
            setFavoriteDriver(favoriteDriverView, taxiDataObj, toSetFavorite, true);
        });
    }

    private void setFavoriteDriver(TextView favoriteDriverView, CallTaxiDataObj taxiDataObj, boolean toSetForever, boolean showDialog) {
        DispatchPostCallBack<BaseRep> mCallBack = new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep rep) {
                ShowDialogManager.Companion.hideProgressDialog();
                // The view is updated from the requested state rather than re-queried.
                updateFavoriteDriver(favoriteDriverView, taxiDataObj, new IsFavoriteDriversObj(toSetForever));

                if (showDialog) {
                    int messageRes = toSetForever ? R.string.setting_record_add_favorite_driver_success : R.string.setting_record_remove_favorite_driver_success;
                    ShowDialogManager.Companion.showHintDialog(MyRecordDetailActivity.this, getResources().getString(messageRes));
                }

                // Adding a refused driver as a favorite also lifts the refusal, silently. This
                // mirrors the refuse path in unbindOrRefused.
                if (toSetForever && taxiDataObj.getRefuse()) {
                    unbindOrRefused(taxiDataObj, false, null, null, false);
                }
            }

            @Override
            public void fail(Integer code, String message, BaseRep rep) {
                ShowDialogManager.Companion.hideProgressDialog();
                if (code == null) {
                    ShowDialogManager.Companion.showHintDialog(MyRecordDetailActivity.this, getString(R.string.setting_record_add_favorite_driver_error), false, null);
                } else {
                    DispatchDialogUtil.showErrorDialog(MyRecordDetailActivity.this, code, message);
                }
            }

            @Override
            public void error(Throwable t) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(MyRecordDetailActivity.this, t);
            }
        };

        ShowDialogManager.Companion.showProgressDialog(this);
        // 1 adds the driver as a favorite; 0 removes it.
        DriverHelper.toSetFavDriver(this, taxiDataObj.getCM(), toSetForever ? 1 : 0, taxiDataObj.getJobID(), mCallBack);
    }

    private void setAddress(RelativeLayout rlAddress, TextView tvAddress, ImageView ivAddFavorite, CallTaxiDataObj ci, boolean isUpAddress) {
        GISGeocodeObj geocodeObj;
        String address = "";
        GISGeocodeObj viewGeoObj = new GISGeocodeObj();
        if (isUpAddress) {
            geocodeObj = ci.getGisFrom();
            // The memo format is used only when the GIS object has a memo; otherwise the text
            // falls back to the GIA address. A missing GIS object also hides the favorite icon and
            // is replaced by an empty one for matching.
            if (geocodeObj != null) {
                String momo = geocodeObj.getMemo();
                if (!TextUtils.isEmpty(momo)) {
                    address = getString(R.string.address_with_momo, geocodeObj.getAddress(), momo);
                }
            } else {
                ivAddFavorite.setVisibility(View.GONE);
                geocodeObj = viewGeoObj;
            }
            if (TextUtils.isEmpty(address)) {
                address = ci.getGIA().getAddress();
            }
        } else {
            geocodeObj = ci.getGisTo();
            if (geocodeObj != null) {
                String momo = geocodeObj.getMemo();
                if (!TextUtils.isEmpty(momo)) {
                    address = getString(R.string.address_with_momo, geocodeObj.getAddress(), momo);
                }
            } else {
                ivAddFavorite.setVisibility(View.GONE);
                geocodeObj = viewGeoObj;
            }
            if (TextUtils.isEmpty(address)) {
                address = ci.getGOA().getAddress();
            }
        }

        if (StringUtil.isStrNullOrEmpty(address)) {
            rlAddress.setVisibility(View.GONE);
        } else {
            rlAddress.setVisibility(View.VISIBLE);
            String airport = "";
            // For the drop-off only, a non-empty airport name from AIREXT replaces the address
            // text.
            if (!isUpAddress && ci.getAIREXT() != null) {
                airport = AirportNa.AirportValue.getAirport(this, ci.getAIREXT().getAirportName());
            }
            tvAddress.setText(TextUtils.isEmpty(airport) ? address : airport);

            List<MyFavoriteAddressObj> addrObjList = getFavoriteAddrObjList();

            // A null list means no favorites are cached yet. They are fetched first, and the icons
            // are set only when the fetch succeeds; on failure the icons stay as laid out.
            if (addrObjList == null) {
                // geocodeObj is reassigned above, so it is not effectively final. This copy lets
                // the anonymous callback capture it.
                GISGeocodeObj tempAddrObj = geocodeObj;

                FavoriteAddrUtil.getFavoriteAddr(this, new FavoriteAddrUtil.FavoriteAddrCallBack() {

                    @Override
                    public void success() {
                        List<MyFavoriteAddressObj> objList = getFavoriteAddrObjList();
                        setFavoriteIcons(isUpAddress, ivAddFavorite, ci, tempAddrObj, objList);
                    }

                    @Override
                    public void fail(Throwable t) {

                    }
                });
            } else {
                setFavoriteIcons(isUpAddress, ivAddFavorite, ci, geocodeObj, addrObjList);
            }
        }
    }

    private List<MyFavoriteAddressObj> getFavoriteAddrObjList() {
        return PreferencesManager.getDecrypted(this, PreferencesKey.FAVORITE_LIST, new TypeToken<List<MyFavoriteAddressObj>>() {
        }.getType());
    }

    private void setFavoriteIcons(boolean isUpAddress, ImageView ivAddFavorite, CallTaxiDataObj ci, GISGeocodeObj geocodeObj, List<MyFavoriteAddressObj> addrObjList) {
        if (addrObjList == null) {
            return;
        }

        boolean isFavor = false;

        for (MyFavoriteAddressObj item : addrObjList) {
            // Favorites match by exact address string equality with the record's GIS address.
            if (item.getGISGeocodeObj().getAddress().equals(geocodeObj.getAddress())) {
                isFavor = true;
            }
        }

        // An address already in the list gets icon_favorite_off and no click handler. Any other
        // address gets icon_favorite_on and opens the add screen when tapped.
        if (isFavor) {
            ivAddFavorite.setImageResource(R.mipmap.icon_favorite_off);
        } else {
            ivAddFavorite.setImageResource(R.mipmap.icon_favorite_on);
            ivAddFavorite.setOnClickListener(v -> {
                Util.uploadInsTMenu(MyRecordDetailActivity.this, dbx.weltavan.util.Constants.InsTFun.ICRV_F);
                addFavorite(ci, isUpAddress);
            });
        }
    }

    private void addFavorite(CallTaxiDataObj ci, boolean isUpAddress) {
        MyFavoriteAddressObj addressObj = new MyFavoriteAddressObj();
        addressObj.setType(99);
        GISGeocodeObj geocode = isUpAddress ? ci.getGisFrom() : ci.getGisTo();

        if (null != geocode) {
            addressObj.setGISGeocodeObj(geocode);
        }

        Intent intent = new Intent(this, AddOrEditFavoriteAddressActivity.class);
        intent.putExtra("EXTRA_KEY_ADD_OR_EDIT", 0);
        intent.putExtra("FAVORITE_ADDR_DATA", addressObj);
        intent.putExtra(EXTRA_KEY_RECORD_IS_UP, isUpAddress);
        // Request code 5 is the one onActivityResult checks.
        startActivityForResult(intent, AddOrEditFavoriteAddressActivity.REQUEST_CODE_RECORD_DETAIL_ADD_FAV);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == AddOrEditFavoriteAddressActivity.REQUEST_CODE_RECORD_DETAIL_ADD_FAV && resultCode == RESULT_OK) {
            // The add screen is expected to return EXTRA_KEY_RECORD_IS_UP; without it, the pickup
            // icon is the one updated. Clearing the listener stops a second add for the same
            // address.
            boolean isUpAddress = data.getBooleanExtra(EXTRA_KEY_RECORD_IS_UP, true);
            ImageView ivPickupFav = findViewById(R.id.iv_rec_detail_pickup_fav);
            ImageView ivDropOffFav = findViewById(R.id.iv_rec_detail_dropoff_fav);
            if (isUpAddress) {
                ivPickupFav.setImageResource(R.mipmap.icon_favorite_off);
                ivPickupFav.setOnClickListener(null);
            } else {
                ivDropOffFav.setImageResource(R.mipmap.icon_favorite_off);
                ivDropOffFav.setOnClickListener(null);
            }
        }
    }

    private void delRecordListener() {
        // The dialog cannot be dismissed by back or outside touch; only the confirm button
        // deletes.
        new Taxi55688MaterialDialog.Builder(this)
                .title(R.string.record_del_title)
                .content(R.string.record_del_check)
                .cancelable(false)
                .positiveText(R.string.alert_button_confirm)
                .onPositive((dialog1, which) -> delRecord())
                .negativeText(R.string.alert_button_cancel)
                .onNegative((dialog1, which) -> {
                })
                .show();
    }

    private void delRecord() {
        ShowDialogManager.Companion.showProgressDialog(this);
        Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
        }.getType());

        CallTaxiDataDelReq mReq = new CallTaxiDataDelReq();
        mReq.setCarID(getString(R.string.CarID));
        mReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
        mReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
        mReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        CallTaxiDataEditObj ctData = new CallTaxiDataEditObj();
        // The server identifies the record by RCTID, JobID and order time, and only this one
        // record is sent.
        ctData.setRCTID(taxiDataObj.getRCTID());
        ctData.setJobID(taxiDataObj.getJobID());
        ctData.setOrderTime(taxiDataObj.getOrderTime());

        mReq.getData().add(ctData);

        DispatchPost.post(this, "AppApi/CallTaxiData/Delete", EnumUtil.DispatchType.AppApi, mReq, BaseRep.class, new DispatchPostCallBack<BaseRep>() {
            @Override
            public void success(BaseRep mRep) {
                ShowDialogManager.Companion.hideProgressDialog();
                List<CallTaxiDataObj> carRecordList = PreferencesManager.get(MyRecordDetailActivity.this, PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9, new TypeToken<List<CallTaxiDataObj>>() {
                }.getType());

                for (CallTaxiDataObj item : carRecordList) {
                    if (item != null && taxiDataObj.getJobID().equals(item.getJobID())) {
                        // Breaking right after remove keeps the for-each iterator from advancing
                        // past a structural change, which would throw
                        // ConcurrentModificationException. If no cached record has this JobID,
                        // nothing is stored and the screen stays open.
                        carRecordList.remove(item);
                        PreferencesManager.put(MyRecordDetailActivity.this, PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9, carRecordList);
                        // The caller receives result code 8 once the record is gone from both the
                        // server and the cache.
                        setResult(8);
                        popBack();
                        break;
                    }
                }
            }

            @Override
            public void fail(Integer code, String message, BaseRep mRep) {
                ShowDialogManager.Companion.hideProgressDialog();
                if (code == null) {
                    ShowDialogManager.Companion.showHintDialog(MyRecordDetailActivity.this, getString(R.string.record_del_error), false, null);
                } else {
                    DispatchDialogUtil.showErrorDialog(MyRecordDetailActivity.this, code, message);
                }
            }

            @Override
            public void error(Throwable t) {
                ShowDialogManager.Companion.hideProgressDialog();
                ShowDialogManager.Companion.showError(MyRecordDetailActivity.this, t);
            }
        });
    }

    private void checkRefusedDialog(CallTaxiDataObj taxiDataObj, Integer causeId, String memo) {
        boolean isRefused = taxiDataObj.getRefuse();
        String messageText = "";
        if (!isRefused) {
            messageText = getString(R.string.setting_refused_dialog);
        } else {
            messageText = getString(R.string.setting_unbind_dialog);
        }

        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(this);
        builder.content(messageText)
                .cancelable(false)
                .positiveText(R.string.setting_yes)
                .negativeText(R.string.setting_no)
                .onPositive((dialog1, which) -> {
                    // The dialog text was chosen from the same flag, so confirming always performs
                    // the opposite of the current state.
                    if (!isRefused) {
                        unbindOrRefused(taxiDataObj, true, causeId, memo, true);
                    } else {
                        unbindOrRefused(taxiDataObj, false, null, null, true);
                    }
                })
                .onNegative((dialogInterface, i) -> dialogInterface.dismiss());

        Taxi55688MaterialDialog mDialog = builder.build();
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void unbindOrRefused(CallTaxiDataObj taxiDataObj, boolean isRefused, Integer causeId, String memo, boolean showDialog) {
        if (taxiDataObj != null) {
            ShowDialogManager.Companion.showProgressDialog(this);
            Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());

            EditRefuseDriverReq mReq = new EditRefuseDriverReq();
            mReq.setIVENO(taxiDataObj.getCM());
            mReq.setJobId(taxiDataObj.getJobID());
            // 1 refuses the driver; 0 lifts the refusal. Cause and memo are sent only when
            // present.
            mReq.setAct(isRefused ? 1 : 0);

            mReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
            mReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
            mReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

            if (causeId != null) {
                mReq.setCauseId(causeId);
            }
            if (!StringUtil.isStrNullOrEmpty(memo)) {
                mReq.setMemo(memo);
            }

            EnumUtil.DispatchType dispatchType = EnumUtil.DispatchType.AppApi;

            DispatchPostCallBack<RefuseDriverListRep> mCallback = new DispatchPostCallBack<RefuseDriverListRep>() {
                @Override
                public void success(RefuseDriverListRep mRep) {
                    finallyDo();
                    // The in-memory record, the buttons and the cached list are all updated, so
                    // the refuse button's next tap takes the other branch.
                    MyRecordDetailActivity.this.taxiDataObj.setRefuse(isRefused);
                    setBtn(MyRecordDetailActivity.this.taxiDataObj);
                    setRecordDate(isRefused);

                    if (showDialog) {
                        int messageRes = isRefused ? R.string.setting_refused_success : R.string.setting_unbind_success;
                        ShowDialogManager.Companion.showHintDialog(MyRecordDetailActivity.this, getResources().getString(messageRes));
                    }

                    if (isRefused && isFavoriteDriversObj != null && isFavoriteDriversObj.isFavoriteDrivers() != null && isFavoriteDriversObj.isFavoriteDrivers()) {
                        // Refusing a driver who is currently a favorite also removes the favorite,
                        // with no dialog. Together with the un-refuse in setFavoriteDriver, this
                        // keeps a driver from being both favorite and refused.
                        setFavoriteDriver(favoriteDriverView, MyRecordDetailActivity.this.taxiDataObj, false, false);
                    }
                }

                @Override
                public void fail(Integer code, String message, RefuseDriverListRep mRep) {
                    finallyDo();
                    if (code == null) {
                        // A failure without a code shows a generic error. A failure with a code
                        // shows the server's message instead.
                        ShowDialogManager.Companion.showHintDialog(MyRecordDetailActivity.this, getString(R.string.result_error_dedicated));
                    } else {
                        DispatchDialogUtil.showErrorDialog(MyRecordDetailActivity.this, code, message);
                    }
                }

                @Override
                public void error(Throwable t) {
                    finallyDo();
                    ShowDialogManager.Companion.showHintDialog(MyRecordDetailActivity.this, getString(R.string.result_error_dedicated));
                }

                private void finallyDo() {
                    ShowDialogManager.Companion.hideProgressDialog();
                }
            };

            DispatchPost.post(this, "AppApi/EditRefuseDriver", dispatchType, mReq, RefuseDriverListRep.class, mCallback);
        }
    }

    private void setRecordDate(boolean isRefused) {
        List<CallTaxiDataObj> carRecordList = PreferencesManager.get(this, PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9, new TypeToken<List<CallTaxiDataObj>>() {
        }.getType());
        for (CallTaxiDataObj item : carRecordList) {
            // Records are matched by driver number (CM), not JobID. Every cached record of the
            // same driver gets the new refuse flag.
            if (taxiDataObj.getCM().equals(item.getCM())) {
                item.setRefuse(isRefused);
            }
        }
        PreferencesManager.put(this, PreferencesKey.ORDER_CAR_RECORD_8_9_2_V9, carRecordList);
    }

    private void showRefusedDialog(CallTaxiDataObj ci) {

        AlertDialog refuseDialog = new AlertDialog.Builder(this)
                .setView(R.layout.view_refused_layout)
                .create();
        refuseDialog.setCancelable(false);
        refuseDialog.show();
        // findViewById comes after show() because a dialog built with setView(layout) installs its
        // content only when first shown.
        RefusedRatingLayout refusedRatingLayout = refuseDialog.findViewById(R.id.refused_rating_view);
        refusedRatingLayout.setClickCallBack(new RefusedRatingLayout.ClickCallBack() {
            @Override
            public void clickSend(Integer causeId, String memo) {
                refuseDialog.dismiss();
                checkRefusedDialog(ci, causeId, memo);
            }

            @Override
            public void clickClose() {
                refuseDialog.dismiss();
            }

            @Override
            public void showProgress() {
                ShowDialogManager.Companion.showProgressDialog(MyRecordDetailActivity.this);
            }

            @Override
            public void hideProgress() {
                ShowDialogManager.Companion.hideProgressDialog();
            }

            @Override
            public void showError(Throwable t) {
                ShowDialogManager.Companion.showError(MyRecordDetailActivity.this, t);
            }
        });
        refusedRatingLayout.init(taxiDataObj, null);
        // causeMap comes from the CAUSE_MAP extra and is null when that extra was not passed.
        refusedRatingLayout.setRefused(causeMap);
    }

    private void showRatingAgainDialog(TextView tvAgainRating, CallTaxiDataObj taxiDataObj) {

        AlertDialog ratingAgainDialog = new AlertDialog.Builder(this)
                .setView(R.layout.view_rating_again_layout)
                .create();
        ratingAgainDialog.setCancelable(false);
        ratingAgainDialog.show();

        RatingAgainLayout ratingAgainLayout = ratingAgainDialog.findViewById(R.id.again_rating_view);
        ratingAgainLayout.setClickCallBack(new RatingAgainLayout.ClickCallBack() {
            @Override
            public void clickSend() {
                ratingAgainDialog.dismiss();
                // Re-checks the rating state so the button text reflects the rating just sent.
                checkJobRating(tvAgainRating, taxiDataObj);
            }

            @Override
            public void clickSkip() {
                ratingAgainDialog.dismiss();
            }

            @Override
            public void clickClose() {
                ratingAgainDialog.dismiss();
            }

            @Override
            public void showProgress() {
                ShowDialogManager.Companion.showProgressDialog(MyRecordDetailActivity.this);
            }

            @Override
            public void hideProgress() {
                ShowDialogManager.Companion.hideProgressDialog();
            }

            @Override
            public void showHint(String hit) {
                ShowDialogManager.Companion.showHintDialog(MyRecordDetailActivity.this, hit, false, null);
            }

            @Override
            public void showError(Throwable t) {
                ShowDialogManager.Companion.showError(MyRecordDetailActivity.this, t);
            }
        });
        ratingAgainLayout.init(this.taxiDataObj, null);
    }

    private void getMapDate() {
        // Fixed overview shown while the trace loads, and kept when the trace has no points.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(23.5, 121), 6));

        // newLatLngBounds without an explicit size needs the map to have been laid out. The trace
        // request and all camera work therefore wait for the loaded callback.
        googleMap.setOnMapLoadedCallback(() -> {
            Map<String, String> tokenInfo = PreferencesManager.get(this, PreferencesKey.TokenInfo, new TypeToken<Map<String, String>>() {
            }.getType());

            TraceLogReq mReq = new TraceLogReq();
            mReq.setUserId(PreferencesManager.get(this, PreferencesKey.ACCOUNT, String.class));
            mReq.setAccessToken(PreferencesManager.get(this, PreferencesKey.AccessToken, String.class));
            mReq.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
            mReq.setRCTID(taxiDataObj.getRCTID());
            mReq.setIVENO(taxiDataObj.getCM());
            mReq.setJobID(taxiDataObj.getJobID());

            DispatchApi.dispatchGetTraceLog(this, "AppApi/CallTaxiData/TraceLog", mReq)
                    .subscribe(result -> {
                        if (null != result) {

                            // A null result, an unparsable KML or an empty point list leaves only
                            // the initial camera. Errors are only printed.
                            Kml mKml = Kml.readXML(result);
                            if (mKml == null) {
                                return;
                            }
                            List<LatLng> latLngList = mKml.getLatLngList();

                            if (null != latLngList && latLngList.size() > 0) {
                                LatLng startPosi = latLngList.get(0);
                                LatLng endPosi = latLngList.get(latLngList.size() - 1);

                                MarkerOptions startMarker = new MarkerOptions()
                                        .position(new LatLng(startPosi.latitude, startPosi.longitude))
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_position_s));

                                MarkerOptions endMarker = new MarkerOptions()
                                        .position(new LatLng(endPosi.latitude, endPosi.longitude))
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_position_s));

                                googleMap.addMarker(startMarker);
                                googleMap.addMarker(endMarker);

                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                builder.include(startPosi);
                                builder.include(endPosi);
                                LatLngBounds latLngBounds = builder.build();

                                int padding = Util.convertDpToPixel(this, 15);

                                // Bottom padding is 15 dp plus the address panel's current height,
                                // so the route is not framed under that panel. A panel not yet
                                // laid out adds 0.
                                View viewAddress = findViewById(R.id.ll_rec_detail_address);
                                if (viewAddress != null) {
                                    padding += viewAddress.getHeight();
                                }

                                googleMap.setPadding(0, 0, 0, padding);

                                // The bounds hold only the first and last trace points. The 150 px
                                // padding applies inside the map padding set above.
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 150);
                                googleMap.animateCamera(cameraUpdate);

                                PolylineOptions traceOptions = new PolylineOptions();

                                // The polyline uses every trace point, drawn grey and 15 px wide
                                // with the gap-then-dash pattern.
                                for (LatLng latLng : mKml.getLatLngList()) {
                                    traceOptions.add(latLng);
                                }

                                traceOptions.color(ContextCompat.getColor(this, R.color.grey1));
                                traceOptions.width(15);

                                traceOptions.pattern(PATTERN_POLYGON_ALPHA);

                                googleMap.addPolyline(traceOptions);
                            }
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });

        });
    }

    private void popBack() {
        this.finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // googleMap stays null until this callback, so all drawing on the map starts from here.
        this.googleMap = googleMap;
        getMapDate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                popBack();
                break;
            case R.id.tv_rec_detail_rating:
                Util.uploadInsTMenu(MyRecordDetailActivity.this, dbx.weltavan.util.Constants.InsTFun.ICRV_E);
                showRatingAgainDialog((TextView) v, taxiDataObj);
                break;
            case R.id.tv_rec_detail_refused:
                // The refuse button branches on the current flag. A refused driver goes straight
                // to the unbind confirmation. Otherwise the cause picker opens first, and its send
                // leads to the confirmation.
                if (taxiDataObj.getRefuse()) {
                    Util.uploadInsTMenu(MyRecordDetailActivity.this, dbx.weltavan.util.Constants.InsTFun.ICRV_UB);
                    checkRefusedDialog(taxiDataObj, null, null);
                } else {
                    Util.uploadInsTMenu(MyRecordDetailActivity.this, dbx.weltavan.util.Constants.InsTFun.ICRV_B);
                    showRefusedDialog(taxiDataObj);
                }
                break;
            case R.id.tv_del_record:
                Util.uploadInsTMenu(MyRecordDetailActivity.this, dbx.weltavan.util.Constants.InsTFun.ICRV_D);
                delRecordListener();
                break;
        }
    }
}
