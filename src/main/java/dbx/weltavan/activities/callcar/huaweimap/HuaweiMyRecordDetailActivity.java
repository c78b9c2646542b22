/*
 * Shows one past ride record on a map screen. onCreate reads the record and a cause map from the
 * intent extras, and initView fills the text rows from that record. Once the base class reports
 * the map ready, the trip trace is fetched and drawn as start and end markers joined by a dashed
 * line. Buttons delete the record, open a rating dialog, or block and unblock the driver, each
 * through an AppApi post signed with the account, access token and AppApi signature kept in
 * preferences. Successful deletes and block changes are written back into the encrypted cached
 * record list. The record held in taxiDataObj is the state every handler reads and the block flow
 * updates.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.Dash;
import com.huawei.hms.maps.model.Dot;
import com.huawei.hms.maps.model.Gap;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.PatternItem;
import com.huawei.hms.maps.model.PolylineOptions;

import dbx.weltavan.R;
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
import dbx.weltavan.api_dispatch.dispatch_req.TraceLogReq;
import dbx.weltavan.api_dispatch.dispatch_req.evaluate_api.EvaluateIsJobEvaluateReq;
import dbx.weltavan.api_phone.phone_req.PaymentStatusObj;
import dbx.weltavan.dialogs.Taxi55688MaterialDialog;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.models.HuaweiKml;
import dbx.weltavan.taxi_interface.DispatchPostCallBack;
import dbx.weltavan.util.Constants;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.util.DispatchDialogUtil;
import dbx.weltavan.util.EnumUtil;
import dbx.weltavan.util.PreferencesKey;
import dbx.weltavan.util.PreferencesManager;
import dbx.weltavan.util.StringUtil;
import dbx.weltavan.util.Util;
import dbx.weltavan.views.RatingAgainLayout;
import dbx.weltavan.views.RefusedRatingLayout;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the base map activity, which supplies the layout hook, the huaweiMap instance and the
 * initHuaweiMap callback; clicks on this screen's own views all arrive at onClick.
 */
public class HuaweiMyRecordDetailActivity extends BaseHuaweiMapViewActivity implements View.OnClickListener{
    /**
     * Extra key for the serialized CallTaxiDataObj passed in by the caller; without it taxiDataObj
     * stays null and initView shows no record data.
     */
    public static final String CI_DATA = "CI";
    /**
     * Extra key for the map from cause id to text that the block dialog offers as reasons.
     */
    public static final String CAUSE_MAP = "CAUSE_MAP";
    /**
     * Sent to the favourite-address screen and read back from its result, so onActivityResult
     * knows whether to update the pickup icon or the drop-off icon; true means pickup.
     */
    public static final String EXTRA_KEY_RECORD_IS_UP = "EXTRA_KEY_RECORD_IS_UP";
    /**
     * Key into the record's service-extension map that holds the passenger name for assisted-call
     * rides; PASSENGER_PHONE_KEY below holds the phone number.
     */
    private static final int PASSENGER_NAME_KEY = 8;
    private static final int PASSENGER_PHONE_KEY = 10;

    private CallTaxiDataObj taxiDataObj;
    private HashMap<Integer, String> causeMap;
    // 路徑線花樣
    public static final int PATTERN_DASH_LENGTH_PX = 30;
    public static final int PATTERN_GAP_LENGTH_PX = 30;
    public static final PatternItem DOT = new Dot();
    public static final PatternItem DASH = new Dash(PATTERN_DASH_LENGTH_PX);
    public static final PatternItem GAP = new Gap(PATTERN_GAP_LENGTH_PX);
    /**
     * The polyline repeats a 30 px gap and then a 30 px dash, so the trace is drawn dashed and
     * starts with a gap; DOT is not used in this pattern.
     */
    public static final List<PatternItem> PATTERN_POLYGON_ALPHA = Arrays.asList(GAP, DASH);

    /**
     * The base class inflates this layout; its ids are the ones looked up in initView and in the
     * click handlers.
     */
    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_huawei_record_detail;
    }


    /**
     * Extras are read before initView because every shown field comes from taxiDataObj. If the
     * extras are missing, both fields stay null, only the back and delete listeners are wired, and
     * setBtn skips the buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_Record_Detail.toString());
        Intent extra = getIntent();
        if (null != extra){
            final Bundle bundle = extra.getExtras();
            if (null != bundle) {
                taxiDataObj = (CallTaxiDataObj) bundle.getSerializable(CI_DATA);
                causeMap = (HashMap<Integer, String>) bundle.getSerializable(CAUSE_MAP);
            }
        }
        initView(savedInstanceState);
    }

    /**
     * Hook the base class runs when the map is ready; trace drawing has to wait for it because
     * getMapDate uses huaweiMap directly.
     */
    @Override
    protected void initHuaweiMap() {
        getMapDate();
    }

    /**
     * Fills each row from taxiDataObj and hides a row when its source value is empty, so the
     * layout collapses instead of showing blanks. Views are looked up locally on each call, so
     * nothing set here is kept in fields.
     */
    private void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_goback).setOnClickListener(this);
        findViewById(R.id.tv_del_record).setOnClickListener(this);
        ImageView ivSrvTypeIcon = findViewById(R.id.iv_rec_detail_srvtype);
        TextView tvSrvType = findViewById(R.id.tv_rec_detail_srvtype);
        TextView tvTime = findViewById(R.id.tv_rec_detail_time);
        TextView tvCostType = findViewById(R.id.tv_rec_detail_cartype);
        TextView tvMethod = findViewById(R.id.tv_rec_detail_method);
        TextView tvCost = findViewById(R.id.tv_rec_detail_cost);
        LinearLayout llCarNo = findViewById(R.id.ll_rec_detail_driver_no);
        TextView tvCarNo = findViewById(R.id.tv_rec_detail_driver_no);
        LinearLayout llDriverName = findViewById(R.id.ll_rec_detail_driver_name);
        TextView tvDriverName = findViewById(R.id.tv_rec_detail_driver_name);
        LinearLayout llLicPlteNbr = findViewById(R.id.ll_rec_detail_lic_plte_nbr);
        TextView tvLicPlteNbr = findViewById(R.id.tv_rec_detail_lic_plte_nbr);
        TextView tvDuration = findViewById(R.id.tv_rec_detail_duration);
        TextView tvDistance = findViewById(R.id.tv_rec_detail_distance);
        LinearLayout llRemark = findViewById(R.id.ll_rec_detail_remark);
        TextView tvRemark = findViewById(R.id.tv_rec_detail_remark);
        LinearLayout llBtn = findViewById(R.id.ll_feedback_btn);
        LinearLayout llPassenger = findViewById(R.id.ll_passenger);
        LinearLayout llPassengerName = findViewById(R.id.ll_passenger_name);
        LinearLayout llPassengerPhone = findViewById(R.id.ll_passenger_phone);
        TextView tvPassengerName = findViewById(R.id.tv_passenger_name);
        TextView tvPassengerPhone = findViewById(R.id.tv_passenger_phone);

        RelativeLayout rlAddressUp = findViewById(R.id.rl_up_address);
        TextView addressUp = findViewById(R.id.tv_up_address);
        ImageView ivUpFavorite = findViewById(R.id.iv_rec_detail_pickup_fav);
        RelativeLayout rlAddressDown = findViewById(R.id.rl_down_address);
        TextView addressDown = findViewById(R.id.address_down);
        ImageView ivDownFavorite = findViewById(R.id.iv_rec_detail_dropoff_fav);
        if (null != taxiDataObj){
            if (null != taxiDataObj.getSrvType()) {
                EnumUtil.OrderSrvType type = EnumUtil.OrderSrvType.valueOf(taxiDataObj.getSrvType());
                if (null != type) {
                    // The two JP service types get a reduced layout. Addresses and car number come
                    // from the extension map, and favourites, remark and feedback buttons are
                    // hidden. The method then returns, so the general fields below and setBtn
                    // never run for these types.
                    switch (type) {
                        case JP_NOW:
                        case JP_BOOKING: {
                            if (taxiDataObj.getSrvTypeExt() != null){
                                Map<Integer, String> srvTypeExt = taxiDataObj.getSrvTypeExt();
                                //call car
                                String locatedOn = srvTypeExt.get(EnumUtil.YamatoSrvType.ON_ADDRESS.getValue());
                                String locatedOff = srvTypeExt.get(EnumUtil.YamatoSrvType.OFF_ADDRESS.getValue());
                                String carNo = srvTypeExt.get(EnumUtil.YamatoSrvType.CAR_NO.getValue());
                                tvCarNo.setVisibility(View.VISIBLE);
                                llRemark.setVisibility(View.GONE);
                                ivUpFavorite.setVisibility(View.GONE);
                                ivDownFavorite.setVisibility(View.GONE);
                                llBtn.setVisibility(View.GONE);
                                tvCostType.setText(getString(R.string.main_tabs_taxi));
                                // The pickup text view is made visible but its row is left as laid
                                // out, while the drop-off branch makes both the row and the text
                                // visible.
                                if (!StringUtil.isStrNullOrEmpty(locatedOn)){
                                    addressUp.setVisibility(View.VISIBLE);
                                    addressUp.setText(locatedOn);
                                }
                                if (!StringUtil.isStrNullOrEmpty(locatedOff)){
                                    rlAddressDown.setVisibility(View.VISIBLE);
                                    addressDown.setVisibility(View.VISIBLE);
                                    addressDown.setText(locatedOff);
                                }
                                if (!StringUtil.isStrNullOrEmpty(carNo)){
                                    tvCarNo.setText(getString(R.string.my_record_driver_no_format, carNo));
                                }
                            }
                            // Because of this return, the rating and block buttons are never given
                            // listeners or text for JP records.
                            return;
                        }
                    }

                }

            }
            // The type is resolved again for the general layout. A null service type falls back to
            // the taxi icon, as does any type not listed.
            EnumUtil.OrderSrvType type = null != taxiDataObj.getSrvType()
                    ? EnumUtil.OrderSrvType.valueOf(taxiDataObj.getSrvType()) : null;
            if (null == type) {
                ivSrvTypeIcon.setImageResource(R.mipmap.icon_srvtype_taxi);
            } else switch (type){
                case TW_AGENT:
                    ivSrvTypeIcon.setImageResource(R.mipmap.icon_srvtype_agent);
                    break;
                case TW_EX:
                    ivSrvTypeIcon.setImageResource(R.mipmap.icon_srvtype_ex);
                    break;
                case TW_TAXI_HELP:
                    ivSrvTypeIcon.setImageResource(R.mipmap.icon_srvtype_help);
                    break;
                case TW_AIR_PORT:
                    ivSrvTypeIcon.setImageResource(R.mipmap.icon_srvtype_airport);
                    break;
                default:
                    ivSrvTypeIcon.setImageResource(R.mipmap.icon_srvtype_taxi);
                    break;
            }


            // The description is written to both labels here; the cost-type label may be
            // overwritten just below by the extension info.
            if (!TextUtils.isEmpty(taxiDataObj.getSrvTypeDesc())){
                tvSrvType.setText(taxiDataObj.getSrvTypeDesc());
                tvCostType.setText(taxiDataObj.getSrvTypeDesc());
            }
            // Converts the server's yyyy-MM-dd'T'HH:mm:ss order time into the shorter yyyy/M/d
            // HH:mm form, which drops seconds and leading zeros on month and day.
            String dataTime = DateUtil.parserDate(
                             "yyyy-MM-dd'T'HH:mm:ss",
                                taxiDataObj.getOrderTime(),
                                "yyyy/M/d HH:mm");
            tvTime.setText(dataTime);
            // Cost-type text prefers the extension info, then the service description, and the
            // label is hidden when both are empty.
            if (!TextUtils.isEmpty(taxiDataObj.getSrvTypeExtInfo())){
                tvCostType.setText(taxiDataObj.getSrvTypeExtInfo());
            } else if (!TextUtils.isEmpty(taxiDataObj.getSrvTypeDesc())){
                tvCostType.setText(taxiDataObj.getSrvTypeDesc());
            } else {
                tvCostType.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(taxiDataObj.getOrderSource())){
                tvMethod.setText(taxiDataObj.getOrderSource());
            } else {
                tvMethod.setVisibility(View.GONE);
            }

            // A positive amount takes priority, e.g. 150 is shown through the cost format string
            // as "150". A cash payment on any non-agent order shows a fixed cash string instead of
            // the number. With no amount, the trip-state text is shown, and with neither value the
            // row is hidden.
            PaymentStatusObj objPST = taxiDataObj.getPST();
            if (objPST != null && objPST.getAmount() > 0){
                tvCost.setVisibility(View.VISIBLE);
                if (objPST.getPayType() == EnumUtil.PayType.CASH.getValue()
                        && taxiDataObj.getSrvType() != EnumUtil.OrderSrvType.TW_AGENT.getValue()){
                    tvCost.setText(R.string.my_record_cost_cash_format);
                } else {
                    tvCost.setText(getString(R.string.my_record_cost_format, String.valueOf(objPST.getAmount())));
                }
            } else if (!TextUtils.isEmpty(taxiDataObj.getTraStateDesc())) {
                tvCost.setVisibility(View.VISIBLE);
                tvCost.setText(taxiDataObj.getTraStateDesc());
            } else {
                tvCost.setVisibility(View.GONE);
            }
            // This row and the next two are each shown only when their getter returns non-empty
            // text, and are hidden otherwise.
            if (!TextUtils.isEmpty(taxiDataObj.getCM())) {
                llCarNo.setVisibility(View.VISIBLE);
                tvCarNo.setText(taxiDataObj.getCM());
            } else {
                llCarNo.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(taxiDataObj.getDN())){
                llDriverName.setVisibility(View.VISIBLE);
                tvDriverName.setText(taxiDataObj.getDN());
            } else {
                llDriverName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(taxiDataObj.getCN())){
                llLicPlteNbr.setVisibility(View.VISIBLE);
                tvLicPlteNbr.setText(taxiDataObj.getCN());
            } else {
                llLicPlteNbr.setVisibility(View.GONE);
            }

            // A null or negative duration counts as zero seconds, which still renders as "00"
            // minutes and "00" seconds.
            int duration = 0;
            if (taxiDataObj.getDuration() != null && taxiDataObj.getDuration() >= 0){
                duration = taxiDataObj.getDuration();
            }
            StringBuilder durationShow = new StringBuilder();
            // Splits the seconds into parts, e.g. 3725 gives hour 1, minute 2, second 5. The hour
            // part appears only when it is above zero, and minutes and seconds are zero-padded to
            // two digits, so the text reads 1, 02 and 05, each followed by its localized unit
            // string.
            int hour = duration / 3600;
            int minute = duration % 3600 / 60;
            int second = duration % 3600 % 60;

            if (hour > 0){
                durationShow.append(hour).append(getString(R.string.hour));
            }

            durationShow.append(minute < 10 ? "0"+ minute + getString(R.string.minutes) : minute + getString(R.string.minutes));
            durationShow.append(second < 10 ? "0"+ second + getString(R.string.seconds) : second + getString(R.string.seconds));
            tvDuration.setText(durationShow.toString());
            // Distance arrives in metres and is shown in kilometres with one decimal, e.g. 2560
            // becomes 2.56 and is formatted as "2.6". A null or negative value shows "0.0".
            float dis = 0;
            if (taxiDataObj.getDistance() != null && taxiDataObj.getDistance() >= 0){
                dis = (float) taxiDataObj.getDistance()/1000;
            }
            DecimalFormat df = new DecimalFormat("0.0");
            String distanceShow = df.format(dis);
            tvDistance.setText(String.format("%s %s",distanceShow, getString(R.string.km)));

            // The remark is only ever set, never hidden here, so an empty remark leaves the row
            // with its layout text.
            if (!TextUtils.isEmpty(taxiDataObj.getGIARemark())){
                tvRemark.setText(taxiDataObj.getGIARemark());
            }

            // Pickup reads the origin geocode and falls back to the getGIA address; the drop-off
            // call below reads the destination geocode and falls back to getGOA.
            setAddress(rlAddressUp, addressUp, ivUpFavorite, taxiDataObj, true);

            //down
            setAddress(rlAddressDown, addressDown, ivDownFavorite, taxiDataObj, false);

            // Only assisted-call rides show passenger details, and both the name and the phone are
            // masked before display.
            if (type == EnumUtil.OrderSrvType.TW_TAXI_HELP){
                llPassenger.setVisibility(View.VISIBLE);
                Map<Integer, String> srvExtMap = taxiDataObj.getSrvTypeExt();
                if (null != srvExtMap){
                    String name = srvExtMap.get(PASSENGER_NAME_KEY);
                    String phone = srvExtMap.get(PASSENGER_PHONE_KEY);
                    if (!StringUtil.isStrNullOrEmpty(name)){
                        // mask every character except the first
                        name = name.replaceAll("(?<=[\\p{L}\\p{M}\\p{Nd}\\p{Pc}])[\\p{L}\\p{M}\\p{Nd}\\p{Pc}]", "*");
                        llPassengerName.setVisibility(View.VISIBLE);
                        tvPassengerName.setText(name);
                    } else {
                        llPassengerName.setVisibility(View.GONE);
                    }
                    if (!StringUtil.isStrNullOrEmpty(phone)){
                        // mask all digits except the first two and the last two
                        phone = phone.replaceAll("(?<=\\d{2})\\d(?=\\d{2})", "*");
                        llPassengerPhone.setVisibility(View.VISIBLE);
                        tvPassengerPhone.setText(phone);
                    } else {
                        llPassengerPhone.setVisibility(View.GONE);
                    }
                }
            } else {
                llPassenger.setVisibility(View.GONE);
            }
        }
        // Also runs when taxiDataObj is null, in which case setBtn does nothing.
        setBtn(taxiDataObj);
    }

    /**
     * Wires the rating and block buttons and sets the block label from the record's refuse flag.
     * It is called again after a block or unblock so the label flips. getRefuse returns a Boolean
     * that is unboxed here, so the record is expected to carry a value.
     */
    private void setBtn(CallTaxiDataObj obj) {
        if (obj != null){
            Boolean isRefused = obj.getRefuse();
            TextView tvAgainRating = findViewById(R.id.tv_rec_detail_rating);
            TextView tvRefused = findViewById(R.id.tv_rec_detail_refused);
            tvAgainRating.setOnClickListener(HuaweiMyRecordDetailActivity.this);
            tvRefused.setOnClickListener(HuaweiMyRecordDetailActivity.this);
            //線上評價是否要顯示
            checkJobRating(tvAgainRating, obj);
            if (isRefused){
                tvRefused.setText(R.string.setting_record_unbind_refused);
            } else {
                tvRefused.setText(R.string.setting_record_refused);
            }
        }
    }

    /**
     * Asks the server whether this job can be rated and whether it already has been. The rating
     * button is shown with either the rate text or the edit-rating text, or it is hidden when
     * rating is not allowed. Records without a job id send nothing. Failures and errors are
     * ignored, so the button keeps its previous state.
     */
    private void checkJobRating(TextView tvAgainRating, CallTaxiDataObj taxiDataObj) {
        if (taxiDataObj != null && !StringUtil.isStrNullOrEmpty(taxiDataObj.getJobID())) {

            // Token info maps a dispatch type name to its signature, and the AppApi entry is the
            // one that signs this request.
            Map<String, String> tokenInfo = PreferencesManager.get(
                    HuaweiMyRecordDetailActivity.this,
                    PreferencesKey.TokenInfo,
                    new com.google.gson.reflect.TypeToken<Map<String, String>>() {
                    }.getType());

            EvaluateIsJobEvaluateReq req = new EvaluateIsJobEvaluateReq();
            req.setUserId(PreferencesManager.get(
                    HuaweiMyRecordDetailActivity.this,
                    PreferencesKey.ACCOUNT,
                    String.class));
            req.setJobID(taxiDataObj.getJobID());
            req.setAccessToken(PreferencesManager.get(
                    HuaweiMyRecordDetailActivity.this,
                    PreferencesKey.AccessToken,
                    String.class));
            req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

            DispatchPost.post(HuaweiMyRecordDetailActivity.this,
                    "AppApi/Evaluate/IsJobEvaluate",
                    EnumUtil.DispatchType.AppApi,
                    req,
                    EvaluateIsJobEvaluateRep.class,
                    new DispatchPostCallBack<EvaluateIsJobEvaluateRep>() {
                        @Override
                        public void success(EvaluateIsJobEvaluateRep rep) {
                            if (rep.isCanEvaluate()) {
                                tvAgainRating.setVisibility(View.VISIBLE);
                                if (rep.isEvaluate()) {
                                    tvAgainRating.setText(R.string.setting_record_fix_rating);
                                } else {
                                    tvAgainRating.setText(R.string.setting_record_rating);
                                }
                            } else {
                                tvAgainRating.setVisibility(View.GONE);
                            }
                        }
                        @Override
                        public void fail(Integer errorCode, String errorMessage, EvaluateIsJobEvaluateRep rep) {
                        }
                        @Override
                        public void error(Throwable e) {
                        }
                    });
        }
    }

    /**
     * Chooses the address text for pickup (isUp) or drop-off and sets the favourite icon. When the
     * geocode has a memo, its address and memo are joined with a full-width comma, e.g. "A" and
     * "B" give "A，B". Without a memo the record's fallback address is used instead. An empty
     * result hides the whole row.
     */
    private void setAddress(RelativeLayout rlAddress, TextView tvAddress, ImageView ivFavorite, CallTaxiDataObj taxiDataObj, boolean isUp) {
        // Starts as an empty geocode so the favourite comparison below still has an object when
        // the record has no geocode for this end.
        GISGeocodeObj gisObj = new GISGeocodeObj();
        String address = "";
        String gisAddress = "";
        String memo = "";
        String airport = "";
        boolean isFavorite = false;
        if (isUp) {
            if (taxiDataObj.getGisFrom() != null) {
                gisObj = taxiDataObj.getGisFrom();
                gisAddress = taxiDataObj.getGisFrom().getAddress();
                memo = taxiDataObj.getGisFrom().getMemo();
                if (!TextUtils.isEmpty(memo)) {
                    address = String.format("%1$s，%2$s", gisAddress, memo);
                }
            } else {
                ivFavorite.setVisibility(View.GONE);
            }

            // A geocode without a memo is not shown on its own; the plain getGIA address replaces
            // it.
            if (TextUtils.isEmpty(address)) {
                address = taxiDataObj.getGIA().getAddress();
            }
        } else {
            if (taxiDataObj.getGisTo() != null) {
                gisObj = taxiDataObj.getGisTo();
                gisAddress = taxiDataObj.getGisTo().getAddress();
                memo = taxiDataObj.getGisTo().getMemo();
                if (!TextUtils.isEmpty(memo)) {
                    address = String.format("%1$s，%2$s",gisAddress,memo);
                }
            } else {
                ivFavorite.setVisibility(View.GONE);
            }
            // Same fallback as for pickup, using the getGOA address.
            if (TextUtils.isEmpty(address)){
                address = taxiDataObj.getGOA().getAddress();
            }
        }

        if (StringUtil.isStrNullOrEmpty(address)) {
            rlAddress.setVisibility(View.GONE);
        } else {
            rlAddress.setVisibility(View.VISIBLE);
            // For drop-off only, airport data replaces the shown text with the airport name looked
            // up through AirportNa; the favourite check still uses the geocode address.
            if (!isUp && taxiDataObj.getAIREXT() != null){
                airport = AirportNa.AirportValue.getAirport(HuaweiMyRecordDetailActivity.this,
                        taxiDataObj.getAIREXT().getAirportName());
            }
            tvAddress.setText(!TextUtils.isEmpty(airport)? airport : address);
            // Scans the decrypted favourite list for an entry whose geocode address equals this
            // end's geocode address. A match shows icon_favorite_off with no click action;
            // otherwise icon_favorite_on is shown and a tap opens the add-favourite screen.
            List<MyFavoriteAddressObj> favoriteList =  PreferencesManager.getDecrypted(
                    HuaweiMyRecordDetailActivity.this,
                    PreferencesKey.FAVORITE_LIST,
                    new com.google.gson.reflect.TypeToken<List<MyFavoriteAddressObj>>(){}.getType());
            for (MyFavoriteAddressObj favoriteObj : favoriteList) {
                if (favoriteObj.getGISGeocodeObj().getAddress().equals(gisObj.getAddress())) {
                    isFavorite = true;
                }
            }
            if (isFavorite) {
                ivFavorite.setImageResource(R.mipmap.icon_favorite_off);
            } else {
                ivFavorite.setImageResource(R.mipmap.icon_favorite_on);
                // The listener is attached only when the address is not yet a favourite, and
                // onActivityResult clears it after a successful add.
                ivFavorite.setOnClickListener(v -> {
                    Util.uploadInsTMenu(HuaweiMyRecordDetailActivity.this, Constants.InsTFun.ICRV_F);
                    addFavorite(taxiDataObj, isUp);
                });
            }

        }

    }

    /**
     * Opens the favourite editor in add mode (0) with the chosen end's geocode and type 99, and
     * passes isUp along so the result can say which icon to update.
     */
    private void addFavorite(CallTaxiDataObj taxiDataObj, boolean isUp) {
        GISGeocodeObj gisObj;
        if (isUp) {
            gisObj = taxiDataObj.getGisFrom();
        } else {
            gisObj = taxiDataObj.getGisTo();
        }

        MyFavoriteAddressObj addressObj = new MyFavoriteAddressObj();
        addressObj.setType(99);
        addressObj.setGISGeocodeObj(gisObj);
        Intent intent = new Intent(HuaweiMyRecordDetailActivity.this, HuaweiAddOrEditFavoriteAddressActivity.class);
        intent.putExtra("EXTRA_KEY_ADD_OR_EDIT", 0);
        intent.putExtra("FAVORITE_ADDR_DATA", addressObj);
        intent.putExtra(EXTRA_KEY_RECORD_IS_UP, isUp);
        startActivityForResult(intent, AddOrEditFavoriteAddressActivity.REQUEST_CODE_RECORD_DETAIL_ADD_FAV);
    }


    /**
     * Asks for confirmation first. Only the positive button runs delRecord, and because the dialog
     * is not cancelable it can only be closed through its buttons.
     */
    private void delRecordListener() {
        new Taxi55688MaterialDialog.Builder(this)
                .title(R.string.record_del_title)
                .content(R.string.record_del_check)
                .cancelable(false)
                .positiveText(R.string.record_del_confirm)
                .onPositive((dialog, which) -> delRecord())
                .negativeText(R.string.record_del_cancel)
                .onNegative((dialog, which) -> {
                }).show();
    }

    /**
     * Deletes the record on the server by RCTID, job id and order time, then removes the matching
     * job from the encrypted local record list. The progress dialog stays up until one of the
     * three callbacks hides it.
     */
    private void delRecord(){
        ShowDialogManager.Companion.showProgressDialog(HuaweiMyRecordDetailActivity.this);
        Map<String, String> tokenInfo = PreferencesManager.get(HuaweiMyRecordDetailActivity.this,
                PreferencesKey.TokenInfo,
                new com.google.gson.reflect.TypeToken<Map<String, String>>() {
                }.getType());

        CallTaxiDataDelReq req = new CallTaxiDataDelReq();
        req.setCarID(getString(R.string.CarID));
        req.setUserId(PreferencesManager.get(
                HuaweiMyRecordDetailActivity.this,
                PreferencesKey.ACCOUNT,
                String.class));
        req.setAccessToken(PreferencesManager.get(
                HuaweiMyRecordDetailActivity.this,
                PreferencesKey.AccessToken,
                String.class));
        req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

        CallTaxiDataEditObj obj = new CallTaxiDataEditObj();
        obj.setRCTID(taxiDataObj.getRCTID());
        obj.setJobID(taxiDataObj.getJobID());
        obj.setOrderTime(taxiDataObj.getOrderTime());
        // The request carries a list of entries, and this screen always sends exactly one.
        req.getData().add(obj);

        DispatchPost.post(HuaweiMyRecordDetailActivity.this,
                "AppApi/CallTaxiData/Delete",
                EnumUtil.DispatchType.AppApi,
                req,
                BaseRep.class,
                new DispatchPostCallBack<BaseRep>() {
                    @Override
                    public void success(BaseRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        List<CallTaxiDataObj> ciList = PreferencesManager.getDecrypted(
                                HuaweiMyRecordDetailActivity.this,
                                PreferencesKey.ORDER_CAR_RECORD_8_9_2,
                                new com.google.gson.reflect.TypeToken<List<CallTaxiDataObj>>() {
                                }.getType());
                        // Removes the first cached entry with the same job id, writes the list
                        // back and finishes with result code 8. The loop breaks right after remove
                        // so the for-each does not advance over the changed list. If no entry
                        // matches, the screen stays open.
                        for (CallTaxiDataObj callTaxiDataObj : ciList) {
                            if (callTaxiDataObj != null && taxiDataObj.getJobID()
                                    .equals(callTaxiDataObj.getJobID())) {
                                ciList.remove(callTaxiDataObj);
                                PreferencesManager.putEncrypted(HuaweiMyRecordDetailActivity.this,
                                        PreferencesKey.ORDER_CAR_RECORD_8_9_2,
                                        ciList);
                                setResult(8);
                                popBack();
                                break;
                            }
                        }
                    }
                    @Override
                    public void fail(Integer errorCode, String errorMessage, BaseRep rep) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        // A null error code means the server gave no code, so a generic
                        // delete-failed hint is shown. Otherwise the code and message go to the
                        // shared dispatch error dialog.
                        if (errorCode == null){
                            ShowDialogManager.Companion.showHintDialog(HuaweiMyRecordDetailActivity.this,
                                    getString(R.string.record_del_error),
                                    false, null);

                        }else {
                            DispatchDialogUtil.showErrorDialog(HuaweiMyRecordDetailActivity.this, errorCode, errorMessage);
                        }
                    }
                    @Override
                    public void error(Throwable e) {
                        ShowDialogManager.Companion.hideProgressDialog();
                        ShowDialogManager.Companion.showError(HuaweiMyRecordDetailActivity.this, e);
                    }
                });
    }

    /**
     * Confirms a block or an unblock depending on the current refuse flag. A record that is not
     * yet blocked sends a block with the cause and memo chosen in the reason picker; an already
     * blocked record sends an unblock without them.
     */
    private void checkRefusedDialog(CallTaxiDataObj callTaxiDataObj, Integer causeId, String memo) {
        boolean refuse = callTaxiDataObj.getRefuse();
        String content = !refuse ? getString(R.string.setting_refused_dialog) : getString(R.string.setting_unbind_dialog);
        Taxi55688MaterialDialog.Builder builder = new Taxi55688MaterialDialog.Builder(this);
        builder.content(content)
                .cancelable(false)
                .positiveText(R.string.setting_yes)
                .negativeText(R.string.setting_no)
                .onPositive((dialog, which) -> {
                    if (!refuse) {
                        unbindOrRefused(callTaxiDataObj,true, causeId, memo);
                    } else {
                        unbindOrRefused(callTaxiDataObj,false, null, null);
                    }
                })
                .onNegative((dialog, which) -> dialog.dismiss());
        Taxi55688MaterialDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Posts a block (act 1) or an unblock (act 0) for this job and vehicle, adding the cause id
     * and memo only when they are given. On success, the in-memory record, the buttons and the
     * cached list are all updated before the success hint is shown.
     */
    private void unbindOrRefused(CallTaxiDataObj ci, boolean isRefused, Integer causeId, String memo) {
        if (ci != null) {
            ShowDialogManager.Companion.showProgressDialog(HuaweiMyRecordDetailActivity.this);
            Map<String, String> tokenInfo = PreferencesManager.get(HuaweiMyRecordDetailActivity.this,
                    PreferencesKey.TokenInfo,
                    new TypeToken<Map<String, String>>() {
                    }.getType());

            EditRefuseDriverReq req = new EditRefuseDriverReq();
            req.setIVENO(ci.getCM());
            req.setJobId(ci.getJobID());
            req.setAct(isRefused ? 1 : 0);
            req.setUserId(PreferencesManager.get(HuaweiMyRecordDetailActivity.this,
                    PreferencesKey.ACCOUNT,
                    String.class));
            req.setAccessToken(PreferencesManager.get(
                    HuaweiMyRecordDetailActivity.this,
                    PreferencesKey.AccessToken,
                    String.class));
            req.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));
            if (causeId != null) {
                req.setCauseId(causeId);
            }
            if (!StringUtil.isStrNullOrEmpty(memo)) {
                req.setMemo(memo);
            }

            EnumUtil.DispatchType appApi = EnumUtil.DispatchType.AppApi;
            DispatchPostCallBack<RefuseDriverListRep>
                    callBack = new DispatchPostCallBack<RefuseDriverListRep>() {
                @Override
                public void success(RefuseDriverListRep rep) {
                    finallyDo();
                    // The flag is set before setBtn so the rebuilt label reflects the new state;
                    // setBtn also runs the rating check again.
                    taxiDataObj.setRefuse(isRefused);
                    setBtn(taxiDataObj);
                    setRecordDate(isRefused);

                    if (isRefused) {
                        ShowDialogManager.Companion.showHintDialog(HuaweiMyRecordDetailActivity.this,
                                getResources().getString(R.string.setting_refused_success));
                    } else {
                        ShowDialogManager.Companion.showHintDialog(HuaweiMyRecordDetailActivity.this,
                                getResources().getString(R.string.setting_unbind_success));

                    }
                }

                @Override
                public void fail(Integer errorCode, String errorMessage, RefuseDriverListRep rep) {
                    finallyDo();
                    // Without an error code a generic hint is shown; with one, the shared dispatch
                    // error dialog handles the code and message.
                    if (errorCode == null){
                        ShowDialogManager.Companion.showHintDialog(HuaweiMyRecordDetailActivity.this,
                                getString(R.string.result_error_dedicated));
                    }else {
                        DispatchDialogUtil.showErrorDialog(HuaweiMyRecordDetailActivity.this, errorCode, errorMessage);
                    }
                }

                @Override
                public void error(Throwable e) {
                    finallyDo();
                    ShowDialogManager.Companion.showHintDialog(HuaweiMyRecordDetailActivity.this,
                            getString(R.string.result_error_dedicated));
                }

                // Shared by all three callbacks so the progress dialog is hidden on every outcome.
                private void finallyDo(){
                    ShowDialogManager.Companion.hideProgressDialog();
                }

            };

            DispatchPost.post(HuaweiMyRecordDetailActivity.this,
                    "AppApi/EditRefuseDriver",
                    appApi, req,
                    RefuseDriverListRep.class,
                    callBack);
        }
    }

    /**
     * Writes the new refuse flag into every cached record whose getCM matches this record's value,
     * not only into this job, then saves the list back encrypted.
     */
    private void setRecordDate(boolean isRefused) {
        List<CallTaxiDataObj> ciList = PreferencesManager.getDecrypted(HuaweiMyRecordDetailActivity.this,
                PreferencesKey.ORDER_CAR_RECORD_8_9_2,
                new TypeToken<List<CallTaxiDataObj>>() {
                }.getType());
        for (CallTaxiDataObj ci : ciList) {
            if (taxiDataObj.getCM().equals(ci.getCM())) {
                ci.setRefuse(isRefused);
            }
        }
        PreferencesManager.putEncrypted(HuaweiMyRecordDetailActivity.this,
                PreferencesKey.ORDER_CAR_RECORD_8_9_2,
                ciList);
    }

    /**
     * Shows the reason picker. Sending closes it and passes the chosen cause id and memo to the
     * confirmation dialog, so nothing is posted until that second confirmation.
     */
    private void showRefusedDialog(CallTaxiDataObj callTaxiDataObj) {
        AlertDialog refusedDialog = new AlertDialog.Builder(HuaweiMyRecordDetailActivity.this)
                .setView(R.layout.view_refused_layout)
                .create();
        refusedDialog.setCancelable(false);
        // The layout given to setView is inflated when the dialog is shown, so the custom view can
        // only be looked up after show().
        refusedDialog.show();
        RefusedRatingLayout refusedRatingLayout = refusedDialog.findViewById(R.id.refused_rating_view);
        refusedRatingLayout.setClickCallBack(new RefusedRatingLayout.ClickCallBack() {
            @Override
            public void clickSend(Integer causeId, String memo) {
                refusedDialog.dismiss();
                checkRefusedDialog(callTaxiDataObj, causeId, memo);
            }

            @Override
            public void clickClose() {
                refusedDialog.dismiss();
            }

            @Override
            public void showProgress() {
                ShowDialogManager.Companion.showProgressDialog(HuaweiMyRecordDetailActivity.this);
            }

            @Override
            public void hideProgress() {
                ShowDialogManager.Companion.hideProgressDialog();
            }

            @Override
            public void showError(Throwable t) {
                ShowDialogManager.Companion.showError(HuaweiMyRecordDetailActivity.this, t);
            }
        });

        // Fills the picker with the current record and the cause map that came in with the intent.
        refusedRatingLayout.init(taxiDataObj, null);
        refusedRatingLayout.setRefused(causeMap);
    }

    /**
     * Opens the rating dialog. After a send, checkJobRating runs again so the button switches to
     * edit-rating text once the server has recorded the rating.
     */
    private void showRatingAgainDialog(TextView tvAgainRating, CallTaxiDataObj taxiDataObj) {
        AlertDialog againDialog = new AlertDialog.Builder(HuaweiMyRecordDetailActivity.this)
                .setView(R.layout.view_rating_again_layout)
                .create();
        againDialog.setCancelable(false);
        againDialog.show();
        RatingAgainLayout refusedRatingLayout = againDialog.findViewById(R.id.again_rating_view);
        refusedRatingLayout.setClickCallBack(new RatingAgainLayout.ClickCallBack() {
            @Override
            public void clickSend() {
                againDialog.dismiss();
                checkJobRating(tvAgainRating, taxiDataObj);
            }

            @Override
            public void clickSkip() {
                againDialog.dismiss();
            }

            @Override
            public void clickClose() {
                againDialog.dismiss();
            }

            @Override
            public void showProgress() {
                ShowDialogManager.Companion.showProgressDialog(HuaweiMyRecordDetailActivity.this);
            }

            @Override
            public void hideProgress() {
                ShowDialogManager.Companion.hideProgressDialog();
            }

            @Override
            public void showHint(String hint) {
                ShowDialogManager.Companion.showHintDialog(HuaweiMyRecordDetailActivity.this, hint, false, null);

            }

            @Override
            public void showError(Throwable t) {
                ShowDialogManager.Companion.showError(HuaweiMyRecordDetailActivity.this, t);
            }
        });

        refusedRatingLayout.init(taxiDataObj, null);
    }

    /**
     * Moves the camera to a fixed point at zoom 6, then waits until the map has loaded before
     * requesting the trip trace. The response is parsed by HuaweiKml, and its points are drawn as
     * start and end markers plus a dashed line.
     */
    private void getMapDate(){
        // camera
        huaweiMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                        new LatLng(23.5, 121),
                        6));
        huaweiMap.setOnMapLoadedCallback(() -> {
            Map<String, String> tokenInfo = PreferencesManager.get(
                    HuaweiMyRecordDetailActivity.this,
                    PreferencesKey.TokenInfo,
                    new TypeToken<Map<String, String>>() {
                    }.getType());

            TraceLogReq rep = new TraceLogReq();
            rep.setUserId(PreferencesManager.get(
                    HuaweiMyRecordDetailActivity.this,
                    PreferencesKey.ACCOUNT,
                    String.class));
            rep.setAccessToken(PreferencesManager.get(
                    HuaweiMyRecordDetailActivity.this,
                    PreferencesKey.AccessToken,
                    String.class));
            rep.setSignature(tokenInfo.get(EnumUtil.DispatchType.AppApi.name()));

            // The trace request is keyed by RCTID, getCM and job id taken from the record.
            rep.setRCTID(taxiDataObj.getRCTID());
            rep.setIVENO(taxiDataObj.getCM());
            rep.setJobID(taxiDataObj.getJobID());

            DispatchApi.dispatchGetTraceLog(HuaweiMyRecordDetailActivity.this, "AppApi/CallTaxiData/TraceLog", rep)
                    .subscribe(traceXml -> {
                        // A null response, XML that does not parse, or an empty point list leaves
                        // the map without markers or a line.
                        if (traceXml != null) {
                            HuaweiKml huaweiKml = HuaweiKml.readXML(traceXml);
                            if (huaweiKml == null) {
                                return;
                            }
                            List<LatLng> latLngList = huaweiKml.getLatLngList();
                            if (latLngList != null && latLngList.size() > 0) {
                                LatLng latLngStart = latLngList.get(0);
                                LatLng latLngEnd = latLngList.get(latLngList.size() - 1);
                                MarkerOptions markerOptions = new MarkerOptions()
                                        .position(new LatLng(latLngStart.latitude, latLngStart.longitude))
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_position_s));
                                MarkerOptions markerOptionsEnd = new MarkerOptions()
                                        .position(new LatLng(latLngEnd.latitude,
                                                latLngEnd.longitude))
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_position_s));
                                huaweiMap.addMarker(markerOptions);
                                huaweiMap.addMarker(markerOptionsEnd);

                                // The bounds include only the first and last points, so parts of a
                                // route that lie outside that box can fall outside the view.
                                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                                boundsBuilder.include(latLngStart);
                                boundsBuilder.include(latLngEnd);
                                LatLngBounds bounds = boundsBuilder.build();

                                // Bottom padding is 15 dp plus the address panel's current height,
                                // which keeps the markers above the panel; the 150 px bounds
                                // padding applies inside that area.
                                int padding = Util.convertDpToPixel(HuaweiMyRecordDetailActivity.this, 15);
                                View vAddress = findViewById(R.id.ll_rec_detail_address);
                                if (null != vAddress) {
                                    padding += vAddress.getHeight();
                                }
                                huaweiMap.setPadding(0, 0,0, padding);
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 150);
                                huaweiMap.animateCamera(cameraUpdate);

                                // Adds every trace point in order and draws the line grey, 5 px
                                // wide, with the gap-dash pattern.
                                PolylineOptions polyline = new PolylineOptions();
                                for (LatLng item : huaweiKml.getLatLngList()) {
                                    polyline.add(item);
                                }
                                polyline.color(ContextCompat.getColor(HuaweiMyRecordDetailActivity.this, R.color.grey1));
                                polyline.width(5);
                                polyline.pattern(PATTERN_POLYGON_ALPHA);
                                huaweiMap.addPolyline(polyline);
                            }
                        }
                    }, Throwable::printStackTrace);
        });
    }

    private void popBack(){
        this.finish();
    }

    /**
     * Routes taps by view id. The block button branches on the current flag: blocked records go
     * straight to the unblock confirmation, and other records go to the reason picker first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                popBack();
                break;
            case R.id.tv_del_record:
                Util.uploadInsTMenu(HuaweiMyRecordDetailActivity.this, Constants.InsTFun.ICRV_D);
                delRecordListener();
                break;
            case R.id.tv_rec_detail_rating:
                Util.uploadInsTMenu(HuaweiMyRecordDetailActivity.this, Constants.InsTFun.ICRV_E);
                // The clicked view is the rating TextView itself, passed on so that the re-check
                // after a rating can update it.
                TextView tvAgainRating = (TextView) view;
                showRatingAgainDialog(tvAgainRating, taxiDataObj);
                break;
            case R.id.tv_rec_detail_refused:
                if (taxiDataObj.getRefuse()) {
                    Util.uploadInsTMenu(HuaweiMyRecordDetailActivity.this, Constants.InsTFun.ICRV_UB);
                    checkRefusedDialog(taxiDataObj, null, null);
                } else {
                    Util.uploadInsTMenu(HuaweiMyRecordDetailActivity.this, Constants.InsTFun.ICRV_B);
                    showRefusedDialog(taxiDataObj);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles only the add-favourite result with RESULT_OK. The returned isUp picks which icon to
     * mark and defaults to pickup when the extra is absent. Clearing the listener stops the same
     * end from being added twice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AddOrEditFavoriteAddressActivity.REQUEST_CODE_RECORD_DETAIL_ADD_FAV && resultCode == RESULT_OK){
            boolean isUp = data.getBooleanExtra(EXTRA_KEY_RECORD_IS_UP, true);
            ImageView ivUpFavorite = findViewById(R.id.iv_rec_detail_pickup_fav);
            ImageView ivDownFavorite = findViewById(R.id.iv_rec_detail_dropoff_fav);
            if (isUp) {
                ivUpFavorite.setImageResource(R.mipmap.icon_favorite_off);
                ivUpFavorite.setOnClickListener(null);
            } else {
                ivDownFavorite.setImageResource(R.mipmap.icon_favorite_off);
                ivDownFavorite.setOnClickListener(null);
            }
        }
    }
}
